/*
 * Holds one player's name, fixed at construction, for SGVar.meUser.
 */
package com.bririrex.game.model;

public class SGUser {
	private final String name;

	public SGUser(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
