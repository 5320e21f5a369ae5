package com.priritor.wxsxkj.v5.guopan;

import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): MainActivity under Robolectric with the gateway stand-in up, as MainActivityTest sets it up,
 * run from its buttons; the plug-in's log and what the app shows are printed.
 */
public class AppStart extends MainActivityTest {
	static {
		// Sends Robolectric's log, including the plugin's "WX" lines, to standard output for this
		// run.
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() throws Exception {
		for (int id : new int[] { R.id.login_button, R.id.charge_button, R.id.pay_button, R.id.logout_button,
				R.id.exit_button }) {
			System.out.println(">> button: " + ((Button) activity.findViewById(id)).getText());
		}
		// Login comes first so that pay and charge reach the gateway. The last pay comes after
		// logout, so it shows the logged-out toast instead.
		int[] steps = { R.id.login_button, R.id.pay_button, R.id.charge_button, R.id.logout_button, R.id.pay_button };
		for (int id : steps) {
			click(id);
			// Waits up to 10 s (500 × 20 ms) for the gateway reply to change the user text or add
			// a toast.
			settle();
			System.out.println(">> " + activity.getResources().getResourceEntryName(id) + " -> user: " + userText()
					+ " | toast: " + ShadowToast.getTextOfLatestToast());
		}
		click(R.id.exit_button);
		// The positive button confirms the exit, so the next line should print true.
		exitDialogButton(DialogInterface.BUTTON_POSITIVE);
		System.out.println(">> exit_button, confirmed -> finishing: " + activity.isFinishing());
	}
}
