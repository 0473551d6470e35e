/*
 * Starts the MIDlet once and checks what happens at start-up: the first menu shows and paints,
 * images decode from streams that arrive in small pieces, and the right soft key asks to exit. The
 * exit test ends the MIDlet, so it has to run last.
 */
package game.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import app.ui.Page;
import game.lab.core.ScreenFactory;

/**
 * Name order puts rightSoftKeyAsksToExit last (f, i, r), because it ends the MIDlet that the other
 * tests use.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void firstMenuShowsAtStartAndPaints() {
        assertSame(ScreenFactory.getScreen(Page.FIRST), Phone.current());

        // An off-screen image the size of the current screen is the target for painting the
        // display, so that its pixels can be read.
        Image screen = Image.createImage(Phone.current().getWidth(), Phone.current().getHeight());
        Phone.display().paint(screen.getGraphics());
        int[] pixel = new int[1];
        // the title bar image, scaled to the full width
        screen.getRGB(pixel, 0, 1, screen.getWidth() - 1, 1, 1, 1);
        // getRGB returns ARGB, so the alpha byte is masked off before the colour is compared.
        assertEquals(0x204090, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void imagesLoadFromAStreamThatComesInPieces() throws Exception {
        // a resource stream that hands out at most 64 bytes a read, as streams from a jar may
        ClassLoader pieces = new ClassLoader(StartTest.class.getClassLoader()) {
            // Only ImageResources is defined by this loader, from the compiled class file, so
            // resource lookups through its Class come to the override below. Every other class is
            // delegated to the parent.
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals("game.lab.core.ImageResources")) {
                    return super.loadClass(name, resolve);
                }
                try {
                    // The class is read from target/classes, so the project must be compiled
                    // first. An IOException is reported as ClassNotFoundException.
                    byte[] code = Files.readAllBytes(Paths.get("target/classes/game/lab/core/ImageResources.class"));
                    return defineClass(name, code, 0, code.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }

            public InputStream getResourceAsStream(String name) {
                InputStream in = super.getResourceAsStream(name);
                return in == null ? null : new FilterInputStream(in) {
                    public int read(byte[] b, int off, int len) throws IOException {
                        // Each read is capped at 64 bytes, so code that expects a single read to
                        // fill its buffer gets only part of the data.
                        return super.read(b, off, Math.min(len, 64));
                    }
                };
            }
        };
        // Passing true runs the class's static initialisation under this loader, so any images
        // loaded there also come through the split streams.
        Class<?> resources = Class.forName("game.lab.core.ImageResources", true, pieces);
        // Images 0 to 8 must each decode to a non-null Image.
        for (int i = 0; i < 9; i++) {
            assertNotNull("image " + i, resources.getMethod("getImage", int.class).invoke(null, i));
        }
    }

    @Test
    public void rightSoftKeyAsksToExit() {
        Phone.key(Phone.RIGHT_SOFT);
        assertEquals("您确定要退出吗？", Phone.alert());

        // Going back from the exit alert must return to the first menu and leave the MIDlet
        // running.
        Phone.command(ScreenFactory.backCommand);
        assertSame(ScreenFactory.getScreen(Page.FIRST), Phone.current());

        Phone.key(Phone.RIGHT_SOFT);
        Phone.command(ScreenFactory.confirmCommand);
        // Once the MIDlet is destroyed, MicroEmulator's current context is the launcher again.
        assertTrue("the MIDlet ended", MIDletBridge.getMIDletContext().isLauncher());
    }
}
