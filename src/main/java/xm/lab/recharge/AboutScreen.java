/*
 * Shows text loaded from the about action through TextScreen, with a loading message until it
 * arrives, and lets the left soft key dial a fixed service number.
 */
package xm.lab.recharge;

import xm.lab.menu.TextScreen;
import app.util.CallService;

/**
 * “关于”界面
 */
public final class AboutScreen extends TextScreen
{

    /**
     * 构造方法
     */
    public AboutScreen()
    {
        super("/jk/autotelcall.php?action=about", "加载中......");
        this.setTitleText("畅乐通 - 关于");
        super.setSoftKeyLabels("致电客服", "返回");
    }

    /**
     * 实现按键事件
     * 
     * @param keyCode
     *            int
     */
    public void keyPressed(int keyCode)
    {
        super.keyPressed(keyCode);
        switch (keyCode)
        {
            // 左软键：致电客服
            case -6:
                // The base screen has already handled the key; any failure while placing the call
                // is only logged, so it cannot escape the key handler.
                try
                {
                    CallService.placeCall("075512345678", this);
                }
                catch (Throwable e)
                {
                    System.err.println("about:" + e);
                }
        }
    }
    
}
