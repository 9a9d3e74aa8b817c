package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (not rebuilt here): the members this app calls. */
public interface PayNotifier {
	void onSuccess(String orderId, String productID, String msg);

	void onFailed(String orderId, String productID, String msg);

	void onCancel(String message);
}
