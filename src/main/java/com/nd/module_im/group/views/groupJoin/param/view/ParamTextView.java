/*
 * Read-only text row for a ParamDepartment. initEvent shows the parameter's node name, and callers
 * can replace or read the shown text through setDisplayText and getDisplayText. Unlike the
 * editable rows, isValid checks the trimmed displayed text rather than a stored parameter field,
 * so text made only of spaces fails with a toast.
 */
package com.nd.module_im.group.views.groupJoin.param.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;

public class ParamTextView extends ParamBaseView {

    private TextView mTvDisplay;

    /**
     * Null unless mParam is a ParamDepartment; isValid then returns false without a toast.
     */
    private ParamDepartment mParamDepartment;

    public ParamTextView(Context context) {
        super(context);
    }

    /**
     * param department
     * set display string
     * @param word
     */
    public void setDisplayText(String word) {
        // Changes only the label; the ParamDepartment is not updated here.
        mTvDisplay.setText(word);
    }

    /**
     * Get param department display text
     */
    public String getDisplayText() {
        return mTvDisplay.getText().toString();
    }

    @Override
    public boolean isValid() {
        if (mParamDepartment == null) {
            return false;
        }
        // Text set through setDisplayText counts here even though it never reaches the parameter.
        if(TextUtils.isEmpty(mTvDisplay.getText().toString().trim())){
            ToastUtils.display(mContext,R.string.im_chat_group_join_department_empty);
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        this.setBackgroundColor(ContextCompat.getColor(mContext,R.color.im_chat_white));
        this.setOrientation(LinearLayout.HORIZONTAL);

        mInflater.inflate(R.layout.im_chat_list_item_group_join_param_text,this,true);
        mTvDisplay = (TextView) this.findViewById(R.id.tv_display);
    }

    @Override
    protected void initEvent() {
        if (mParam instanceof ParamDepartment) {
            mParamDepartment = (ParamDepartment) mParam;
            mTvDisplay.setText(mParamDepartment.getNodeName());
        }
    }
}
