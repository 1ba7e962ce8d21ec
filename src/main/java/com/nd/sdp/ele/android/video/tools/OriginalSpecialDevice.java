/*
 * Answers whether the current device is listed as unable to play original-quality video as F4V or
 * as M3U8; true means not supported. The F4V check matches Build.DEVICE and Build.MODEL against
 * fixed lists and treats any name containing TCL as unsupported. The M3U8 check first rejects API
 * 19 and below, then matches the device, the model and a model_device pair.
 */
package com.nd.sdp.ele.android.video.tools;

import android.os.Build;

/**
 * 优势机型(原画)
 */
public class OriginalSpecialDevice {

    private static final String[] DEVICE_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL = {"mx3",
                                        "A788t",
                                        "EOS_lte",
                                        "hwmt7",
                                        "bbk89_cmcc_jb2"};

    private static final String[] MODEL_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL = {
                                       "TCL S838M"};

    private static final String[] DEVICE_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL = {
            "bbk89_cmcc_jb2",
            "mx3",
    };

    private static final String[] MODEL_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL = {
            "vivo Y31A",
            "vivo X6D",
            "vivo V3Max A",
            "Redmi Note 2",
            "vivo Y55",
            "HUAWEI NXT-AL10",
            "vivo X9s",
            "VKY-AL00",
            "Pixel XL"
    };

    private static final String[] NOT_SUPPORT_M3U8 = {"MIX 2_chiron"};


    public static boolean isDeviceNotSupportF4vForOriginal() {
        return isDeviceNotSupportF4vForOriginal(Build.DEVICE, Build.MODEL);
    }

    public static boolean isDeviceNotSupportF4vForOriginal(String device, String model) {
        for (String tmp : DEVICE_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL) {
            // The lowercase branch helps only lowercase entries: device MX3 matches mx3, but A788t
            // needs an exact match.
            if (tmp.equals(device) || tmp.equals(device.toLowerCase())) {
                return true;
            }
        }

        for (String tmp : MODEL_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL) {
            if (tmp.equals(model) || tmp.equals(model.toLowerCase())) {
                return true;
            }
        }

        //TCL系列的机型都不支持
        if (device.contains("TCL") || model.contains("TCL")) {
            return true;
        }

        return false;
    }





    /**
     * M3u8是否可以上原画
     *
     * @return false,能上优势可用
     */
    public static boolean isDeviceNotSupportM3u8ForOriginal() {


        //Android 4.4及以下版本不支持
        if (Build.VERSION.SDK_INT <= 19) {
            // Returns true here before any list is consulted.
            return true;
        }

        String device = Build.DEVICE;
        for (String tmp : DEVICE_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL) {
            if (tmp.equals(device) || tmp.equals(device.toLowerCase())) {
                return true;
            }
        }


        String model = Build.MODEL;
        for (String tmp : MODEL_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL) {
            // Models are compared ignoring case, unlike the F4V lists.
            if (tmp.equalsIgnoreCase(model)) {
                return true;
            }
        }

        // Model MIX 2 with device chiron gives MIX 2_chiron, which the list matches.
        String tag = model + "_" + device;
        for (String tmp : NOT_SUPPORT_M3U8) {
            if (tmp.equalsIgnoreCase(tag)) {
                return true;
            }
        }


    return false;
    }
}
