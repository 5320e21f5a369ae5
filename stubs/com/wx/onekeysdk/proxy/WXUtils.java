// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXUtils {
	/** application下的meta-data；缺少时抛出异常。aapt把数字值存为整数，这里一律转为字符串 */
	public static String getManifestMeta(Context context, String key) throws PackageManager.NameNotFoundException {
		Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get(key);
		if (value == null) {
			throw new IllegalArgumentException("manifest meta-data missing: " + key);
		}
		return String.valueOf(value);
	}

	/** manifest中V5_CHANNEL给出的渠道名，没有时为空字符串 */
	public static String getV5Channel(Context context) {
		try {
			return getManifestMeta(context, "V5_CHANNEL");
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
