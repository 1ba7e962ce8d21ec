/*
 * A toolbar button that closes the camera screen by finishing its activity. It has no states, so
 * its rotate, open, close and reset methods do nothing.
 */
package com.nd.sdp.android.common.ndcamera.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;

public class CloseMenu extends AbsView implements View.OnClickListener {

    private ImageView mIvClose;

    public CloseMenu(Context context) {
        super(context);
    }

    @Override
    public View getView() {

        mIvClose = new ImageView(context);
        mIvClose.setImageResource(R.drawable.genera_icon_close_white_normal);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvClose.setPadding(padding, padding, padding, padding);
        mIvClose.setOnClickListener(this);

        return mIvClose;
    }

    @Override
    public void rotateView(float orientation, float fromOri) {
    }

    @Override
    public void close() {

    }

    @Override
    public void open() {

    }

    @Override
    public void reset() {
    }

    @Override
    public Menu getMenuCode() {
        return Menu.CLOSE;
    }

    /**
     * Requires the button's context to be an Activity; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((Activity) v.getContext()).finish();
    }
}
