/*
 * Declares an enum with no constants, so it has no values.
 */
package com.nd.sdp.android.im.split_screen;

public enum SplitState {

}
