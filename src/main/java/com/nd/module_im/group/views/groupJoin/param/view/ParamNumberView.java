/*
 * Shows a number field between minus and plus buttons and keeps a ParamInputNumber's amount inside
 * its min and max. initEvent reads the bounds, seeds the field, and wires up the two buttons and a
 * text watcher. The buttons only rewrite the field text; the watcher is what clamps the value and
 * writes it back to the parameter. toastMin and toastMax show a range message when one was built
 * for the join type, and they disable the matching button until an in-range edit re-enables both.
 * isValid checks the stored amount against the same bounds.
 */
package com.nd.module_im.group.views.groupJoin.param.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.SimpleWatcher;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

public class ParamNumberView extends ParamBaseView {

    private EditText mEtNumber;
    private ImageView mIvPlus;
    private ImageView mIvMinus;

    /**
     * Stays null until initEvent finds a ParamInputNumber in mParam; isValid treats null as
     * invalid and shows no toast.
     */
    private ParamInputNumber mParamInputNumber;

    /**
     * Both bounds are copied from the parameter in initEvent. They are inclusive, because only
     * values strictly below or above them are rejected.
     */
    private int mMin;
    private int mMax;
    /**
     * Each message stays null when initToastString has no string for the join type, and the
     * matching toast is then skipped. For example, JOIN_YEAR_GT builds only the min message.
     */
    private String mToastStringMin;
    private String mToastStringMax;

    public ParamNumberView(Context context) {
        super(context);
    }

    /**
     * Reads the stored amount, not the field text. A failing check also shows the toast and
     * disables the matching button.
     */
    @Override
    public boolean isValid() {
        if (mParamInputNumber == null){
            return false;
        }

        if (mParamInputNumber.getAmount() < mMin){
            toastMin();
            return false;
        }

        if (mParamInputNumber.getAmount() > mMax){
            toastMax();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.im_chat_white));
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Making the row focusable lets the button handlers move focus off the EditText onto the
        // row itself.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        mInflater.inflate(R.layout.im_chat_list_item_group_join_param_number, this, true);
        mEtNumber = (EditText) this.findViewById(R.id.et_number);
        mIvPlus = (ImageView) this.findViewById(R.id.iv_plus);
        mIvMinus = (ImageView) this.findViewById(R.id.iv_minus);
    }

    @Override
    protected void initEvent() {
        if (mParam instanceof ParamInputNumber) {
            mParamInputNumber = (ParamInputNumber) mParam;
            mMin = mParamInputNumber.getMin();
            mMax = mParamInputNumber.getMax();

            initToastString();

            // An amount of 0 is treated as unset. For example, with min 5, the field shows 5 and
            // the parameter is set to 5. Both setText calls here run before the watcher is
            // attached, so they skip the clamping code.
            if (mParamInputNumber.getAmount() != 0) {
                mEtNumber.setText(String.valueOf(mParamInputNumber.getAmount()));
            }else {
                mEtNumber.setText(String.valueOf(mMin));
                mParamInputNumber.setAmount(mMin);
            }

            mIvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the keyboard and moves focus from the EditText to this row.
                    ActivityUtil.hideSoftInput(getContext());
                    ParamNumberView.this.requestFocus();
                    int number = StringUtils.getInt(mEtNumber.getText().toString());
                    // The new text is stored through the watcher, not here. For example, with max
                    // 10, "9" becomes "10"; with "10" in the field, toastMax runs and the plus
                    // button is disabled.
                    if (number < mMax) {
                        mEtNumber.setText(String.valueOf(++number));
                    } else {
                        toastMax();
                    }
                }
            });

            mIvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.hideSoftInput(getContext());
                    ParamNumberView.this.requestFocus();
                    int number = StringUtils.getInt(mEtNumber.getText().toString());
                    if (number > mMin) {
                        mEtNumber.setText(String.valueOf(--number));
                    } else {
                        toastMin();
                    }
                }
            });

            mEtNumber.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    int newAmount = StringUtils.getInt(editable.toString());
                    // Empty text or a value below mMin becomes mMin. The setText here re-enters
                    // afterTextChanged with an in-range value, which takes the else branch and
                    // enables both buttons. toastMin then disables minus again. For example, with
                    // min 1 and max 10, typing "0" leaves "1" in the field, minus disabled, and an
                    // amount of 1.
                    if (newAmount < mMin || TextUtils.isEmpty(editable.toString())) {
                        newAmount = mMin;
                        mEtNumber.setText(String.valueOf(newAmount));
                        toastMin();
                    } else if (newAmount > mMax) {
                        newAmount = mMax;
                        mEtNumber.setText(String.valueOf(newAmount));
                        toastMax();
                    }
                    else{
                        mIvPlus.setEnabled(true);
                        mIvMinus.setEnabled(true);
                    }
                    // This is the only place, after the initial seeding, where typed or stepped
                    // values reach the parameter, and the value stored is always the clamped one.
                    mParamInputNumber.setAmount(newAmount);
                }
            });
        }
    }

    /**
     * Passes the enabled state on to the field and both buttons, which reads the child views set
     * up in initView.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIvMinus.setEnabled(enabled);
        mIvPlus.setEnabled(enabled);
        mEtNumber.setEnabled(enabled);
    }

    /**
     * Picks message strings by join type. PAY gets both a min and a max message, JOIN_YEAR_GT,
     * LEVEL_GT and GLEVEL_GT get only a min message, and any other type gets none. A value of -1
     * marks "no string", and each chosen format is filled with its bound; for example, mMin 3 is
     * put into the min string.
     */
    private void initToastString(){
        int resourceIdMin = -1;
        int resourceIdMax = -1;
        if (JoinPolicyType.PAY.equals(mJoinType)){
            resourceIdMin = R.string.im_chat_group_join_number_pay_range_min;
            resourceIdMax = R.string.im_chat_group_join_number_pay_range_max;
        }else if (JoinConditionType.JOIN_YEAR_GT.equals(mJoinType)) {
            resourceIdMin = R.string.im_chat_group_join_number_working_age_range_min;
        }else if (JoinConditionType.LEVEL_GT.equals(mJoinType)) {
            resourceIdMin = R.string.im_chat_group_join_number_level_range_min;
        }else if (JoinConditionType.GLEVEL_GT.equals(mJoinType)){
            resourceIdMin = R.string.im_chat_group_join_number_game_star_range_min;
        }

        if (resourceIdMin != -1){
            mToastStringMin = String.format(mContext.getResources().getString(resourceIdMin),mMin);
        }
        if (resourceIdMax != -1){
            mToastStringMax = String.format(mContext.getResources().getString(resourceIdMax),mMax);
        }
    }

    /**
     * Shows the min message if one exists and disables minus. Only the watcher's in-range branch
     * re-enables it.
     */
    private void toastMin() {
        if (mToastStringMin != null){
            ToastUtils.display(mContext, mToastStringMin);
        }
        mIvMinus.setEnabled(false);
    }

    private void toastMax() {
        if (mToastStringMax != null){
            ToastUtils.display(mContext, mToastStringMax);
        }
        mIvPlus.setEnabled(false);
    }
}
