/*
 * Copies the chosen call-record entry into the dial form's number field, mapping the placeholder
 * entry to an empty field.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import app.util.StringUtil;

final class RecordSelectListener implements ItemStateListener {

    private final DialScreen dialScreen;

    RecordSelectListener(DialScreen ds) {
        dialScreen = ds;
    }

    public final void itemStateChanged(Item item) {
        // Only changes on the record list are handled; edits to the number field itself are
        // ignored here.
        if (item.equals(dialScreen.recordGroup)) {
            String selectedText = dialScreen.recordGroup.getString(dialScreen.recordGroup.getSelectedIndex());
            // Selecting "请选择" or an empty entry clears the field rather than inserting the
            // placeholder text.
            if (StringUtil.isEmpty(selectedText) || selectedText.equals("请选择")) {
                selectedText = "";
            }
            dialScreen.numberField.setString(selectedText);
        }
    }
}
