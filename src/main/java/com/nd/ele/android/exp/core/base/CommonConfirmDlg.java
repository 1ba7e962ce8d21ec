/*
 * Builds a confirm dialog whose title, content and button labels are stored through setters and
 * applied once, when the view is created. After the layout is inflated, afterCreate looks up the
 * views, routes all three buttons to this class's onClick, then initView picks each label from a
 * string, a resource id or a default. A flag chooses between a left/right button pair and one
 * single button. onClick forwards each click to an OnBtnClickListener by view id. The setters only
 * store fields, so they must be called before afterCreate runs to affect what is shown.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;

/**
 * 统一的确认对话框
 */
public class CommonConfirmDlg extends BaseCoreDialogFragment implements View.OnClickListener {
    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    private TextView mTitleView;
    private TextView mContentView;

    /**
     * Container of the left and right buttons, hidden as a whole in single-button mode.
     */
    private RelativeLayout mLlTwoBtn;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mSingleBtnView;

    /**
     * Gravity for the content text; the default 0 leaves the layout's own gravity untouched.
     */
    private int contentGravity;

    /**
     * Title, content and each button keep both a text and a resource id; initView uses the text
     * when it is non-null, else the id when it is non-zero.
     */
    private int titleRes;
    private String titleText;

    private int contentRes;
    private String contentText;

    private int leftBtnRes;
    private String leftBtnText;

    private int rightBtnRes;
    private String rightBtnText;

    private int singleBtnRes;
    private String singleBtnText;

    //默认显示双按钮，为 true 时隐藏双按钮，只显示单个按钮
    private boolean isShowSingleBtn;

    /**
     * May stay null, in which case button clicks do nothing.
     */
    private OnBtnClickListener onBtnClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_include_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place when the dialog is built; a first
        // argument of 0 equals DialogFragment.STYLE_NORMAL.
        setStyle(0, R.style.CommonsDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied; findView later
        // reads the views from mRootView.
        mRootView = inflater.inflate(getLayoutId(), null);

        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: findView fills the view fields that initListener and initView then
        // dereference.
        findView();
        initListener();
        initView();
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // onClick only forwards the click and never dismisses the dialog itself.
        if (null != onBtnClickListener) {
            if (viewId == R.id.tv_left_button) {
                onBtnClickListener.OnLeftClickListener();
            } else if (viewId == R.id.tv_right_button) {
                onBtnClickListener.OnRightClickListener();
            } else if (viewId == R.id.tv_single_button) {
                onBtnClickListener.OnSingleClickListener();
            }
        }
    }

    private void findView() {
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_status_title);
        mContentView = (TextView) mRootView.findViewById(R.id.tv_dialog_content);

        mLlTwoBtn = (RelativeLayout) mRootView.findViewById(R.id.ll_two_btn);
        mLeftBtnView = (TextView) mRootView.findViewById(R.id.tv_left_button);
        mRightBtnView = (TextView) mRootView.findViewById(R.id.tv_right_button);
        mSingleBtnView = (TextView) mRootView.findViewById(R.id.tv_single_button);
    }

    private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
        mSingleBtnView.setOnClickListener(this);
    }

    private void initView() {
        // A value of 0 is treated as unset, so Gravity.NO_GRAVITY cannot be applied through this
        // field.
        if (contentGravity != 0) {
            mContentView.setGravity(contentGravity);
        }
        // The last setter call wins: setLeftBtn(R.string.x) then setLeftBtn("OK") shows "OK",
        // while the reverse order clears the text and shows R.string.x. With neither value, the
        // default cancel label is used.
        if (null != leftBtnText) {
            mLeftBtnView.setText(leftBtnText);
        } else if (0 != leftBtnRes) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.ele_exp_core_confirm_cancel));
        }

        if (null != rightBtnText) {
            mRightBtnView.setText(rightBtnText);
        } else if (0 != rightBtnRes) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.ele_exp_core_confirm_sure));
        }

        // The single button defaults to the same confirm label as the right button.
        if (null != singleBtnText) {
            mSingleBtnView.setText(singleBtnText);
        } else if (0 != singleBtnRes) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.ele_exp_core_confirm_sure));
        }

        // Unlike the buttons, a title with neither value is hidden instead of given a default.
        if (null != titleText) {
            mTitleView.setText(titleText);
        } else if (0 != titleRes) {
            mTitleView.setText(titleRes);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        if (null != contentText) {
            mContentView.setText(contentText);
        } else if (0 != contentRes) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Exactly one of the button pair and the single button ends up visible.
        if (isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Clearing the text lets this resource show even if a string was set earlier, because initView
     * checks the text first.
     */
    public void setTitle(int titleRes) {
        titleText = null;
        this.titleRes = titleRes;
    }

    /**
     * Leaves any stored resource id in place, so passing null falls back to that resource.
     */
    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    public void setContent(String contentText) {
        this.contentText = contentText;
    }

    public void setContent(int contentRes) {
        contentText = null;
        this.contentRes = contentRes;
    }

    public void setLeftBtn(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setLeftBtn(int leftBtnRes) {
        leftBtnText = null;
        this.leftBtnRes = leftBtnRes;
    }

    public void setRightBtn(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setRightBtn(int rightBtnRes) {
        rightBtnText = null;
        this.rightBtnRes = rightBtnRes;
    }

    public void setSingleBtn(String singleBtnText) {
        this.singleBtnText = singleBtnText;
    }

    public void setSingleBtn(int singleBtnRes) {
        singleBtnText = null;
        this.singleBtnRes = singleBtnRes;
    }

    /**
     * The default false shows the left/right pair.
     */
    public void setShowSingleBtn(boolean isShowSingleBtn) {
        this.isShowSingleBtn = isShowSingleBtn;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * initView does not call these methods; onClick calls them, one per button id.
     */
    public interface OnBtnClickListener {
        void OnLeftClickListener();

        void OnRightClickListener();

        void OnSingleClickListener();
    }
}
