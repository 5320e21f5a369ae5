// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

/** V5服务器的请求类型 */
public enum TRANSTYPE {
	CREATE_USER, CREATE_ORDER
}
