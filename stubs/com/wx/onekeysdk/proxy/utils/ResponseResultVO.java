// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

/** V5服务器的回复：请求类型、回复码（0000为成功）、消息和解析出的对象 */
public class ResponseResultVO {
	public String transType;
	public String responseCode;
	public String message;
	public Object obj;
}
