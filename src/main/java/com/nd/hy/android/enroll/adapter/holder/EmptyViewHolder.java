/*
 * Occupies a list position without showing anything: populate leaves the row's view exactly as
 * inflated.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.view.View;

import com.nd.hy.android.enroll.model.EnrollFormItem;

/**
 * 类描述：空的霸王ViewHolder霸占着位置
 *
 */

public class EmptyViewHolder extends ViewHolder{
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void populate(EnrollFormItem enrollFormItem, int position,final boolean isJustShow) {
    }
}
