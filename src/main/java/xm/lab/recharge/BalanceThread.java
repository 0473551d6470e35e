/*
 * Worker thread that requests the current user's balance, replaces the screen's text with the
 * reply and re-wraps it to the screen width.
 */
package xm.lab.recharge;

import app.util.HttpClient;
import app.util.StringUtil;
import game.lab.core.UserStore;

final class BalanceThread extends Thread {

    private final BalanceScreen balanceScreen;

    BalanceThread(BalanceScreen bs) {
        balanceScreen = bs;
    }

    public final void run() {
        // With no current user nothing is fetched, but the screen is still repainted.
        if (null != UserStore.getCurrentUser()) {
            BalanceScreen.setSource(balanceScreen, "/jk/autotelcall.php?action=balance&Bindhao="
                    + UserStore.getCurrentUser().getTitle());
            String result = HttpClient.get(BalanceScreen.getSource(balanceScreen), balanceScreen);
            // A null reply returns before repainting, so the placeholder text stays on screen.
            if (result == null) {
                return;
            }
            BalanceScreen.setLoadingText(balanceScreen, result);
            // Wrapping uses the screen's font and current width, so the line breaks fit what is
            // displayed.
            BalanceScreen.setLines(balanceScreen, StringUtil.wrapText(BalanceScreen.getFont(balanceScreen),
                    BalanceScreen.getLoadingText(balanceScreen), balanceScreen.getWidth()));
        }
        balanceScreen.repaint();
    }
}
