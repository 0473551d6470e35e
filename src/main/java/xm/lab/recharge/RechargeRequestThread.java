package xm.lab.recharge;

import java.io.UnsupportedEncodingException;

import game.lab.CLTMIDlet;
import game.lab.core.UserStore;
import app.util.HttpClient;
import xm.lab.data.AccountRecord;

/**
 * 充值请求
 */
public final class RechargeRequestThread extends Thread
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
        if (listener.screen.selectedIndex == 3)
        {
            url = "/jk/autotelcall.php?action=recharge" + "&Bindhao="
                    + encode(currentUser.getTitle()) + "&acctid="
                    + encode(listener.screen.cardNumberField.getString())
                    + "&passwd="
                    + encode(listener.screen.passwordField.getString());
        }
        else
        {
            url = "/jk/autotelcall.php?action=rechargeyb" + "&Bindhao="
                    + encode(currentUser.getTitle()) + "&type="
                    + listener.screen.selectedIndex + "&cardid="
                    + encode(listener.screen.cardNumberField.getString())
                    + "&cardps="
                    + encode(listener.screen.passwordField.getString())
                    + "&price="
                    + listener.screen.packageGroup
                            .getString(listener.screen.packageGroup
                                    .getSelectedIndex());
        }
        HttpClient.send(url, listener.screen);
        CLTMIDlet.showInfo("请求发送完毕，收到手机短信后查询余额！", listener.screen);
    }

    /**
     * 对查询参数进行百分号编码
     * 
     * @param s
     *            String
     * @return String
     */
    public static String encode(final String s)
    {
        String text = String.valueOf(s);
        byte[] bytes;
        try
        {
            bytes = text.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            bytes = text.getBytes();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z')
                    || (b >= '0' && b <= '9') || b == '-' || b == '_'
                    || b == '.' || b == '*')
            {
                sb.append((char) b);
            }
            else
            {
                sb.append('%');
                sb.append("0123456789ABCDEF".charAt(b >> 4));
                sb.append("0123456789ABCDEF".charAt(b & 0xF));
            }
        }
        return sb.toString();
    }
}
