/*
 * Routes commands from the screens to the MIDlet: the confirm command shuts the application down
 * and the back command returns to the last screen, while any other command is ignored.
 */
package game.lab;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import game.lab.core.ScreenFactory;

final class CommandHandler
    implements CommandListener
{
    private final CLTMIDlet midlet;

    CommandHandler(CLTMIDlet midlet)
    {
        this.midlet = midlet;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (ScreenFactory.confirmCommand.equals(command))
        {
            try
            {
                midlet.destroyApp(false);
            }
            catch (Exception e)
            {
                // A failure in destroyApp is only printed, so notifyDestroyed below still runs and
                // the exit goes ahead.
                e.printStackTrace();
            }
            CLTMIDlet.instance.notifyDestroyed();
        }
        else if (ScreenFactory.backCommand.equals(command))
        {
            CLTMIDlet.instance.returnToLast();
        }
    }

}
