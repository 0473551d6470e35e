/*
 * Shows four recharge buttons that all open the same RechargeForm, and handles keys for them. Up
 * and down move the single selection with wrap-around. Fire or the left soft key writes the
 * selected position into the form and then passes the key to that button. The right soft key
 * returns to the main screen.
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
 * 充值菜单
 */
public final class RechargeMenu extends MenuScreen
{

    /**
     * An entry's position here becomes the index stored by form.setSelectedIndex when its button
     * is chosen.
     */
    private String[] labels = { "移动卡充值", "联通卡充值", "电信卡充值", "畅乐卡充值" };
    
    /**
     * One form is shared by all four buttons; only the stored selected index tells the choices
     * apart.
     */
    private RechargeForm form;

    /**
     * 构造方法
     */
    public RechargeMenu()
    {
        form = new RechargeForm();
        addItem(new ButtonItem(labels[0], form), true);
        addItem(new ButtonItem(labels[1], form));
        addItem(new ButtonItem(labels[2], form));
        addItem(new ButtonItem(labels[3], form));
        this.setSoftKeyLabels("确定", "返回");
        this.setTitleText("畅乐通 - 充值");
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
                // The selection only moves from an item already marked selected; if none is
                // selected, up and down change nothing.
                for (int i = 0, count = items.size(); i < count; i++)
                {
                    item = (MenuItem) items.elementAt(i);
                    if (item.isSelected())
                    {
                        // Adding count keeps the dividend non-negative, since Java's % keeps the
                        // dividend's sign: with 4 items, i = 0 gives (0 - 1 + 4) % 4 = 3, the last
                        // item.
                        selectedIndex = (i - offset + count) % count;
                        item.setSelected(false);
                        item = (MenuItem) items.elementAt(selectedIndex);
                        item.setSelected(true);
                        repaint();
                        // Returning here skips the repaint at the end of the method, which has
                        // already been done.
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
                        // With 4 items, i = 3 gives (3 + 1 + 4) % 4 = 0, wrapping to the first
                        // item.
                        selectedIndex = (i + offset + count) % count;
                        item.setSelected(false);
                        item = (MenuItem) items.elementAt(selectedIndex);
                        item.setSelected(true);
                        repaint();
                        return;
                    }
                }
                break;

            case Canvas.FIRE:
                // The button gets the game action code here, but the raw key code in the soft-key
                // branch.
                applyToSelected(action);
                break;
            
            default:
                // -6：左软键，-7：右软键
                if (keyCode == -6)
                {
                    applyToSelected(keyCode);
                }
                else if (keyCode == -7)
                {
                    CLTMIDlet.showScreen(ScreenFactory.getScreen(Page.MAIN));
                }
                break;
        }
        repaint();
    }
    
    /**
     * 记录选中的充值类型并给按钮发送按键
     * 
     * @param keyCode
     *            int
     */
    private void applyToSelected(int keyCode)
    {
        for (int i = 0; i < items.size(); i++)
        {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.isSelected())
            {
                // The index is stored before the button handles the key, so the form already holds
                // it. If several items were selected, the last one's index would remain.
                form.setSelectedIndex(i);
                item.handleKey(keyCode);
            }
        }
    }

}
