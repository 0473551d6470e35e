/*
 * Defines a fixed set of named page constants. Each one is built once in the static block and
 * added to a shared list in the order it is created. Lookups by name or by numeric code walk that
 * list and return the first match, or null if none matches. Top-level pages carry the code -1, and
 * the pages shown inside the main page carry codes 0 to 5. Two pages are equal when their labels
 * are equal.
 */
package app.ui;

import java.util.Vector;

public final class Page {

    private String label;

    private int code;

    /**
     * Static initializers run in textual order, so this list must be declared above the static
     * block; if it moved below, the constructor would call addElement on null.
     */
    private static Vector values = new Vector();

    public static final Page LOGIN;

    public static final Page REGISTER;

    public static final Page FIRST;

    public static final Page MAIN;

    public static final Page CALL;

    public static final Page ADDRESS;

    public static final Page ACCOUNT;

    public static final Page RECHARGE;

    public static final Page HELP;

    public static final Page ABOUT;

    private Page(String label, int code) {
        this.label = label;
        this.code = code;
        values.addElement(this);
    }

    /**
     * Every page built without a code gets -1, so fromCode(-1) returns whichever such page was
     * registered first.
     */
    private Page(String label) {
        this(label, -1);
    }

    static {
        // This page is not bound to a constant, so it can be reached only through the shared list,
        // for example fromName("welcome").
        new Page("WELCOME"); // 欢迎
        LOGIN = new Page("LOGIN"); // 登录
        REGISTER = new Page("REGISTER"); // 注册
        FIRST = new Page("FIRST");
        MAIN = new Page("MAIN"); // 主页
        // --- 主页面里的子页面 ---
        CALL = new Page("CALL", 0); // 拨打电话
        ADDRESS = new Page("ADDRESS", 1); // 通讯录
        ACCOUNT = new Page("ACCOUNT", 2); // 帐户信息
        RECHARGE = new Page("RECHARGE", 3); // 充值
        HELP = new Page("HELP", 4); // 帮助
        ABOUT = new Page("ABOUT", 5); // 关于
    }

    public static Page fromName(String name) {
        for (int i = 0; i < values.size(); i++) {
            Page page = (Page) values.elementAt(i);
            // The argument is uppercased before the comparison, so "login" finds LOGIN; a null
            // name throws NullPointerException.
            if (page.label.equals(name.toUpperCase())) {
                return page;
            }
        }
        return null;
    }

    public static Page fromCode(int code) {
        for (int i = 0; i < values.size(); i++) {
            Page page = (Page) values.elementAt(i);
            if (page.code == code) {
                return page;
            }
        }
        return null;
    }

    public final String toString() {
        return label;
    }

    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof Page) {
            Page other = (Page) obj;
            if (this.label.equals(other.label)) {
                return true;
            }
        }
        return false;
    }
}
