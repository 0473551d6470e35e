/*
 * Login form with an account field and a masked numeric password field. refresh() pre-fills both
 * from UserStore's current user and then clears the stores. validate() strips spaces from the
 * account, writes the cleaned value back, and then requires both fields to be filled and the
 * account to be a mobile number. LoginCommandListener reaches validate() through the static
 * isValid.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.TextField;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import game.lab.core.UserStore;
import app.util.StringUtil;
import xm.lab.data.AccountRecord;
import xm.lab.menu.FormScreen;

public final class LoginScreen extends FormScreen {

    /**
     * Account is a phone number of at most 12 characters.
     */
    TextField accountField = new TextField("畅乐通账号:\n", null, 12, TextField.PHONENUMBER);
    /**
     * Password is numeric, masked on entry, at most 16 characters.
     */
    TextField passwordField = new TextField("畅乐通密码:\n", null, 16, TextField.NUMERIC|TextField.PASSWORD);

    public LoginScreen() {
        super("用户登录");
        addCommand(ScreenFactory.backCommand);
        addCommand(ScreenFactory.loginCommand);
        append(accountField);
        append(passwordField);
        setCommandListener(new LoginCommandListener(this));
    }

    /**
     * A null argument leaves that field unchanged. An exception from setString, such as text
     * violating the field's size or constraints, is only printed.
     */
    public final void fill(String username, String password) {
        try {
            if (null != username) {
                accountField.setString(username);
            }
            if (null != password) {
                passwordField.setString(password);
            }
        } catch (Exception e) {
            System.err.println("login:" + e);
        }
    }

    /**
     * The stores are cleared whether or not a current user existed, after the values have been
     * read into the fields.
     */
    public final void refresh() {
        AccountRecord ar = UserStore.getCurrentUser();
        if (ar != null) {
            fill(ar.getTitle(), ar.getDescription());
        }
        UserStore.clearStores();
    }

    /**
     * The cleaned account is written back to the field before the checks, so the user sees exactly
     * what was validated. Each failing check shows its warning and returns false.
     */
    private boolean validate() {
        String account = accountField.getString();
        account = StringUtil.removeSpaces(account);
        try {
            accountField.setString(account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(account) || StringUtil.isEmpty(passwordField.getString())) {
            CLTMIDlet.showWarning("请输入账号和密码", this);
            return false;
        }
        if (false == StringUtil.isMobileNumber(account)) {
            CLTMIDlet.showWarning("账号输入不正确", this);
            return false;
        }
        return true;
    }

    static boolean isValid(LoginScreen screen) {
        return screen.validate();
    }
}
