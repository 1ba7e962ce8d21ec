/*
 * A RelativeLayout base for attachment tiles. The constructor chain adds a square content
 * ImageView sized from resources, lets the subclass add its own children, then registers the view
 * as its own click listener. A click goes to the attach action listener with the current attach
 * info, and the view's own onAttachItemClick runs only when the listener returns false. Lock
 * methods default to unlocked and a no-op so subclasses can override them.
 */
package com.nd.micro.blog.pictures.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.micro.blog.pictures.R;

/**
 * des: 附件用ImageView
 */
public abstract class AttachView extends RelativeLayout implements AttachViewFactory.AttachView, AttachViewFactory.OnSecretActionListener, View.OnClickListener {
    protected Context mContext;
    protected int mSpacing;

    /**
     * Handed to the listener on click; it is null until assigned.
     */
    protected AttachInfo mAttachInfo;
    protected AttachViewFactory.onAttachActionListener mAttachActionListener;

    protected ImageView mIvContent;

    public AttachView(Context context) {
        this(context, null);
    }

    public AttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Both hooks run inside the superclass constructor, so a subclass override sees its own
        // field initializers not yet applied.
        initView();
        addAddationChildView();
        this.setOnClickListener(this);
    }

    /* 初始化view */
    protected void initView() {
        mSpacing = mContext.getResources().getDimensionPixelOffset(R.dimen.blp_margin_xsmall);
        mIvContent = new ImageView(getContext());
        // The same dimension is used for width and height, so the content image is square.
        int length = getResources().getDimensionPixelSize(R.dimen.blp_attach_image_view_width_height);
        LayoutParams layoutParams = new LayoutParams(length, length);
        mIvContent.setLayoutParams(layoutParams);
        this.addView(mIvContent);
        getId();
    }

    /**
     * 关联listener
     */
    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener listener) {
        mAttachActionListener = listener;
    }

    /**
     * 加锁按钮的监听，关联到子类
     */
    @Override
    public void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener listener) {

    }

    /**
     * 加锁状态，返回true如果是锁定
     */
    @Override
    public boolean secrectLock() {
        // Default state: not locked.
        return false;
    }

    /**
     * 子类可以添加自定义view
     */
    protected abstract void addAddationChildView();

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing, not even the view's own handler.
        if (mAttachActionListener == null) {
            return;
        }
        // Clicks are handled only when the clicked view has no id, so giving this view an id makes
        // clicks do nothing here.
        if (v.getId() == NO_ID) {
            // A true return means the listener consumed the click, so the view's own handler is
            // skipped.
            if (!mAttachActionListener.onAttachItemClick(this, mAttachInfo)) {
                onAttachItemClick();
            }
        }
    }

    /**
     * 附件被点击
     */
    @Override
    public void onAttachItemClick() {
    }

}
