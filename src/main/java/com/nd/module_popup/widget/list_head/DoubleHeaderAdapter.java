/*
 * Contract for a RecyclerView adapter with two header levels: header and sub-header ids group
 * positions, and each level has its own create and bind methods.
 */
package com.nd.module_popup.widget.list_head;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface DoubleHeaderAdapter<H extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    long getSubHeaderId(int position);

    H onCreateHeaderHolder(ViewGroup parent);

    void onBindHeaderHolder(H holder, int position);

    S onCreateSubHeaderHolder(ViewGroup parent);

    void onBindSubHeaderHolder(S holder, int position);
}
