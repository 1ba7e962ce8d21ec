/*
 * Adapts a view click into a call on one Listener, tagged with the sourceId fixed at construction.
 * This lets a single listener tell apart many bound views.
 */
package com.nd.sdp.uc.nduc.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }
    public interface Listener {
        void _internalCallbackOnClick(
            int sourceId,
            android.view.View callbackArg_0
        );
    }
}
