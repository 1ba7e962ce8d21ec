/*
 * Contract for one template: build inflates the item view and buildViewHolder wraps that view in a
 * RecyclerView holder.
 */
package com.nd.sdp.android.view.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个模板的视图构建器
 */
public interface ITempViewBuilder {
    View build(LayoutInflater inflater, ViewGroup parent);
    RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent);
}
