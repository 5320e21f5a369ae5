// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

/**
 * 游戏的支付参数，金额单位：分
 */
public class WXPayParams {
	private final int amount;
	private final String appExtInfo;
	private final PayCallBack payCallBack;

	public WXPayParams(int amount, String appExtInfo, PayCallBack payCallBack) {
		this.amount = amount;
		this.appExtInfo = appExtInfo;
		this.payCallBack = payCallBack;
	}

	public int getAmount() {
		return amount;
	}

	public String getAppExtInfo() {
		return appExtInfo;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}
}
