package de.lorleren.android.switchnetworktype;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon=0x7f020000;
		public static final int notify_panel_notification_icon_bg=0x7f020001;
		public static final int notify_panel_notification_icon_bg_tile=0x7f020002;
		public static final int switch_icon_dark=0x7f020003;
		public static final int switch_icon_light=0x7f020004;
		public static final int transparent=0x7f020005;
	}

	public static final class id {
		public static final int image=0x7f070001;
		public static final int layout=0x7f070000;
		public static final int txtText=0x7f070002;
	}

	public static final class string {
		public static final int app_name=0x7f050001;
		public static final int switch_txt=0x7f050000;
	}

	public static final class layout {
		public static final int notification=0x7f030000;
	}

	public static final class dimen {
		public static final int notification_large_icon_height=0x7f040001;
		public static final int notification_large_icon_width=0x7f040000;
	}

	public static final class style {
		public static final int NotificationTitle=0x7f060000;
	}
}
