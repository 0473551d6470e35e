/*
 * Binds a new phone number to the current account on a background thread: it sends the stored
 * title and the typed number to the server, then either saves the new number locally and returns
 * to the login page, or shows a warning on the phone screen.
 */
package xm.lab.recharge;

import game.lab.CLTMIDlet;
import xm.lab.data.AccountRecord;
import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import app.ui.Page;
import app.util.HttpClient;
import app.util.StringUtil;

final class BindThread extends Thread {

    /**
     * Listener whose phone screen supplies both the typed number and the screen that warnings
     * return to.
     */
    private final PhoneCommandListener owner;

    BindThread(final PhoneCommandListener owner) {
        this.owner = owner;
    }

    public final void run() {
        final AccountRecord record = UserStore.getCurrentUser();

        final String url = "/jk/autotelcall.php?action=bindhao&"
                + "Bindhao=" + record.getTitle() + "&"
                + "Bindhao2=" + PhoneCommandListener.getPhoneScreen(this.owner).phoneField.getString();
        String result = HttpClient.get(url, true, PhoneCommandListener.getPhoneScreen(this.owner));
        // Success needs a non-empty reply containing "works" or "ok" anywhere, so "bind ok"
        // passes. An empty reply falls through to the warning.
        if (StringUtil.isEmpty(result) == false
                && (result.indexOf("works") >= 0 || result.indexOf("ok") >= 0)) {
            /*更新留存*/
            UserStore.saveUser(
                    PhoneCommandListener.getPhoneScreen(this.owner).phoneField.getString(),
                    record.getDescription(),
                    PhoneCommandListener.getPhoneScreen(this.owner).phoneField.getString());

            /*提示*/
            CLTMIDlet.showInfo(
                    "修改成功:" + result,
                    ScreenFactory.getScreen(Page.LOGIN));

        } else {
            // Failure leaves the user on the phone screen and shows the raw reply.
            CLTMIDlet.showWarning("修改失败:" + result, PhoneCommandListener.getPhoneScreen(this.owner));
        }
    }

}
