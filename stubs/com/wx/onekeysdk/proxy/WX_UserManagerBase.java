// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

import android.app.Activity;

/**
 * 渠道插件的基类：游戏通过它登录、支付、退出并转发生命周期
 */
public abstract class WX_UserManagerBase {
	private WXUserListener mUserListener;

	public WXUserListener getUserListener() {
		return mUserListener;
	}

	public void setUserListener(WXUserListener listener) {
		mUserListener = listener;
	}

	/** 游戏的支付入口 */
	public void pay(Activity activity, WXPayParams payParams) {
		doStartPay(activity, payParams);
	}

	/** 游戏的退出入口 */
	public void exit(Activity activity, WXExitCallback exitCallback) {
		doSdkQuit(activity, exitCallback);
	}

	public abstract void applicationInit(Activity activity);

	public abstract void onCreate(Activity activity);

	public abstract void doLogin(Activity activity, Object customParams);

	public abstract void doLogout(Activity activity, Object customParams);

	protected abstract void doStartPay(Activity activity, WXPayParams payParams);

	protected abstract void doSdkQuit(Activity activity, WXExitCallback exitCallback);

	public abstract void setWXExitCallback(WXExitCallback exitCallback);

	public abstract void setExtData(Activity activity, String extData);

	public abstract void onPause(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void applicationDestroy(Activity activity);
}
