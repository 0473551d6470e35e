/*
 * Loads nine images once, when the class is first used, by splitting one packed resource at each
 * PNG signature, and stretches the first three to screen-sized areas. It also reads a second
 * resource into HttpClient.proxy. Layout.setScreenSize must be called before this class loads: a
 * zero width makes Image.createImage throw, and the exception handler leaves the images unset.
 */
package game.lab.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.util.HttpClient;

public final class ImageResources
{
    /**
     * Index 0 is full screen, 1 the bottom bar and 2 the title bar; the rest keep their own size,
     * and slots stay null if loading fails.
     */
    private static Image[] images = new Image[9];

    static
    {
        // Running the private constructor here makes loading happen exactly once, on class
        // initialization.
        new ImageResources();
    }

    private ImageResources()
    {
        InputStream in = null;

        // split the PNG images packed in /clt.data
        try
        {
            in = getClass().getResourceAsStream(
                "/clt.data");

            byte[] data = readAll(in);

            int[] offsets = new int[images.length];
            int count = 0;

            for (int j = 0; j < data.length; j++)
            {
                // each PNG starts with the bytes 0x89 'P'
                if (data[j] == -119
                    && data[j + 1] == 80)
                {
                    offsets[count++] = j;
                    // Stops at nine, so any later signature in the data is ignored.
                    if (count == images.length)
                    {
                        break;
                    }
                }
            }

            for (int j = 0; j < offsets.length; j++)
            {
                int length;

                // The last image runs to the end of the data; each other image ends where the next
                // one begins.
                if (j == offsets.length - 1)
                {
                    length = data.length - offsets[j];
                }
                else
                {
                    length = offsets[j + 1] - offsets[j];
                }

                images[j] = Image.createImage(data, offsets[j], length);

                if (j == 0)
                {
                    images[j] = scaleImage(images[j], Layout.screenWidth,
                        Layout.screenHeight);
                }
                else if (j == 1)
                {
                    images[j] = scaleImage(images[j], Layout.screenWidth,
                        Layout.bottomBarHeight);
                }

                if (j == 2)
                {
                    images[j] = scaleImage(images[j], Layout.screenWidth,
                        Layout.titleBarHeight);
                }
            }
        }
        catch (Exception e)
        {
            System.err.println("res:" + e);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // read /clt.ver
        try
        {
            in = getClass().getResourceAsStream(
                "/clt.ver");

            byte[] data = readAll(in);

            // Decoded with the platform default charset, whole file as one string.
            String proxy = new String(data);

            System.out.println("---------------------->" + proxy);

            HttpClient.proxy = proxy;
        }
        catch (Exception e)
        {
            System.err.println("res1:" + e);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    // read the stream to its end: one read may return less than it holds
    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;

        // A result of 0 or -1 ends the copy.
        while ((n = in.read(buf)) > 0)
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Throws for an index outside 0..8.
     */
    public final static Image getImage(int index)
    {
        return images[index];
    }

    /**
     * Nearest-neighbour stretch done in two passes, columns then rows. Each pass draws the source
     * through a one-pixel clip so that destination pixel i shows source pixel i * src / dst.
     */
    private static Image scaleImage(Image image, int w, int h)
    {
        // width of image
        int wi = image.getWidth();
        // height of image
        int hi = image.getHeight();
        // stretch horizontally to w by hi
        Image scaled = Image.createImage(w, hi);
        Graphics g = scaled.getGraphics();

        for (int i = 0; i < w; i++)
        {
            g.setClip(i, 0, 1, hi);
            // Shifting the image left by i - i*wi/w places source column i*wi/w under the clip:
            // with w = 240 and wi = 120, column 100 shows source column 50.
            g.drawImage(image, i - i * wi / w, 0, Graphics.LEFT | Graphics.TOP);
        }

        // then stretch vertically to w by h
        Image result = Image.createImage(w, h);
        g = result.getGraphics();
        for (int i = 0; i < h; i++)
        {
            g.setClip(0, i, w, 1);
            g.drawImage(scaled, 0, i - i * hi / h, Graphics.LEFT | Graphics.TOP);
        }

        return result;
    }
}
