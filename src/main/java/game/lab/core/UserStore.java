/*
 * Persists the signed-in account and a short recent-contacts list in two MIDP record stores, and
 * keeps both in static fields. The account loads at class initialization and the contacts on first
 * request. Each save writes the record store and then updates the field.
 */
package game.lab.core;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import xm.lab.data.AccountRecord;
import xm.lab.data.StringRecord;

public final class UserStore
{
    private static Vector friends;
    private static AccountRecord currentUser;
    private static String userStoreName = "StoreFriends";
    private static String friendStoreName = "STORE_RECORD";

    /**
     * Opening with create set to false throws when the store is absent; the catch then leaves
     * currentUser null, and startApp shows the first-run menu.
     */
    static
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(userStoreName, false);

            if (rs != null)
            {
                if (rs.getNumRecords() > 0)
                {
                    // The account always lives in record 1, the first id a new store hands out.
                    byte[] data = rs.getRecord(1);
                    currentUser = new AccountRecord(data);
                }
                rs.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }

    public static AccountRecord getCurrentUser()
    {
        return currentUser;
    }

    /**
     * Returns the cached list after the first call, even if loading failed part way; never returns
     * null.
     */
    public static Vector getFriends()
    {
        if (friends == null)
        {
            friends = new Vector();
            try
            {
                RecordStore rs = RecordStore.openRecordStore(friendStoreName, false);

                if (rs != null)
                {
                    int count = rs.getNumRecords();

                    // Reads ids 1..count, which holds because saveFriend rebuilds the store so ids
                    // run without gaps in list order.
                    for (int i = 0; i < count; i++)
                    {
                        byte[] data = rs.getRecord(i + 1);
                        friends.addElement(new StringRecord(data));
                    }

                    rs.closeRecordStore();
                }
            }
            catch (Exception e)
            {
                System.out.println(e);
            }
        }
        return friends;
    }

    public static void saveUser(String account, String password, String phone)
    {
        AccountRecord u = new AccountRecord(account, password, phone);
        u.setFlagged(false);

        RecordStore store = null;
        try
        {
            store = RecordStore.openRecordStore(userStoreName, true);

            if (store != null)
            {
                byte[] data = u.toBytes();

                // An empty store gets its first record, which becomes id 1; otherwise record 1 is
                // overwritten, so the store keeps one record.
                if (store.getNumRecords() <= 0)
                {
                    store.addRecord(data, 0, data.length);
                    System.out.println("SaveUser:" + u);
                }
                else
                {
                    System.out.println("UpdateUser:" + u);
                    store.setRecord(1, data, 0, data.length);
                }
                // Reached only if the write did not throw, so the in-memory user matches what was
                // stored.
                currentUser = u;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (store != null)
            {
                try
                {
                    store.closeRecordStore();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveFriend(StringRecord friend)
    {
        if (getFriends() == null)
        {
            return;
        }

        // Removing any equal entry first moves a repeated contact to the end instead of
        // duplicating it, so the list runs from oldest to newest.
        friends.removeElement(friend);
        friends.addElement(friend);

        // Adding one at a time keeps the list to at most 10, dropping the oldest: an 11th contact
        // evicts index 0.
        if (friends.size() > 10)
        {
            friends.removeElementAt(0);
        }

        RecordStore store = null;

        try
        {
            // Deleting and recreating resets record ids to start at 1; a missing store throws and
            // is ignored.
            RecordStore.deleteRecordStore(friendStoreName);
        }
        catch (RecordStoreException e1)
        {
        }

        try
        {
            store = RecordStore.openRecordStore(friendStoreName, true);

            if (store != null)
            {
                for (int i = 0; i < friends.size(); i++)
                {
                    StringRecord f = (StringRecord)friends.elementAt(i);

                    byte[] data = f.toBytes();
                    store.addRecord(data, 0, data.length);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (store != null)
            {
                try
                {
                    store.closeRecordStore();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the cached fields before the stores, so a later getFriends starts from an empty list;
     * a missing store is ignored.
     */
    public static void clearStores()
    {
        currentUser = null;
        friends = null;

        try
        {
            RecordStore.deleteRecordStore(userStoreName);
        }
        catch (RecordStoreException e)
        {
        }
        try
        {
            RecordStore.deleteRecordStore(friendStoreName);
        }
        catch (RecordStoreException e)
        {
        }
    }

}
