/*
 * Background thread that fetches text from the screen's source, strips carriage returns, re-wraps
 * it to the screen width and repaints; a null fetch result leaves the current text and lines
 * untouched.
 */
package xm.lab.menu;

import app.util.HttpClient;
import app.util.StringUtil;

/**
 * 加载文本内容并刷新 TextScreen 的线程
 */
final class TextLoader extends Thread {

    private final TextScreen screen;

    TextLoader(TextScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        String text;
        if ((text = HttpClient.get(screen.source, screen)) == null) {
            return;
        }
        screen.loadingText = StringUtil.removeChar(text, '\r');

        screen.lines = StringUtil.wrapText(screen.font, screen.loadingText, screen.getWidth());

        screen.repaint();
    }
}
