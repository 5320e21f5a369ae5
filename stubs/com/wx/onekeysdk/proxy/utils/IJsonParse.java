// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONException;

public interface IJsonParse {
	Object parseJson(String data) throws JSONException;
}
