/*
 * Checks that registration still succeeds when clt.host refuses connections. It points clt.host at
 * a closed loopback port, while Phone.start points clt.gateway at the loopback AutoTelCallServer,
 * so the account can only reach the server through the gateway.
 */
package game.lab;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.ui.Page;
import game.lab.core.ScreenFactory;

public class GatewayTest {

    /** Registers with clt.host at the given host:port; the gateway setting points at the stand-in. */
    static void registerThroughGateway(String host) throws Exception {
        // Phone.start sets clt.gateway before the MIDlet starts, so the gateway is already known
        // when the first request is sent.
        Phone.start(host);

        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE);
        Phone.await(ScreenFactory.getScreen(Page.REGISTER));
        Phone.type(0, "13900139000");
        Phone.command(ScreenFactory.registerCommand);
        assertTrue(Phone.alert().startsWith("注册成功"));
        assertTrue(Phone.server.accounts.containsKey("13900139000"));
    }

    @Test
    public void requestGoesThroughGatewayWhenHostIsClosed() throws Exception {
        // Binding port 0 lets the system pick a free port, and closing it at once leaves a port
        // with no listener, so every connection to clt.host is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        registerThroughGateway("127.0.0.1:" + closed.getLocalPort());
    }
}
