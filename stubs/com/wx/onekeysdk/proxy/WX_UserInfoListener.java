// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

public interface WX_UserInfoListener {
	void onGotUserInfo(WX_UserInfoVo userInfo);

	void onGotError(int errorCode);
}
