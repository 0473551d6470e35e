/*
 * Shared state for menu items: font, colours, package-private position and size fields that
 * subclass draw methods read, and a selected flag that subclasses may extend.
 */
package xm.lab.menu;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import app.ui.Colors;

public abstract class MenuItem {

    Font font = Font.getDefaultFont();
    int textColor = Colors.WHITE;
    int bgColor = 0;

    int posX;
    int posY;
    int itemWidth;
    int itemHeight;

    boolean selected;

    public abstract void draw(Graphics g);

    public final boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean v) {
        selected = v;
    }

    public abstract void handleKey(int keyCode);
}
