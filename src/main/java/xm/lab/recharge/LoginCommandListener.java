/*
 * Handles login form commands. Back returns to the first page, and the login command starts a
 * LoginThread only when LoginScreen.isValid passes. getLoginScreen exposes the form to code that
 * holds only this listener.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

final class LoginCommandListener implements CommandListener {

    private final LoginScreen loginScreen;

    LoginCommandListener(LoginScreen ls) {
        loginScreen = ls;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.equals(ScreenFactory.backCommand)) {
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.FIRST));
        } else if (c.equals(ScreenFactory.loginCommand)) {
            if (LoginScreen.isValid(loginScreen)) {
                // A new thread is started on each accepted press, so repeated presses can start
                // several login requests.
                new LoginThread(this).start();
            }
        }
    }

    static LoginScreen getLoginScreen(LoginCommandListener listener) {
        return listener.loginScreen;
    }
}
