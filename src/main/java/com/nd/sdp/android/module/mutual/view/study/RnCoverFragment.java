/*
 * Shows a startup cover screen on a white background: initView finds the preview image and
 * progress bar, scales the image with a matrix derived from the screen width, and a component
 * config flag decides which of the two views is visible.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;

/**
 * RN启动页
 */
public class RnCoverFragment extends BaseStudyFragment {

    ImageView mPreviewIv;
    ProgressBar mProgressBar;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getView().setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_rn_cover;
    }

    @Override
    protected void initView() {
        mPreviewIv = (ImageView) getViewById(R.id.iv_preview);
        mProgressBar = (ProgressBar) getViewById(R.id.progress_bar);

        int[] screenWH = AndroidUtil.getScreenDimention(getContext());
        //使图片水平填充
        mPreviewIv.setScaleType(ImageView.ScaleType.MATRIX);

        //计算使图片水平填充的放大比例
        float scaleWidth = screenWH[0] / 720f;
        // The scale factor is the screen width divided by 720, so a 1080-pixel-wide screen gives
        // 1.5. The same factor on both axes keeps the aspect ratio, and with no translation the
        // image stays anchored at its top-left corner.
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleWidth);
        mPreviewIv.setImageMatrix(matrix);

        // When is_ink is true, only the progress bar shows; otherwise only the preview image does.
        // false is passed as the default.
        boolean isInk = AppFactoryConfWrapper.readComponentConfigBool("is_ink", false);
        if (isInk) {
            mPreviewIv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mPreviewIv.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
