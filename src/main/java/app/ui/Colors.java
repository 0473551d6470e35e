/*
 * Holds a shared colour value packed as a 0xRRGGBB integer.
 */
package app.ui;

public final class Colors {

	public static int WHITE = 0xffffff;

}
