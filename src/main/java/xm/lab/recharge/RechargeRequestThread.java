/*
 * Builds a recharge request from the owning recharge screen's fields and the current user's title,
 * sends it with HttpClient, then shows an info message on that screen telling the user to check
 * the balance once an SMS arrives. Choice index 3 sends the recharge action with account id and
 * password. Every other index uses the rechargeyb action, passing the index as type along with the
 * card data and the chosen package price.
 */
package xm.lab.recharge;

import game.lab.CLTMIDlet;
import game.lab.core.UserStore;
import app.util.HttpClient;
import app.util.StringUtil;
import xm.lab.data.AccountRecord;

/**
 * 充值请求
 */
final class RechargeRequestThread extends Thread
{
    /**
     * 充值命令监听
     */
    private final RechargeCommandListener listener;

    /**
     * 构造方法
     */
    RechargeRequestThread(final RechargeCommandListener l)
    {
        listener = l;
    }

    /**
     * @see java.lang.Thread#run()
     */
    public void run()
    {
        String url = null;
        AccountRecord currentUser = UserStore.getCurrentUser();
        // The request kind depends only on the screen's selectedIndex, and only 3 takes this
        // branch.
        if (listener.screen.selectedIndex == 3)
        {
            url = "/jk/autotelcall.php?action=recharge" + "&Bindhao="
                    + StringUtil.encode(currentUser.getTitle()) + "&acctid="
                    + StringUtil.encode(listener.screen.cardNumberField.getString())
                    + "&passwd="
                    + StringUtil.encode(listener.screen.passwordField.getString());
        }
        else
        {
            // The price is the label string of the currently selected packageGroup choice.
            url = "/jk/autotelcall.php?action=rechargeyb" + "&Bindhao="
                    + StringUtil.encode(currentUser.getTitle()) + "&type="
                    + listener.screen.selectedIndex + "&cardid="
                    + StringUtil.encode(listener.screen.cardNumberField.getString())
                    + "&cardps="
                    + StringUtil.encode(listener.screen.passwordField.getString())
                    + "&price="
                    + listener.screen.packageGroup
                            .getString(listener.screen.packageGroup
                                    .getSelectedIndex());
        }
        HttpClient.send(url, listener.screen);
        // Shown as soon as send returns; this thread does not read any reply.
        CLTMIDlet.showInfo("请求发送完毕，收到手机短信后查询余额！", listener.screen);
    }
}
