/*
 * Main menu screen that shows six icons in a three-column grid and moves a highlight over them
 * with the arrow keys. The chosen cell opens its page. While the popup menu is selected it takes
 * every key. When HttpClient reports a connection, onStart fetches a bulletin if none is held and
 * runs a timer that scrolls it along the bottom.
 */
package xm.lab.recharge;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import game.lab.core.ImageResources;
import app.ui.Page;
import app.util.HttpClient;
import app.util.StringUtil;
import xm.lab.menu.MenuScreen;
import xm.lab.menu.PopupMenuItem;

/**
 * 首页
 */
public final class HomeScreen extends MenuScreen {

    //菜单
    private String[] menuLabels = {"电话", "账户", "充值", "帮助", "关于", "更多"};
    //图标宽度
    private int iconWidth = 40;
    //图标高度
    private int iconHeight = 43;
    //图标绘制位置
    private int iconDrawHeight = iconHeight;
    //选中的序号
    private int selectedIndex = 0;
    //图标数组
    private Image[] icons = new Image[menuLabels.length];
    //屏幕下方的滚动文字信息
    public static String bulletin = "";
    //文字滚动的宽度
    private int scrollX;
    //滚动定时器
    private Timer scrollTimer;
    /**
     * 使用弹出式菜单
     */
    private PopupMenuItem menu = new PopupMenuItem();

    public HomeScreen() {
        super();
        try {
            for (int i = 0; i < icons.length; i++) {
                // Icons come from consecutive resource slots starting at 3. A failed load is only
                // printed, so that slot and any later ones stay null.
                icons[i] = ImageResources.getImage(3 + i);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        setSoftKeyLabels("确定", "菜单");
        addItem(menu);
    }

    public final void drawContent(Graphics g) {
        int cellWidth = getWidth() / 3;
        int cellHeight = getHeight() / 3;

        // Cell i sits in column i % 3 and row i / 3, centred in a cell a third of the screen each
        // way. On a 240-wide screen, icon 4 lands at x = 80 + (80 - 40) / 2 = 120.
        for (int i = 0; i < icons.length; i++) {
            g.drawImage(icons[i], cellWidth * (i % 3) + (cellWidth - iconWidth) / 2, cellHeight * (i / 3) + (cellHeight - iconDrawHeight) / 2, Graphics.TOP | Graphics.LEFT);
            if (i == selectedIndex) {
                g.drawRoundRect(cellWidth * (i % 3) + (cellWidth - iconWidth) / 2,
                        cellHeight * (i / 3) + (cellHeight - iconDrawHeight) / 2,
                        iconWidth + 1, iconHeight + 1, 5, 5);
            }
        }

        //draw bulletin
        g.setColor(0xccff00);
        g.setFont(Font.getDefaultFont());
        // The text is anchored by its bottom-left corner just above the bottom bar, and scrollX
        // shifts it sideways.
        g.drawString(bulletin, scrollX, getHeight() - bottomBarHeight - barHeight, Graphics.LEFT | Graphics.BOTTOM);
    }

    protected final void drawBottomBar(Graphics g) {
        super.drawBottomBar(g);
        //如果有必要，绘制弹出菜单的选项
        menu.draw(g);
    }

    public final void keyPressed(int keyCode) {
        // While the popup menu is open, it consumes the key and no repaint happens here.
        if (menu.isSelected()) {
            menu.handleKey(keyCode);
            return;
        }
        int action = getGameAction(keyCode);
        switch (action) {
            case FIRE:
                activateSelected();
                break;
            case UP://up
                // Up from the top row wraps to the same column in the bottom row: index 1 becomes
                // -2, then 4.
                selectedIndex -= 3;
                if (selectedIndex < 0) {
                    selectedIndex += menuLabels.length;
                }
                break;
            case DOWN://down
                // Down wraps the other way: index 4 becomes 7, then 1.
                selectedIndex += 3;
                if (selectedIndex >= menuLabels.length) {
                    selectedIndex -= menuLabels.length;
                }
                break;
            case LEFT:// left
                // Left and right step through the cells in reading order and wrap, so 0 goes to 5
                // and 5 goes to 0.
                if (selectedIndex == 0) {
                    selectedIndex = menuLabels.length - 1;
                } else {
                    selectedIndex = --selectedIndex % menuLabels.length;
                }
                break;
            case RIGHT:// right
                selectedIndex = ++selectedIndex % menuLabels.length;
                break;
            default:
                //<---
                if (keyCode == -6) {
                    activateSelected();
                    break;
                }
                //--->
                if (keyCode == -7) {
                    //选中菜单项
                    menu.setSelected(true);
                    break;
                }
        }// end switch
        repaint();
    }

    private void activateSelected() {
        // selectedIndex doubles as the page code, so the icon order must match Page.fromCode. The
        // help page is told to return to the main page before it is shown.
        Page page = Page.fromCode(selectedIndex);
        if (page.equals(Page.HELP)) {
            HelpScreen hs = (HelpScreen) ScreenFactory.getScreen(page);
            hs.setReturnScreen(Page.MAIN);
        }
        CLTMIDlet.showScreen(ScreenFactory.getScreen(page));
    }

    public final void onStart() {
        super.onStart();
        if (HttpClient.connected) {
            if (StringUtil.isEmpty(bulletin)) {
                new BulletinThread(this).start();
            }
            //初始化定时器
            if (scrollTimer != null) {
                scrollTimer.cancel();
            }
            scrollTimer = new Timer();
            // Scrolling starts at the right edge, so the text enters from off screen and shifts
            // every 50 ms.
            scrollX = this.getWidth();
            ScrollTask st = new ScrollTask(this);
            scrollTimer.schedule(st, 0, 50);
        }
    }

    public final void onShow() {
        super.onShow();
        //停止定时器
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    // always moves the bulletin two pixels to the left
    static int moveScroll(HomeScreen screen, int step) {
        return screen.scrollX -= 2;
    }

    /**
     * These static accessors let other classes in this package read and set a screen's private
     * scroll offset.
     */
    static int getScrollX(HomeScreen screen) {
        return screen.scrollX;
    }

    static int setScrollX(HomeScreen screen, int scrollX) {
        screen.scrollX = scrollX;
        return scrollX;
    }
}
