/*
 * Builds the default item lists for the camera's flash and screen-ratio drop-down menus from a
 * CameraConfig. Each call creates fresh NdDropDownData objects and returns them in display order,
 * so a caller can change selection flags without affecting later calls. The flash list always
 * starts with auto, on and off, and may gain a fourth torch entry. The screen list always has
 * three entries whose type codes 1, 2 and 3 match the values read from
 * CameraConfig.defaultScreenSize.
 */
package com.nd.sdp.android.common.ndcamera.utils;

import android.content.Context;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.dropdown.NdDropDownData;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单默认数据填充类
 */

public class NdDropDataUtil {

    /**
     * Off is always both selected and flagged as default here, whatever the config says. The
     * config only decides whether the torch entry is appended.
     */
    public static List<NdDropDownData> getFlashData(Context context, CameraConfig cameraConfig) {
        List<NdDropDownData> mNdDropDownDataArrayList = new ArrayList<>();
        NdDropDownData ndDataAuto = new NdDropDownData<>();
        ndDataAuto.setContent(context.getResources().getString(R.string.nd_camera_flash_auto));
        ndDataAuto.setIcon(R.drawable.nd_camera_selector_of_flash_auto);
        ndDataAuto.setType(Flash.AUTO);
        mNdDropDownDataArrayList.add(ndDataAuto);
        NdDropDownData ndDataON = new NdDropDownData<>();
        ndDataON.setContent(context.getResources().getString(R.string.nd_camera_flash_on));
        ndDataON.setIcon(R.drawable.nd_camera_selector_of_flash_on);
        ndDataON.setType(Flash.ON);
        mNdDropDownDataArrayList.add(ndDataON);
        NdDropDownData ndDataOFF = new NdDropDownData<>();
        ndDataOFF.setContent(context.getResources().getString(R.string.nd_camera_flash_off));
        ndDataOFF.setIcon(R.drawable.nd_camera_selector_of_flash_off);
        ndDataOFF.setType(Flash.OFF);
        ndDataOFF.setSelect(true);
        ndDataOFF.setDefault(true);
        mNdDropDownDataArrayList.add(ndDataOFF);
        // A null config yields just the three basic flash entries. The torch entry needs
        // alwayFlashMode set and functionType equal to 1, and it goes last, at index 3.
        if (cameraConfig != null) {
            if (cameraConfig.alwayFlashMode && cameraConfig.functionType == 1) {
                NdDropDownData ndDataALWAYS = new NdDropDownData<>();
                ndDataALWAYS.setContent(context.getResources().getString(R.string.nd_camera_flash_normally_on));
                ndDataALWAYS.setIcon(R.drawable.nd_camera_selector_of_flash_normally_on);
                ndDataALWAYS.setType(Flash.TORCH);
                mNdDropDownDataArrayList.add(ndDataALWAYS);
            }
        }
        return mNdDropDownDataArrayList;
    }

    /**
     * Unlike getFlashData this needs no Context, since these entries carry only icons and type
     * codes and no text.
     */
    public static List<NdDropDownData> getScreenData(CameraConfig cameraConfig) {


        List<NdDropDownData> mNdDropDownDataArrayList = new ArrayList<>();
        NdDropDownData ndData11 = new NdDropDownData<>();
        ndData11.setIcon(R.drawable.nd_camera_selector_of_screen_11);
        ndData11.setType(1);
        NdDropDownData ndData43 = new NdDropDownData<>();
        ndData43.setIcon(R.drawable.nd_camera_selector_of_screen_43);
        ndData43.setType(2);
        NdDropDownData ndDataFullScreen = new NdDropDownData<>();
        ndDataFullScreen.setIcon(R.drawable.nd_camera_selector_of_screen_full);
        ndDataFullScreen.setType(3);
        // defaultScreenSize picks the single selected entry, e.g. 2 selects only the type-2 entry.
        // A null config, or any value other than 1 to 3, makes no setSelect call, so every entry
        // keeps its initial flag.
        if (cameraConfig != null) {
            switch (cameraConfig.defaultScreenSize) {
                case 1:
                    ndData11.setSelect(true);
                    ndData43.setSelect(false);
                    ndDataFullScreen.setSelect(false);
                    break;
                case 2:
                    ndData11.setSelect(false);
                    ndData43.setSelect(true);
                    ndDataFullScreen.setSelect(false);
                    break;
                case 3:
                    ndData11.setSelect(false);
                    ndData43.setSelect(false);
                    ndDataFullScreen.setSelect(true);
                    break;
                default:
                    break;
            }
        }
        // List order is fixed as type 1, 2, 3, independent of which entry was selected above.
        mNdDropDownDataArrayList.add(ndData11);
        mNdDropDownDataArrayList.add(ndData43);
        mNdDropDownDataArrayList.add(ndDataFullScreen);
        return mNdDropDownDataArrayList;
    }

}
