package com.nd.sdp.android.ele.large.image.view;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int assetName             = 0x7f04005e;
        public static final int panEnabled             = 0x7f040445;
        public static final int quickScaleEnabled      = 0x7f0404c3;
        public static final int src                    = 0x7f04056f;
        public static final int tileBackgroundColor    = 0x7f040617;
        public static final int zoomEnabled            = 0x7f040678;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] LargeImageView = {0x7f04005e, 0x7f040445, 0x7f0404c3, 0x7f04056f, 0x7f040617, 0x7f040678};
        public static final int LargeImageView_assetName          = 0;
        public static final int LargeImageView_panEnabled         = 1;
        public static final int LargeImageView_quickScaleEnabled  = 2;
        public static final int LargeImageView_src                = 3;
        public static final int LargeImageView_tileBackgroundColor = 4;
        public static final int LargeImageView_zoomEnabled        = 5;

        private styleable() {
        }
    }

}
