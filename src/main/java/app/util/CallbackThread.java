/*
 * Runs one callback request off the calling thread. It builds a query from the bound number, the
 * percent-encoded target phone and an encrypted token of the bound number. It then shows a
 * progress overlay and performs a blocking GET through HttpClient.
 */
package app.util;

import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import xm.lab.data.AccountRecord;

final class CallbackThread extends Thread {

    private final AccountRecord account;
    private final String phone;
    private final Displayable displayable;

    CallbackThread(AccountRecord account, String phone, Displayable disp) {
        this.account = account;
        this.phone = phone;
        this.displayable = disp;
    }

    public final void run() {
        StringBuffer sb = new StringBuffer();
        sb.append("/jk/autotelcall.php?action=callback&Bindhao=")
          .append(account.getNumber()).append("&phone=")
          .append(StringUtil.encode(phone)).append("&SIN=")
          .append(StringUtil.encode(RequestCipher.encrypt(account.getNumber())));
        String url = sb.toString();
        String result;
        // 显示遮罩层
        CLTMIDlet.showProgress("正在为您呼叫,请稍候", displayable);

        // Blocks until the request finishes; HttpClient returns null when the request fails.
        result = HttpClient.get(url, displayable);
        if (result != null && result.indexOf("") < 0) {
            CLTMIDlet.showWarning(result, displayable);
        }
    }
}
