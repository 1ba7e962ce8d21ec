/*
 * Contract for a card template: build inflates the item view, and buildViewHolder wraps such a
 * view in a RecyclerView holder.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ITempViewBuilder {
    View build(LayoutInflater layoutInflater, ViewGroup viewGroup);

    RecyclerView.ViewHolder buildViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
