package game.lab;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import app.ui.Page;
import game.lab.core.ScreenFactory;
import server.AutoTelCallServer;
import xm.lab.data.AccountRecord;

/**
 * Runs 畅乐通 in MicroEmulator's Headless mode, in this JVM, against the
 * server stand-in on loopback, and drives it as a user would.
 */
public final class Phone {

    /**
     * Raw key codes for key(). Unlike game(), they are not mapped through getKeyCode.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    /**
     * Replaced by every start(). Tests read its accounts, calls, orders and requests directly.
     */
    public static AutoTelCallServer server;

    /** Starts the stand-in and the MIDlet; returns when startApp has run. */
    public static void start() throws Exception {
        start(null);
    }

    /** As start(), with clt.host at the given host:port instead of the stand-in. */
    public static void start(String host) throws Exception {
        // Port 0 lets the system pick a free port. The chosen one is read back with getPort.
        server = AutoTelCallServer.start(0);
        System.setProperty("clt.host", host != null ? host : "127.0.0.1:" + server.getPort());
        System.setProperty("clt.gateway", "127.0.0.1:" + server.getPort());
        System.setProperty("pim.contacts", new File("src/test/resources/contacts.txt").getAbsolutePath());
        // With the system class loader, the MIDlet's classes are the ones the tests load, so
        // static screens from ScreenFactory compare with == against current().
        Headless.main(new String[] { "--appclassloader", "system", "game.lab.CLTMIDlet" });
        settle(); // startApp's setCurrent is queued
    }

    /** From the first menu or the login screen, logs in as a user of the stand-in. */
    public static void login(String number, String password) {
        // Puts the account straight into the server's map, replacing any account the number
        // already had.
        AutoTelCallServer.Account account = new AutoTelCallServer.Account();
        account.password = password;
        server.accounts.put(number, account);
        if (current() == ScreenFactory.getScreen(Page.FIRST)) {
            game(Canvas.FIRE);
        }
        await(ScreenFactory.getScreen(Page.LOGIN));
        type(0, number);
        type(1, password);
        submitLogin();
    }

    /** Sends the login screen as it stands and waits for the home screen. */
    public static void submitLogin() {
        command(ScreenFactory.loginCommand);
        await(ScreenFactory.getScreen(Page.MAIN));
        pause(2000); // the timer of the progress alert that the home screen replaced
    }

    /** The user saved in RMS. */
    public static AccountRecord savedUser() throws Exception {
        // The false flag means the store is not created. If no user was saved, openRecordStore
        // throws RecordStoreNotFoundException.
        RecordStore rs = RecordStore.openRecordStore("StoreFriends", false);
        AccountRecord saved = new AccountRecord(rs.getRecord(1));
        rs.closeRecordStore();
        return saved;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    public static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    /** Presses the key for a game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
    public static void game(int action) {
        // Game action key codes are the same for every Canvas, and the first menu is a Canvas in
        // every test.
        key(((Canvas) ScreenFactory.getScreen(Page.FIRST)).getKeyCode(action));
    }

    /** Presses a command of the current screen; fails if the screen doesn't offer it. */
    public static void command(Command c) {
        try {
            // getCommands is not public MIDP API, so reflection reaches MicroEmulator's own
            // Displayable. The check matters because commandAction would deliver a command the
            // screen never offered.
            Method offered = Displayable.class.getDeclaredMethod("getCommands");
            offered.setAccessible(true);
            assertTrue(c.getLabel() + " offered", ((Vector) offered.invoke(current())).contains(c));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        display().commandAction(c, current());
        settle();
    }

    /** Types into the index'th item of the current form. */
    public static void type(int index, String text) {
        ((TextField) ((Form) current()).get(index)).setString(text);
    }

    /**
     * Waits until the screen shows, after the alert in front of it times out.
     * (MicroEmulator's alert timer ends whatever alert is current when it runs
     * out, so an alert dismissed early would cut short the next one.)
     */
    public static Displayable await(Displayable screen) {
        // At most 100 × 50 ms, so it fails after about 5 s.
        for (int i = 0; i < 100 && current() != screen; i++) {
            pause(50);
        }
        if (current() != screen) {
            fail("expected " + screen + ", current is " + current());
        }
        return screen;
    }

    /** Waits for an alert and returns its text. */
    public static String alert() {
        // Waits for an alert with text. After 5 s, an alert with empty text is returned as ""
        // rather than failing.
        for (int i = 0; i < 100 && !(current() instanceof Alert && ((Alert) current()).getString().length() > 0); i++) {
            pause(50);
        }
        if (!(current() instanceof Alert)) {
            fail("no alert, current is " + current());
        }
        return ((Alert) current()).getString();
    }

    /** Lets the event queue and the request threads run. */
    public static void settle() {
        pause(150);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
