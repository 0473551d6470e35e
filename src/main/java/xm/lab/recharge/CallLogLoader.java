/*
 * Reads the contacts on a background thread and gives them to the owning CallLogScreen, or writes
 * a failure message into its first line, then repaints it.
 */
package xm.lab.recharge;

import app.util.ContactReader;

/**
 * 加载通讯录
 */
final class CallLogLoader extends Thread
{
    private final CallLogScreen owner;

    CallLogLoader(final CallLogScreen o)
    {
        owner = o;
    }

    /**
     * @see java.lang.Thread#run()
     */
    public void run()
    {
        owner.contacts = ContactReader.readContacts();
        if (owner.contacts != null)
        {
            CallLogScreen.setLines(owner, owner.contacts);
            CallLogScreen.setHighlightFirst(owner, true);
        }
        else
        {
            // Overwrites row 0, so the owner must already hold at least one line.
            CallLogScreen.getLines(owner).setElementAt("通讯录载入失败", 0);
        }
        owner.repaint();
    }
}
