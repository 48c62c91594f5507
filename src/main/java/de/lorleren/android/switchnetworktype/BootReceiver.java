/*
 * Posts an ongoing notification that opens MainActivity when tapped, and re-posts it each time a
 * broadcast arrives or MainActivity is created. It picks an icon to match the system title color
 * by luma and uses black below SDK 9. getSDK supplies the API level for every version check here
 * and in MainActivity.
 */
package de.lorleren.android.switchnetworktype;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.lang.reflect.Field;

public class BootReceiver extends BroadcastReceiver {
	private static final int PRIORITY_MIN = -2;

	@Override
	public void onReceive(Context context, Intent intent) {
		stick(context);
	}

	public static void stick(Context ctx) {
		Intent i = new Intent();
		i.setClass(ctx, MainActivity.class);
		// Tapping the notification starts MainActivity, which calls stick again and then opens the
		// network settings.
		PendingIntent pi = PendingIntent.getActivity(ctx, 0, i, 0);
		NotificationManager mgr = (NotificationManager)ctx.getSystemService(
				Context.NOTIFICATION_SERVICE);

		// Get titlecolor from system
		TextView tv = new TextView(ctx);
		// A throwaway TextView styled with NotificationTitle yields the title text color without
		// showing anything.
		tv.setTextAppearance(ctx, R.style.NotificationTitle);
		int color = tv.getCurrentTextColor();
		if (getSDK() < Build.VERSION_CODES.GINGERBREAD) {
			// Use black for sdk < 9
			color = Color.BLACK;
		}

		// Get the best icon-version by comparing the luma of the titlecolor
		int img = Color.red(color) * 0.3 + Color.green(color) * 0.59
				+ Color.blue(color) * 0.11 > 128.0 ? R.drawable.switch_icon_light
				: R.drawable.switch_icon_dark;

		// Make the notification!
		Notification n = new Notification();
		// Reflection sets priority only where Notification has that field; otherwise the exception
		// is ignored and the default priority stays.
		try {
			Field field = n.getClass().getField("priority");
			field.setInt(n, PRIORITY_MIN); // Lowest priority
		} catch (Exception e) {
		}
        n.icon = R.drawable.transparent;
        n.when = getSDK() >= Build.VERSION_CODES.GINGERBREAD ? Long.MIN_VALUE + 1 : Long.MAX_VALUE;
        n.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        n.contentIntent = pi;
		n.contentView = new RemoteViews("de.lorleren.android.switchnetworktype",
				R.layout.notification);
		RemoteViews rv = n.contentView;
	    rv.setImageViewResource(R.id.image, img);
	    rv.setTextViewText(R.id.txtText, ctx.getText(R.string.switch_txt));
	    if (getSDK() < Build.VERSION_CODES.GINGERBREAD) {
	    	// Force black text for sdk < 9
	        rv.setTextColor(R.id.txtText, Color.BLACK);
	    }

        // The id is fixed, so each call updates the one existing notification instead of adding
        // another.
        mgr.notify(R.string.app_name, n);
	}

	public static int getSDK() {
		int sdk = Build.VERSION_CODES.CUPCAKE; // Assume cupcake if the version can't be parsed
		try {
			sdk = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
		}
		return sdk;
	}
}
