/*
 * Help text page loaded from the help request path; back returns to the first page.
 */
package xm.lab.recharge;

import app.ui.Page;
import xm.lab.menu.TextScreen;

/**
 * 帮助页
 */
public final class HelpScreen extends TextScreen {

    public HelpScreen() {
        super("/jk/autotelcall.php?action=help");
        setTitle("畅乐通 - 帮助");
        setReturnScreen(Page.FIRST);
    }
}
