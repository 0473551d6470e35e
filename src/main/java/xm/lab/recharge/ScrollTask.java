/*
 * Timer task that scrolls the bulletin text leftward. Each tick it moves the scroll position 2
 * pixels left. Once the text has fully left the screen, it resets to the screen's right edge and
 * repaints the main screen.
 */
package xm.lab.recharge;

import java.util.TimerTask;

import javax.microedition.lcdui.Font;

import game.lab.core.ScreenFactory;
import app.ui.Page;

final class ScrollTask extends TimerTask {

    private final HomeScreen homeScreen;

    ScrollTask(HomeScreen hs) {
        homeScreen = hs;
    }

    public final void run() {
        HomeScreen s = (HomeScreen) ScreenFactory.getScreen(Page.MAIN);
        HomeScreen.moveScroll(homeScreen, -2);
        // The reset happens once the position passes minus the bulletin width. For a 120-pixel
        // bulletin, scrollX below -120 jumps back to the screen width so the text re-enters from
        // the right.
        if (HomeScreen.getScrollX(homeScreen) < -1
                * Font.getDefaultFont().stringWidth(HomeScreen.bulletin)) {
            HomeScreen.setScrollX(homeScreen, s.getWidth());
        }
        s.repaint();
    }
}
