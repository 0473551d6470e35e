/*
 * Form for changing the account's bound phone number, with a notice that signing in again is
 * required afterwards. refresh() focuses the number field. isValid strips spaces, writes the
 * cleaned number back, and requires a non-empty mobile number before PhoneCommandListener
 * proceeds.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.util.StringUtil;
import xm.lab.menu.FormScreen;

public final class PhoneScreen extends FormScreen {

    /**
     * Phone-number input limited to 12 characters.
     */
    TextField phoneField = new TextField("修改帐号（手机号码）:", null, 12, TextField.PHONENUMBER);

    public PhoneScreen() {
        super("畅乐通 - 修改号码");
        append("温馨提示：输入本账号要修改绑定的新号码,修改完成需重新登录。");
        append(phoneField);
        addCommand(ScreenFactory.confirmCommand);
        addCommand(ScreenFactory.backCommand);
        setCommandListener(new PhoneCommandListener(this));
    }

    /**
     * Focus changes are wrapped so that a runtime failure from the display is only logged.
     */
    public final void refresh() {
        try {
            Display.getDisplay(CLTMIDlet.instance).setCurrentItem(phoneField);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The cleaned number is written back before checking, so the field shows exactly what was
     * validated. The first failing check shows its warning and returns false.
     */
    static boolean isValid(PhoneScreen phoneScreen) {
        String number = StringUtil.removeSpaces(phoneScreen.phoneField.getString());
        phoneScreen.phoneField.setString(number);
        if (StringUtil.isEmpty(number)) {
            CLTMIDlet.showWarning("号码不能为空", phoneScreen);
            return false;
        }
        if (false == StringUtil.isMobileNumber(number)) {
            CLTMIDlet.showWarning("号码输入不正确", phoneScreen);
            return false;
        }
        return true;
    }
}
