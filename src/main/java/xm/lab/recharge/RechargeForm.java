/*
 * Builds the recharge screen: a popup of package amounts above numeric card-number and password
 * fields, with back and recharge commands and a RechargeCommandListener. The amounts first come
 * from a fixed comma-separated list, and an AmountQueryThread is started with the form.
 * updatePackages can later replace the amounts with a new list. isValid checks that neither field
 * is empty and shows a warning otherwise.
 */
package xm.lab.recharge;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import game.lab.CLTMIDlet;
import game.lab.core.ScreenFactory;
import app.util.ChoiceGroupUtil;
import app.util.Sorter;
import app.util.StringUtil;

public final class RechargeForm extends Form {

    /*充值卡号*/
    TextField cardNumberField;

    /*充值密码*/
    TextField passwordField;

    /*充值套餐*/
    ChoiceGroup packageGroup;

    /**
     * Stored only through setSelectedIndex and not read in this class.
     */
    int selectedIndex;

    private boolean loaded;

    public RechargeForm() {
        super("畅乐通 - 充值");
        this.cardNumberField = new TextField("充值卡号(序列号):\n", null, 40, TextField.NUMERIC);
        this.passwordField = new TextField("充值卡密码:\n", null, 40, TextField.NUMERIC);
        // The two placeholder entries are cleared once loadPackages accepts the list on the
        // following steps.
        this.packageGroup = new ChoiceGroup(" 选择充值套餐:\n", ChoiceGroup.POPUP, new String[]{"0", "1"}, null);

        this.addCommand(ScreenFactory.backCommand);
        this.addCommand(ScreenFactory.rechargeCommand);
        this.loadPackages("50,500,300,100,30");
        if (!loaded) {
            this.loaded = true;
            new AmountQueryThread(this).start();
        }
        this.append(this.packageGroup);
        this.append(this.cardNumberField);
        this.append(this.passwordField);
        this.setCommandListener(new RechargeCommandListener(this));
    }

    private void loadPackages(String denominations) {
        // Input that is empty or does not start with a digit leaves the current choices as they
        // are.
        if ((StringUtil.isEmpty(denominations) == false
                && (denominations.charAt(0) >= '0' && denominations.charAt(0) <= '9'))) {
            ChoiceGroupUtil.clear(this.packageGroup);

            /*拆分逗号分隔的面额（整数）*/
            char chars[] = denominations.toCharArray();
            Vector vector = new Vector();
            int len = denominations.length();
            // from marks where the current number starts; for "50,500" the comma at i=2 adds 50,
            // then the last index adds 500.
            int from = 0, to = 0;
            for (int i = 0; i < len; i++) {
                if (chars[i] == ',') {
                    to = i;
                    vector.addElement(Integer.valueOf(denominations.substring(from, to)));
                    to++;
                    from = to;

                } else if (i == len - 1) {
                    vector.addElement(Integer.valueOf(denominations.substring(from, len)));
                }
            }
            Integer[] integers = new Integer[vector.size()];
            vector.copyInto(integers);
            // Choices are appended in the order Sorter leaves the array, not in input order.
            Sorter.sort(integers);

            for (int i = 0; i < vector.size(); i++) {
                this.packageGroup.append(integers[i].toString(), null);
            }

        }
    }

    public final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    static boolean isValid(RechargeForm form) {
        if (StringUtil.isEmpty(form.cardNumberField.getString())) {
            CLTMIDlet.showWarning("请输入充值卡号", form);
            return false;
        }
        if (StringUtil.isEmpty(form.passwordField.getString())) {
            CLTMIDlet.showWarning("请输入充值密码", form);
            return false;
        }
        return true;
    }

    /**
     * Lets other package code reload the choices from a new comma-separated list, following the
     * same rules as loadPackages.
     */
    static void updatePackages(RechargeForm form, String denominations) {
        form.loadPackages(denominations);
    }

}
