/*
 * Background loop that, every ten seconds, lets a current MenuScreen update its clock and runs the
 * garbage collector when free memory is low. It never ends, so it runs for the life of the
 * process.
 */
package game.lab;

import javax.microedition.lcdui.Displayable;

import xm.lab.menu.MenuScreen;

final class MonitorThread extends Thread
{
    MonitorThread(CLTMIDlet midlet)
    {
    }

    public final void run()
    {
        while (true)
        {
            Displayable current = CLTMIDlet.getDisplay()
                .getCurrent();

            if (current instanceof MenuScreen)
            {
                ((MenuScreen)current).updateClock();
            }

            try
            {
                Thread.sleep(10000L);
            }
            catch (InterruptedException e)
            {
            }

            // 30000 bytes is the free-memory floor below which a collection is requested.
            if (Runtime.getRuntime().freeMemory() < 30000L)
            {
                Runtime.getRuntime().gc();
            }
        }
    }
}
