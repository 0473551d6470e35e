/*
 * Opens the card recharge form from the home screen and sends two kinds of cards. Empty fields
 * must be rejected without sending anything. Each sent card becomes an order on the server, which
 * stays unpaid, and the test checks the parameters each kind of card sends.
 */
package xm.lab.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.ui.Page;
import game.lab.Phone;
import game.lab.core.ScreenFactory;
import server.AutoTelCallServer;

/** Card recharge; the stand-in keeps every order unpaid. */
public class RechargeTest {

    static final String NUMBER = "13600136000";

    /**
     * Types the card into field 1 and the password into field 2, then sends them. Exactly one new
     * request must follow. The method returns the parameters of the newest order, which must be
     * unpaid, after the alert has timed out.
     */
    private static Map<String, String> send(RechargeForm form, String card, String pass) {
        int requests = Phone.server.requests.size();
        Phone.type(1, card);
        Phone.type(2, pass);
        Phone.command(ScreenFactory.rechargeCommand);
        assertTrue(Phone.alert().startsWith("请求发送完毕"));
        assertEquals(requests + 1, Phone.server.requests.size());
        AutoTelCallServer.Order order = Phone.server.orders.get(Phone.server.orders.size() - 1);
        assertFalse(order.paid);
        Phone.await(form);
        return order.params;
    }

    @Test
    public void cardsAreSentAsOrders() throws Exception {
        Phone.start();
        Phone.login(NUMBER, "111111");
        // Three RIGHTs from the first cell reach RECHARGE.
        for (int i = 0; i < 3; i++) {
            Phone.game(Canvas.RIGHT);
        }
        Phone.game(Canvas.FIRE);
        Phone.await(ScreenFactory.getScreen(Page.RECHARGE));
        // DOWN, FIRE picks the second item of the recharge menu.
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE); // 联通卡充值
        RechargeForm form = (RechargeForm) Phone.current();
        // The amounts come from the server, so the test polls until the first one is 20.
        for (int i = 0; i < 20 && !"20".equals(form.packageGroup.getString(0)); i++) {
            Phone.settle();
        }
        StringBuffer amounts = new StringBuffer();
        for (int i = 0; i < form.packageGroup.size(); i++) {
            amounts.append(form.packageGroup.getString(i)).append(' ');
        }
        assertEquals("20 50 100 200 300 ", amounts.toString());

        // The request count is taken before the two invalid attempts, so the test can show that
        // neither one sent anything.
        int requests = Phone.server.requests.size();
        Phone.command(ScreenFactory.rechargeCommand);
        assertEquals("请输入充值卡号", Phone.alert());
        Phone.await(form);
        Phone.type(1, "1234567890");
        Phone.command(ScreenFactory.rechargeCommand);
        assertEquals("请输入充值密码", Phone.alert());
        Phone.await(form);
        assertEquals("nothing sent", requests, Phone.server.requests.size());

        // Index 2 selects the third amount, 100, which is sent as price.
        form.packageGroup.setSelectedIndex(2, true);
        Map<String, String> order = send(form, "1234567890", "55667788");
        assertEquals("rechargeyb", order.get("action"));
        assertEquals("1", order.get("type"));
        assertEquals("1234567890", order.get("cardid"));
        assertEquals("55667788", order.get("cardps"));
        assertEquals("100", order.get("price"));

        Phone.command(ScreenFactory.backCommand);
        Phone.await(ScreenFactory.getScreen(Page.RECHARGE));
        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.DOWN);
        // The third menu item reuses the same form, with different parameter names.
        Phone.game(Canvas.FIRE); // 畅乐卡充值
        Phone.await(form);
        order = send(form, "88001234", "4321");
        assertEquals("recharge", order.get("action"));
        // Bindhao carries the logged-in number.
        assertEquals(NUMBER, order.get("Bindhao"));
        assertEquals("88001234", order.get("acctid"));
        assertEquals("4321", order.get("passwd"));
        // The server never pays an order, so the balance stays 0.
        assertEquals(0, Phone.server.accounts.get(NUMBER).balance);
    }
}
