// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * assets/wx_config.properties中的设置：横屏、兑换比例、商品名、支付通知地址
 */
public class DataFromAssets {
	private final Properties config = new Properties();

	public DataFromAssets(Context context) {
		try {
			Reader reader = new InputStreamReader(context.getAssets().open("wx_config.properties"), "UTF-8");
			try {
				config.load(reader);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			MLog.e("WX", "wx_config.properties: " + e);
		}
	}

	public boolean ismIsLandscape() {
		return Boolean.parseBoolean(config.getProperty("landscape"));
	}

	public String getExchangeRate() {
		return config.getProperty("exchange_rate");
	}

	public String getProductName() {
		return config.getProperty("product_name");
	}

	public String getNotifyUri() {
		return config.getProperty("notify_uri");
	}

	@Override
	public String toString() {
		return "DataFromAssets " + config;
	}
}
