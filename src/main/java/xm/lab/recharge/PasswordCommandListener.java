/*
 * Handles the change-password form's commands. Back returns to the account page. Confirm starts a
 * PasswordThread only when PasswordScreen.isValid accepts the input. getPasswordScreen exposes the
 * form to code that holds only this listener.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

final class PasswordCommandListener implements CommandListener {

    private final PasswordScreen passwordScreen;

    PasswordCommandListener(PasswordScreen ps) {
        passwordScreen = ps;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.equals(ScreenFactory.backCommand)) {
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.ACCOUNT));
        } else if (c.equals(ScreenFactory.confirmCommand)) {
            if (PasswordScreen.isValid(passwordScreen)) {
                // A new thread is started on each accepted press.
                new PasswordThread(this).start();
            }
        }
    }

    static PasswordScreen getPasswordScreen(PasswordCommandListener listener) {
        return listener.passwordScreen;
    }
}
