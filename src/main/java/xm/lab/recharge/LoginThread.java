/*
 * Logs in on a background thread. It builds a query from the login screen's account and password
 * fields, sends it through HttpClient, and counts it a success if the reply contains "works" or
 * "ok". On failure it shows a warning with the reply over the login screen. On success it stores
 * the credentials and opens the main page.
 */
package xm.lab.recharge;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import app.ui.Page;
import app.util.HttpClient;
import app.util.StringUtil;

final class LoginThread extends Thread {

    private final LoginCommandListener listener;

    LoginThread(LoginCommandListener lcl) {
        listener = lcl;
    }

    public final void run() {
        StringBuffer sb = new StringBuffer();
        sb.append("/jk/autotelcall.php?action=login&Bindhao=");
        sb.append(LoginCommandListener.getLoginScreen(listener).accountField.getString());
        sb.append("&pass=");
        sb.append(LoginCommandListener.getLoginScreen(listener).passwordField.getString());
        String result = HttpClient.get(sb.toString(), true, LoginCommandListener.getLoginScreen(listener));
        // An empty reply is a failure, and so is a reply containing neither marker.
        if (StringUtil.isEmpty(result) || (result.indexOf("works") < 0 && result.indexOf("ok") < 0)) {
            String msg = "登录失败:" + result;
            CLTMIDlet.showWarning(msg, LoginCommandListener.getLoginScreen(listener));
            return;
        }
        // The account string is saved twice, as both the first and the third argument.
        UserStore.saveUser(LoginCommandListener.getLoginScreen(listener).accountField.getString(),
                LoginCommandListener.getLoginScreen(listener).passwordField.getString(),
                LoginCommandListener.getLoginScreen(listener).accountField.getString());
        CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.MAIN));
    }
}
