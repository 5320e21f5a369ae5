// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

/**
 * 渠道账号与V5服务器返回的用户、订单信息
 */
public class WX_UserInfoVo {
	String userId;
	String errorMessage;
	private String channelUserId;
	private String channelUserName;
	private String extraParam;
	private String token;
	private String v5OrderId;
	private String gameOrderId;

	/** 有V5的userId才是有效用户 */
	public boolean isValid() {
		return userId != null && userId.length() > 0;
	}

	public String getUserId() {
		return userId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	public String getExtraParam() {
		return extraParam;
	}

	public void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getV5OrderId() {
		return v5OrderId;
	}

	public void setV5OrderId(String v5OrderId) {
		this.v5OrderId = v5OrderId;
	}

	public String getGameOrderId() {
		return gameOrderId;
	}

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}
}
