package com.nd.sdp.android.view.template;

import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * A template view holder fills its views from a model.
 */
public interface ITempViewHolder {
    void populateView(TempViewModel model);
}
