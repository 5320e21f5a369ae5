// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 与V5服务器的通信
 */
public class HttpUtils {
	/** 设置后取代插件给出的V5服务器地址 */
	public static final String GATEWAY_URL_PROPERTY = "wx.gateway.url";

	public static JsonGenerator getLoginInfoRequest(WX_UserInfoVo userInfo) {
		return new JsonGenerator(TRANSTYPE.CREATE_USER)
				.put("channelUserId", userInfo.getChannelUserId())
				.put("channelUserName", userInfo.getChannelUserName())
				.put("token", userInfo.getToken())
				.put("extraParam", userInfo.getExtraParam());
	}

	public static JsonGenerator getPayInfoRequest(WXPayParams payParams, WX_UserInfoVo userInfo) {
		return new JsonGenerator(TRANSTYPE.CREATE_ORDER)
				.put("userId", userInfo.getUserId())
				.put("amount", payParams.getAmount())
				.put("appExtInfo", payParams.getAppExtInfo());
	}

	/**
	 * 立即回调urlRequestStart，在后台线程POST，再回到主线程回调urlRequestEnd（解析后的回复）或urlRequestException
	 */
	public void doPost(Context context, String url, JSONObject params, final UrlRequestCallBack callBack,
			final IJsonParse parser) {
		final CallBackResult result = new CallBackResult();
		result.url = System.getProperty(GATEWAY_URL_PROPERTY, url);
		result.param = params.toString();
		callBack.urlRequestStart(result);
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(result.url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = connection.getOutputStream();
					out.write(result.param.getBytes("UTF-8"));
					out.close();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
					in.close();
					result.backString = body.toString("UTF-8");
					result.obj = parser.parseJson(result.backString);
					ok = true;
				} catch (Exception e) {
					if (result.backString == null) {
						result.backString = e.toString();
					}
				}
				final boolean succeeded = ok;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (succeeded) {
							callBack.urlRequestEnd(result);
						} else {
							callBack.urlRequestException(result);
						}
					}
				});
			}
		}).start();
	}
}
