/*
 * Header row of the member picker with a single check-all box, whose state the adapter sets from
 * the checker on each bind.
 */
package com.nd.module_im.group.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.nd.module_im.R;

public class ChooseGroupMemberHolder_HeadCheckAll extends ChooseGroupMemberHolder {

    private CheckBox mCbCheckAll;

    public ChooseGroupMemberHolder_HeadCheckAll(View view){
        super(view);
        mCbCheckAll = view.findViewById(R.id.cb_check_all);
    }

    public void setData(boolean check) {
        mCbCheckAll.setChecked(check);
    }
}
