/*
 * Reacts to commands on a RegisterScreen: back returns to the first page, and the register command
 * starts a RegisterThread only when RegisterScreen.validateInput accepts the input; other commands
 * are ignored.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

/**
 * 注册命令监听
 */
final class RegisterCommandListener implements CommandListener
{
    /**
     * 填写界面
     */
    final RegisterScreen screen;

    /**
     * 构造方法
     * 
     * @param s
     *            RegisterScreen
     */
    RegisterCommandListener(final RegisterScreen s)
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
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.FIRST));
        }
        else if (c.equals(ScreenFactory.registerCommand)
                && RegisterScreen.validateInput(screen))
        {
            // The thread is given this listener, whose screen field holds the register screen;
            // start returns without waiting for the thread.
            new RegisterThread(this).start();
        }
    }
}
