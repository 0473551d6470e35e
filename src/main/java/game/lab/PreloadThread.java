/*
 * Runs on its own thread, asking UserStore for the current user and then ScreenFactory for the
 * first, main and call screens, in that order.
 */
package game.lab;

import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import app.ui.Page;

final class PreloadThread extends Thread
{
    PreloadThread(CLTMIDlet midlet)
    {
    }

    public final void run()
    {
        UserStore.getCurrentUser();

        ScreenFactory.getScreen(Page.FIRST);
        ScreenFactory.getScreen(Page.MAIN);
        ScreenFactory.getScreen(Page.CALL);
    }
}
