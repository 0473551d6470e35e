/*
 * Base full-screen canvas for self-drawn menus. paint draws the background image, then the title
 * bar, which ends by shifting the origin down by barHeight so drawContent starts at y=0, then the
 * bottom bar, whose y calculation undoes that shift. addItem sets each item's selection and passes
 * it to the layout before storing it. The clock string is static, so every screen shows the result
 * of the most recent updateClock call.
 */
package xm.lab.menu;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import game.lab.core.ImageResources;
import game.lab.core.Layout;
import app.ui.Colors;
import app.util.StringUtil;

/**
 * 自绘菜单屏幕基类
 * - 顶栏: 标题居左, 时钟居右
 * - 内容区: 由子类绘制, 已向下平移顶栏高度
 * - 底栏: 显示软键标签
 */
public abstract class MenuScreen extends Canvas {

    protected Vector items = new Vector();
    private ItemLayout layout = new ItemLayout();

    protected int barHeight = Layout.titleBarHeight;
    protected int bottomBarHeight = Layout.bottomBarHeight;

    private String leftLabel = "确定";
    private String rightLabel = "返回";
    private String title = "畅乐通";

    private static String clock = "";
    protected boolean showClock = true;

    public MenuScreen() {
        super();
        // Any Throwable from setFullScreenMode is only printed, so construction still completes.
        try {
            setFullScreenMode(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        layout.setOwner(this);
    }

    protected void paint(Graphics g) {
        // Font and colour are saved and restored so the caller's Graphics settings are unchanged
        // after painting.
        Font oldFont = g.getFont();
        int oldColor = g.getColor();

        g.setClip(0, 0, getWidth(), getHeight());
        g.drawImage(ImageResources.getImage(0), 0, 0, Graphics.TOP | Graphics.LEFT);
        drawTitleBar(g);
        drawContent(g);
        drawBottomBar(g);

        g.setFont(oldFont);
        g.setColor(oldColor);
    }

    protected void drawTitleBar(Graphics g) {
        g.setColor(Colors.WHITE);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
        int fontHeight = g.getFont().getHeight();
        g.drawImage(ImageResources.getImage(2), 0, 0, Graphics.TOP | Graphics.LEFT);
        // The title is vertically centred: with barHeight 30 and a font height of 20 it is drawn
        // at y=5.
        g.drawString(title, 5, (barHeight - fontHeight) / 2, Graphics.TOP | Graphics.LEFT);
        if (showClock) {
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
            fontHeight = g.getFont().getHeight();
            g.drawString(clock, getWidth() - 2, (barHeight - fontHeight) / 2,
                    Graphics.TOP | Graphics.RIGHT);
        }
        // Must come last in this method so the bar itself is drawn at the screen top while later
        // drawing is offset below it.
        g.translate(0, barHeight);
    }

    protected abstract void drawContent(Graphics g);

    protected void drawBottomBar(Graphics g) {
        g.setColor(Colors.WHITE);
        g.setFont(Font.getDefaultFont());
        int fontHeight = g.getFont().getHeight();
        // Subtracting getTranslateY turns a screen position into translated coordinates: height
        // 320, bar 30 and translation 30 give y=261.
        int y = getHeight() - bottomBarHeight - g.getTranslateY() + 1;
        if (bottomBarHeight > 0) {
            g.drawImage(ImageResources.getImage(1), 0, y, Graphics.TOP | Graphics.LEFT);
        }
        if (StringUtil.isNotEmpty(leftLabel)) {
            g.drawString(leftLabel, 2, y + (bottomBarHeight - fontHeight) / 2,
                    Graphics.TOP | Graphics.LEFT);
        }
        if (StringUtil.isNotEmpty(rightLabel)) {
            g.drawString(rightLabel, getWidth() - 2, y + (bottomBarHeight - fontHeight) / 2,
                    Graphics.TOP | Graphics.RIGHT);
        }
    }

    public final void setSoftKeyLabels(String left, String right) {
        leftLabel = left;
        rightLabel = right;
        // When both labels are empty the bar collapses to zero height, which also skips its
        // background image.
        if (StringUtil.isEmpty(left) && StringUtil.isEmpty(right)) {
            bottomBarHeight = 0;
        } else {
            bottomBarHeight = Layout.bottomBarHeight;
        }
    }

    public final void addItem(MenuItem item) {
        addItem(item, false);
    }

    public final void addItem(MenuItem item, boolean isFirst) {
        // Every added item's selection is overwritten: it is true only when isFirst is passed.
        item.setSelected(isFirst);
        layout.layoutItem(item);
        items.addElement(item);
    }

    public final Vector getItems() {
        return items;
    }

    public void keyPressed(int keyCode) {
    }

    public final void setTitleText(String title) {
        this.title = title;
    }

    /**
     * Re-applies full-screen mode with the same print-and-continue handling as the constructor.
     */
    public void onStart() {
        try {
            setFullScreenMode(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onShow() {
    }

    public final void updateClock() {
        try {
            Calendar cal = Calendar.getInstance();
            StringBuffer buf = new StringBuffer();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // Pads hour and minute to two digits, so 9:05 becomes "09:05".
            if (hour < 10) buf.append("0");
            buf.append(hour).append(":");
            int minute = cal.get(Calendar.MINUTE);
            if (minute < 10) buf.append(0);
            buf.append(minute);
            clock = buf.toString();
            // Any exception leaves the previous clock string in place and skips the repaint.
            repaint();
        } catch (Exception e) {
        }
    }
}
