/*
 * Load-failure state view that forwards clicks to a retry listener, either from its retry button
 * or, when the layout has no such button, from the whole view.
 */
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.view.View;

public class LoadFailView extends BaseStateView {

    protected RetryListener mListener;

    public LoadFailView(View view) {
        super(view);
    }

    public LoadFailView(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public STATE getState() {
        return STATE.LOAD_FAIL;
    }

    public void setListener(final RetryListener listener) {
        mListener = listener;

        // A null listener installs no click handler. A handler set earlier stays attached but does
        // nothing, because mListener is now null.
        if (listener != null) {
            final View view = getView().findViewById(R.id.btn_load_fail_retry);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read at click time, so a later setListener call redirects
                        // clicks without rebinding the handler.
                        if (mListener != null) {
                            mListener.onRetry();
                        }
                    }
                });
            } else {
                getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onRetry();
                        }
                    }
                });
            }

        }
    }
}
