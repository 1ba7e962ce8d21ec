/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.nd.sdp.android.ele.common.ui.view;

public class EuiNoNetwork {
}
