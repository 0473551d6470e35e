/* Stand-in for JSR-75 PIMList (the phone's contact book, a device): see PIM. */
package javax.microedition.pim;

import java.util.Enumeration;

/**
 * Unlike JSR-75, items and close declare no PIMException here, and most PIMList methods are
 * absent.
 */
public interface PIMList {

    Enumeration items();

    boolean isSupportedField(int field);

    void close();
}
