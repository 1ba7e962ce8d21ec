/*
 * Confirmation dialog set up through its Builder with a title, a message and up to three labelled
 * buttons, each with an optional click listener. Any text left empty hides its view. show() hands
 * this instance to ShowFragmentUtil.safeShowDialogFragment with the FragmentManager given to the
 * Builder. On creation the saved state is checked first; then the window is sized and cancel rules
 * applied, views found, and texts and clicks bound, in that order. A button click runs its
 * listener and then dismisses.
 */
package com.nd.hy.ele.common.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.common.widget.base.BaseDialogFragment;
import com.nd.hy.ele.common.widget.callback.OnDialogDismissListener;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.hy.ele.common.widget.util.ViewUtil;

public class CommonConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Used both as the log tag and as the fragment tag in show().
     */
    public static final String TAG = "CommonConfirmFragment";

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnNeutral;
    private Button btnNegative;
    private Button btnPositive;

    private CharSequence mStrTitle;
    private CharSequence mStrMessage;

    private CharSequence mStrNeutral;
    private CharSequence mStrNegative;
    private CharSequence mStrPositive;

    private View.OnClickListener mNeutralBtnListener;
    private View.OnClickListener mNegativeBtnListener;
    private View.OnClickListener mPositiveBtnListener;

    /**
     * Zero or negative selects the default layout in getLayoutId.
     */
    private int mLayoutId;
    private boolean isCancelable = true;
    private boolean isCanceledOutside = true;
    /**
     * Zero falls back to the base class animation style.
     */
    private int mAnimStyle;
    /**
     * Only set through the Builder. An instance made with the no-arg constructor has a null
     * manager, which show() passes on as it is.
     */
    private FragmentManager mFragmentManager;

    /**
     * Android uses this constructor to recreate the fragment. Such an instance holds none of the
     * Builder values, so restoreState either reloads texts or dismisses.
     */
    public CommonConfirmDialogFragment() {
        //Required empty public constructor
    }

    private CommonConfirmDialogFragment(Builder builder) {
        mStrTitle = builder.mStrTitle;
        mStrMessage = builder.mStrMessage;

        mStrNeutral = builder.mStrNeutral;
        mStrNegative = builder.mStrNegative;
        mStrPositive = builder.mStrPositive;

        mNeutralBtnListener = builder.mNeutralBtnListener;
        mNegativeBtnListener = builder.mNegativeBtnListener;
        mPositiveBtnListener = builder.mPositiveBtnListener;

        isCancelable = builder.isCancelable;
        isCanceledOutside = builder.isCanceledOutside;
        mAnimStyle = builder.mAnimStyle;
        mLayoutId = builder.mLayoutId;

        // The dismiss listener is registered through the base class.
        setDismissListener(builder.mDialogDismissListener);

        this.mFragmentManager = builder.mFragmentManager;
    }

    public static class Builder {
        private int mLayoutId;
        private CharSequence mStrTitle;
        private CharSequence mStrMessage;

        private CharSequence mStrNeutral;
        private CharSequence mStrNegative;
        private CharSequence mStrPositive;

        private View.OnClickListener mNeutralBtnListener;
        private View.OnClickListener mNegativeBtnListener;
        private View.OnClickListener mPositiveBtnListener;

        private int mAnimStyle;

        private boolean isCancelable = true;
        private boolean isCanceledOutside = true;
        private OnDialogDismissListener mDialogDismissListener;
        private FragmentManager mFragmentManager;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setTitle(CharSequence charSequence) {
            mStrTitle = charSequence;
            return this;
        }

        /**
         * Each stringId overload resolves its text at once through the application context, not
         * when the dialog is shown.
         */
        public Builder setTitle(int stringId) {
            mStrTitle = AppContextUtil.getContext().getText(stringId);
            return this;
        }


        public Builder setMessage(CharSequence charSequence) {
            mStrMessage = charSequence;
            return this;
        }

        public Builder setMessage(int stringId) {
            mStrMessage = AppContextUtil.getContext().getText(stringId);
            return this;
        }

        /**
         * An empty label hides the button even if a listener is given. A null listener still shows
         * the button, which then only dismisses.
         */
        public Builder setNeutralButton(CharSequence charSequence, View.OnClickListener listener) {
            mStrNeutral = charSequence;
            mNeutralBtnListener = listener;
            return this;
        }

        public Builder setNeutralButton(int stringId, View.OnClickListener listener) {
            mStrNeutral = AppContextUtil.getContext().getText(stringId);
            mNeutralBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence charSequence, View.OnClickListener listener) {
            mStrNegative = charSequence;
            mNegativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(int stringId, View.OnClickListener listener) {
            mStrNegative = AppContextUtil.getContext().getText(stringId);
            mNegativeBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence charSequence, View.OnClickListener listener) {
            mStrPositive = charSequence;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int stringId, View.OnClickListener listener) {
            mStrPositive = AppContextUtil.getContext().getText(stringId);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setDialogDismissListener(OnDialogDismissListener dialogDismissListener) {
            mDialogDismissListener = dialogDismissListener;
            return this;
        }

        /**
         * Applied to the Dialog in initDialog. setCancelable governs the back key, and
         * setCanceledTouchOutside governs taps outside the window.
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setCanceledTouchOutside(boolean cancel) {
            isCanceledOutside = cancel;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return this;
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * Each call creates a new fragment from the Builder's current values.
         */
        public CommonConfirmDialogFragment build() {
            return new CommonConfirmDialogFragment(this);
        }
    }

    /**
     * Shows this instance itself, not a copy, so all Builder values and listeners stay attached.
     */
    public void show() {
        ShowFragmentUtil.safeShowDialogFragment(mFragmentManager, new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return CommonConfirmDialogFragment.this;
            }
        }, TAG);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ElecwDlgCustom);
    }

    @Override
    protected int getLayoutId() {
        // For example, a mLayoutId of 0 gives elecw_dialog_common_confirm. A custom layout must
        // contain the five ids looked up in findViews, since initView calls methods on each of
        // them.
        return mLayoutId <= 0 ? R.layout.elecw_dialog_common_confirm : mLayoutId;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Runs first so that a recreated dialog that has been dismissed skips window and view
        // setup.
        boolean canConfigView = restoreState(savedInstanceState);//若不能进行view的配置，则直接返回，退出dialog
        if (!canConfigView) {
            return;
        }
        initDialog();
        findViews();
        initView();
    }

    private void initDialog() {
        //设置dialog的宽度为屏幕宽度减去60dp
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The Builder's cancel flags take effect here, on the created Dialog.
        getDialog().setCanceledOnTouchOutside(isCanceledOutside);
        getDialog().setCancelable(isCancelable);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // If dpToPx returns 180 for 60dp, a 1080px-wide screen gives a 900px dialog.
        params.width = metric.widthPixels - ViewUtil.dpToPx(getActivity(), 60);
        getDialog().getWindow().setAttributes(params);
    }

    private void findViews() {
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        tvMessage = (TextView) mRootView.findViewById(R.id.tv_message);
        btnNegative = (Button) mRootView.findViewById(R.id.btn_negative);
        btnNeutral = (Button) mRootView.findViewById(R.id.btn_neutral);
        btnPositive = (Button) mRootView.findViewById(R.id.btn_positive);
    }

    /**
     * Without saved state it returns true and keeps the Builder values. With saved state, the flag
     * decides between reloading the five texts and dismissing.
     */
    private boolean restoreState(Bundle savedInstanceState) {
        boolean canConfigView = true;
        if (savedInstanceState != null) {
            // Defaults to true when the key is absent.
            canConfigView = savedInstanceState.getBoolean("is_restore_state",true);
            Log.d(TAG, "isRestore:" + canConfigView);

            if (canConfigView) {
                mStrTitle = savedInstanceState.getCharSequence("title");
                mStrMessage = savedInstanceState.getCharSequence("message");
                mStrNeutral = savedInstanceState.getCharSequence("neutral");
                mStrNegative = savedInstanceState.getCharSequence("negative");
                mStrPositive = savedInstanceState.getCharSequence("positive");
            } else {
                // Dismisses and returns false so afterCreate stops before findViews and initView.
                dismiss();
            }
        }
        return canConfigView;
    }

    private void initView() {

        setTextViewState(mStrTitle, tvTitle);
        setTextViewState(mStrMessage, tvMessage);

        setButtonState(mStrNeutral, mNeutralBtnListener, btnNeutral);
        setButtonState(mStrNegative, mNegativeBtnListener, btnNegative);
        setButtonState(mStrPositive, mPositiveBtnListener, btnPositive);
    }

    /**
     * Null or zero-length text hides the view. A hidden view is never made visible again here.
     */
    private void setTextViewState(CharSequence strText, TextView tvText) {
        if (TextUtils.isEmpty(strText)) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setText(strText);
        }

    }


    /**
     * The listener runs before dismiss, and dismiss runs even when the listener is null.
     */
    private void setButtonState(final CharSequence strText, final View.OnClickListener listener, Button btnText) {

        if (TextUtils.isEmpty(strText)) {
            btnText.setVisibility(View.GONE);
        } else {
            btnText.setText(strText);
            btnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState");
        // a recreated dialog is dismissed instead of restored
        outState.putBoolean("is_restore_state", false);
    }

    @Override
    protected int getAnimStyle() {
        // A nonzero style from the Builder wins; otherwise the base class style is used.
        if (mAnimStyle != 0) return mAnimStyle;
        return super.getAnimStyle();
    }
}
