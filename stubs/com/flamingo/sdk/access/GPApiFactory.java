// Plain stand-in for the channel SDK com.flamingo.sdk.access (sign-in and billing are not rebuilt).
package com.flamingo.sdk.access;

public class GPApiFactory {
	private static GPApi sApi;

	public static GPApi getGPApi() {
		if (sApi == null) {
			sApi = new GPApi();
		}
		return sApi;
	}
}
