package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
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

import java.util.List;

/**
 * 标准弹窗
 * <p>
 * 自上而下: 头图(可带两个标签) + 标题 + 内容区 + 按钮列表; 背景可以是图片。
 * 子类通过 {@link #inflateContentAreaView(FrameLayout)} 替换内容区。
 */
public class NDStandardDialog extends NDAbstractDialog {

    protected ImageView mBackgroundView;
    protected ImageView mHeadImageView;
    protected TextView mHeadLabel1;
    protected TextView mHeadLabel2;
    protected TextView mTitleTextView;
    protected FrameLayout mContentArea;
    /**
     * 内容区的文字; 子类替换内容区后可以指向自己布局里的文字控件
     */
    protected TextView mRawContentTextView;
    protected LinearLayout mButtonContainer;

    /**
     * 按钮高度, -1 表示使用布局默认高度
     */
    private int mButtonHeight = -1;

    public NDStandardDialog(Context context) {
        super(context);
        setContentView(R.layout.common_popup_dialog_standard);
        setupViews();
    }

    @Override
    protected void setupViews() {
        mBackgroundView = (ImageView) findViewById(R.id.dialog_background);
        mHeadImageView = (ImageView) findViewById(R.id.dialog_head_image);
        mHeadLabel1 = (TextView) findViewById(R.id.dialog_head_label1);
        mHeadLabel2 = (TextView) findViewById(R.id.dialog_head_label2);
        mTitleTextView = (TextView) findViewById(R.id.dialog_title);
        mContentArea = (FrameLayout) findViewById(R.id.dialog_content_area);
        mButtonContainer = (LinearLayout) findViewById(R.id.dialog_button_container);
        inflateContentAreaView(mContentArea);
    }

    /**
     * 填充内容区, 默认是一段文字
     *
     * @param contentArea 内容区容器
     */
    protected void inflateContentAreaView(FrameLayout contentArea) {
        mRawContentTextView = (TextView) View.inflate(getContext(), R.layout.common_popup_dialog_standard_content, null);
        contentArea.addView(mRawContentTextView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 没有内容的标题、标签隐藏
        hideTextViewIfEmpty(mTitleTextView);
        hideTextViewIfEmpty(mHeadLabel1);
        hideTextViewIfEmpty(mHeadLabel2);
    }

    /**
     * TextView 没有文字时隐藏, 有文字时显示
     */
    protected void hideTextViewIfEmpty(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
    }

    public void setBackground(Drawable background) {
        if (mBackgroundView != null) {
            mBackgroundView.setImageDrawable(background);
            mBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    public void setBackground(String url) {
        if (mBackgroundView != null) {
            mBackgroundView.setVisibility(View.VISIBLE);
            ImageUtils.showImage(mBackgroundView, url);
        }
    }

    public void setHeadImage(Drawable headImage) {
        if (mHeadImageView != null) {
            mHeadImageView.setImageDrawable(headImage);
            mHeadImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setHeadImage(String url) {
        if (mHeadImageView != null) {
            mHeadImageView.setVisibility(View.VISIBLE);
            ImageUtils.showImage(mHeadImageView, url);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setTitleSize(int size) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTitleColor(int color) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    public void setTitleGravity(int gravity) {
        if (mTitleTextView != null) {
            mTitleTextView.setGravity(gravity);
        }
    }

    public void setLabelText1(String labelText1) {
        if (mHeadLabel1 != null) {
            mHeadLabel1.setText(labelText1);
        }
    }

    public void setLabel1Color(int color) {
        if (mHeadLabel1 != null) {
            mHeadLabel1.setTextColor(color);
        }
    }

    public void setLabelText2(String labelText2) {
        if (mHeadLabel2 != null) {
            mHeadLabel2.setText(labelText2);
        }
    }

    public void setLabel2Color(int color) {
        if (mHeadLabel2 != null) {
            mHeadLabel2.setTextColor(color);
        }
    }

    /**
     * 背景动效, 只有成就弹窗播放; 标准弹窗忽略
     */
    public void setOverlayLottieAnim(String path, boolean loop) {
    }

    public void setContent(CharSequence content) {
        if (mRawContentTextView != null) {
            mRawContentTextView.setText(content);
        }
    }

    public void setContentSize(int size) {
        if (mRawContentTextView != null) {
            mRawContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setContentColor(int color) {
        if (mRawContentTextView != null) {
            mRawContentTextView.setTextColor(color);
        }
    }

    public void setContentGravity(int gravity) {
        if (mRawContentTextView != null) {
            mRawContentTextView.setGravity(gravity);
        }
    }

    /**
     * 用自定义 View 替换内容区
     */
    public void setContentAreaView(View contentAreaView) {
        if (mContentArea != null && contentAreaView != null) {
            mContentArea.removeAllViews();
            mContentArea.addView(contentAreaView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置按钮高度, 对已添加和之后添加的按钮都有效
     */
    public void setButtonHeight(int height) {
        mButtonHeight = height;
        if (mButtonContainer != null) {
            for (int i = 0; i < mButtonContainer.getChildCount(); i++) {
                View child = mButtonContainer.getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                lp.height = height;
                child.setLayoutParams(lp);
            }
        }
    }

    public void addButton(NDDialogButtonConfig btnConfig) {
        addButtonInternal(btnConfig);
    }

    public void addButton(List<NDDialogButtonConfig> btnConfigs) {
        if (btnConfigs == null) {
            return;
        }
        for (NDDialogButtonConfig config : btnConfigs) {
            addButtonInternal(config);
        }
    }

    /**
     * 按配置创建按钮并加到按钮列表末尾
     *
     * @return 创建的按钮, 配置为空时返回 null
     */
    protected View addButtonInternal(final NDDialogButtonConfig btnConfig) {
        if (btnConfig == null || mButtonContainer == null) {
            return null;
        }
        final NDDialogButton button = (NDDialogButton) View.inflate(getContext(), R.layout.common_popup_dialog_standard_button, null);
        button.setText(btnConfig.getText(getContext()));
        if (btnConfig.getTextColor() != NDDialogButtonConfig.COLOR_DEFAULT) {
            button.setTextColor(btnConfig.getTextColor());
        }
        button.setEnabled(btnConfig.isEnable());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfig.onDialogButtonClick(NDStandardDialog.this, button);
            }
        });
        int height = mButtonHeight > 0 ? mButtonHeight
                : getContext().getResources().getDimensionPixelSize(R.dimen.common_popup_dialog_button_height);
        mButtonContainer.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return button;
    }

    /**
     * 标题与内容, 供辅助服务朗读
     */
    @Override
    protected String getAccessibilityText() {
        StringBuilder sb = new StringBuilder();
        if (mTitleTextView != null && !TextUtils.isEmpty(mTitleTextView.getText())) {
            sb.append(mTitleTextView.getText());
        }
        if (mRawContentTextView != null && !TextUtils.isEmpty(mRawContentTextView.getText())) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mRawContentTextView.getText());
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
