/*
 * ViewHolder for a role-template row. It looks up its root layout, radio button and label once,
 * when the holder is constructed. An adapter then fills the row through setData and gets the root
 * layout through getRlRoot.
 */
package com.nd.module_im.group.roles.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;

public class GroupRoleTemplateItemView extends RecyclerView.ViewHolder {

    private RelativeLayout mRlRoot;
    private RadioButton mRbChoose;
    private TextView mTvLabel;

    public GroupRoleTemplateItemView(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mRlRoot = itemView.findViewById(R.id.rl_root);
        mRbChoose = itemView.findViewById(R.id.rb_choose);
        mTvLabel = itemView.findViewById(R.id.tv_label);
    }

    /**
     * Sets only the label text and the checked state and attaches no listener, so whatever reacts
     * to a choice must be wired by the caller, for example through getRlRoot.
     */
    public void setData(String label, boolean checked) {
        mTvLabel.setText(label);
        mRbChoose.setChecked(checked);
    }

    public RelativeLayout getRlRoot(){
        return mRlRoot;
    }

}
