/*
 * Builds the account settings menu of four buttons, draws each item in turn, and moves the single
 * selection with wrap-around on up and down keys. Fire and the left soft key are passed to
 * whichever items are selected, so the chosen button can act, and the right soft key returns to
 * the main page. Selection state lives in the items themselves, so each navigation key scans the
 * list to find the selected one.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import xm.lab.menu.ButtonItem;
import xm.lab.menu.MenuItem;
import xm.lab.menu.MenuScreen;
import app.ui.Page;

/**
 * 账户设置菜单
 */
public final class AccountMenu extends MenuScreen
{
    /**
     * Sets the shared ButtonItem width once, when the class loads, before any constructor call
     * adds buttons.
     */
    static
    {
        ButtonItem.widthInChars = 5;
    }

    /**
     * 构造方法
     */
    public AccountMenu()
    {
        // Only the first button is added with the extra true flag; up and down do nothing unless
        // some item is already selected.
        addItem(new ButtonItem("查询余额", new BalanceScreen()), true);
        addItem(new ButtonItem("修改号码", new PhoneScreen()));
        addItem(new ButtonItem("修改密码", new PasswordScreen()));
        // The logout button gets a page name string instead of a screen object.
        addItem(new ButtonItem("注销账户", Page.LOGIN.toString()));
        this.setSoftKeyLabels("确定", "返回");
        this.setTitleText("畅乐通 - 账户设置");
    }

    /**
     * 绘制菜单
     * 
     * @param g
     *            Graphics
     */
    protected void drawContent(final Graphics g)
    {
        for (int i = 0; i < items.size(); i++)
        {
            MenuItem item = (MenuItem) items.elementAt(i);
            item.draw(g);
        }
    }

    /**
     * 处理按键事件
     * 
     * @param keyCode
     *            int
     * @see javax.microedition.lcdui.Canvas#keyPressed(int)
     */
    public void keyPressed(int keyCode)
    {
        int action = getGameAction(keyCode);
        MenuItem item;
        int selectedIndex = 0;
        int offset = 1;
        switch (action)
        {
            case Canvas.UP:
                for (int i = 0, count = items.size(); i < count; i++)
                {
                    item = (MenuItem) items.elementAt(i);
                    if (item.isSelected())
                    {
                        // Adding count before the modulo keeps the index non-negative: with 4
                        // items and item 0 selected, (0 - 1 + 4) % 4 = 3, so up wraps to the last
                        // item.
                        selectedIndex = (i - offset + count) % count;
                        item.setSelected(false);
                        item = (MenuItem) items.elementAt(selectedIndex);
                        item.setSelected(true);
                        repaint();
                        return;
                    }
                }
                break;

            case Canvas.DOWN:
                for (int i = 0, count = items.size(); i < count; i++)
                {
                    item = (MenuItem) items.elementAt(i);
                    if (item.isSelected())
                    {
                        // With 4 items and item 3 selected, (3 + 1 + 4) % 4 = 0, so down wraps to
                        // the first item.
                        selectedIndex = (i + offset + count) % count;
                        item.setSelected(false);
                        item = (MenuItem) items.elementAt(selectedIndex);
                        item.setSelected(true);
                        repaint();
                        // Returning at once matters here, because the loop would otherwise reach
                        // the newly selected later item and keep advancing.
                        return;
                    }
                }
                break;

            case Canvas.FIRE:
                // Forwards the game action value FIRE, not the raw key code, to the selected item.
                sendKeyToSelected(action);
                break;
            
            default:
                // -6：左软键，-7：右软键
                if (keyCode == -6)
                {
                    sendKeyToSelected(keyCode);
                }
                else if (keyCode == -7)
                {
                    CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.MAIN));
                }
                break;
        }
        // Reached for fire, soft keys and other keys, and for up or down when no item was
        // selected.
        repaint();
    }

    /**
     * 给按钮发送按键
     * 
     * @param keyCode
     *            int
     */
    private void sendKeyToSelected(int keyCode)
    {
        // Every selected item gets the key; if none is selected, nothing happens.
        for (int i = 0; i < items.size(); i++)
        {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.isSelected())
            {
                item.handleKey(keyCode);
            }
        }
    }
    
}
