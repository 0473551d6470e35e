package xm.lab.recharge;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.ui.Page;
import game.lab.Phone;
import game.lab.core.ScreenFactory;

/** The phone's contacts (src/test/resources/contacts.txt), called back. */
public class ContactsTest {

    @Test
    public void contactsListedAndSelectedOneCalledBack() throws Exception {
        // Phone.start points pim.contacts at the contacts file, so each run reads the same
        // contacts.
        Phone.start();
        Phone.login("13600136000", "111111");
        Phone.game(Canvas.RIGHT);
        Phone.game(Canvas.FIRE);
        CallLogScreen screen = (CallLogScreen) Phone.await(ScreenFactory.getScreen(Page.ADDRESS));
        // contacts stays null until loading has finished.
        for (int i = 0; i < 20 && screen.contacts == null; i++) {
            Phone.settle();
        }
        // parts joined, formatted name where the parts are empty, '-' removed,
        // contacts without a name or a number left out
        assertEquals("[张三:13800138000, 李四:+86 139 0013 9000, 赵六:13700137000]",
            CallLogScreen.getLines(screen).toString());

        // The second contact is called back with its number exactly as listed, spaces and "+"
        // included.
        Phone.game(Canvas.DOWN);
        Phone.key(Phone.LEFT_SOFT);
        Phone.settle();
        assertEquals(1, Phone.server.calls.size());
        assertEquals("+86 139 0013 9000", Phone.server.calls.get(0)[1]);
    }
}
