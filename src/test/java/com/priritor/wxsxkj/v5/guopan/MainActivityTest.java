package com.priritor.wxsxkj.v5.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import cn.DORBERA.DORBERA_SdkConfig;
import cn.DORBERA.DORBERA_UserManagerImpl;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKPlayerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	GPApi channel;

	@Before
	public void startApp() throws Exception {
		for (Field single : new Field[] { DORBERA_UserManagerImpl.class.getDeclaredField("instance"),
				GPApiFactory.class.getDeclaredField("sApi") }) {
			single.setAccessible(true);
			single.set(null, null);
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		channel = GPApiFactory.getGPApi();
	}

	@Test
	public void startShowsFiveButtonsAndInitsTheChannelWithTheManifestKeys() {
		int[] ids = { R.id.login_button, R.id.charge_button, R.id.pay_button, R.id.logout_button, R.id.exit_button };
		int[] texts = { R.string.login_button_txt, R.string.charge_button_txt, R.string.pay_button_txt,
				R.string.logout_button_txt, R.string.exit_button_txt };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) activity.findViewById(ids[i]);
			assertTrue(button.isShown());
			assertEquals(activity.getString(texts[i]), button.getText().toString());
		}
		assertEquals("100001", DORBERA_SdkConfig.APP_ID);
		assertEquals("guopan_app_key", DORBERA_SdkConfig.APP_KEY);
		assertTrue(logged("onInitFinish...初始化成功"));
	}

	@Test
	public void missingManifestKeyShowsInitError() throws Exception {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("XXSDK_APPKEY");
		DORBERA_UserManagerImpl.getInstance().applicationInit(activity);
		assertEquals("初始化参数不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitConfirmFinishesAndCancelKeepsRunning() {
		click(R.id.exit_button);
		exitDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		click(R.id.exit_button);
		exitDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void roleReportReachesTheChannel() {
		DORBERA_UserManagerImpl plugin = DORBERA_UserManagerImpl.getInstance();
		String[] events = { "enterServer", "levelUp", "createRole" };
		for (int i = 0; i < events.length; i++) {
			plugin.setExtData(activity, "{\"_id\":\"" + events[i] + "\",\"roleId\":\"r1\",\"roleName\":\"李白\","
					+ "\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"三区\",\"partyName\":\"青龙帮\","
					+ "\"vip\":\"2\",\"balance\":{\"balancenum\":50}}");
			GPSDKPlayerInfo info = channel.lastPlayerInfo;
			assertEquals(100 + i, info.mType);
			assertEquals("r1|李白|12|3|三区|青龙帮|2", info.mPlayerId + "|" + info.mPlayerNickName + "|"
					+ info.mGameLevel + "|" + info.mServerId + "|" + info.mServerName + "|" + info.mPartyName
					+ "|" + info.mGameVipLevel);
			assertEquals(50f, info.mBalance, 0f);
		}
		plugin.setExtData(activity, "{\"_id\":\"levelUp\",\"roleId\":\"r2\"}");
		assertEquals("r2", channel.lastPlayerInfo.mPlayerId);
		assertEquals("", channel.lastPlayerInfo.mPlayerNickName);
		assertEquals(101, channel.lastPlayerInfo.mType);
		assertTrue(logged("Json解析格式fail：{\"_id\":\"levelUp\",\"roleId\":\"r2\"}"));
	}

	@Test
	public void payBeforeLoginAsksForLogin() {
		click(R.id.pay_button);
		assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
		assertNull(channel.lastPayment);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	void exitDialogButton(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WX")) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
