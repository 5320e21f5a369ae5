// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

/** 一次请求：地址、参数、服务器返回的原文和解析结果 */
public class CallBackResult {
	public String url;
	public String param;
	public String backString;
	public Object obj;
}
