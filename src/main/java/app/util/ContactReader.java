/*
 * Collects every contact that has both a name and a telephone number from all device contact lists
 * and returns them as AccountRecord entries. Each list is opened read-only and closed in a finally
 * block. A failure while reading one field is printed, and that field is skipped. A failure inside
 * a list stops only that list. A failure outside the per-list handling returns null instead of a
 * vector.
 */
package app.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;

import xm.lab.data.AccountRecord;

/**
 * 读取联系人
 */
public final class ContactReader {

    public static Vector readContacts() {
        Vector contacts = new Vector();
        try {
            PIM pim = PIM.getInstance();
            // Any exception here reaches the outer catch and yields null, so callers must tell a
            // null result apart from an empty vector.
            String[] names = pim.listPIMLists(PIM.CONTACT_LIST);

            for (int i = 0; i < names.length; i++) {
                ContactList list = null;
                try {
                    list = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY, names[i]);

                    Enumeration enm = list.items();
                    while (enm.hasMoreElements()) {
                        Contact contact = (Contact) enm.nextElement();
                        String name = null;
                        String phone = null;

                        // 读取姓名各部分并合并
                        try {
                            // Name parts are joined with no separator and null or empty parts are
                            // skipped; for example, parts A and B give AB.
                            String[] fullName = contact.getStringArray(Contact.NAME, 0);
                            if (fullName != null && fullName.length != 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int j = 0; j < fullName.length; j++)
                                    if (fullName[j] != null && fullName[j].length() != 0)
                                        sb.append(fullName[j]);
                                name = sb.toString();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 如果姓名为空，则尝试读取格式化姓名
                        try {
                            // The formatted name is read only when the joined name is null or
                            // empty.
                            if (StringUtil.isEmpty(name) && list.isSupportedField(Contact.FORMATTED_NAME)) {
                                name = contact.getString(Contact.FORMATTED_NAME, 0);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 尝试读取电话号码
                        try {
                            if (list.isSupportedField(Contact.TEL)) {
                                // Only the first telephone value of the contact is taken.
                                phone = contact.getString(Contact.TEL, 0);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (StringUtil.isNotEmpty(name) && StringUtil.isNotEmpty(phone)) {
                            // Hyphens are stripped from the number, and the second constructor
                            // argument is passed as null.
                            AccountRecord c = new AccountRecord(name, null, StringUtil.removeChar(phone, '-'));
                            contacts.addElement(c);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    try {
                        if (list != null)
                            list.close();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return contacts;
    }

}
