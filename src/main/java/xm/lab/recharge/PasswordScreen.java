/*
 * Change-password form with one masked numeric field. Confirm and back are routed through
 * PasswordCommandListener, which checks isValid before starting the update.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.TextField;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.util.StringUtil;
import xm.lab.menu.FormScreen;

public final class PasswordScreen extends FormScreen {

    /**
     * New password is numeric, masked on entry, at most 16 characters.
     */
    TextField newPasswordField = new TextField("请输入新密码:", null, 16, TextField.NUMERIC|TextField.PASSWORD);

    public PasswordScreen() {
        super("畅乐通 - 修改密码");
        append(newPasswordField);
        addCommand(ScreenFactory.confirmCommand);
        addCommand(ScreenFactory.backCommand);
        setCommandListener(new PasswordCommandListener(this));
    }

    /**
     * Only an empty value is rejected; length and content are left to the field's constraints.
     */
    static boolean isValid(PasswordScreen ps) {
        if (StringUtil.isEmpty(ps.newPasswordField.getString())) {
            CLTMIDlet.showWarning("密码不能为空", ps);
            return false;
        }
        return true;
    }
}
