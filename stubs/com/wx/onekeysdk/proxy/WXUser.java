// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

/**
 * 交给游戏的登录用户
 */
public class WXUser {
	private final String userId;
	private final String channelUserId;
	private final String channelUserName;
	private final String extraParam;
	private final String token;

	public WXUser(String userId, String channelUserId, String channelUserName, String extraParam, String token) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.extraParam = extraParam;
		this.token = token;
	}

	@Override
	public String toString() {
		return "WXUser [userId=" + userId + ", channelUserId=" + channelUserId + ", channelUserName="
				+ channelUserName + ", extraParam=" + extraParam + ", token=" + token + "]";
	}
}
