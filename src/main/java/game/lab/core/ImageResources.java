package game.lab.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.util.HttpClient;

public final class ImageResources
{
    private static Image[] images = new Image[9];

    static
    {
        new ImageResources();
    }

    private ImageResources()
    {
        InputStream localInputStream = null;

        // split the PNG images packed in /clt.data
        try
        {
            localInputStream = getClass().getResourceAsStream(
                "/clt.data");

            byte[] arrayOfByte = readAll(localInputStream);

            int[] arrayOfInt = new int[9];
            int i = 0;

            for (int j = 0; j < arrayOfByte.length; j++)
            {
                // each PNG starts with the bytes 0x89 'P'
                if ((arrayOfByte[j] == -119)
                    && (arrayOfByte[(j + 1)] == 80))
                {
                    arrayOfInt[(i++)] = j;
                    if (i == images.length)
                    {
                        break;
                    }
                }
            }

            for (int j = 0; j < arrayOfInt.length; j++)
            {
                int k = arrayOfInt[j];
                int m;

                if (j == arrayOfInt.length - 1)
                {
                    m = arrayOfByte.length - arrayOfInt[j];
                }
                else
                {
                    m = arrayOfInt[(j + 1)] - arrayOfInt[j];
                }

                images[j] = Image.createImage(arrayOfByte, k, m);

                if (j == 0)
                {
                    images[j] = scaleImage(images[j], Layout.screenWidth,
                        Layout.screenHeight);
                }
                else if (j == 1)
                {
                    images[j] = scaleImage(images[j], Layout.screenWidth,
                        Layout.rowHeight);
                }

                if (j == 2)
                {
                    images[j] = scaleImage(images[j], Layout.screenWidth,
                        Layout.cardHeight);
                }
            }
        }
        catch (Exception e)
        {
            System.err.println("res:" + e);
        }
        finally
        {
            if (localInputStream != null)
            {
                try
                {
                    localInputStream.close();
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
            localInputStream = getClass().getResourceAsStream(
                "/clt.ver");

            byte[] arrayOfByte = readAll(localInputStream);

            String str = new String(arrayOfByte);

            System.out.println("---------------------->" + str);

            HttpClient.proxy = str;
        }
        catch (Exception e)
        {
            System.err.println("res1:" + e);
        }
        finally
        {
            if (localInputStream != null)
            {
                try
                {
                    localInputStream.close();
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

        while ((n = in.read(buf)) > 0)
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public final static Image getImage(int index)
    {
        return images[index];
    }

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
