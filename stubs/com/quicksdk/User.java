package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in for the QuickSDK channel SDK (not rebuilt here): the members this app calls. */
public class User {
	private static final User instance = new User();
	private GameRoleInfo gameRoleInfo;
	private boolean createRole;

	public static User getInstance() {
		return instance;
	}

	/** Signs in a new guest account at once. */
	public void login(Activity activity) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUID(UUID.randomUUID().toString());
		userInfo.setToken(UUID.randomUUID().toString());
		QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		gameRoleInfo = roleInfo;
		createRole = isCreate;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public boolean isCreateRole() {
		return createRole;
	}
}
