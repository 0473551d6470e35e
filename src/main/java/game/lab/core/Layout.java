package game.lab.core;

public final class Layout
{
    public static int screenWidth;
    public static int screenHeight;
    public static int cardHeight = 26;
    public static int rowHeight = 23;

    public static void setScreenSize(int w, int h)
    {
        screenWidth = w;
        screenHeight = h;
    }

}
