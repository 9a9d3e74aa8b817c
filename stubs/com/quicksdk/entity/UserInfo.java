package com.quicksdk.entity;

/** Stand-in for the QuickSDK channel SDK (not rebuilt here): the members this app calls. */
public class UserInfo {
	private String uid;
	private String token;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
