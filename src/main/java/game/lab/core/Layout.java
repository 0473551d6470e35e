/*
 * Holds static screen and bar sizes in pixels, which ImageResources reads when it scales images.
 */
package game.lab.core;

public final class Layout
{
    public static int screenWidth;
    public static int screenHeight;
    public static int titleBarHeight = 26;
    public static int bottomBarHeight = 23;

    /**
     * Must be called before ImageResources loads.
     */
    public static void setScreenSize(int w, int h)
    {
        screenWidth = w;
        screenHeight = h;
    }

}
