/* Stand-in for JSR-75 ContactList (the phone's contact book, a device): see PIM. */
package javax.microedition.pim;

/**
 * Declares none of ContactList's own JSR-75 methods, such as createContact.
 */
public interface ContactList extends PIMList {
}
