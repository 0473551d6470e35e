/*
 * Handles the dial form's screen-level commands. Back returns to the main page, and contacts opens
 * the address page. The dial command places a call only after DialScreen.canDial accepts the
 * entered number. Commands are matched by equals against the shared ScreenFactory instances and
 * the screen's own dialCommand.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.ui.Page;

final class DialCommandListener implements CommandListener {

    private final DialScreen dialScreen;

    DialCommandListener(DialScreen ds) {
        dialScreen = ds;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.equals(ScreenFactory.backCommand)) {
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.MAIN));
        } else if (c.equals(dialScreen.dialCommand)) {
            // canDial shows its own warning and focuses the field when it rejects the number, so
            // nothing more is needed here.
            if (DialScreen.canDial(dialScreen)) {
                dialScreen.dial();
            }
        } else if (c.equals(ScreenFactory.contactsCommand)) {
            CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.ADDRESS));
        }
    }
}
