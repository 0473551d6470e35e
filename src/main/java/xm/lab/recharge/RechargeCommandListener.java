/*
 * Reacts to commands on a RechargeForm: the back command returns to the recharge page, and the
 * recharge command starts a RechargeRequestThread only when RechargeForm.isValid accepts the form;
 * any other command is ignored.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

/**
 * 充值命令监听
 */
final class RechargeCommandListener implements CommandListener
{
    /**
     * 充值界面
     */
    final RechargeForm screen;

    /**
     * 构造方法
     * 
     * @param s
     *            RechargeForm
     */
    RechargeCommandListener(final RechargeForm s)
    {
        screen = s;
    }
    
    /**
     * 实现命令
     * 
     * @param c
     *            Command
     * @param d
     *            Displayable
     * @see javax.microedition.lcdui.CommandListener#commandAction
     *      (javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
     */
    public void commandAction(final Command c, final Displayable d)
    {
        if (c.equals(ScreenFactory.backCommand))
        {
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.RECHARGE));
        }
        else if (c.equals(ScreenFactory.rechargeCommand)
                && RechargeForm.isValid(screen))
        {
            // The thread is given this listener, whose screen field holds the form; start returns
            // without waiting for the thread.
            new RechargeRequestThread(this).start();
        }
    }
}
