package com.nd.smartcan.selfimageloader;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int monet_ext_glide_tag_id = 0x7f090bab;
        public static final int sdp_imageloader_tag_request = 0x7f090ea2;
    }
}
