package com.nd.sdp.android.ele.banner;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int dynamicCount = 0x7f040178;
        public static final int piv_animationDuration = 0x7f040455;
        public static final int piv_animationType = 0x7f040456;
        public static final int piv_count = 0x7f040457;
        public static final int piv_interactiveAnimation = 0x7f040458;
        public static final int piv_padding = 0x7f040459;
        public static final int piv_radius = 0x7f04045a;
        public static final int piv_scaleFactor = 0x7f04045b;
        public static final int piv_select = 0x7f04045c;
        public static final int piv_selectedColor = 0x7f04045d;
        public static final int piv_strokeWidth = 0x7f04045e;
        public static final int piv_unselectedColor = 0x7f04045f;
        public static final int piv_viewPager = 0x7f040460;
    }

    public static final class id {
        private id() {
        }

        public static final int color = 0x7f0902b9;
        public static final int e_banner_image = 0x7f09035e;
        public static final int e_banner_indicator = 0x7f09035f;
        public static final int fill = 0x7f090573;
        public static final int indicator = 0x7f09071c;
        public static final int none = 0x7f090bf2;
        public static final int scale = 0x7f090e8d;
        public static final int slide = 0x7f090f05;
        public static final int thinWorm = 0x7f091024;
        public static final int worm = 0x7f091658;
    }

    public static final class layout {
        private layout() {
        }

        public static final int e_banner_layout = 0x7f0c01ad;
        public static final int e_indicator_layout = 0x7f0c0256;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f100169;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int EbIndicator_dynamicCount = 0;
        public static final int EbIndicator_piv_animationDuration = 1;
        public static final int EbIndicator_piv_animationType = 2;
        public static final int EbIndicator_piv_count = 3;
        public static final int EbIndicator_piv_interactiveAnimation = 4;
        public static final int EbIndicator_piv_padding = 5;
        public static final int EbIndicator_piv_radius = 6;
        public static final int EbIndicator_piv_scaleFactor = 7;
        public static final int EbIndicator_piv_select = 8;
        public static final int EbIndicator_piv_selectedColor = 9;
        public static final int EbIndicator_piv_strokeWidth = 10;
        public static final int EbIndicator_piv_unselectedColor = 11;
        public static final int EbIndicator_piv_viewPager = 12;
        public static final int[] EbIndicator = {
                0x7f040178, 0x7f040455, 0x7f040456, 0x7f040457,
                0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b,
                0x7f04045c, 0x7f04045d, 0x7f04045e, 0x7f04045f,
                0x7f040460
        };
    }
}
