/*
 * Starts a callback call from the current user's bound number, one call per 20-second window. A
 * shared flag enforces the window, and a Cooldown thread sets it back to true. With no current
 * user it shows a warning; during the cooldown it returns silently.
 */
package app.util;

import javax.microedition.lcdui.Displayable;

import game.lab.CLTMIDlet;
import game.lab.core.UserStore;
import xm.lab.data.AccountRecord;
import xm.lab.data.StringRecord;

/**
 * 拨打电话服务
 */
public final class CallService {

    // 发送之后间隔20秒，才可以提交下一条指令
    static boolean ready = true;

    /**
     * 拨打电话
     */
    public static void placeCall(String friend, Displayable disp) {
        AccountRecord user = UserStore.getCurrentUser();
        if (user == null) {
            CLTMIDlet.showWarning("你还没有设置本机号码", disp);
            return;
        }
        if (!ready) {
            return;
        }
        // The flag is cleared before either thread starts, so a repeated request inside the window
        // is ignored.
        ready = false;
        new Cooldown().start();
        new CallbackThread(user, friend, disp).start();
        // 保存联系人
        UserStore.saveFriend(new StringRecord(friend));
    }
}
