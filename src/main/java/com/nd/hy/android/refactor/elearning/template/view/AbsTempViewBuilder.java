/*
 * Base builder whose buildViewHolderWithExtra ignores the extra view and falls back to
 * buildViewHolder, unless a subclass overrides it.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsTempViewBuilder implements ITempViewBuilder{

    public RecyclerView.ViewHolder buildViewHolderWithExtra(LayoutInflater layoutInflater, ViewGroup viewGroup, View extraView) {
        return buildViewHolder(layoutInflater, viewGroup);
    }
}
