/*
 * Adds the headers used by these clients to a request and builds the final target from the
 * adapter. The User-Agent is built from the request's existing User-Agent plus the products set up
 * by EduProductUtils. The Accept type depends on whether the host is one of the listed platform
 * hosts, and the e101 header is always set to "1".
 */
package com.nd.android.edu.client

import android.content.Context
import android.util.Log

import com.nd.android.edu.client.request.RequestAdapter
import com.nd.hy.android.commons.util.device.UserAgentUtils

object EduRequestHandler {
    const val KEY_EDU_REQ = "e101"
    const val KEY_ACCEPT = "Accept"
    const val KEY_USER_AGENT = "User-Agent"
    private val sBasicPlatformHosts: List<String> = listOf(
            "alpha.basic-platform.example", "beta.basic-platform.example", "gamma.basic-platform.example",
            "delta.basic-platform.example", "epsilon.basic-platform.example",
            "zeta.basic-platform.example",
            "eta.basic-platform.example",
            "theta.basic-platform.example",
            "iota.basic-platform.example",
            "kappa.basic-platform.example")

    fun <Target> handleRequest(ctx: Context, request: RequestAdapter<Target>): Target {
        // fixUserAgent reads the old User-Agent before putHeader replaces it, so the original
        // value is kept as a prefix.
        return request
                .putHeader(KEY_USER_AGENT, fixUserAgent(ctx, request))
                .putHeader(KEY_ACCEPT, genAcceptHeader(request.getHost()))
                .putHeader(KEY_EDU_REQ, "1")
                .buildTarget()
    }


    fun genAcceptHeader(host: String?): String {
        var host: String? = host
        // A null host becomes an empty string, which matches no listed host and yields
        // application/json.
        host.let { if (it == null) host = "" }
        // The match is exact, so any host not listed character for character gets
        // application/json.
        if (sBasicPlatformHosts.contains(host!!)) {
            Log.d("UcClient", "request basic platform: $host")
            return "application/sdp+json"
        }
        return "application/json"
    }


    private fun modifyUserAgent(ctx: Context, uaBase: String?): String {
        // Called first so the products are in place before UserAgentUtils builds the string.
        EduProductUtils.setupUserAgent(ctx)
        var ua = UserAgentUtils.get(ctx)
        // A base of "okhttp/x" gives "okhttp/x " followed by the generated agent.
        uaBase?.apply { ua = "$uaBase $ua" }
        return ua
    }


    private fun <T> fixUserAgent(ctx: Context, dec: RequestAdapter<T>): String {
        val uaBase = dec.getHeader(KEY_USER_AGENT)
        return modifyUserAgent(ctx, uaBase)
    }
}
