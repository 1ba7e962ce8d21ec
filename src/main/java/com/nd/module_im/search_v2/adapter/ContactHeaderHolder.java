/*
 * Holds a header view created by an IContactHeaderItem and binds no data of its own.
 */
package com.nd.module_im.search_v2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Contact header View Holder
 *
 */
public class ContactHeaderHolder extends RecyclerView.ViewHolder {

    /**
     * 构造器
     */
    public ContactHeaderHolder(View itemView) {
        super(itemView);
    }

}
