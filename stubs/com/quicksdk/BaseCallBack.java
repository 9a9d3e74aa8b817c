package com.quicksdk;

/** Stand-in for the QuickSDK channel SDK (not rebuilt here): the members this app calls. */
public interface BaseCallBack {
	void onSuccess(Object... objects);

	void onFailed(Object... objects);
}
