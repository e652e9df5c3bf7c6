// Stand-in for the Downjoy channel SDK (sign-in and billing), which no registry serves.
package com.downjoy;

public class LoginInfo {
	private final String token;
	private final String umid;

	public LoginInfo(String token, String umid) {
		this.token = token;
		this.umid = umid;
	}
	public String getToken() {
		return token;
	}
	public String getUmid() {
		return umid;
	}
}
