/*
 * Free-text attachment row bound to a ParamTip. initEvent sets the hint, caps input at 60
 * characters, restores any saved tip, then stores the trimmed text on each edit. isValid rejects
 * an empty stored tip with a toast.
 */
package com.nd.module_im.group.views.groupJoin.param.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.SimpleWatcher;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

public class ParamTipsView extends ParamBaseView {

    private static final int EDIT_TEXT_INPUT_MAX_LENGTH = 60;
    private EditText mEtTips;

    /**
     * Null unless mParam is a ParamTip; then no watcher is added and isValid returns false without
     * a toast.
     */
    private ParamTip mParamTip;

    public ParamTipsView(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        if (mParamTip == null){
            return  false;
        }

        if (TextUtils.isEmpty(mParamTip.getTip())){
            ToastUtils.display(mContext,R.string.im_chat_group_join_attachment_empty);
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {
        this.setBackgroundColor(ContextCompat.getColor(mContext,R.color.im_chat_white));
        this.setOrientation(LinearLayout.HORIZONTAL);

        mInflater.inflate(R.layout.im_chat_list_item_group_join_param_tips,this,true);
        mEtTips = (EditText) this.findViewById(R.id.et_tips);
    }

    @Override
    protected void initEvent() {
        if (mParam instanceof ParamTip) {
            mParamTip = (ParamTip) mParam;
            mEtTips.setHint(R.string.im_chat_group_join_attachment_hint);
            mEtTips.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EDIT_TEXT_INPUT_MAX_LENGTH)});

            // The saved tip is restored before the watcher is added, so this does not call setTip.
            if (!TextUtils.isEmpty(mParamTip.getTip())) {
                mEtTips.setText(mParamTip.getTip());
            }

            mEtTips.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Trimming makes input of only spaces count as empty in isValid.
                    mParamTip.setTip(editable.toString().trim());
                }
            });
        }
    }
}
