package de.lorleren.android.switchnetworktype;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
