/*
 * Keeps the Context given to create in mContext, after the superclass create has run, for
 * subclasses to use.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.content.Context;

import com.nd.hy.android.hermes.frame.HermesAppHelper;

public abstract class BaseAppHelper extends HermesAppHelper {

    protected Context mContext;

    @Override
    public void create(Context context) {
        super.create(context);
        mContext = context;
    }
}
