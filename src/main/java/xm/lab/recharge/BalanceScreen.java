/*
 * Shows the account balance as wrapped text, starting with a "querying" placeholder. Each time the
 * screen starts, it launches a BalanceThread that fetches the balance and writes it back through
 * the static accessors below. Those package-level helpers let the worker thread set the inherited
 * source, loading text and line fields and read the font.
 */
package xm.lab.recharge;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import app.ui.Page;
import xm.lab.menu.TextScreen;

/**
 * 余额页
 */
public final class BalanceScreen extends TextScreen {

    public BalanceScreen() {
        super(null, "正在查询......");
        setTitle("畅乐通 - 余额");
        // Back navigation from this page goes to the account page.
        returnScreen = Page.ACCOUNT;
    }

    public final void onStart() {
        super.onStart();
        // A new thread is started on every start, so the balance is queried again each time the
        // screen is shown.
        new BalanceThread(this).start();
    }

    static String setSource(BalanceScreen screen, String source) {
        screen.source = source;
        return source;
    }

    static String getSource(BalanceScreen screen) {
        return screen.source;
    }

    static String setLoadingText(BalanceScreen screen, String loadingText) {
        screen.loadingText = loadingText;
        return loadingText;
    }

    static Vector setLines(BalanceScreen screen, Vector lines) {
        screen.lines = lines;
        return lines;
    }

    static Font getFont(BalanceScreen screen) {
        return screen.font;
    }

    static String getLoadingText(BalanceScreen screen) {
        return screen.loadingText;
    }
}
