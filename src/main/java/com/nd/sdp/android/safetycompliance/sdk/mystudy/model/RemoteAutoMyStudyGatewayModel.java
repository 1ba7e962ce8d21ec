/*
 * Fetches one page of a user's study units from a remote host and parses the JSON reply into a
 * page result. getStudies builds a URL from the host, a path with ${...} placeholders, and
 * repeated filter parameters, then sends it with the REST client's post() and parses the response.
 * Of the four gateway methods, only getStudies does any work. Saving studies and reading a stored
 * condition always throw UnsupportedOperationException, and reporting returns without doing
 * anything.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.http.MyRestDao;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.ModuleHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.Map;

public class RemoteAutoMyStudyGatewayModel implements IAuxoMyStudyGatewayModel {

    private static final String TAG = "RemoteAutoMyStudyGatewayModel";
    /**
     * The keys of the map passed to bindArgument in getStudies must match these placeholder names
     * exactly: user_id, size and page.
     */
    private static final String API_GET_STUDIES = "/v5/users/${user_id}/studies?size=${size}&page=${page}";

    @Override
    public IPageResultUserStudyUnitWithPageUrlVo getStudies(Context context,
            String host,
            IGetStudiesRequest getStudiesRequest,
            IStudiesCondition studiesCondition) throws Throwable {
        LogHandler.w(TAG, "getStudies, host=" + host + ",request=" + getStudiesRequest);
        // The request fails before any URL is built if the host is empty or the request is null.
        // context and studiesCondition are neither checked nor used.
        if (TextUtils.isEmpty(host) || getStudiesRequest == null) {
            throw new IllegalArgumentException("host is empty or request is null");
        }
        StringBuilder sb = new StringBuilder();

        sb.append(host).append(API_GET_STUDIES);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getStudiesRequest.getUserId());
        map.put("size", getStudiesRequest.getSize());
        map.put("page", getStudiesRequest.getPage());

        // Each non-empty business type becomes its own repeated parameter after the page
        // placeholder. For example, types ["a", "", "b"] give
        // "...&page=${page}&unit_business_type=a&unit_business_type=b".
        if (getStudiesRequest.getUnitBusinessType() != null && !getStudiesRequest
                .getUnitBusinessType().isEmpty()) {
            for (String it : getStudiesRequest.getUnitBusinessType()) {
                if (TextUtils.isEmpty(it)) {
                    continue;
                }
                sb.append("&unit_business_type=").append(it);
            }
        }

        // Status filters follow the same pattern, with null entries skipped. For example, status
        // [1, null, 3] appends "&status=1&status=3", and a null or empty list adds nothing.
        if (getStudiesRequest.getStatus() != null && !getStudiesRequest
                .getStatus().isEmpty()) {
            for (Integer i : getStudiesRequest.getStatus()) {
                if (i == null) {
                    continue;
                }
                sb.append("&status=").append(i);
            }
        }

        ClientResource clientResource = new MyRestDao(sb.toString()).getClientResource();
        clientResource.bindArgument(map);
        // The raw response string is logged before parsing, so a parse failure still leaves the
        // reply in the log.
        String resp = clientResource.post();
        LogHandler.w(TAG, "getStudies, response=" + resp);
        return ModuleHelper.jsonToIPageResultUserStudyUnitWithPageUrlVo(resp);
    }

    @Override
    public void saveStudies(Context context, String productId,
            IStudiesCondition studiesCondition,
            IPageResultUserStudyUnitWithPageUrlVo studies) throws Throwable {
        // This model does not support saving, so every call fails.
        throw new UnsupportedOperationException("unsupported");
    }

    @Override
    public void reportStudies(Context context,
            String productId,
            IPageResultUserStudyUnitWithPageUrlVo studies) throws Throwable {
        // do nothing
    }

    @Override
    public IStudiesCondition getStudiesCondition(Context context,
            String productId, String userId,
            IGetStudiesRequest getStudiesRequest) throws Throwable {
        // Like saveStudies, this throws on every call, so no stored query condition can come from
        // this model.
        throw new UnsupportedOperationException("unsupported");
    }
}
