package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the QuickSDK channel SDK (not rebuilt here): the members this app calls. */
public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String code, String message);

	void onCancel();
}
