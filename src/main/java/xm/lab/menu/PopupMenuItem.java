/*
 * A three-entry popup menu drawn at the bottom-right of the main screen, above its bars, only
 * while selected. UP and DOWN move a wrapping highlight, while FIRE or key -6 activates the
 * highlighted entry and key -7 closes the popup. Depending on index, activation passes null to
 * showScreen, shows the login screen or asks to confirm exit, then deselects the item.
 */
package xm.lab.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;
import xm.lab.recharge.HomeScreen;

public final class PopupMenuItem extends MenuItem {

    private String[] labels = {
            "后台运行",
            "注销登录",
            "退出"
    };

    private int borderColor = 0x66FF;
    private int highlightColor = 0x99FF;
    private int selectedIndex = 0;

    public PopupMenuItem() {
        bgColor = 0x99CCFF;
        textColor = 0x663399;
        // One row per label, each font height plus 2 pixels; width is the widest label plus 5.
        itemHeight = (font.getHeight() + 2) * labels.length;
        for (int i = 0; i < labels.length; i++) {
            int w = font.stringWidth(labels[i]);
            if (itemWidth < w) {
                itemWidth = w;
            }
        }
        itemWidth += 5;
    }

    public final void draw(Graphics g) {
        // Hiding needs only deselection, because nothing is drawn while deselected.
        if (!selected) return;

        HomeScreen home = (HomeScreen) ScreenFactory.getScreen(Page.MAIN);
        int x = home.getWidth() - itemWidth;
        // The bottom edge sits above the bar and bottom bar, shifted down 2 pixels.
        int y = home.getHeight() - itemHeight - home.barHeight - home.bottomBarHeight + 2;

        g.setColor(bgColor);
        g.fillRect(x, y, itemWidth - 1, itemHeight - 1);

        for (int i = 0; i < labels.length; i++) {
            if (i == selectedIndex) {
                g.setColor(highlightColor);
                // Row height is itemHeight divided by label count, so font height 14 gives
                // 16-pixel rows at offsets 0, 16 and 32.
                g.fillRect(x, y + (itemHeight / labels.length) * i,
                        itemWidth, itemHeight / labels.length);
            }
            g.setColor(textColor);
            g.drawString(labels[i], x + 1, y + (itemHeight / labels.length) * i,
                    Graphics.TOP | Graphics.LEFT);
        }

        g.setColor(borderColor);
        g.drawRect(x, y, itemWidth - 1, itemHeight - 1);
    }

    public final void handleKey(int keyCode) {
        HomeScreen home = (HomeScreen) ScreenFactory.getScreen(Page.MAIN);

        int action = home.getGameAction(keyCode);
        switch (action) {
            case Canvas.UP:
                // Adding labels.length before subtracting keeps the value non-negative, so UP from
                // 0 wraps to 2.
                selectedIndex = (selectedIndex + labels.length - 1) % labels.length;
                break;
            case Canvas.DOWN:
                selectedIndex = (selectedIndex + 1) % labels.length;
                break;
            case Canvas.FIRE:
                activate();
                break;
            default:
                // Raw codes -6 and -7 are checked only when the key maps to none of UP, DOWN or
                // FIRE.
                if (keyCode == -6) {
                    activate();
                } else if (keyCode == -7) {
                    setSelected(false);
                }
                break;
        }

        System.out.println(selectedIndex);
        // The popup paints onto the main screen, so that screen is repainted after each key.
        home.repaint();
    }

    private void activate() {
        switch (selectedIndex) {
            case 0:
                CLTMIDlet.showScreen(null);
                break;
            case 1:
                CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.LOGIN));
                break;
            case 2:
                CLTMIDlet.instance.showExitConfirm(ScreenFactory.getScreen(Page.MAIN));
                break;
        }
        // Every activation closes the popup afterward.
        setSelected(false);
    }
}
