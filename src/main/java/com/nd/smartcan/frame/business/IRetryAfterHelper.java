/*
 * Contract for showing a retry message to the user through a Context.
 */
package com.nd.smartcan.frame.business;

import android.content.Context;

public interface IRetryAfterHelper {
    void showMafRetryToast(Context context, String message);
}
