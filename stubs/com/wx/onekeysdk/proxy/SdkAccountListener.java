// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

public interface SdkAccountListener {
	void onGotAuthorizationCode(WXUser user);
}
