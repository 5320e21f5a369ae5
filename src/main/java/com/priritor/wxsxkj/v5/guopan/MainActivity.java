/*
 * Demo screen that routes five buttons to the DORBERA_UserManagerImpl singleton and forwards each
 * activity lifecycle step to it. onCreate registers the WXUserListener and then calls
 * applicationInit and onCreate, so both init calls run before any button can be pressed. Login
 * results land in the text view. Pay and charge share one path that differs only in the amount in
 * fen. Exit finishes the activity only from the plugin's callback.
 */
package com.priritor.wxsxkj.v5.guopan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.DORBERA.DORBERA_UserManagerImpl;

import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WXUserListener;
import com.wx.onekeysdk.proxy.utils.ToastUtils;

public class MainActivity extends Activity implements OnClickListener {
	/** 支付与充值的金额，单位：分 */
	private static final int PAY_AMOUNT = 100;
	/**
	 * 600 fen is 6 yuan. With PAY_AMOUNT at 100, the test sees channel prices of 1.0 for pay and
	 * 6.0 for charge.
	 */
	private static final int CHARGE_AMOUNT = 600;

	/**
	 * getInstance returns one shared object, which the tests also reach directly; this field is
	 * only a reference to it.
	 */
	private DORBERA_UserManagerImpl mUserManager;
	private TextView mUserInfoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mUserInfoText = findViewById(R.id.user_info_text);
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.charge_button).setOnClickListener(this);
		findViewById(R.id.pay_button).setOnClickListener(this);
		findViewById(R.id.logout_button).setOnClickListener(this);
		findViewById(R.id.exit_button).setOnClickListener(this);

		mUserManager = DORBERA_UserManagerImpl.getInstance();
		// Set before either init call. Success shows WXUser.toString, failure shows the message as
		// a toast, and logout empties the text, which the tests read back through userText.
		mUserManager.setUserListener(new WXUserListener() {
			@Override
			public void onLoginSuccess(WXUser user, Object customParams) {
				mUserInfoText.setText(user.toString());
			}

			@Override
			public void onLoginFailed(String message, Object customParams) {
				ToastUtils.show(MainActivity.this, message);
			}

			@Override
			public void onLogout(Object customParams) {
				mUserInfoText.setText("");
			}
		});
		// Keep this order: onCreate relies on the APP_ID and APP_KEY that applicationInit stores
		// from the manifest.
		mUserManager.applicationInit(this);
		mUserManager.onCreate(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			// The listener never reads customParams, so passing null loses nothing.
			mUserManager.doLogin(this, null);
			break;
		case R.id.logout_button:
			mUserManager.doLogout(this, null);
			break;
		case R.id.pay_button:
			pay(PAY_AMOUNT);
			break;
		case R.id.charge_button:
			pay(CHARGE_AMOUNT);
			break;
		case R.id.exit_button:
			// finish runs only when the plugin calls onExit; the test shows that cancelling the
			// confirmation leaves the activity running.
			mUserManager.exit(this, new WXExitCallback() {
				@Override
				public void onExit() {
					finish();
				}
			});
			break;
		default:
			break;
		}
	}

	private void pay(int amount) {
		// The extra info is empty. The callback toasts the code and message joined by a space,
		// e.g. "1 支付失败：4" when the channel answers unpaid (GPApi.UNPAID is 4).
		mUserManager.pay(this, new WXPayParams(amount, "", new PayCallBack() {
			@Override
			public void onPayCallback(int code, String message) {
				ToastUtils.show(MainActivity.this, code + " " + message);
			}
		}));
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUserManager.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUserManager.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mUserManager.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mUserManager.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		// The plugin's activity-level teardown and then its application-level teardown both run
		// before super.onDestroy.
		mUserManager.onDestroy(this);
		mUserManager.applicationDestroy(this);
		super.onDestroy();
	}
}
