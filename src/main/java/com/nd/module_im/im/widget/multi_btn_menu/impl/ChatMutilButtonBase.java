/*
 * Base for one button in the multi-select bar: subclasses give an icon, a description string and a
 * click listener, and getView builds and caches the image view from them on first use. The view
 * starts disabled until setEnabled(true) is called, and destroy drops the listener, presenter and
 * view.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.UUID;

public abstract class ChatMutilButtonBase {
    protected Context mContext;
    protected ImageView mView;
    protected IChatFragmentPresenter mPresenter;

    /**
     * Package-private, so only subclasses in this package can create buttons.
     */
    ChatMutilButtonBase(Context context, IChatFragmentPresenter presenter) {
        this.mPresenter = presenter;
        this.mContext = context;
    }

    /**
     * Each call makes a new random id from a UUID's hash.
     */
    private int getViewId() {
        return UUID.randomUUID().hashCode();
    }

    protected abstract int getIconId();

    protected abstract int getDescriptionText();

    /**
     * Has no effect before getView has created the view.
     */
    public void setEnabled(boolean enabled) {
        if (mView == null){
            return;
        }

        mView.setEnabled(enabled);
    }

    /**
     * Builds the view only once; later calls return the cached instance until destroy clears it.
     */
    public View getView() {
        if (mView == null) {
            mView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.im_chat_mutil_btn_menu_view, null);
            mView.setId(getViewId());
            mView.setImageResource(getIconId());
            mView.setOnClickListener(getClickListener());
            // New buttons start disabled.
            setEnabled(false);

            //为盲人提供view上的text说明
            mView.setContentDescription(mView.getContext().getString(getDescriptionText()));
        }
        return mView;
    }

    /**
     * Calling getView again after this builds a fresh view, but the presenter stays null, so the
     * subclasses' null checks return early.
     */
    public void destroy(){
        mView.setOnClickListener(null);
        mPresenter = null;
        mView = null;
    }

    abstract View.OnClickListener getClickListener();


}
