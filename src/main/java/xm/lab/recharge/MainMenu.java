package xm.lab.recharge;

import javax.microedition.lcdui.Graphics;

import game.lab.CLTMIDlet;
import app.ui.Page;
import xm.lab.menu.ButtonItem;
import xm.lab.menu.MenuItem;
import xm.lab.menu.MenuScreen;

/**
 * Start menu drawn on a canvas with three buttons: login, register and help. Up and down move the
 * single selection with wraparound. Fire and the left soft key are passed to the selected button's
 * handleKey, and the right soft key asks the MIDlet to confirm exit. Navigation only works while
 * some item reports isSelected.
 */
public final class MainMenu extends MenuScreen {

    public MainMenu() {
        // The login button is added with the extra true flag, unlike the other two.
        addItem(new ButtonItem("老用户登录", Page.LOGIN.toString()), true);
        addItem(new ButtonItem("新用户注册", Page.REGISTER.toString()));
        addItem(new ButtonItem("帮助", Page.HELP.toString()));
        setSoftKeyLabels("确定", "退出");
        showClock = false;
    }

    /**
     * Each item draws itself, so any selection highlight comes from the item rather than this
     * loop.
     */
    protected final void drawContent(Graphics g) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            item.draw(g);
        }
    }

    public final void keyRepeated(int keyCode) {
        System.out.println(keyCode);
    }

    /**
     * Game-action mapping is used for navigation, while the soft keys in the default branch are
     * matched by raw key code.
     */
    public final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);

        int size = items.size();


        switch (action) {
            // The game action code, not the raw key code, is passed to the selected item.
            case FIRE:
                dispatchKey(action);
                break;
            // If no item is selected, the loop finds nothing and falls through to the repaint at
            // the end.
            case UP:
                for (int i = 0; i < size; i++) {
                    MenuItem item = (MenuItem) items.elementAt(i);
                    if (item.isSelected()) {
                        // Adding size keeps the index non-negative: with 3 items and i = 0 it
                        // gives (0 - 1 + 3) % 3 = 2, the last item.
                        int selectIndex = (i - 1 + size) % size;
                        item.setSelected(false);
                        MenuItem itemSelected = (MenuItem) items.elementAt(selectIndex);
                        itemSelected.setSelected(true);
                        repaint();
                        return;
                    }
                }
                break;
            case DOWN:
                for (int i = 0; i < size; i++) {
                    MenuItem item = (MenuItem) items.elementAt(i);
                    if (item.isSelected()) {
                        // With 3 items and i = 2 this gives (2 + 1 + 3) % 3 = 0, wrapping back to
                        // the first item.
                        int selectIndex = (i + 1 + size) % size;
                        item.setSelected(false);
                        MenuItem itemSelected = (MenuItem) items.elementAt(selectIndex);
                        itemSelected.setSelected(true);
                        repaint();
                        return;
                    }
                }
                break;
            default:
                // left soft key
                if (keyCode == -6) {
                    dispatchKey(keyCode);
                    break;
                }
                // right soft key
                if (keyCode == -7) {
                    CLTMIDlet.instance.showExitConfirm(this);
                    break;
                }

        }// end switch

        // Every path repaints except the early returns in UP and DOWN, which have already
        // repainted.
        repaint();
    }

    /**
     * Sends the key to every item reporting selected, so if several are selected, all of them
     * receive it.
     */
    private void dispatchKey(int keyCode) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.isSelected()) {
                item.handleKey(keyCode);
            }
        }
    }
}
