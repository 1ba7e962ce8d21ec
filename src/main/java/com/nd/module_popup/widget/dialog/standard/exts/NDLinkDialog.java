/*
 * Builds a link-confirmation dialog whose content area shows an icon, the link text and a
 * secondary line, with OK and Cancel buttons added during inflation. OK reports the stored link to
 * the registered OnLinkClickListener before dismissing, while Cancel only dismisses. setLink
 * stores the link and writes it into the main content text view, which getContent also reads. Text
 * views that are still empty are hidden when the dialog starts.
 */
package com.nd.module_popup.widget.dialog.standard.exts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_popup.R;
import com.nd.module_popup.util.image.ImageUtils;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;

/**
 * 链接对话框
 */
public class NDLinkDialog extends NDStandardDialog {

    /**
     * Null until inflateContentAreaView runs; every accessor checks for that and then returns null
     * or does nothing.
     */
    private ImageView mIvIcon;
    private TextView mTvSubContent;
    private ViewGroup mLinkContentView;
    /**
     * Reported on OK exactly as passed to setLink, even if the visible content text was later
     * replaced through another setter.
     */
    private String mLink;
    private OnLinkClickListener mOnLinkClickListener;

    public NDLinkDialog(Context context) {
        super(context);
    }

    @Override
    protected void inflateContentAreaView(FrameLayout contentArea) {
        // Fills the content area with the link layout without calling the base implementation.
        mLinkContentView = (LinearLayout) View.inflate(getContext(), R.layout.common_popup_dialog_link, null);
        contentArea.addView(mLinkContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIvIcon = (ImageView) mLinkContentView.findViewById(R.id.iv_icon);
        // Pointing the inherited content view at tv_content lets the base content setters, such as
        // those build calls, write into the link layout.
        mRawContentTextView = (TextView) mLinkContentView.findViewById(R.id.tv_content);
        mTvSubContent = (TextView) mLinkContentView.findViewById(R.id.tv_sub_content);
        // These two buttons are added here, so they appear in addition to any buttons passed
        // through the builder.
        addButton(new NDDialogButtonConfig(getContext().getResources().getString(R.string.common_popup_simple_dialog_ok)) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                // With no listener set, OK only dismisses and the link goes nowhere.
                if (mOnLinkClickListener != null) {
                    mOnLinkClickListener.onLinkClicked(mLink);
                }
                dialog.dismiss();
            }
        });

        addButton(new NDDialogButtonConfig(getContext().getResources().getString(R.string.common_popup_simple_dialog_cancel)) {
            @Override
            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                dialog.dismiss();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Checked at start rather than at inflation, so text set after construction, for example
        // by build or setSubContent, is taken into account.
        hideTextViewIfEmpty(mRawContentTextView);
        hideTextViewIfEmpty(mTvSubContent);
    }

    /**
     * 设置图标
     *
     * @param drawable 需要显示的图片
     */
    public void setIconImage(Drawable drawable) {
        if (null != mIvIcon) {
            mIvIcon.setImageDrawable(drawable);
            mIvIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置图标
     *
     * @param url 需要显示的图片链接
     */
    public void setIconImage(String url) {
        if (null != mIvIcon) {
            // The icon is made visible immediately, regardless of when the image finishes loading.
            ImageUtils.showImage(mIvIcon, url);
            mIvIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取Icon图片
     *
     * @return Drawable or null
     */
    public Drawable getIconImage() {
        if (null != mIvIcon) {
            return mIvIcon.getDrawable();
        }
        return null;
    }

    /**
     * 获取图片显示区域
     */
    public ImageView getIconImageView() {
        return mIvIcon;
    }

    /**
     * 获取内容
     *
     * @return string or null
     */
    public String getContent() {
        if (null != mRawContentTextView) {
            // Returns the view's current text, which after setLink is the link itself.
            return mRawContentTextView.getText().toString();
        }
        return null;
    }

    public TextView getContentTextView() {
        return mRawContentTextView;
    }

    /**
     * 设置辅助内容
     *
     * @param content 需要显示的文字内容
     */
    public void setSubContent(String content) {
        if (null != mTvSubContent) {
            mTvSubContent.setText(content);
        }
    }

    public void setSubContentSize(int size) {
        if (null != mTvSubContent) {
            // TextView.setTextSize reads the value as scaled sp, so 14 means 14 sp, not 14 pixels.
            mTvSubContent.setTextSize(size);
        }
    }

    public void setSubContentColor(int color) {
        if (null != mTvSubContent) {
            mTvSubContent.setTextColor(color);
        }
    }


    /**
     * 获取辅助内容
     *
     * @return string or null
     */
    public String getSubContent() {
        if (null != mTvSubContent) {
            return mTvSubContent.getText().toString();
        }
        return null;
    }

    public TextView getSubContentTextView() {
        return mTvSubContent;
    }

    public void setLink(String link) {
        this.mLink = link;
        // Before inflation only the field is kept, and the text is not written later unless
        // setLink is called again.
        if (null != mRawContentTextView) {
            mRawContentTextView.setText(link);
        }
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.mOnLinkClickListener = listener;
    }


    public interface OnLinkClickListener {
        void onLinkClicked(String link);
    }


}
