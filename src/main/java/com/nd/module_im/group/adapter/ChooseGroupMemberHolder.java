/*
 * Common base type for the header and member rows of the member picker; it adds no behaviour.
 */
package com.nd.module_im.group.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChooseGroupMemberHolder extends RecyclerView.ViewHolder {
    public ChooseGroupMemberHolder(View itemView) {
        super(itemView);
    }
}
