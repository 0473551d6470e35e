/*
 * Lets the dial command fire from the record list item, running the same validate-then-dial path
 * as the screen-level listener.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

final class RecordItemListener implements ItemCommandListener {

    private final DialScreen dialScreen;

    RecordItemListener(DialScreen ds) {
        dialScreen = ds;
    }

    public final void commandAction(Command c, Item i) {
        // Checks the command first, so validation and its warning happen only for the dial
        // command.
        if (dialScreen.dialCommand.equals(c) && DialScreen.canDial(dialScreen)) {
            dialScreen.dial();
        }
    }
}
