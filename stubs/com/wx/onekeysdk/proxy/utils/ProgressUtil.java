// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
	/** 可取消的进度框，取消时调用cancelListener */
	public static ProgressDialog showByString(Context context, String title, String message,
			DialogInterface.OnCancelListener cancelListener) {
		return ProgressDialog.show(context, title, message, true, true, cancelListener);
	}

	/** progress可以为null */
	public static void dismiss(ProgressDialog progress) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
