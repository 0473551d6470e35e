/*
 * Shows the loaded contacts as scrollable text lines and dials the entry at the scroll position on
 * fire or the left soft key. The list is read by a CallLogLoader thread that onStart launches only
 * while contacts is still null. The static accessors let that loader set the lines and the
 * highlight flag.
 */
package xm.lab.recharge;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import game.lab.CLTMIDlet;
import xm.lab.menu.TextScreen;
import app.util.CallService;
import app.util.StringUtil;
import xm.lab.data.AccountRecord;

/**
 * 通讯录界面
 */
public final class CallLogScreen extends TextScreen
{
    /**
     * 已载入的通讯录
     */
    Vector contacts;

    public CallLogScreen()
    {
        super(null);
        this.setSoftKeyLabels("确认拨打", "返回");
        setTitleText("畅乐通 - 通讯录");
    }

    /**
     * 触发按键
     * 
     * @param keyCode
     *            int
     */
    public void keyPressed(final int keyCode)
    {
        // The parent TextScreen sees every key first; dialing then runs only for fire and the left
        // soft key (-6).
        super.keyPressed(keyCode);
        switch (getGameAction(keyCode))
        {
            case Canvas.FIRE:
                dialSelected();
                break;

            default:
                // 左软键
                if (keyCode == -6)
                {
                    dialSelected();
                }
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void dialSelected()
    {
        try
        {
            if (lines == null || lines.size() == 0)
            {
                return;
            }
            // Lines may hold plain strings such as the load-failure message; only AccountRecord
            // entries can be dialed.
            if (!(lines.elementAt(scrollOffset) instanceof AccountRecord))
            {
                return;
            }
            AccountRecord record = (AccountRecord) lines
                    .elementAt(scrollOffset);
            if (StringUtil.isNotEmpty(record.getNumber()))
            {
                CallService.placeCall(record.getNumber(), this);
            }
            else
            {
                CLTMIDlet.showWarning("呼叫号码为空", this);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 进入界面
     */
    public void onStart()
    {
        super.onStart();
        // Once contacts are stored, re-entering the screen does not reload them; after a failed
        // read contacts stays null, so the next start tries again.
        if (contacts == null)
        {
            new CallLogLoader(this).start();
        }
    }

    /**
     * 设置显示内容
     */
    static Vector setLines(CallLogScreen screen, Vector v)
    {
        screen.lines = v;
        return v;
    }

    /**
     * 标记高亮首行（总是设为 true）
     */
    static boolean setHighlightFirst(CallLogScreen screen, boolean value)
    {
        screen.highlightFirst = true;
        return true;
    }

    /**
     * 获取显示内容
     */
    static Vector getLines(CallLogScreen screen)
    {
        return screen.lines;
    }
}
