/*
 * Abstract holder that binds its child views once in its constructor; populateView then fills them
 * from each item.
 */
package com.nd.hy.ele.android.search.view.base;

import android.view.View;

public abstract class AbsViewHolder<T> {

    public AbsViewHolder(View itemView) {
        //绑定View
        onBindView(itemView);
    }

    public abstract void onBindView(View view);

    public abstract void populateView(T t);

}
