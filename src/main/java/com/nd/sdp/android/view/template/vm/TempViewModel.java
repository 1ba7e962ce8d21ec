package com.nd.sdp.android.view.template.vm;

/**
 * The data of one template view (the model a template's view holder shows).
 */
public interface TempViewModel {
}
