// Plain stand-in for the channel SDK com.flamingo.sdk.access (sign-in and billing are not rebuilt).
package com.flamingo.sdk.access;

public class GPPayResult {
	public int mErrCode;

	public GPPayResult(int code) {
		mErrCode = code;
	}
}
