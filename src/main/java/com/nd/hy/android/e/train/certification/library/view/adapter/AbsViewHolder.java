package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewHolder<T> extends  RecyclerView.ViewHolder {

    public AbsViewHolder(View itemView) {
        super(itemView);
        // Runs inside the constructor, before subclass field initializers have run, so
        // implementations must not rely on their own fields here.
        onBindView(itemView);
    }
    public abstract void populateView(T obj);
    public abstract void onBindView(View view);
}
