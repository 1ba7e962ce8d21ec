package com.velsavan.android.rt;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int rtv_img_error = 2130969890;
        public static final int rtv_img_gravity = 2130969891;
        public static final int rtv_img_loading = 2130969892;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int rtv_image_error = 2131235471;
        public static final int rtv_image_loading = 2131235472;

        private drawable() {
        }
    }

    public static final class id {
        public static final int baseline = 2131296381;
        public static final int bottom = 2131296402;
        public static final int center = 2131296859;
        public static final int iv_content = 2131298226;
        public static final int ll_layout = 2131298868;

        private id() {
        }
    }

    public static final class layout {
        public static final int rtv_dialog_image_enlarge = 2131495303;

        private layout() {
        }
    }

    public static final class style {
        public static final int RtvDialogTheme = 2131821297;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] RichTextView = new int[]{2130969890, 2130969891, 2130969892};
        public static final int RichTextView_rtv_img_error = 0;
        public static final int RichTextView_rtv_img_gravity = 1;
        public static final int RichTextView_rtv_img_loading = 2;

        private styleable() {
        }
    }
}
