// Stand-in for the Downjoy channel SDK (sign-in and billing), which no registry serves.
package com.downjoy;

public interface LogoutListener {
	void onLogoutSuccess();
	void onLogoutError(String msg);
}
