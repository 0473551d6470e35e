/*
 * Runs the application lifecycle and owns the Display that every static helper here uses. startApp
 * shows a splash, starts a preload thread, waits, then picks the first screen by whether a saved
 * user exists. showScreen notifies the outgoing and incoming screens before switching. The two
 * shared alerts each chain to a next screen. Background threads reach the display through
 * getDisplay.
 */
package game.lab;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;
import javax.microedition.midlet.MIDlet;

import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import xm.lab.menu.FormScreen;
import xm.lab.menu.MenuScreen;
import app.ui.Page;
import xm.lab.recharge.SplashScreen;

public class CLTMIDlet
    extends MIDlet implements CommandListener
{
    /**
     * Static so the static helpers can switch screens; it is set in the constructor, so no helper
     * may run before the MIDlet is built.
     */
    private static Display display;

    /**
     * Keeps the first instance built; later constructions do not replace it.
     */
    public static CLTMIDlet instance;

    /**
     * Screen that was current when exit was asked for, restored by returnToLast.
     */
    private Displayable lastDisplayable;

    private MonitorThread monitor;

    /**
     * Waits with no timeout, so the user must pick confirm or back; its commands go to a
     * CommandHandler, not to this class's empty commandAction.
     */
    private Alert exitAlert = new Alert("畅乐通", "您确定要退出吗？", null,
        AlertType.CONFIRMATION);

    private static Alert infoAlert;

    static Alert progressAlert;

    static
    {
        infoAlert = new Alert("畅乐通", "", null, AlertType.INFO);
        progressAlert = new Alert("畅乐通 ", "", null, AlertType.INFO);
    }

    public CLTMIDlet()
    {
        if (instance == null)
        {
            instance = this;
        }

        display = Display.getDisplay(this);

        exitAlert.setTimeout(Alert.FOREVER);
        exitAlert.addCommand(ScreenFactory.confirmCommand);
        exitAlert.addCommand(ScreenFactory.backCommand);
        exitAlert.setCommandListener(new CommandHandler(this));
    }

    protected void startApp()
    {
        // The splash must be current before the two-second sleep, which blocks the thread that
        // called startApp.
        showScreen(new SplashScreen());

        new PreloadThread(this).start();

        try
        {
            Thread.sleep(2000L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        // A null user means nothing was loaded from the record store, so the first-run menu is
        // shown instead of the home screen.
        if (UserStore.getCurrentUser() == null)
        {
            showScreen(ScreenFactory.getScreen(Page.FIRST));
        }
        else
        {
            showScreen(ScreenFactory.getScreen(Page.MAIN));
        }

        // startApp can run again after pauseApp, and the guard keeps it to one monitor thread.
        if (monitor == null)
        {
            monitor = new MonitorThread(this);
            monitor.start();
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    public final void showExitConfirm(Displayable screen)
    {
        lastDisplayable = screen;

        display.setCurrent(exitAlert);
    }

    public final void returnToLast()
    {
        if (lastDisplayable != null)
        {
            display.setCurrent(lastDisplayable);
        }
    }

    /**
     * The text is set even when the alert is already current, so a repeated call updates the
     * message without reshowing it; setCurrent(alert, next) throws on a null or Alert next, which
     * is caught and printed.
     */
    private static void showAlert(Alert alert, String text,
        Displayable next)
    {
        alert.setString(text);

        if (alert.equals(display.getCurrent())) {
            return;
        }

        try
        {
            display.setCurrent(alert, next);
        }
        catch (Throwable e)
        {
            System.err.println("alert:" + e);
        }
    }

    public static void showInfo(String text,
        Displayable next)
    {
        showInfoTimed(text, next, 2000);
    }

    /**
     * Clearing the progress gauge makes any running ProgressThread see a null indicator and stop.
     */
    public static void showInfoTimed(String text,
        Displayable next, int timeout)
    {
        infoAlert.setType(AlertType.INFO);
        infoAlert.setTimeout(timeout);

        try
        {
            progressAlert.setIndicator(null);
        }
        catch (Throwable e)
        {
        }
        showAlert(infoAlert, text, next);
    }

    public static void showWarning(String text,
        Displayable next)
    {
        infoAlert.setType(AlertType.WARNING);
        infoAlert.setTimeout(2000);

        try
        {
            progressAlert.setIndicator(null);
        }
        catch (Throwable e)
        {
        }
        showAlert(infoAlert, text, next);
    }

    /**
     * Each call starts a new ProgressThread that animates a fresh 0..100 gauge for up to the
     * 20-second timeout.
     */
    public static void showProgress(String text,
        Displayable next)
    {
        progressAlert.setTimeout(20000);

        try
        {
            progressAlert.setIndicator(new Gauge(null, false, 100, 0));
        }
        catch (Throwable e)
        {
        }
        showAlert(progressAlert, text, next);

        new ProgressThread().start();
    }

    public static void showScreen(Displayable screen)
    {
        try
        {
            Displayable current = display.getCurrent();

            // Only one of the two outgoing hooks runs: a MenuScreen that was current gets onShow,
            // otherwise a FormScreen target triggers FormScreen.reset.
            if (current instanceof MenuScreen)
            {
                ((MenuScreen)current).onShow();
            }
            else if (screen instanceof FormScreen)
            {
                FormScreen.reset();
            }

            if (screen instanceof FormScreen)
            {
                ((FormScreen)screen).refresh();
            }
            else if (screen instanceof MenuScreen)
            {
                ((MenuScreen)screen).onStart();
            }

            display.setCurrent(screen);
        }
        catch (Exception e)
        {
            // A failure is reported over the screen that is still current, which stays in place
            // after the warning.
            showWarning("show:" + e, display.getCurrent());
            e.printStackTrace();
        }
    }

    public void commandAction(Command command, Displayable displayable)
    {
    }

    /**
     * Package-private access for MonitorThread.
     */
    static Display getDisplay()
    {
        return display;
    }
}
