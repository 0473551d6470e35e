/*
 * Fetches the bulletin once into the shared static HomeScreen.bulletin. When the request yields
 * null it stores an empty string, so ScrollTask measures the width of a non-null string.
 */
package xm.lab.recharge;

import app.util.HttpClient;

final class BulletinThread extends Thread {

    private final HomeScreen homeScreen;

    BulletinThread(HomeScreen hs) {
        homeScreen = hs;
    }

    public final void run() {
        HomeScreen.bulletin = HttpClient.request("/jk/autotelcall.php?action=bulletin", false, false, homeScreen);
        if (null == HomeScreen.bulletin) {
            HomeScreen.bulletin = "";
        }
    }
}
