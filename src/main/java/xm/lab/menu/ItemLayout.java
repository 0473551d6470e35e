/*
 * Places a new menu item on its owner screen: centered horizontally and stacked below existing
 * items, so setOwner must be called first.
 */
package xm.lab.menu;

import java.util.Vector;

public class ItemLayout {

    MenuScreen owner;
    int margin = 5;
    int spacing = 2;

    public void setOwner(MenuScreen owner) {
        this.owner = owner;
    }

    // 水平居中, 纵向排在已有条目之下
    public void layoutItem(MenuItem item) {
        int x = (owner.getWidth() - item.itemWidth) / 2;
        int y = margin;
        Vector items = owner.getItems();
        for (int i = 0; i < items.size(); i++) {
            MenuItem existing = (MenuItem) items.elementAt(i);
            // Margin 5 plus two items 20 high gives y = 5 + 22 + 22 = 49.
            y += existing.itemHeight + spacing;
        }
        item.posX = x;
        item.posY = y;
    }
}
