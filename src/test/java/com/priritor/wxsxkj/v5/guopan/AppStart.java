package com.priritor.wxsxkj.v5.guopan;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): MainActivity under Robolectric, as MainActivityTest sets it up; the plug-in's
 * log and the buttons that show are printed.
 */
public class AppStart extends MainActivityTest {
	static {
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() throws Exception {
		for (int id : new int[] { R.id.login_button, R.id.charge_button, R.id.pay_button, R.id.logout_button,
				R.id.exit_button }) {
			System.out.println(">> button: " + ((Button) activity.findViewById(id)).getText());
		}
	}
}
