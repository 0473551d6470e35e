/*
 * Opens Help from the first menu, then Help and About from the home screen after a login. It
 * checks how the server's text is wrapped and scrolled, that both screens return where they came
 * from, and that About places a call with its left soft key. The server sends the text chunked, so
 * it arrives in several reads.
 */
package xm.lab.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.ui.Page;
import game.lab.Phone;
import game.lab.core.ScreenFactory;

/** Help and About, from the first menu and from the home screen. */
public class TextScreensTest {

    /**
     * Presses FIRE on the current selection, waits for the page, then settles up to 20 times
     * (about 3 s) until at least two lines are wrapped, because the text comes from the server
     * after the screen shows.
     */
    private static TextScreen open(Page page) {
        Phone.game(Canvas.FIRE);
        TextScreen screen = (TextScreen) Phone.await(ScreenFactory.getScreen(page));
        for (int i = 0; i < 20 && screen.lines.size() < 2; i++) {
            Phone.settle();
        }
        return screen;
    }

    @Test
    public void helpAndAboutShowTheServersTextAndReturn() throws Exception {
        Phone.start();
        Phone.server.chunked = true; // no Content-Length; the help text comes in several reads
        // Two DOWNs from the first item select Help.
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.DOWN);
        TextScreen help = open(Page.HELP);
        StringBuffer shown = new StringBuffer();
        for (int i = 0; i < help.lines.size(); i++) {
            String line = help.lines.elementAt(i).toString();
            // Every wrapped line must fit the screen width. Joined together, the lines must equal
            // the text with its newlines removed, so wrapping may drop newlines but nothing else.
            assertTrue(line, help.font.stringWidth(line) <= help.getWidth());
            shown.append(line);
        }
        assertTrue(help.loadingText.startsWith("畅乐通使用帮助"));
        assertEquals(help.loadingText.replace("\n", ""), shown.toString());
        assertTrue(help.lines.size() > 4);

        // DOWN, DOWN, UP leaves scrollOffset at 1.
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.UP);
        assertEquals(1, help.scrollOffset);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.await(ScreenFactory.getScreen(Page.FIRST));

        // Two UPs move back to the first item, from which Phone.login's FIRE opens the login
        // screen.
        Phone.game(Canvas.UP);
        Phone.game(Canvas.UP);
        Phone.login("13600136000", "111111");
        // Four RIGHTs move from the CALL cell to HELP, the fifth home cell.
        for (int i = 0; i < 4; i++) {
            Phone.game(Canvas.RIGHT);
        }
        open(Page.HELP);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.await(ScreenFactory.getScreen(Page.MAIN));

        Phone.game(Canvas.RIGHT);
        TextScreen about = open(Page.ABOUT);
        assertTrue(about.loadingText.startsWith("畅乐通 V2.2"));
        // On About, the left soft key calls a fixed number. Index 1 of each entry in server.calls
        // is the number that was called.
        Phone.key(Phone.LEFT_SOFT);
        assertEquals("正在为您呼叫,请稍候", Phone.alert());
        Phone.settle();
        assertEquals("075512345678", Phone.server.calls.get(0)[1]);
        // Dismissing the call alert must return to About.
        Phone.command(Alert.DISMISS_COMMAND);
        Phone.await(about);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.await(ScreenFactory.getScreen(Page.MAIN));
    }
}
