/*
 * Logs in once, then checks dialling, the call history kept in the STORE_RECORD record store, and
 * the bulletin scrolling on the home screen. The tests share one MIDlet and its RMS state.
 */
package xm.lab.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.Page;
import game.lab.CLTMIDlet;
import game.lab.Phone;
import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import xm.lab.data.StringRecord;

/** The call and its history, and the home screen's bulletin. */
public class CallTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.login("13600136000", "111111");
    }

    /**
     * Reads the record whose ID equals the record count.
     */
    private static String lastSaved() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("STORE_RECORD", false);
        String last = new StringRecord(rs.getRecord(rs.getNumRecords())).getValue();
        rs.closeRecordStore();
        return last;
    }

    @Test
    public void callSavesHistoryAndHoldsTheNextOne() throws Exception {
        // FIRE on the first home cell opens the dial screen.
        Phone.game(Canvas.FIRE);
        DialScreen dial = (DialScreen) Phone.await(ScreenFactory.getScreen(Page.CALL));
        // Dialling with an empty number raises an alert, and no call reaches the server.
        Phone.command(dial.dialCommand);
        assertEquals("请输入呼叫号码", Phone.alert());
        Phone.await(dial);
        assertTrue(Phone.server.calls.isEmpty());

        Phone.type(0, "13912345678");
        Phone.command(dial.dialCommand);
        assertEquals("正在为您呼叫,请稍候", Phone.alert());
        Phone.settle();
        assertEquals("13912345678", Phone.server.calls.get(0)[1]); // the stand-in took the SIN
        assertEquals("13912345678", lastSaved());
        // Index 1 of recordGroup holds the newest history entry.
        assertEquals("13912345678", dial.recordGroup.getString(1));

        Phone.command(Alert.DISMISS_COMMAND);
        Phone.await(dial);
        Phone.type(0, "");
        // With the field cleared, DOWN, DOWN, FIRE selects that history entry and copies it into
        // the number field.
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE); // picks the history entry
        assertEquals("13912345678", dial.numberField.getString());

        // Dialling the same number again within 20 seconds is held back, so the server still has
        // only one call.
        Phone.command(dial.dialCommand);
        Phone.settle();
        assertEquals("held back within 20 seconds", 1, Phone.server.calls.size());
    }

    @Test
    public void historyKeepsTheLastTen() throws Exception {
        // Eleven numbers are saved, from 13500000000 to 13500000010. The history keeps ten, so the
        // oldest one is dropped and 13500000001 comes first.
        for (int i = 0; i <= 10; i++) {
            UserStore.saveFriend(new StringRecord(String.valueOf(13500000000L + i)));
        }
        Vector friends = UserStore.getFriends();
        assertEquals(10, friends.size());
        assertEquals("13500000001", friends.elementAt(0).toString());
        assertEquals("13500000010", lastSaved());
        RecordStore rs = RecordStore.openRecordStore("STORE_RECORD", false);
        assertEquals(10, rs.getNumRecords());
        rs.closeRecordStore();

        DialScreen dial = (DialScreen) ScreenFactory.getScreen(Page.CALL);
        CLTMIDlet.showScreen(dial);
        Phone.await(dial);
        // recordGroup has 11 entries: the ten saved numbers plus the entry at index 0. Index 1
        // holds the newest number, so the group lists newest first, while getFriends lists oldest
        // first.
        assertEquals(11, dial.recordGroup.size());
        assertEquals("13500000010", dial.recordGroup.getString(1));
        Phone.command(ScreenFactory.backCommand);
        Phone.await(ScreenFactory.getScreen(Page.MAIN));
    }

    @Test
    public void homeScreenScrollsTheBulletin() {
        HomeScreen home = (HomeScreen) ScreenFactory.getScreen(Page.MAIN);
        // The bulletin is a static field filled after the server replies, so it is polled up to 20
        // times (about 3 s).
        for (int i = 0; i < 20 && HomeScreen.bulletin.length() == 0; i++) {
            Phone.settle();
        }
        assertTrue(HomeScreen.bulletin.startsWith("畅乐通公告"));
        // After one settle (150 ms), the scroll position must have moved left.
        int x = HomeScreen.getScrollX(home);
        Phone.settle();
        assertTrue("scrolls left", HomeScreen.getScrollX(home) < x);
    }
}
