/*
 * Abstracts header and host access over a request of type Target; rebuild hands the adapter and a
 * Context to EduRequestHandler.handleRequest and returns its result.
 */
package com.nd.android.edu.client.request

import android.content.Context
import com.nd.android.edu.client.EduRequestHandler

interface RequestAdapter<Target> {
    fun putHeader(key: String, value:String): RequestAdapter<Target>
    fun getHeader(key: String):String?
    fun getHost():String
    fun buildTarget(): Target
    fun rebuild(ctx: Context): Target = EduRequestHandler.handleRequest(ctx, this)
}
