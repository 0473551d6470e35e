/*
 * Start page that stores the canvas size in Layout when constructed and then paints only its
 * centre and corner text. Title and bottom bars are left empty. The title is bold large at a
 * quarter of the height, the subtitle sits one plain-font line lower, and the version tag is small
 * italic in the bottom-right corner. Font and color are restored after drawing.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import game.lab.core.Layout;
import app.ui.Colors;
import xm.lab.menu.MenuScreen;

/**
 * 启动画面
 */
public final class SplashScreen extends MenuScreen
{
    /**
     * 构造方法
     */
    public SplashScreen()
    {
        // Gives Layout this canvas's dimensions as soon as the screen exists.
        Layout.setScreenSize(getWidth(), getHeight());
    }

    /**
     * 绘制标题
     * 
     * @param g
     *            Graphics
     */
    protected void drawTitleBar(Graphics g)
    {
    }

    /**
     * 绘制主体内容
     * 
     * @param g
     *            Graphics
     */
    protected void drawContent(final Graphics g)
    {
        Font defaultFont = g.getFont();
        int tmpColor = g.getColor();

        String title = "畅  乐  通";
        g.setColor(Colors.WHITE);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                Font.SIZE_LARGE));
        g.drawString(title, getWidth() / 2, getHeight() / 4, Graphics.TOP
                | Graphics.HCENTER);

        String subTitle = "网 络 电 话 专 家";
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_LARGE));
        // The offset uses the plain large font just set, not the bold title font, so the gap
        // equals one plain line height.
        g.drawString(subTitle, getWidth() / 2, getHeight() / 4 + g.getFont().getHeight(),
                Graphics.TOP | Graphics.HCENTER);

        String version = "V2.2";
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
                Font.SIZE_SMALL));
        // RIGHT|BOTTOM anchoring at width-2, height-2 keeps a two-pixel margin whatever the text
        // width.
        g.drawString(version, getWidth() - 2, getHeight() - 2, Graphics.RIGHT | Graphics.BOTTOM);

        g.setFont(defaultFont);
        g.setColor(tmpColor);
    }

    /**
     * 绘制底部条
     * 
     * @param g
     *            Graphics
     */
    protected void drawBottomBar(Graphics g)
    {
    }
}
