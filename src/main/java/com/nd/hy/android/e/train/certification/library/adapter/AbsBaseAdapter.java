package com.nd.hy.android.e.train.certification.library.adapter;

import java.util.List;

/**
 * The same as {@link com.nd.hy.android.elearning.mystudy.view.base.adapter.AbsBaseAdapter}, under the name this package's callers use.
 */
public abstract class AbsBaseAdapter<T> extends com.nd.hy.android.elearning.mystudy.view.base.adapter.AbsBaseAdapter<T> {

    public AbsBaseAdapter(List<T> data) {
        super(data);
    }
}
