/*
 * Drives MainActivity under Robolectric against a local HTTP gateway, which is started once for
 * the class and reached through a system property that HttpUtils reads. Before each test, two
 * singleton fields are cleared by reflection and a fresh activity is built, so every test gets a
 * new plugin instance, a new GPApi and a new init run. Tests act through button clicks and then
 * wait in settle. Gateway replies come from a background thread and reach the views only after the
 * main looper runs the posted callback. AppStart extends this class to reuse the setup and the
 * package-private helpers.
 */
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
import android.widget.TextView;

import cn.DORBERA.DORBERA_SdkConfig;
import cn.DORBERA.DORBERA_UserManagerImpl;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.sun.net.httpserver.HttpServer;
import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.utils.HttpUtils;

import gateway.GatewayServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * One server shared by all tests in the class; started in startGateway and stopped with no
	 * delay in stopGateway.
	 */
	private static HttpServer gateway;
	private static String gatewayUrl;
	MainActivity activity;
	GPApi channel;

	@BeforeClass
	public static void startGateway() throws Exception {
		gateway = GatewayServer.start();
		// Built from the port the server actually bound, plus its path, so no fixed port is
		// needed.
		gatewayUrl = "http://127.0.0.1:" + gateway.getAddress().getPort() + GatewayServer.PATH;
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop(0);
	}

	@Before
	public void startApp() throws Exception {
		// Set again before every test because some tests point it at port 1 to force a connection
		// failure, and a system property would otherwise carry over into the next test.
		System.setProperty(HttpUtils.GATEWAY_URL_PROPERTY, gatewayUrl);
		// Nulling both fields makes getInstance and getGPApi build new objects. Without this,
		// login tokens, loginAnswer, payAnswer and lastPayment would leak from one test into the
		// next.
		for (Field single : new Field[] { DORBERA_UserManagerImpl.class.getDeclaredField("instance"),
				GPApiFactory.class.getDeclaredField("sApi") }) {
			single.setAccessible(true);
			single.set(null, null);
		}
		// setup drives the activity through create, start and resume, so applicationInit and the
		// plugin's onCreate have already run when a test begins.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The factory's single instance; tests set loginAnswer and payAnswer on it and read
		// lastPayment and lastPlayerInfo from it.
		channel = GPApiFactory.getGPApi();
	}

	@Test
	public void startShowsFiveButtonsAndInitsTheChannelWithTheManifestKeys() {
		int[] ids = { R.id.login_button, R.id.charge_button, R.id.pay_button, R.id.logout_button, R.id.exit_button };
		int[] texts = { R.string.login_button_txt, R.string.charge_button_txt, R.string.pay_button_txt,
				R.string.logout_button_txt, R.string.exit_button_txt };
		// ids and texts are parallel arrays: index i pairs each button with its label resource.
		for (int i = 0; i < ids.length; i++) {
			Button button = activity.findViewById(ids[i]);
			assertTrue(button.isShown());
			assertEquals(activity.getString(texts[i]), button.getText().toString());
		}
		// getManifestMeta passes values through String.valueOf, so a numeric meta-data value
		// arrives here as text.
		assertEquals("100001", DORBERA_SdkConfig.APP_ID);
		assertEquals("guopan_app_key", DORBERA_SdkConfig.APP_KEY);
		// logged compares whole messages under the WX tag, so this must be the exact log text.
		assertTrue(logged("onInitFinish...初始化成功"));
	}

	@Test
	public void missingManifestKeyShowsInitError() throws Exception {
		// Removes the key from the package info that the shadow package manager serves, then
		// reruns applicationInit on the existing singleton to hit the empty-key path.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("XXSDK_APPKEY");
		DORBERA_UserManagerImpl.getInstance().applicationInit(activity);
		assertEquals("初始化参数不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitConfirmFinishesAndCancelKeepsRunning() {
		// Cancel first, then confirm on a second dialog: GPApi answers 7 for cancel and 1 for
		// confirm, and only the confirm leads to finish.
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
			// balance is sent as a nested object; the channel still receives 50.0. Iteration i
			// expects type 100 + i, so the events array order matters.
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
		// Parsing stops at the missing roleName, so only _id and roleId take effect. The report
		// still goes out as type 101 with an empty nickname, and the failure is logged with the
		// raw text.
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
		// No buy call may reach the channel before login.
		assertNull(channel.lastPayment);
	}

	@Test
	public void loginShowsTheGatewayUser() throws Exception {
		click(R.id.login_button);
		// 登录中取消进度框：网关的回复仍然成功，之后可以支付
		shadowOf(ShadowDialog.getLatestDialog()).getOnCancelListener().onCancel(null);
		settle();
		// The gateway issues a userId of V5U plus digits, while channelUserId and token must equal
		// the values the GPApi instance issued at login.
		assertTrue(userText(), Pattern.matches("WXUser \\[userId=V5U\\d+, channelUserId=" + channel.getLoginUin()
				+ ", .*token=" + channel.getLoginToken() + "]", userText()));
		click(R.id.pay_button);
		settle();
		// payAnswer defaults to UNPAID, so the pay callback gets code 1 with that number appended.
		assertEquals("1 支付失败：" + GPApi.UNPAID, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginFailuresReachTheGame() throws Exception {
		// loginAnswer 1 makes GPApi report failure at once inside login, so no settle is needed
		// before checking the toast.
		channel.loginAnswer = 1;
		click(R.id.login_button);
		assertEquals("叉叉助手客户端登陆失败", ShadowToast.getTextOfLatestToast());
		channel.loginAnswer = 0;
		// Nothing is expected to listen on port 1 on loopback, so the POST fails and the plugin
		// reports a network error instead of a user.
		System.setProperty(HttpUtils.GATEWAY_URL_PROPERTY, "http://127.0.0.1:1" + GatewayServer.PATH);
		click(R.id.login_button);
		settle();
		assertEquals("亲，网络异常，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", userText());
	}

	@Test
	public void payAndChargeBuyTheGatewayOrder() throws Exception {
		login();
		click(R.id.pay_button);
		settle();
		assertEquals("1 支付失败：" + GPApi.UNPAID, ShadowToast.getTextOfLatestToast());
		// 100 fen becomes a price of 1.0. The gateway order id, prefixed V5O, is used as both the
		// item id and the serial number.
		assertEquals(1f, channel.lastPayment.mItemPrice, 0.001f);
		assertTrue(channel.lastPayment.mItemId.startsWith("V5O"));
		assertEquals(channel.lastPayment.mItemId, channel.lastPayment.mSerialNumber);
		String firstOrder = channel.lastPayment.mItemId;

		// With payAnswer 0 the charge succeeds. 600 fen gives 6.0, and the gateway issues a new
		// order id for each request.
		channel.payAnswer = 0;
		click(R.id.charge_button);
		settle();
		assertEquals("0 支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(6f, channel.lastPayment.mItemPrice, 0.001f);
		assertFalse(firstOrder.equals(channel.lastPayment.mItemId));

		// A network failure while ordering ends in a pay callback with code 1 and no new buy.
		System.setProperty(HttpUtils.GATEWAY_URL_PROPERTY, "http://127.0.0.1:1" + GatewayServer.PATH);
		click(R.id.pay_button);
		settle();
		assertEquals("1 网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedOrderGivesTheGatewayMessage() throws Exception {
		login();
		final String[] answer = new String[1];
		// Amount 0 is sent straight to the plugin, bypassing the buttons. The gateway refuses it
		// with a message, and the channel is never asked to buy.
		DORBERA_UserManagerImpl.getInstance().pay(activity, new WXPayParams(0, "", new PayCallBack() {
			@Override
			public void onPayCallback(int code, String message) {
				answer[0] = code + " " + message;
			}
		}));
		// Polls for up to 500 rounds of 20 ms (about 10 s), idling the main looper each round
		// because the reply is posted there.
		for (int i = 0; i < 500 && answer[0] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("1 金额必须大于0", answer[0]);
		assertNull(channel.lastPayment);
	}

	@Test
	public void paymentAfterLogoutStopsUntilNextLogin() throws Exception {
		login();
		click(R.id.logout_button);
		assertEquals("", userText());
		// Logout must also drop the channel's login token, not just clear the text.
		assertFalse(channel.isLogin());
		click(R.id.pay_button);
		assertEquals("用户已经登出，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
		login();
		click(R.id.pay_button);
		settle();
		assertEquals("1 支付失败：" + GPApi.UNPAID, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void errorReportDropsTheUserBeforePayment() throws Exception {
		login();
		// Reports an error code through the user-info listener; the plugin must then refuse
		// payment with a toast and skip the buy.
		DORBERA_UserManagerImpl.getInstance().onGotError(1);
		click(R.id.pay_button);
		assertEquals("V5服务器连接失败。。。", ShadowToast.getTextOfLatestToast());
		assertNull(channel.lastPayment);
	}

	private void login() throws InterruptedException {
		click(R.id.login_button);
		settle();
		assertTrue(userText().startsWith("WXUser"));
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Clicks one button of the newest AlertDialog, then idles the main looper so the exit callback
	 * and finish take effect before the test asserts.
	 */
	void exitDialogButton(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等待网关的回复回到主线程（click之后主线程尚未运行它）：用户信息或Toast变化为止 */
	void settle() throws InterruptedException {
		// Snapshot of the toast count and user text; the loop stops at the first change in either.
		int toasts = ShadowToast.shownToastCount();
		String text = userText();
		// Gives up silently after 500 rounds of 20 ms (about 10 s); the assertions that follow
		// then report the failure.
		for (int i = 0; i < 500 && toasts == ShadowToast.shownToastCount() && text.equals(userText()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	String userText() {
		return ((TextView) activity.findViewById(R.id.user_info_text)).getText().toString();
	}

	private static boolean logged(String msg) {
		// Matches exact messages logged under the WX tag only.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WX")) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
