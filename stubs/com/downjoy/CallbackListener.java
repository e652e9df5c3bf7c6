// Stand-in for the Downjoy channel SDK (sign-in and billing), which no registry serves.
package com.downjoy;

public interface CallbackListener<T> {
	void callback(int state, T data);
}
