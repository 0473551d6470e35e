/*
 * Holds the shared commands and creates each Page's screen lazily. It caches the screen so later
 * requests return the same object with its state intact.
 */
package game.lab.core;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import app.ui.Page;
import xm.lab.recharge.AboutScreen;
import xm.lab.recharge.AccountMenu;
import xm.lab.recharge.CallLogScreen;
import xm.lab.recharge.DialScreen;
import xm.lab.recharge.HelpScreen;
import xm.lab.recharge.HomeScreen;
import xm.lab.recharge.LoginScreen;
import xm.lab.recharge.MainMenu;
import xm.lab.recharge.RechargeMenu;
import xm.lab.recharge.RegisterScreen;

public final class ScreenFactory
{
    /**
     * Back gets priority 2, so the priority-1 commands are placed ahead of it where the device
     * orders by priority.
     */
    public static Command backCommand = new Command("返回", Command.BACK, 2);

    public static Command loginCommand;

    public static Command registerCommand;

    public static Command rechargeCommand;

    public static Command contactsCommand;

    public static Command confirmCommand;

    static
    {
        loginCommand = new Command("登录", Command.SCREEN, 1);

        registerCommand = new Command("注册", Command.SCREEN, 1);

        rechargeCommand = new Command("充值", Command.SCREEN, 1);

        contactsCommand = new Command("通讯录", Command.HELP, 1);

        confirmCommand = new Command("确认", Command.OK, 1);
    }

    /**
     * Keyed by Page through its equals and hashCode; entries are never removed, so a screen lives
     * as long as this class.
     */
    private static Hashtable screenCache = new Hashtable();

    public static Displayable getScreen(Page page)
    {
        Displayable screen;
        // A cache hit returns the existing screen without rebuilding it.
        if ((screen = (Displayable)screenCache.get(page)) != null)
        {
            return screen;
        }

        if (Page.LOGIN.equals(page))
        {
            screen = new LoginScreen();
        }
        else if (Page.FIRST.equals(page))
        {
            // FIRST and MAIN map to different classes: the first-run menu and the home screen
            // chosen in startApp.
            screen = new MainMenu();
        }
        else if (Page.MAIN.equals(page))
        {
            screen = new HomeScreen();
        }
        else if (Page.HELP.equals(page))
        {
            screen = new HelpScreen();
        }
        else if (Page.ABOUT.equals(page))
        {
            screen = new AboutScreen();
        }
        else if (Page.ADDRESS.equals(page))
        {
            screen = new CallLogScreen();
        }
        else if (Page.CALL.equals(page))
        {
            screen = new DialScreen();
        }
        else if (Page.ACCOUNT.equals(page))
        {
            screen = new AccountMenu();
        }
        else if (Page.RECHARGE.equals(page))
        {
            screen = new RechargeMenu();
        }
        else if (Page.REGISTER.equals(page)) {
            screen = new RegisterScreen();
        }

        // A Page with no branch above yields null, which is returned but not cached, so the lookup
        // repeats on the next call.
        if (screen != null)
        {
            screenCache.put(page, screen);
        }
        return screen;
    }
}
