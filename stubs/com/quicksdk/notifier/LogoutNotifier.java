package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (not rebuilt here): the members this app calls. */
public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
