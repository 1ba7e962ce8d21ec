package com.nd.sdp.android.proxylayer.environment;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * The host's application context and language.
 */
public interface IEnvironmentProxy extends Sortable {
    Context getContext();

    String getLocaleLanguage();
}
