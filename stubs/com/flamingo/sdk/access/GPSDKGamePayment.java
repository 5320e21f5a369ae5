// Plain stand-in for the channel SDK com.flamingo.sdk.access (sign-in and billing are not rebuilt).
package com.flamingo.sdk.access;

import android.app.Activity;

/** 一次购买：商品、价格（元）与订单号 */
public class GPSDKGamePayment {
	public Activity mCurrentActivity;
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public float mItemOrigPrice;
	public String mItemId;
	public int mItemCount;
	public String mSerialNumber;
	public String mReserved;
}
