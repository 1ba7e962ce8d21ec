/*
 * A toolbar button that opens a drop-down of flash modes and applies the chosen one to the camera.
 * The mode list comes from NdDropDataUtil for the camera config and is loaded in setCamera. A
 * choice goes through setFlashIcon, which remembers the mode in mFlash, switches the icon at once
 * and applies the mode to the camera 100 ms later. When the device rotates, the pop-up is
 * dismissed and its rows are reordered for the new angle.
 */
package com.nd.sdp.android.common.ndcamera.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.dropdown.NdDropDownData;
import com.nd.sdp.android.common.ndcamera.dropdown.NdDropDownViewList;
import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.NdDropDataUtil;

public class FlashMenu extends AbsView implements View.OnClickListener {

    private ImageView mIvFlash;
    /**
     * The last mode sent through setFlashIcon, used to skip repeats and to detect leaving torch
     * mode.
     */
    private Flash mFlash;
    private NdDropDownViewList mDvFlash;

    public FlashMenu(Context context) {
        super(context);
        mDvFlash = new NdDropDownViewList(context);
        flashListener();
    }

    private void flashListener() {

        mDvFlash.setChooseItemCallBack(new NdDropDownViewList.ChooseItemCallBack() {

            @Override
            public void chooseCallBack(NdDropDownData dropDownData) {
                Flash flash = (Flash) dropDownData.getType();
                setFlashIcon(flash);
            }
        });
    }

    @Override
    public void setCamera(ICamera camera) {
        super.setCamera(camera);

        if (cameraConfig != null) {
            if (!cameraConfig.showFlash) {
                close();
            }
            // Loads the mode list with isAll true, which appends, so each setCamera call adds the
            // modes again.
            mDvFlash.setData(NdDropDataUtil.getFlashData(context, cameraConfig), true);
        }
    }

    @Override
    public View getView() {

        mIvFlash = new ImageView(context);
        mIvFlash.setImageResource(R.drawable.genera_icon_turnoffcamera_white_normal);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvFlash.setPadding(padding, padding, padding, padding);
        mIvFlash.setOnClickListener(this);

        return mIvFlash;
    }

    /**
     * ON, AUTO and TORCH have their own icons; OFF and any other mode keep the "off" icon.
     */
    @Override
    public void changeIcon(int type) {

        Flash flash = Flash.fromValue(type);
        int id = R.drawable.genera_icon_turnoffcamera_white_normal;

        switch (flash) {

            case ON:
                id = R.drawable.general_icon_turnonthecamera_white_normal;
                break;

            case AUTO:
                id = R.drawable.general_icon_automatic_white_normal;
                break;

            case TORCH:
                id = R.drawable.general_icon_normallyon_white_normal;
                break;
        }

        if (mIvFlash != null) {
            mIvFlash.setImageResource(id);
        }
    }


    /**
     * The pop-up is reordered for fromOri, the value passed as the second argument, not for
     * orientation.
     */
    @Override
    public void rotateView(float orientation, float fromOri) {
        if (mIvFlash != null) {
            AnimationUtil.startRotateAnim(mIvFlash, orientation, fromOri);
        }
        if (mDvFlash != null) {
            mDvFlash.dismiss();
            mDvFlash.setOrientation((int) fromOri);
        }
    }

    @Override
    public void close() {
        if (mIvFlash != null) {
            mIvFlash.setVisibility(View.GONE);
        }
    }

    /**
     * Stays hidden when the config disables flash, even if another menu such as FacingMenu asks to
     * open it.
     */
    @Override
    public void open() {

        if (cameraConfig != null) {
            if (!cameraConfig.showFlash) {
                return;
            }
        }

        if (mIvFlash != null) {
            mIvFlash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the flash off on the camera, then goes through setFlashIcon with DEFAULT, which does
     * nothing if mFlash already equals DEFAULT. Last, it moves the pop-up's selection to its
     * default item.
     */
    @Override
    public void reset() {
        camera.setFlash(Flash.OFF);
        setFlashIcon(Flash.DEFAULT);
        mDvFlash.setDefaultData();
    }

    /**
     * Does nothing without a camera or icon, or when the mode is unchanged. Leaving TORCH switches
     * the flash off right away. The new mode is posted 100 ms later on the icon's handler, while
     * the icon changes at once.
     */
    private void setFlashIcon(final Flash flash) {

        if (camera == null || mIvFlash == null) {
            return;
        }

        if (mFlash == flash) {
            return;
        }

        if (mFlash == Flash.TORCH) {
            camera.setFlash(Flash.OFF);
        }

        mFlash = flash;

        mIvFlash.postDelayed(new Runnable() {
            @Override
            public void run() {
                camera.setFlash(flash);
            }
        }, 100L);

        changeIcon(flash.value());
    }

    @Override
    public Menu getMenuCode() {
        return Menu.FLASH;
    }

    /**
     * isTop is true, so the narrower "_ori" width can be used when the device is sideways.
     */
    @Override
    public void onClick(View v) {
        if (mDvFlash != null) {
            mDvFlash.showDropDownView(v, true);
        }
    }
}
