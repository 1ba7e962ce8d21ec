/*
 * A toolbar button that opens a drop-down of aspect ratios (ScreenSize codes) and applies the
 * chosen one. curSize holds the current code. Picking a different code updates the icon, the
 * camera and the cameraFunctionListener; picking the current one does nothing. setCamera loads the
 * choices, hides the button unless functionType is 1 and screen choice is enabled, and applies the
 * config's default size to the icon and the camera only, not the listener.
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
import com.nd.sdp.android.common.ndcamera.enumconfig.ScreenSize;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.NdDropDataUtil;

public class ScreenMenu extends AbsView implements View.OnClickListener {

    private ImageView mIvScreen;
    private NdDropDownViewList mDvScreen;
    /**
     * The ScreenSize code now applied, compared with each pick to skip repeats.
     */
    private int curSize;

    public ScreenMenu(Context context) {
        super(context);
        mDvScreen = new NdDropDownViewList(context);
        screenListener();
    }

    private void screenListener() {

        mDvScreen.setChooseItemCallBack(new NdDropDownViewList.ChooseItemCallBack() {

            @Override
            public void chooseCallBack(NdDropDownData dropDownData) {
                int size = (int) dropDownData.getType();
                if (curSize != size) {
                    curSize = size;
                    changeScreen(size);
                    if (cameraFunctionListener != null) {
                        cameraFunctionListener.changeScreenSize(size);
                    }
                }
            }
        });
    }

    /**
     * Updates the icon even when no camera is set; the camera is updated only if present.
     */
    private void changeScreen(int screenSize) {
        changeIcon(screenSize);
        if (camera != null) {
            camera.setScreenSize(screenSize);
        }
    }

    @Override
    public void setCamera(ICamera camera) {
        super.setCamera(camera);

        if (cameraConfig != null) {

            // Loads the choices with isAll true, which appends, so each setCamera call adds them
            // again.
            mDvScreen.setData(NdDropDataUtil.getScreenData(cameraConfig), true);

            // Either condition hides the button; both are checked, so it is shown only when
            // functionType is 1 and showScreenChoose is true.
            if (cameraConfig.functionType != 1) {
                close();
            }
            if (!cameraConfig.showScreenChoose) {
                close();
            }
            curSize = cameraConfig.defaultScreenSize;
            changeScreen(curSize);
        }

    }

    @Override
    public View getView() {

        mIvScreen = new ImageView(context);
        mIvScreen.setImageResource(R.drawable.general_icon_43_white_normal);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvScreen.setPadding(padding, padding, padding, padding);
        mIvScreen.setOnClickListener(this);

        return mIvScreen;
    }

    /**
     * SIXTEEN_AND_NINE and ONE_AND_ONE have their own icons; FOUR_AND_THREE keeps the 4:3 icon set
     * when the view is created.
     */
    @Override
    public void changeIcon(int type) {
        ScreenSize s = ScreenSize.fromValue(type);
        int id = R.drawable.general_icon_43_white_normal;
        switch (s) {

            case SIXTEEN_AND_NINE:
                id = R.drawable.general_icon_fullscreen_white_normal;
                break;

            case ONE_AND_ONE:
                id = R.drawable.general_icon_11_white_normal;
                break;
        }
        if (mIvScreen != null) {
            mIvScreen.setImageResource(id);
        }
    }

    /**
     * Like FlashMenu, the pop-up is dismissed and reordered for fromOri, not for orientation.
     */
    @Override
    public void rotateView(float orientation, float fromOri) {
        if (mIvScreen != null) {
            AnimationUtil.startRotateAnim(mIvScreen, orientation, fromOri);
        }
        if (mDvScreen != null) {
            mDvScreen.dismiss();
            mDvScreen.setOrientation((int) fromOri);
        }
    }

    @Override
    public void close() {
        if (mIvScreen != null) {
            mIvScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void open() {
        if (mIvScreen != null) {
            mIvScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public Menu getMenuCode() {
        return Menu.SCREEN;
    }

    /**
     * isTop is false, so the pop-up always uses the normal width whatever the orientation.
     */
    @Override
    public void onClick(View v) {
        if (mDvScreen != null) {
            mDvScreen.showDropDownView(v, false);
        }
    }
}
