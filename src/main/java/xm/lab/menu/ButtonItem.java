/*
 * A menu button that paints a rounded box holding its label, swaps to a lighter green while it is
 * selected, and on a key press shows either the screen it was given or one looked up from its
 * target name.
 */
package xm.lab.menu;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

public final class ButtonItem extends MenuItem {

    private String label;
    private String target;
    private Displayable screen;

    /**
     * Static, and read only in the constructor, so a change affects only buttons created
     * afterwards.
     */
    public static int widthInChars = 5;

    public ButtonItem(String label, String target) {
        this.label = label;
        this.target = target;
        textColor = 0x66FF;
        font = Font.getDefaultFont();
        itemHeight = font.getHeight() + 2;
        bgColor = 0x33CC00;
        // Width ignores the label length: with widthInChars 5 and a 12-pixel sample character it
        // is 12*5+2 = 62 pixels.
        itemWidth = font.stringWidth("哈") * widthInChars + 2;
    }

    public ButtonItem(String label, Displayable screen) {
        this(label, "");
        this.screen = screen;
    }

    public final void setSelected(boolean v) {
        super.setSelected(v);
        if (v) {
            bgColor = 0xCCFF00;
        } else {
            bgColor = 0x33CC00;
        }
    }

    public final void draw(Graphics g) {
        g.setFont(font);
        g.setColor(bgColor);
        g.fillRoundRect(posX, posY, itemWidth, itemHeight, 6, 6);
        g.setColor(textColor);
        g.drawString(label, posX + 1, posY + 1, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * keyCode is ignored, so any key passed here navigates; a given screen takes priority over the
     * target lookup, and nothing happens if both are null.
     */
    public final void handleKey(int keyCode) {
        Displayable next = screen;
        if (next == null) {
            next = ScreenFactory.getScreen(Page.fromName(target));
        }
        if (next != null) {
            CLTMIDlet.showScreen(next);
        }
    }
}
