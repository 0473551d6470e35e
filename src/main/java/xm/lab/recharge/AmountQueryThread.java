/*
 * Fetches the list of available amounts over HTTP on its own thread and hands the response text to
 * RechargeForm.updatePackages for the form it was built with.
 */
package xm.lab.recharge;

import app.util.HttpClient;

/**
 * 加载可用金额列表线程
 */
final class AmountQueryThread extends Thread
{
    /**
     * 充值界面
     */
    private final RechargeForm screen;

    /**
     * 构造方法
     * 
     * @param s
     *            RechargeForm
     */
    AmountQueryThread(final RechargeForm s)
    {
        screen = s;
    }

    /**
     * @see java.lang.Thread#run()
     */
    public void run()
    {
        String url = "/jk/autotelcall.php?action=getamount";
        String text = HttpClient.request(url, false, false, screen);
        RechargeForm.updatePackages(screen, text);
    }
}
