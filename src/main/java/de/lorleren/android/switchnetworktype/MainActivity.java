/*
 * Re-posts the ongoing notification, then opens the phone app's mobile network settings and closes
 * at once, so it shows no screen of its own.
 */
package de.lorleren.android.switchnetworktype;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		BootReceiver.stick(this); // (Re)Display notification
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		// From API 16 the settings live in MobileNetworkSettings, while older releases use the
		// phone app's Settings activity.
		if (BootReceiver.getSDK() >= Build.VERSION_CODES.JELLY_BEAN) {
			i.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
		} else {
			i.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
		}
		startActivity(i); // Open appropriate menu
		finish(); // and finish!
	}
}
