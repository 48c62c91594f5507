/*
 * Robolectric tests that start the launcher activity or send a boot broadcast, then check the
 * ongoing notification that gets posted and the phone settings screen the activity opens. The
 * launch helper drives the activity and checks its forwarding intent. The contentOf and imageOf
 * helpers inflate the notification's remote layout so its text, colour and icon resource can be
 * inspected. Each test reads the shared application and its notification manager shadow.
 */
package de.lorleren.android.switchnetworktype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf(
			(NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Checks that the package's launch intent resolves to MainActivity, runs the activity through
	 * its full lifecycle, then expects one VIEW intent aimed at the given phone-app class and the
	 * activity already finishing.
	 */
	private void launch(String screen) {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals(new ComponentName("com.android.phone", screen), next.getComponent());
		assertTrue(activity.isFinishing());
	}

	private FrameLayout contentOf(Notification n) {
		FrameLayout parent = new FrameLayout(app);
		// The remote views are applied against the parent and added to it, so findViewById on the
		// returned parent reaches the inflated children.
		parent.addView(n.contentView.apply(app, parent));
		return parent;
	}

	private int imageOf(FrameLayout content) {
		ImageView image = content.findViewById(R.id.image);
		// The shadow records which drawable resource built the image, so it can be compared
		// directly with R.drawable ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launchPostsNotificationAndOpensMobileNetworkSettings() {
		launch("com.android.phone.MobileNetworkSettings");
		Notification n = notifications.getNotification(R.string.app_name);
		FrameLayout content = contentOf(n);
		assertEquals(app.getString(R.string.switch_txt),
				((TextView)content.findViewById(R.id.txtText)).getText().toString());
		assertEquals(R.drawable.switch_icon_light, imageOf(content));
		int sticky = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		// Masking keeps only the two sticky bits, so the check passes whatever other flags are
		// set.
		assertEquals(sticky, n.flags & sticky);
		assertEquals(-2, n.priority);
		assertEquals(R.drawable.transparent, n.icon);
		assertEquals(Long.MIN_VALUE + 1, n.when);
		assertEquals(new ComponentName(app, MainActivity.class),
				shadowOf(n.contentIntent).getSavedIntent().getComponent());

		// Posting again after launch must still leave one notification, so a repeat post replaces
		// the earlier one rather than adding a second.
		BootReceiver.stick(app);
		assertEquals(1, notifications.size());
	}

	@Test
	public void bootPostsNotification() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is only queued until the main looper runs, so idling it lets the receiver
		// post before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, notifications.size());
	}

	@Test
	public void unparsableSdkTakesOldestBranches() {
		String sdk = Build.VERSION.SDK;
		// A non-numeric SDK string makes getSDK fall back to 3, which selects the older Settings
		// screen. The finally block restores the real value for later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "Cupcake");
		try {
			assertEquals(3, BootReceiver.getSDK());
			launch("com.android.phone.Settings");
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sdk);
		}
		Notification n = notifications.getNotification(R.string.app_name);
		FrameLayout content = contentOf(n);
		// On this branch the text is opaque black, the dark icon is used and the timestamp is
		// Long.MAX_VALUE.
		assertEquals(0xFF000000, ((TextView)content.findViewById(R.id.txtText)).getCurrentTextColor());
		assertEquals(R.drawable.switch_icon_dark, imageOf(content));
		assertEquals(Long.MAX_VALUE, n.when);
	}

	@Test
	public void idsNameTheirPackagedResources() throws Exception {
		// Every static field in each nested R class must hold an id whose packaged resource entry
		// has the same name as the field.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				assertEquals(field.getName(), app.getResources().getResourceEntryName(field.getInt(null)));
			}
		}
	}
}
