/*
 * Stand-in for the phone's JSR-75 PIM (its contact book, a device).
 * Only what app.util.ContactReader calls. The one contact list is the
 * text file named by the system property pim.contacts, UTF-8, one
 * contact a line: name parts (comma-separated) | formatted name | telephone.
 * An empty field is a field without a value.
 */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class PIM {

    public static final int CONTACT_LIST = 1;

    public static final int READ_ONLY = 1;

    private static final PIM instance = new PIM();

    public static PIM getInstance() {
        return instance;
    }

    public String[] listPIMLists(int pimListType) {
        String file = System.getProperty("pim.contacts");
        if (pimListType != CONTACT_LIST || file == null) {
            return new String[0];
        }
        return new String[] { file };
    }

    public PIMList openPIMList(int pimListType, int mode, String name) {
        final Vector contacts = new Vector();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(name), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        contacts.addElement(new Contact(line.split("\\|", -1)));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("no contact list " + name + ": " + e);
        }
        return new ContactList() {
            public Enumeration items() {
                return contacts.elements();
            }

            public boolean isSupportedField(int field) {
                return field == Contact.NAME || field == Contact.FORMATTED_NAME || field == Contact.TEL;
            }

            public void close() {
            }
        };
    }
}
