/*
 * Abstract titled Form base; refresh and static reset are empty hooks.
 */
package xm.lab.menu;

import javax.microedition.lcdui.Form;

public abstract class FormScreen extends Form {

    public FormScreen(String title) {
        super(title);
    }

    public void refresh() {
    }

    public static void reset() {
    }
}
