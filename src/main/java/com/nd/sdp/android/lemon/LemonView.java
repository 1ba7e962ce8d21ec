package com.nd.sdp.android.lemon;

/**
 * The view side of a Lemon MVP pair (an Activity, Fragment or DialogFragment).
 */
public interface LemonView {
}
