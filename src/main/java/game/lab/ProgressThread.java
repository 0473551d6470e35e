package game.lab;

import javax.microedition.lcdui.Gauge;

final class ProgressThread extends Thread
{
    public final void run()
    {
        int i = 0;

        while (true)
        {
            Gauge localGauge = null;

            try
            {
                localGauge = CLTMIDlet.progressAlert.getIndicator();
            }
            catch (Throwable localThrowable)
            {
            }

            i++;

            if ((i * 100 >= CLTMIDlet.progressAlert.getTimeout())
                || (localGauge == null))
            {
                break;
            }

            int j = i * 5 % localGauge.getMaxValue();

            localGauge.setValue(j);

            System.out.println(j);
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
