// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

public interface PayCallBack {
	/** code 0 支付成功，1 支付失败 */
	void onPayCallback(int code, String message);
}
