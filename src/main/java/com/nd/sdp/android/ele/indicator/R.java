package com.nd.sdp.android.ele.indicator;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int dynamicCount = 2130968952;
        public static final int piv_animationDuration = 2130969685;
        public static final int piv_animationType = 2130969686;
        public static final int piv_count = 2130969687;
        public static final int piv_interactiveAnimation = 2130969688;
        public static final int piv_padding = 2130969689;
        public static final int piv_radius = 2130969690;
        public static final int piv_scaleFactor = 2130969691;
        public static final int piv_select = 2130969692;
        public static final int piv_selectedColor = 2130969693;
        public static final int piv_strokeWidth = 2130969694;
        public static final int piv_unselectedColor = 2130969695;
        public static final int piv_viewPager = 2130969696;

        private attr() {
        }
    }

    public static final class id {
        public static final int color = 2131296953;
        public static final int fill = 2131297651;
        public static final int indicator = 2131298076;
        public static final int none = 2131299314;
        public static final int scale = 2131299981;
        public static final int slide = 2131300101;
        public static final int thinWorm = 2131300388;
        public static final int worm = 2131301976;

        private id() {
        }
    }

    public static final class layout {
        public static final int e_indicator_layout = 2131493462;

        private layout() {
        }
    }

    public static final class styleable {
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
        public static final int[] EbIndicator = new int[]{2130968952, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696};

        private styleable() {
        }
    }
}
