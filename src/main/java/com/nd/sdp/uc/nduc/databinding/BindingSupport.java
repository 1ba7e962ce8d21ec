package com.nd.sdp.uc.nduc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.BR;

/**
 * Steps the hand-written bindings of this package share.
 */
final class BindingSupport {

    private BindingSupport() {
    }

    /**
     * Gives a not yet inflated stub the item's layout and visibility (a visible stub inflates, and
     * the proxy then rebinds the owner); an inflated stub gets the item as its "binding" variable.
     */
    static void bindViewStub(ViewStubProxy proxy, IViewStubDataBindingAdapterItem item, int visibility) {
        if (item == null) {
            return;
        }
        if (!proxy.isInflated()) {
            proxy.getViewStub().setLayoutResource(item.getItemLayoutId());
            proxy.getViewStub().setVisibility(visibility);
        } else {
            proxy.getRoot().setVisibility(visibility);
            if (proxy.getBinding() != null) {
                proxy.getBinding().setVariable(BR.binding, item);
            }
        }
    }

    /**
     * A 0 id empties and hides the view instead of failing the resource lookup.
     */
    static void setTextId(TextView view, int id) {
        if (id == 0) {
            view.setText(null);
            view.setVisibility(View.GONE);
        } else {
            view.setText(id);
            view.setVisibility(View.VISIBLE);
        }
    }

    static void onClick(View view, final Runnable action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }
}
