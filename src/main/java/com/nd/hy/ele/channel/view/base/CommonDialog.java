package com.nd.hy.ele.channel.view.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;

import java.io.Serializable;

/**
 * Dialog whose layout, style and binding come from a CommonViewBinder; only mData is passed
 * through the arguments bundle.
 */
public class CommonDialog<T extends Serializable> extends BaseDialogFragment {

    /** The Constant TAG. */
    public static final String TAG = CommonDialog.class.getSimpleName();
    /**
     * Data
     */
    @Restore("key_common_data")
    private T mData;
    /**
     * The binder is not part of the arguments. Set it before the dialog is created, because
     * getLayoutId and initView dereference it. A dialog the framework recreates has none, so it
     * dismisses itself.
     */
    CommonViewBinder mCommonViewBinder;

    /**
     * New instance
     *
     * @param data the data
     * @return the common dialog
     */
    public static <T extends Serializable> CommonDialog<T> newInstance(T data) {

        CommonDialog<T> fragment = new CommonDialog<>();
        Bundle bundle = new Bundle();
        // Uses the same key as the @Restore annotation on mData.
        bundle.putSerializable("key_common_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * set bindview holder
     * @param commonViewBinder
     */
    public void setCommonViewBinder(CommonViewBinder commonViewBinder) {
        this.mCommonViewBinder = commonViewBinder;
    }
    public static  class ViewHolder{
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
        /**
         * Find view call t.
         *
         * @param <T>  the type parameter
         * @param id   the id
         * @return the t
         */
        public <T> T findViewCall(int id) {
            // This cast is unchecked, so asking for the wrong type fails at the caller's
            // assignment. Returns null when there is no itemView.
            return itemView != null ? (T)itemView.findViewById(id) : null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCommonViewBinder == null && savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // A binder value of 0 means use the default: style 0 and the transparent full-screen
        // theme.
        int style = 0;
        int theme = R.style.ElChannelTransparentFullScreen1;
        if (mCommonViewBinder != null) {
            if (mCommonViewBinder.getStyle() != 0) {
                style = mCommonViewBinder.getStyle();
            }
            if (mCommonViewBinder.getTheme() != 0) {
                theme = mCommonViewBinder.getTheme();
            }
        }
        setStyle(style, theme);
    }

    @Override
    protected int getAnimStyle() {
        //如果外部有设置就用外部设置的值，没有则使用框架默认值。
        if (mCommonViewBinder != null && mCommonViewBinder.getAnimStyle() != 0) {
            return mCommonViewBinder.getAnimStyle();
        }
        return R.style.ElChannelDialogWindowAnimFade;
    }

    @Override
    protected int getLayoutId() {
        return mCommonViewBinder.getLayoutId();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Tapping outside or pressing back dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initView();
    }

    public void initView() {
        ViewHolder viewHolder = mCommonViewBinder.onCreateViewHolder(mRootView);
        mCommonViewBinder.onBindViewHolder(viewHolder, mData, this);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Ln.d("ReceiveConfirmDialog", "onDismiss");
    }
}
