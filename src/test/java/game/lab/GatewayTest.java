package game.lab;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.ui.Page;
import game.lab.core.ScreenFactory;

public class GatewayTest {

    @Test
    public void requestGoesThroughGatewayWhenHostIsClosed() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Phone.start("127.0.0.1:" + closed.getLocalPort());

        Phone.game(Canvas.DOWN);
        Phone.game(Canvas.FIRE);
        Phone.await(ScreenFactory.getScreen(Page.REGISTER));
        Phone.type(0, "13900139000");
        Phone.command(ScreenFactory.registerCommand);
        assertTrue(Phone.alert().startsWith("注册成功"));
        assertTrue(Phone.server.accounts.containsKey("13900139000"));
    }
}
