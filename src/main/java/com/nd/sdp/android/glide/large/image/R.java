package com.nd.sdp.android.glide.large.image;

public final class R {
	private R() {
	}

	public static final class attr {
		public static final int assetName = 2130968670;

		public static final int panEnabled = 2130969669;

		public static final int quickScaleEnabled = 2130969795;

		public static final int src = 2130969967;

		public static final int tileBackgroundColor = 2130970135;

		public static final int zoomEnabled = 2130970232;

		private attr() {
		}
	}

	public static final class styleable {
		public static final int LargeImageView_assetName = 0;

		public static final int LargeImageView_panEnabled = 1;

		public static final int LargeImageView_quickScaleEnabled = 2;

		public static final int LargeImageView_src = 3;

		public static final int LargeImageView_tileBackgroundColor = 4;

		public static final int LargeImageView_zoomEnabled = 5;

		public static final int[] LargeImageView = new int[] { 2130968670, 2130969669, 2130969795, 2130969967, 2130970135, 2130970232 };

		private styleable() {
		}
	}
}
