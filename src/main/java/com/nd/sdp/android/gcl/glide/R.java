package com.nd.sdp.android.gcl.glide;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 2131755369;

		private string() {
		}
	}
}
