/*
 * Scrollable read-only text page. The constructor wraps the given placeholder into lines; onStart
 * starts a TextLoader when fewer than two lines exist, and that thread replaces loadingText and
 * lines, then repaints. drawContent draws from scrollOffset downward, optionally boxing the top
 * visible line, while keyPressed scrolls or, on key code -7, shows returnScreen.
 */
package xm.lab.menu;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Colors;
import app.ui.Page;
import app.util.StringUtil;

public class TextScreen extends MenuScreen {

    protected String loadingText = "加载中......";
    protected Font font = Font.getDefaultFont();
    protected Vector lines;
    protected int scrollOffset = 0;
    protected String source;
    protected boolean highlightFirst;
    protected Page returnScreen = Page.MAIN;

    protected TextScreen(String source) {
        this(source, "加载中......");
    }

    public TextScreen(String source, String text) {
        // A null text is stored as the empty string.
        loadingText = text == null ? "" : text;
        this.source = source;
        lines = StringUtil.wrapText(font, loadingText, getWidth());
        // Only the right label is set, and because it is non-empty the bottom bar keeps its full
        // height.
        super.setSoftKeyLabels(null, "返回");
    }

    public void onStart() {
        // One line or fewer counts as placeholder only, so a multi-line preset text is shown
        // without loading.
        if (lines == null || lines.size() < 2) {
            new TextLoader(this).start();
        }
    }

    protected final void drawContent(Graphics g) {
        g.setColor(0xCCFF00);
        g.setFont(font);
        int fontHeight = g.getFont().getHeight();
        int xPad = 0;
        if (highlightFirst) {
            xPad = 2;
        }
        // row counts from the top of the content area, so line scrollOffset is drawn at y=0.
        for (int i = scrollOffset, row = 0; i < lines.size(); i++, row++) {
            String line = lines.elementAt(i).toString();
            g.drawString(line, xPad, row * fontHeight, Graphics.TOP | Graphics.LEFT);
            if (row == 0 && highlightFirst) {
                int oldColor = g.getColor();
                g.setColor(Colors.WHITE);
                g.drawRoundRect(0, row * fontHeight,
                        g.getFont().stringWidth(line) + 2, fontHeight, 5, 5);
                g.setColor(oldColor);
            }
        }
    }

    public void keyPressed(int key) {
        switch (getGameAction(key)) {
            case Canvas.UP:
                scrollOffset = --scrollOffset < 0 ? 0 : scrollOffset;
                break;
            case Canvas.DOWN:
                scrollOffset++;
                // Down stops at the last line: with 5 lines the offset caps at 4, and an empty
                // list gives 0.
                if (scrollOffset > lines.size() - 1) {
                    scrollOffset = lines.size() - 1;
                    scrollOffset = scrollOffset < 0 ? 0 : scrollOffset;
                }
                break;
            default:
                // Only raw key code -7 switches to returnScreen; every other key just repaints.
                if (key == -7) {
                    CLTMIDlet.showScreen(ScreenFactory.getScreen(returnScreen));
                }
                break;
        }
        repaint();
    }

    public final void setReturnScreen(Page screen) {
        returnScreen = screen;
    }
}
