// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

public interface WXExitCallback {
	void onExit();
}
