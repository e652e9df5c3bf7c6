/*
 * Static globals shared across the process; DANGLEExiterTest shows productId "lwsd" makes logout
 * end the process.
 */
package com.bririrex.game.model;

/** What the game sets for the channel: screen orientation, product, server and player. */
public class SGVar {
	public static int orientation;
	public static String productId = "";
	public static String serverName;
	public static SGUser meUser;
}
