/*
 * Stand-in for JSR-75 Contact (the phone's contact book, a device): see PIM.
 * Holds one line of the contacts file; asking for a field without a value
 * throws IndexOutOfBoundsException, as on a phone.
 */
package javax.microedition.pim;

public class Contact {

    public static final int FORMATTED_NAME = 105;

    public static final int NAME = 106;

    public static final int TEL = 115;

    private final String[] fields;

    Contact(String[] fields) {
        this.fields = fields;
    }

    private String value(int field, int index) {
        int i = field == NAME ? 0 : field == FORMATTED_NAME ? 1 : 2;
        String v = i < fields.length ? fields[i].trim() : "";
        if (index != 0 || v.length() == 0) {
            throw new IndexOutOfBoundsException("no value for field " + field);
        }
        return v;
    }

    public String getString(int field, int index) {
        return value(field, index);
    }

    public String[] getStringArray(int field, int index) {
        String[] parts = value(field, index).split(",", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim().length() == 0 ? null : parts[i].trim();
        }
        return parts;
    }
}
