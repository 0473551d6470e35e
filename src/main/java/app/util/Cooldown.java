/*
 * Sleeps 20 seconds and then re-enables calling; an interrupt ends the wait early but still sets
 * the flag.
 */
package app.util;

/**
 * 冷却20秒
 */
final class Cooldown extends Thread {

    public final void run() {
        try {
            Thread.sleep(1000 * 20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CallService.ready = true;
    }
}
