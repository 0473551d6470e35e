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
            Displayable localDisplayable = CLTMIDlet.getDisplay()
                .getCurrent();

            if ((localDisplayable instanceof MenuScreen))
            {
                ((MenuScreen)localDisplayable).updateClock();
            }

            try
            {
                Thread.sleep(10000L);
            }
            catch (InterruptedException localInterruptedException)
            {
            }

            if (Runtime.getRuntime().freeMemory() < 30000L)
            {
                Runtime.getRuntime().gc();
            }
        }
    }
}
