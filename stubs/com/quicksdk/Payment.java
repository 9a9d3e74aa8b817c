package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Stand-in for the QuickSDK channel SDK's billing (not rebuilt here): every payment answers unpaid. */
public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), orderInfo.getGoodsID(), "unpaid");
	}
}
