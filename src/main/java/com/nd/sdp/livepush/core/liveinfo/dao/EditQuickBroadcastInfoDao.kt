/*
 * Sends an edit request for a broadcast as a PATCH to the live server's quick broadcasts endpoint
 * and returns the parsed response. It adds an sdp-biz-type header only when the environment
 * defines a value for it.
 */
package com.nd.sdp.livepush.core.liveinfo.dao

import android.text.TextUtils
import com.nd.sdp.livepush.core.base.dao.MarsBaseDao
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastInfoReq
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastInfoResp
import com.nd.smartcan.frame.exception.DaoException
import org.apache.http.Header
import org.apache.http.message.BasicHeader

class EditQuickBroadcastInfoDao : MarsBaseDao<EditBroadcastInfoResp, EditBroadcastInfoReq>() {
    override fun getResourceUri() = SmartLivePushEnvironment.getLiveServerHost() + "/api/quick/broadcasts"

    @Throws(DaoException::class)
    override fun doNet(request: EditBroadcastInfoReq): EditBroadcastInfoResp {
        // A null result from patch raises a NullPointerException here, so callers only ever
        // receive a response object.
        return patch(request)!!
    }

    override fun constructHeadList(): List<Header>? {
        // TextUtils.isEmpty covers both null and "", and in either case the header list is null,
        // so no extra header is sent.
        return if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE)) null else mutableListOf<Header>(
            BasicHeader(
                "sdp-biz-type",
                SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE
            )
        )
    }
}
