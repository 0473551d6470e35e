/*
 * Logs in once and walks the home screen's six cells, its popup menu, and then the account menu.
 * Balance, password change and number change each build on the state the test before them left.
 * Logging out and back in checks that changes reach both the server and RMS.
 */
package xm.lab.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.ui.Page;
import game.lab.Phone;
import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import xm.lab.data.StringRecord;

/** The home screen's cells and popup, then the account menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeAccountTest {

    static final String NUMBER = "13700137000";

    /**
     * One login serves all four tests. test4 then moves the account to a new number, so NUMBER no
     * longer exists on the server.
     */
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.login(NUMBER, "111111");
    }

    @Test
    public void test1HomeCellsAndPopup() {
        // The cells in the order RIGHT visits them. Each cell opens its page and must return to
        // the home screen.
        Page[] cells = { Page.CALL, Page.ADDRESS, Page.ACCOUNT, Page.RECHARGE, Page.HELP, Page.ABOUT };
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                Phone.game(Canvas.RIGHT);
            }
            Phone.game(Canvas.FIRE);
            Phone.await(ScreenFactory.getScreen(cells[i]));
            // The dial screen is left with its back command, and the other pages with the right
            // soft key.
            if (cells[i] == Page.CALL) {
                Phone.command(ScreenFactory.backCommand);
            } else {
                Phone.key(Phone.RIGHT_SOFT);
            }
            Phone.await(ScreenFactory.getScreen(Page.MAIN));
        }
        Phone.game(Canvas.RIGHT); // back to the first cell

        // A history entry is saved first, so the test can check that logging out clears it.
        UserStore.saveFriend(new StringRecord("13912345678"));
        // The right soft key opens the popup, and DOWN, FIRE picks the logout item.
        Phone.key(Phone.RIGHT_SOFT);
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE); // 注销登录
        Phone.await(ScreenFactory.getScreen(Page.LOGIN));
        assertNull(UserStore.getCurrentUser());
        String[] stores = RecordStore.listRecordStores();
        // listRecordStores returns null when no record store exists, so either null or a list
        // without StoreFriends shows the user record is gone.
        assertTrue(stores == null || !Arrays.asList(stores).contains("StoreFriends"));
        assertTrue("the call history went with the user", UserStore.getFriends().isEmpty());

        // Logging out left the number and password in the login fields, so submitting them logs
        // the same user back in.
        Phone.submitLogin(); // the fields hold the logged-out user
        Phone.key(Phone.RIGHT_SOFT);
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE); // 退出
        assertEquals("您确定要退出吗？", Phone.alert());
        // Going back from the exit alert keeps the MIDlet on the home screen.
        Phone.command(ScreenFactory.backCommand);
        Phone.await(ScreenFactory.getScreen(Page.MAIN));
    }

    @Test
    public void test2Balance() {
        // The balance is stored in hundredths, so 1234 must show as 12.34.
        Phone.server.accounts.get(NUMBER).balance = 1234;
        // Two RIGHTs from the first cell reach ACCOUNT.
        Phone.game(Canvas.RIGHT);
        Phone.game(Canvas.RIGHT);
        Phone.game(Canvas.FIRE);
        Phone.await(ScreenFactory.getScreen(Page.ACCOUNT));
        Phone.game(Canvas.FIRE); // 查询余额
        BalanceScreen balance = (BalanceScreen) Phone.current();
        // The balance comes from the server, so the test polls up to 40 times (about 6 s) for the
        // loaded text.
        for (int i = 0; i < 40 && !BalanceScreen.getLoadingText(balance).startsWith("账户余额"); i++) {
            Phone.settle();
        }
        assertEquals("账户余额:12.34元", BalanceScreen.getLoadingText(balance));
        Phone.key(Phone.RIGHT_SOFT);
        Phone.await(ScreenFactory.getScreen(Page.ACCOUNT));
    }

    @Test
    public void test3ChangePassword() throws Exception {
        // The account menu is still on its first item, so DOWN, DOWN picks the password item.
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE); // 修改密码
        PasswordScreen screen = (PasswordScreen) Phone.current();
        // An empty password is rejected with an alert.
        Phone.command(ScreenFactory.confirmCommand);
        assertEquals("密码不能为空", Phone.alert());
        Phone.await(screen);

        Phone.type(0, "654321");
        Phone.command(ScreenFactory.confirmCommand);
        assertTrue(Phone.alert().startsWith("修改成功"));
        // The new password must reach both the server account and the user saved in RMS.
        assertEquals("654321", Phone.server.accounts.get(NUMBER).password);
        assertEquals("654321", Phone.savedUser().getDescription());

        Phone.await(screen);
        Phone.command(ScreenFactory.backCommand);
        Phone.await(ScreenFactory.getScreen(Page.ACCOUNT));
        Phone.key(Phone.RIGHT_SOFT);
        Phone.await(ScreenFactory.getScreen(Page.MAIN));
        // Logging out and back in with the stored values makes the server accept the new password.
        Phone.key(Phone.RIGHT_SOFT);
        Phone.game(Canvas.UP);
        Phone.game(Canvas.FIRE); // 注销登录, then log in with the stored values
        Phone.await(ScreenFactory.getScreen(Page.LOGIN));
        Phone.submitLogin();
    }

    @Test
    public void test4ChangeNumber() throws Exception {
        // The home selection is still on the ACCOUNT cell, so FIRE opens it again.
        Phone.game(Canvas.FIRE);
        Phone.await(ScreenFactory.getScreen(Page.ACCOUNT));
        Phone.game(Canvas.UP);
        Phone.game(Canvas.FIRE); // 修改号码
        PhoneScreen screen = (PhoneScreen) Phone.current();
        Phone.command(ScreenFactory.confirmCommand);
        assertEquals("号码不能为空", Phone.alert());
        Phone.await(screen);

        // The new number goes in field 1 of the form.
        Phone.type(1, "15900159000");
        Phone.command(ScreenFactory.confirmCommand);
        assertTrue(Phone.alert().startsWith("修改成功"));
        // The server moves the account to the new key, and the saved user's title and number both
        // change.
        assertTrue(Phone.server.accounts.containsKey("15900159000"));
        assertFalse(Phone.server.accounts.containsKey(NUMBER));
        assertEquals("15900159000", Phone.savedUser().getTitle());
        assertEquals("15900159000", Phone.savedUser().getNumber());
    }
}
