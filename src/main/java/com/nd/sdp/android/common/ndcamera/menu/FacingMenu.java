/*
 * A toolbar button that switches between the front and back cameras. It hides itself when the
 * camera config turns off the facing option. When the facing changes, it also tells the flash menu
 * through MenuOptionManager to reset, and then to hide for the front camera or show for the back
 * camera.
 */
package com.nd.sdp.android.common.ndcamera.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.config.MenuOptionManager;
import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;

public class FacingMenu extends AbsView implements View.OnClickListener {

    private ImageView mIvFacing;

    public FacingMenu(Context context) {
        super(context);
    }

    @Override
    public View getView() {

        mIvFacing = new ImageView(context);
        mIvFacing.setImageResource(R.drawable.genera_icon_conversioncamera_white_normal);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvFacing.setPadding(padding, padding, padding, padding);
        mIvFacing.setOnClickListener(this);

        return mIvFacing;
    }

    /**
     * Rotates only the icon; this button has no pop-up to reorder.
     */
    @Override
    public void rotateView(float orientation, float fromOri) {
        if (mIvFacing != null) {
            AnimationUtil.startRotateAnim(mIvFacing, orientation, fromOri);
        }
    }

    @Override
    public void close() {
        if (mIvFacing != null) {
            mIvFacing.setVisibility(View.GONE);
        }
    }

    @Override
    public void open() {
        if (mIvFacing != null) {
            mIvFacing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public Menu getMenuCode() {
        return Menu.FACING;
    }

    /**
     * The base class fills cameraConfig from the camera, so the visibility check has to come after
     * super.setCamera.
     */
    @Override
    public void setCamera(ICamera camera) {
        super.setCamera(camera);

        if (cameraConfig != null) {
            if (!cameraConfig.showFace) {
                close();
            }
        }
    }

    /**
     * Ignored until a camera is set. The flash menu is reset, autofocus is reset, and the pinch
     * value is set to 0 before toggling, so the new camera starts from those values. The facing
     * returned by toggleFacing decides whether the flash button is hidden (front) or shown.
     */
    @Override
    public void onClick(View v) {
        if (camera == null) {
            return;
        }
        MenuOptionManager.getInstance().resetMenuByCode(Menu.FLASH.value());
        camera.resetAutoFoucs();
        if (cameraFunctionListener != null) {
            cameraFunctionListener.setPinchValue(true, true, 0f);
        }
        if (camera.toggleFacing() == Facing.FRONT) {
            MenuOptionManager.getInstance().closeMenuByCode(Menu.FLASH.value());
        } else {
            MenuOptionManager.getInstance().openMenuByCode(Menu.FLASH.value());
        }
    }
}
