/*
 * An immutable query naming the template, the uids and optional extras and item ids to fetch. It
 * is built through Request.Builder, whose createRequest checks the required fields before calling
 * the private constructor. The fields are public final so they can be read directly.
 */
package com.nd.sdp.userinfoview.sdk;

import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Request {

    public static class Builder {

        private String mTemplateId;
        private List<StatusUid> mStatusUids;
        private Map<String, String> mExtraParams;
        private List<String> mItemIdList;
        public Builder setTemplateId(String templateId) {
            mTemplateId = templateId;
            return this;
        }

        public Builder setExtraParams(Map<String, String> extraParams) {
            mExtraParams = extraParams;
            return this;
        }

        public Builder setStatusUids(List<StatusUid> statusUids) {
            // unmodifiableList wraps the list rather than copying it, so the caller's later edits
            // still show through, and passing null throws NullPointerException.
            mStatusUids = Collections.unmodifiableList(statusUids);
            return this;
        }

        /**
         * 设置自定义Item
         * @param itemIdList  Items
         */
        public Builder setItemIdList(List<String> itemIdList) {
            // Uses the same wrapping as the status uids, so leave this unset rather than passing
            // null when no custom items are wanted.
            mItemIdList = Collections.unmodifiableList(itemIdList);
            return this;
        }

        public Request createRequest() {
            // The template id and at least one status uid are required, while extra params and
            // item ids may stay null.
            if (CommonUtils.isEmpty(mTemplateId) || mStatusUids == null || mStatusUids.size() <= 0) {
                throw new UIVException("invalid request");
            }
            return new Request(mTemplateId, mExtraParams, mStatusUids, mItemIdList);
        }
    }

    private Request(String templateId, Map<String, String> extraParams, List<StatusUid> statusUids, List<String> itemIdList) {
        mTemplateId = templateId;
        mExtraParams = extraParams;
        mStatusUids = statusUids;
        mItemIdList = itemIdList;
    }

    public final String mTemplateId;
    public final Map<String, String> mExtraParams;
    public final List<StatusUid> mStatusUids;
    public final List<String> mItemIdList;

    public List<StatusUid> getStatusUids() {
        return mStatusUids;
    }
}
