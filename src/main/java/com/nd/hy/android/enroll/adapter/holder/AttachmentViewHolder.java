/*
 * Binds an attachment row of the enroll form by showing only the item's name; neither the position
 * nor the view-only flag changes what it shows.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;

/**
 * 类描述：附件
 *
 */

public class AttachmentViewHolder extends ViewHolder {

    private TextView mName;

    public AttachmentViewHolder(View itemView) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
    }


    @Override
    public void populate(EnrollFormItem enrollFormItem, int position,final boolean isJustShow) {
        mName.setText(enrollFormItem.getName());
    }
}
