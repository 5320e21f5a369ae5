// Plain stand-in for the channel SDK com.flamingo.sdk.access (sign-in and billing are not rebuilt).
package com.flamingo.sdk.access;

/** 上报的角色信息，mType：100进入服务器、101升级、102创建角色 */
public class GPSDKPlayerInfo {
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public String mPartyName;
	public String mGameVipLevel;
	public float mBalance;
	public int mType;
}
