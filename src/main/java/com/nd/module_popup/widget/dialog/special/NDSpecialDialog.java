/*
 * Full-screen promotional dialog showing a content image or a custom content view, a close button,
 * an optional action button and an auto-dismiss countdown. The constructor inflates the layout,
 * stretches the window to the screen and wires the views. Clicks on the image, the close button
 * and the action button go to one OnDialogClickListener along with this dialog; when the countdown
 * finishes, the dialog dismisses itself. setStyle() chooses which controls are visible. show()
 * starts the countdown only when its view is visible and the duration is positive. A remote image
 * shows its progress on a loading view and is then scaled to fit the screen minus padding.
 */
package com.nd.module_popup.widget.dialog.special;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_popup.R;
import com.nd.module_popup.util.CommonUtils;
import com.nd.module_popup.util.image.ImageUtils;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

/**
 * 自定义弹窗，具有运营功能，提供统一的配图，可配置关闭、跳转等按钮。
 */
public class NDSpecialDialog extends NDAbstractDialog {

    /**
     * Used until setCountdown() replaces it; NDSpecialDialogBuilder always replaces it with its
     * own value.
     */
    private static final int DEFAULT_COUNTDOWN_DURATION = 5000;

    private ViewGroup mContainer;
    private ImageView mContentImageView;
    private Button mBtnClose;
    private View mActionBtn;
    private NdLoading mLoadingView;
    private CountdownView mCountdownView;
    private OnDialogClickListener mOnDialogClickListener;
    private int mStyle = 0;
    private int mCountdownDuration = DEFAULT_COUNTDOWN_DURATION;
    private boolean mCountdownEnable = false;

    private NDSpecialDialog() {
        super(null);
    }

