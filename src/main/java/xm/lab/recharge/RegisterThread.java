/*
 * Registers the account from the form on a background thread. It encrypts the account with
 * RequestCipher, builds the reg request from the account, referrer and encoded cipher text, and
 * fetches it with HttpClient.get. On success it pre-fills the login screen with the account and an
 * empty password and shows a timed success message over it; otherwise the raw reply is shown as a
 * warning on the form.
 */
package xm.lab.recharge;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;
import app.util.HttpClient;
import app.util.RequestCipher;
import app.util.StringUtil;

/**
 * 注册线程
 */
final class RegisterThread extends Thread
{
    /**
     * 命令监听
     */
    private final RegisterCommandListener listener;

    /**
     * 构造方法
     * 
     * @param l
     *            RegisterCommandListener
     */
    RegisterThread(final RegisterCommandListener l)
    {
        listener = l;
    }
    
    /**
     * @see java.lang.Thread#run()
     */
    public void run()
    {
        String sin = RequestCipher.encrypt(listener.screen.accountField
                .getString());
        String url = "/jk/autotelcall.php?action=reg" + "&Bindhao="
                + listener.screen.accountField.getString() + "&tjhao="
                + listener.screen.referrerField.getString() + "&SIN="
                + StringUtil.encode(sin);
        String value = HttpClient.get(url, true, listener.screen);
        // Any reply without the substring ok counts as failure, including an empty one; a reply
        // such as ok:1 succeeds.
        if (StringUtil.isEmpty(value) || value.indexOf("ok") < 0)
        {
            CLTMIDlet.showWarning(value, listener.screen);
            return;
        }
        LoginScreen loginScreen = (LoginScreen) ScreenFactory
                .getScreen(Page.LOGIN);
        loginScreen.fill(listener.screen.accountField.getString(), "");
        CLTMIDlet.showInfoTimed(
                        "注册成功\n请收到短信后,老用户登录界面,输入密码进行登录",
                        loginScreen, 30000);
    }
}
