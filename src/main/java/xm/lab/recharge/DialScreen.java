/*
 * Form for placing a call: a phone-number field plus a list of past numbers from UserStore's
 * friends. The same dial command is attached to the form and to both items. Choosing a list entry
 * copies it into the field through RecordSelectListener. Every dial path runs validateNumber
 * through canDial before dial() calls CallService with the field's text.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import app.util.CallService;
import app.util.ChoiceGroupUtil;
import app.util.StringUtil;
import xm.lab.data.StringRecord;
import xm.lab.menu.FormScreen;

public final class DialScreen extends FormScreen {

    /**
     * Dial command shared by the form, the number field and the record list, so it can be
     * triggered from any of them.
     */
    Command dialCommand = new Command("使用畅乐通拨打", Command.OK, 9);
    /**
     * Phone-number input limited to 12 characters.
     */
    TextField numberField = new TextField("输入呼叫号码:\n", null, 12, TextField.PHONENUMBER);
    ChoiceGroup recordGroup;

    public DialScreen() {
        super("拨打电话");
        numberField.addCommand(dialCommand);
        // Setting item command listeners is wrapped so that a runtime exception here is only
        // logged and construction continues.
        try {
            numberField.setItemCommandListener(new DialItemListener(this));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // recordGroup has no initializer, so at this point it is always null and gets created
        // holding only the placeholder entry.
        if (recordGroup == null) {
            String[] emptyList = {"请选择"};
            recordGroup = new ChoiceGroup("通话记录", Choice.EXCLUSIVE, emptyList, null);
        }
        loadRecords();
        recordGroup.addCommand(dialCommand);
        try {
            recordGroup.setItemCommandListener(new RecordItemListener(this));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        setItemStateListener(new RecordSelectListener(this));
        setCommandListener(new DialCommandListener(this));
        addCommand(dialCommand);
        addCommand(ScreenFactory.backCommand);
        addCommand(ScreenFactory.contactsCommand);
        append(numberField);
        append(recordGroup);
    }

    /**
     * Rebuilds the record list from the friend store, newest first. With an empty store the list
     * is left as it was. Otherwise it is cleared, the placeholder goes first, and the vector is
     * walked from its end: friends [a, b, c] become choices "请选择", c, b, a.
     */
    private void loadRecords() {
        int size = UserStore.getFriends().size();
        if (size == 0) {
            return;
        }
        ChoiceGroupUtil.clear(recordGroup);
        recordGroup.append("请选择", null);
        for (int i = size - 1; i >= 0; i--) {
            StringRecord f = (StringRecord) UserStore.getFriends().elementAt(i);
            recordGroup.append(f.getValue(), null);
        }
    }

    public final void refresh() {
        loadRecords();
    }

    /**
     * Moves focus to the record list, places the call with the typed number, then reloads the list
     * from the friend store.
     */
    public final void dial() {
        focusItem(recordGroup);
        CallService.placeCall(numberField.getString(), this);
        loadRecords();
    }

    /**
     * Checks emptiness, then mobile-number format. The first failure focuses the field, shows a
     * warning on this screen and returns false.
     */
    private boolean validateNumber() {
        if (StringUtil.isEmpty(numberField.getString())) {
            focusItem(numberField);
            CLTMIDlet.showWarning("请输入呼叫号码", this);
            return false;
        }
        if (false == StringUtil.isMobileNumber(numberField.getString())) {
            focusItem(numberField);
            CLTMIDlet.showWarning("请输入正确的呼叫号码", this);
            return false;
        }
        return true;
    }

    /**
     * Focus changes are wrapped so that a runtime failure from the display is only logged.
     */
    private static void focusItem(Item item) {
        try {
            Display.getDisplay(CLTMIDlet.instance).setCurrentItem(item);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Static accessor so the listener classes can run the private validation.
     */
    static boolean canDial(DialScreen screen) {
        return screen.validateNumber();
    }
}
