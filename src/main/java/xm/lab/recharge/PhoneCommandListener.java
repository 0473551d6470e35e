/*
 * Handles the change-number form's commands. Back returns to the account page. Confirm starts a
 * BindThread only when PhoneScreen.isValid accepts the number. getPhoneScreen exposes the form to
 * code that holds only this listener.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

final class PhoneCommandListener implements CommandListener {

    private final PhoneScreen phoneScreen;

    PhoneCommandListener(PhoneScreen ps) {
        phoneScreen = ps;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.equals(ScreenFactory.backCommand)) {
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.ACCOUNT));
        } else if (c.equals(ScreenFactory.confirmCommand)) {
            if (PhoneScreen.isValid(phoneScreen)) {
                // A new thread is started on each accepted press.
                new BindThread(this).start();
            }
        }
    }

    static PhoneScreen getPhoneScreen(PhoneCommandListener listener) {
        return listener.phoneScreen;
    }
}
