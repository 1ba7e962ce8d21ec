/*
 * Base holder over RecyclerView.ViewHolder; getExtraView returns null here, so a holder reports no
 * extra view unless it overrides this.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsTempViewHolder extends RecyclerView.ViewHolder implements ITempViewHolder{
    public AbsTempViewHolder(View itemView) {
        super(itemView);
    }

    public View getExtraView() {
        return null;
    }
}
