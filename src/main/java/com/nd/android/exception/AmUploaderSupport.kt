/*
 * Offers setupUploader, whose body is empty, so calling it has no effect.
 */
package com.nd.android.exception

import android.content.Context

object AmUploaderSupport {

    fun setupUploader(ctx: Context) {
    }
}
