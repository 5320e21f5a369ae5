// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** 请求的JSON，toString即为请求内容 */
public class JsonGenerator {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public JsonGenerator(TRANSTYPE transType) {
		values.put("transType", transType.toString());
	}

	public JsonGenerator put(String key, Object value) {
		values.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		return new JSONObject(values).toString();
	}
}
