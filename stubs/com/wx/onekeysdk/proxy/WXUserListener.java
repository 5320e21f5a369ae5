// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

/**
 * 游戏的用户监听：登录成功、登录失败、登出
 */
public interface WXUserListener {
	void onLoginSuccess(WXUser user, Object customParams);

	void onLoginFailed(String message, Object customParams);

	void onLogout(Object customParams);
}
