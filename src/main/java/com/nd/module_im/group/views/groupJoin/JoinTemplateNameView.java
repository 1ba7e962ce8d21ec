/*
 * Shows a named join policy template as a selectable row: setData puts the policy's name in the
 * label and sets the radio button, and getData returns the bound policy to the caller.
 */
package com.nd.module_im.group.views.groupJoin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

public class JoinTemplateNameView extends LinearLayout {

    private Context mContext;
    private GroupJoinPolicy mGroupJoinPolicy;

    private RelativeLayout mRlItem;
    private TextView mTvLabel;
    private RadioButton mRbChoose;

    public JoinTemplateNameView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    private void initView(){

        //设置背景颜色
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.im_chat_white));
        //设置排列方向为垂直排列；默认为水平排列
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        inflater.inflate(R.layout.im_chat_list_item_group_join_template_name, this, true);

        mRlItem = (RelativeLayout)findViewById(R.id.rl_item);
        //选择框
        mRbChoose = (RadioButton)findViewById(R.id.rb_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);
    }

    /**
     * The checked state comes from the caller, not from the policy, so the caller decides which
     * template row starts selected.
     */
    public void setData(GroupJoinPolicy groupJoinPolicy,boolean checked){

        mGroupJoinPolicy = groupJoinPolicy;
        mTvLabel.setText(mGroupJoinPolicy.getName());

        setChecked(checked);
    }

    public GroupJoinPolicy getData(){
        return mGroupJoinPolicy;
    }

    public void setChecked(boolean check){

        // Only the radio button changes and nothing is stored in the bound policy, so callers read
        // the selection back through getChecked.
        mRbChoose.setChecked(check);
    }

    public boolean getChecked(){
        return mRbChoose.isChecked();
    }
}
