// Plain stand-in for the channel SDK com.flamingo.sdk.access (sign-in and billing are not rebuilt).
// Login signs in a local account; buy answers unpaid unless a test sets payAnswer.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.UUID;

public class GPApi {
	/** 未支付 */
	public static final int UNPAID = 4;

	/** 登录的回复码：0成功，1失败；只由测试自己设置 */
	public int loginAnswer = 0;
	/** 购买的回复码，默认未支付；只由测试自己设置 */
	public int payAnswer = UNPAID;
	/** 最近一次购买与上报，供测试查看 */
	public GPSDKGamePayment lastPayment;
	public GPSDKPlayerInfo lastPlayerInfo;

	private Activity mActivity;
	private final String mUin = UUID.randomUUID().toString();
	private String mToken;

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
		mActivity = activity;
		boolean given = appId != null && appId.length() > 0 && appKey != null && appKey.length() > 0;
		obsv.onInitFinish(new GPSDKInitResult(given ? 0 : 2));
	}

	public void login(Activity activity, IGPUserObsv obsv) {
		mActivity = activity;
		mToken = loginAnswer == 0 ? UUID.randomUUID().toString() : null;
		obsv.onFinish(new GPUserResult(loginAnswer));
	}

	public void logout() {
		mToken = null;
	}

	public boolean isLogin() {
		return mToken != null;
	}

	public String getLoginUin() {
		return mUin;
	}

	public String getAccountName() {
		return "guest_" + mUin.substring(0, 8);
	}

	public String getLoginToken() {
		return mToken;
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
		lastPayment = payment;
		obsv.onPayFinish(new GPPayResult(payAnswer));
	}

	/** 询问是否退出：确认1，取消7 */
	public void exit(final IGPExitObsv obsv) {
		new AlertDialog.Builder(mActivity).setMessage("确定退出游戏？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						obsv.onExitFinish(new GPExitResult(1));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						obsv.onExitFinish(new GPExitResult(7));
					}
				}).show();
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
		lastPlayerInfo = playerInfo;
		obsv.onUploadFinish(new GPUploadPlayerInfoResult(0));
	}
}
