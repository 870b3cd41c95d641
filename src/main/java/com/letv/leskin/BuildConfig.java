package com.letv.leskin;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
