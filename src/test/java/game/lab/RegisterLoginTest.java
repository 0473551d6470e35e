/*
 * Registers a number, logs in with it, and restarts the MIDlet, all on one MIDlet started once.
 * The login must reject an empty password and a wrong one. Each test starts on the screen the one
 * before it left, and it relies on what that test stored on the server and in RMS.
 */
package game.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import app.ui.Page;
import game.lab.core.ScreenFactory;

/**
 * Name order is needed because test2 begins on the register screen that test1 leaves, and test3
 * needs the user that test2 saves in RMS.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RegisterLoginTest {

    static final String NUMBER = "13800138000";

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void test1Register() {
        // On the first menu, DOWN then FIRE opens the register screen.
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE);
        Form register = (Form) Phone.await(ScreenFactory.getScreen(Page.REGISTER));

        // A five-digit number is rejected on the phone, so the server's request list must still be
        // empty.
        Phone.type(0, "12345");
        Phone.command(ScreenFactory.registerCommand);
        assertEquals("注册账号输入有误", Phone.alert());
        assertTrue("nothing sent", Phone.server.requests.isEmpty());

        // The form is awaited after the alert times out on its own, because dismissing an alert
        // early would cut short the next one.
        Phone.await(register);
        Phone.type(0, NUMBER);
        Phone.command(ScreenFactory.registerCommand);
        assertTrue(Phone.alert().startsWith("注册成功"));
        assertTrue("the server took the SIN", Phone.server.accounts.containsKey(NUMBER));
        // A successful registration copies the number into the first field of the login form.
        Form login = (Form) ScreenFactory.getScreen(Page.LOGIN);
        assertEquals(NUMBER, ((TextField) login.get(0)).getString());
        Phone.await(register);
    }

    @Test
    public void test2Login() throws Exception {
        Phone.command(ScreenFactory.backCommand);
        Phone.await(ScreenFactory.getScreen(Page.FIRST));
        Phone.game(Canvas.UP);
        Phone.game(Canvas.FIRE);
        Form login = (Form) Phone.await(ScreenFactory.getScreen(Page.LOGIN));
        // Field 0 still holds the number from registration, so only the password is blank here.
        Phone.type(1, "");
        Phone.command(ScreenFactory.loginCommand);
        assertEquals("请输入账号和密码", Phone.alert());

        Phone.await(login);
        Phone.type(1, "999");
        Phone.command(ScreenFactory.loginCommand);
        assertEquals("登录失败:密码错误", Phone.alert());
        Phone.await(login);

        // The password is the one the server gave the account when it registered, so it is read
        // back from the server's account map.
        Phone.type(1, Phone.server.accounts.get(NUMBER).password);
        Phone.command(ScreenFactory.loginCommand);
        Phone.await(ScreenFactory.getScreen(Page.MAIN));
        // savedUser reads record 1 of StoreFriends: its title holds the number and its description
        // holds the password.
        assertEquals(NUMBER, Phone.savedUser().getTitle());
        assertEquals(Phone.server.accounts.get(NUMBER).password, Phone.savedUser().getDescription());
    }

    @Test
    public void test3RestartOpensHome() throws Exception {
        // A second startApp with a user saved in RMS must open the home screen, not the first
        // menu.
        MIDletBridge.getMIDletAccess().startApp();
        Phone.settle(); // startApp's setCurrent is queued
        assertSame(ScreenFactory.getScreen(Page.MAIN), Phone.current());
    }
}
