/*
 * Animates the gauge inside CLTMIDlet's progress alert in 100 ms steps until the alert's timeout
 * is used up or its indicator is cleared.
 */
package game.lab;

import javax.microedition.lcdui.Gauge;

final class ProgressThread extends Thread
{
    public final void run()
    {
        int i = 0;

        while (true)
        {
            Gauge gauge = null;

            try
            {
                gauge = CLTMIDlet.progressAlert.getIndicator();
            }
            catch (Throwable e)
            {
            }

            i++;

            // With the 20000 ms timeout, the loop stops at i = 200, about 20 seconds; a null
            // gauge, set by the info and warning helpers, stops it sooner.
            if (i * 100 >= CLTMIDlet.progressAlert.getTimeout()
                || gauge == null)
            {
                break;
            }

            // The value climbs by 5 and wraps at the maximum: with 100, i = 19 gives 95 and i = 20
            // gives 0, one sweep every two seconds.
            int value = i * 5 % gauge.getMaxValue();

            gauge.setValue(value);

            System.out.println(value);
            try
            {
                Thread.sleep(100L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}
