package game.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import app.ui.Page;
import game.lab.core.ScreenFactory;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void firstMenuShowsAtStartAndPaints() {
        assertSame(ScreenFactory.getScreen(Page.FIRST), Phone.current());

        Image screen = Image.createImage(Phone.current().getWidth(), Phone.current().getHeight());
        Phone.display().paint(screen.getGraphics());
        int[] pixel = new int[1];
        // the title bar image, scaled to the full width
        screen.getRGB(pixel, 0, 1, screen.getWidth() - 1, 1, 1, 1);
        assertEquals(0x204090, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void rightSoftKeyAsksToExit() {
        Phone.key(Phone.RIGHT_SOFT);
        assertEquals("您确定要退出吗？", Phone.alert());

        Phone.command(ScreenFactory.backCommand);
        assertSame(ScreenFactory.getScreen(Page.FIRST), Phone.current());

        Phone.key(Phone.RIGHT_SOFT);
        Phone.command(ScreenFactory.confirmCommand);
        assertTrue("the MIDlet ended", MIDletBridge.getMIDletContext().isLauncher());
    }
}