    public NDSpecialDialog(Context context) {
        super(context);
        setContentView(R.layout.common_popup_dialog_special);
        Window window = getWindow();
        if (window != null) {
            // 设置弹窗全屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setupViews();
    }

    @Override
    protected void setupViews() {
        mLoadingView = (NdLoading) findViewById(R.id.loadingView);
        mContentImageView = (ImageView) findViewById(R.id.dialog_content_img);
        // Each click handler reads mOnDialogClickListener when the click happens, so a listener
        // set after construction still gets clicks; with none set, clicks do nothing.
        mContentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onContentClicked(NDSpecialDialog.this);
                }
            }
        });
        mBtnClose = (Button) findViewById(R.id.dialog_btn_close);
        mBtnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCloseButtonClicked(NDSpecialDialog.this);
                }
            }
        });
        mActionBtn = findViewById(R.id.dialog_btn_action);
        mActionBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onActionButtonClicked(NDSpecialDialog.this);
                }
            }
        });
        mCountdownView = (CountdownView) findViewById(R.id.v_countdown);
        mCountdownView.setOnCountdownFinish(new CountdownView.OnCountdownFinish() {
            @Override
            public void onFinish() {
                // When the countdown ends the dialog closes directly, without notifying the click
                // listener.
                dismiss();
            }
        });
        mContainer = (ViewGroup) findViewById(R.id.container);
    }

    /**
     * 设置弹窗样式
     *
     * @param style 0、1、2，其他值不改变按钮显示
     */
    public void setStyle(int style) {
        mStyle = style;
        // Visibility is only ever changed here, never reset. Styles 0 and 2 leave the close button
        // as it was, so setStyle(1) followed by setStyle(0) keeps it hidden.
        switch (mStyle) {
            case 0:
                mActionBtn.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.VISIBLE);
                break;

            case 1:
                mActionBtn.setVisibility(View.VISIBLE);
                mCountdownView.setVisibility(View.VISIBLE);
                mBtnClose.setVisibility(View.GONE);
                break;

            case 2:
                mActionBtn.setVisibility(View.VISIBLE);
                mCountdownView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 自定义视图
     *
     * @param contentAreaView
     */
    public void setContentAreaView(View contentAreaView) {
        if (contentAreaView != null) {
            // The container's children are removed so only the given view remains; a null argument
            // leaves the current content in place.
            mContainer.removeAllViews();
            mContainer.addView(contentAreaView);
        }
    }

    /**
     * 仅对样式0、1以外的弹窗有效，样式0、1的弹窗会默认使能倒计时功能。
     *
     * @param enable 默认无效
     */
    public void setCountdownEnable(boolean enable) {
        this.mCountdownEnable = enable;
    }

    /**
     * @param countdown >0 生效，其他情况下不会生效。
     */
    public void setCountdown(int countdown) {
        // Any value is stored as given; zero or negative values make show() hide the countdown
        // instead of starting it.
        this.mCountdownDuration = countdown;
    }

    /**
     * 开启倒计时
     */
    public void startCountdown() {
        // Styles 0 and 1 always count down; any other style needs setCountdownEnable(true). show()
        // calls this only while the countdown view is visible, and setStyle(2) makes it GONE.
        if (mStyle == 0 || mStyle == 1) {
            if (mCountdownView != null) {
                mCountdownView.startCountdown(mCountdownDuration);
            }
        } else if (mCountdownEnable) {
            if (mCountdownView != null) {
                mCountdownView.startCountdown(mCountdownDuration);
            }
        }
    }

    public ImageView getContentImageView() {
        return mContentImageView;
    }

    public void setContentImage(Drawable imgDrawable) {
        if (mContentImageView != null) {
            mContentImageView.setImageDrawable(imgDrawable);
        }
    }

    public void setContentImage(String imgUrl) {
        if (mContentImageView != null) {
            // Loading is handed to ImageUtils. onProgress drives the loading view, and onFinish
            // swaps the loading view for the image.
            ImageUtils.showImage(mContentImageView, imgUrl, CsManager.CS_FILE_SIZE.SIZE_960, new ImageUtils.LoadImageListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(LoadResult result) {
                    mLoadingView.setVisibility(View.GONE);
                    mContentImageView.setVisibility(View.VISIBLE);
                    // The bitmap's size is used only when the bitmap exists and is not recycled;
                    // otherwise the image keeps its current layout size.
                    if (result != null && result.getBitmap() != null && !result.getBitmap().isRecycled()) {
                        Bitmap bitmap = result.getBitmap();

                        setupContentImageLayoutParam(bitmap.getWidth(), bitmap.getHeight());
                    }
                }

                @Override
                public void onException(LoadException e) {

                }

                @Override
                public void onProgress(long progress, long max) {
                    mLoadingView.updateProgress(progress, max);
                }
            });
        }
    }

    /**
     * Fits the image within the screen minus the dimen padding on each side, keeping its aspect
     * ratio, and sets layout params only when the image is too big. With a 1080x1920 screen and 40
     * px padding the bounds are 1000x1840. A 2000x1000 image becomes 1000x500, a 1000x4000 image
     * becomes 460x1840, and an 800x600 image is left as is.
     */
    private void setupContentImageLayoutParam(int w, int h) {
        Context context = getContext();
        Point point = CommonUtils.getScreenSize(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.common_popup_dialog_special_padding);
        int screenW = point.x - padding * 2;
        int screenH = point.y - padding * 2;
        int resultW = 0;
        int resultH = 0;
        boolean changeSize = false;
        float ratio = w * 1.0f / h;

        // Landscape images, with a ratio above 1, are checked only against the width; square and
        // portrait images are limited by height first, then by width.
        if (ratio > 1.0f) {
            // 横图
            if (w <= screenW) {
                changeSize = false;
            } else {
                changeSize = true;
                resultW = screenW;
                resultH = (int) (h * 1.0f / w * resultW);
            }
        } else {
            if (h > screenH) {
                changeSize = true;
                resultH = screenH;
                resultW = (int) (ratio * resultH);
                // An image still too wide after the height limit is rescaled to the width limit.
                // With bounds of 500x1000, a 900x1200 image first becomes 750x1000, which is too
                // wide, so it ends at 500x666.
                if (resultW > screenW) {
                    resultW = screenW;
                    resultH = (int) (h * 1.0f / w * resultW);
                }
            } else {
                if (w <= screenW) {
                    changeSize = false;
                } else {
                    changeSize = true;
                    resultW = screenW;
                    resultH = (int) (h * 1.0f / w * resultW);
                }
            }
        }
        if (changeSize) {
            ViewGroup.LayoutParams lp = mContentImageView.getLayoutParams();
            lp.width = resultW;
            lp.height = resultH;
            mContentImageView.setLayoutParams(lp);
        }
    }

    public Button getCloseButton() {
        return mBtnClose;
    }

    public View getActionButton() {
        return mActionBtn;
    }

    public void setActionButtonText(String text) {
        if (mActionBtn != null) {
            // The label is a child view inside the action button; if that child is missing or is
            // not a TextView, the text is ignored.
            View textView = mActionBtn.findViewById(R.id.dialog_btn_action_text);
            if (textView instanceof TextView) {
                ((TextView) textView).setText(text);
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    public void show() {
        super.show();

        // The countdown starts only after the window is shown; a visible countdown with a duration
        // of zero or less is hidden instead.
        if (mCountdownView.getVisibility() == View.VISIBLE) {
            if (mCountdownDuration > 0) {
                startCountdown();
            } else {
                mCountdownView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String getAccessibilityText() {
        return null;
    }

    /**
     * Each callback gets the dialog itself so the handler can dismiss it; these clicks do not
     * close the dialog on their own.
     */
    public interface OnDialogClickListener {
        void onContentClicked(NDSpecialDialog dialog);

        void onCloseButtonClicked(NDSpecialDialog dialog);

        void onActionButtonClicked(NDSpecialDialog dialog);
    }

}
