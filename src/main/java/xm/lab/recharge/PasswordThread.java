/*
 * Changes the stored user's password on a background thread. It sends the user's title and the new
 * password field as a query, then applies the same "works"/"ok" test as login. On success it saves
 * the new password, keeping the title and number, and shows the reply as info. On failure it shows
 * the reply as a warning.
 */
package xm.lab.recharge;

import game.lab.CLTMIDlet;
import game.lab.core.UserStore;
import app.util.HttpClient;
import app.util.StringUtil;
import xm.lab.data.AccountRecord;

final class PasswordThread extends Thread {

    private final PasswordCommandListener listener;

    PasswordThread(PasswordCommandListener pcl) {
        listener = pcl;
    }

    public final void run() {
        AccountRecord user = UserStore.getCurrentUser();
        StringBuffer sb = new StringBuffer();
        sb.append("/jk/autotelcall.php?action=Pass&Bindhao=");
        sb.append(user.getTitle());
        sb.append("&NewPass=");
        sb.append(PasswordCommandListener.getPasswordScreen(listener).newPasswordField.getString());
        String result = HttpClient.get(sb.toString(), true, PasswordCommandListener.getPasswordScreen(listener));

        if (StringUtil.isEmpty(result) || (result.indexOf("works") < 0 && result.indexOf("ok") < 0)) {
            String msg = "修改失败:" + result;
            CLTMIDlet.showWarning(msg, PasswordCommandListener.getPasswordScreen(listener));
            return;
        }
        // The local store is updated only after the server reply passes the check.
        UserStore.saveUser(user.getTitle(), PasswordCommandListener.getPasswordScreen(listener).newPasswordField.getString(), user.getNumber());
        String msg = "修改成功:" + result;
        CLTMIDlet.showInfo(msg, PasswordCommandListener.getPasswordScreen(listener));
    }
}
