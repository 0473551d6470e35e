/*
 * Registration form with two phone-number fields, an account and an optional referrer, plus back
 * and register commands handled by a RegisterCommandListener. validateInput strips spaces from
 * both fields and writes the cleaned text back, so later reads of the fields see it. It shows a
 * warning and returns false when the account is empty or not a mobile number, or when a referrer
 * is given but is not one.
 */
package xm.lab.recharge;

import javax.microedition.lcdui.TextField;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import xm.lab.menu.FormScreen;
import app.util.StringUtil;

/**
 * 用户注册界面
 */
public final class RegisterScreen extends FormScreen
{
    TextField accountField;

    TextField referrerField;

    /**
     * 构造方法
     */
    public RegisterScreen()
    {
        super("用户注册");
        // The 12-character limit and PHONENUMBER constraint restrict what the handset accepts in
        // each field.
        accountField = new TextField("畅乐通账号(请输入本机号码做为帐号名称):\n",
                null, 12, TextField.PHONENUMBER);
        referrerField = new TextField("推荐号码(无推荐号请留空):\n", null, 12,
                TextField.PHONENUMBER);

        this.addCommand(ScreenFactory.backCommand);
        this.addCommand(ScreenFactory.registerCommand);
        this.append(accountField);
        this.append("注册成功后，密码将以短信的形式发送到手机。");
        this.append(referrerField);
        setCommandListener(new RegisterCommandListener(this));
    }

    /**
     * 验证提交是否有效
     * 
     * @param screen
     *            注册界面
     * @return boolean
     */
    static boolean validateInput(RegisterScreen screen)
    {
        String account = StringUtil.removeSpaces(screen.accountField.getString());
        screen.accountField.setString(account);
        String referrer = StringUtil.removeSpaces(screen.referrerField.getString());
        screen.referrerField.setString(referrer);
        if (StringUtil.isEmpty(account) || !StringUtil.isMobileNumber(account))
        {
            CLTMIDlet.showWarning("注册账号输入有误", screen);
            return false;
        }
        // An empty referrer is accepted; only a non-empty one must be a mobile number.
        if (StringUtil.isNotEmpty(referrer) && !StringUtil.isMobileNumber(referrer))
        {
            CLTMIDlet.showWarning("推荐号码输入有误", screen);
            return false;
        }
        return true;
    }
}
