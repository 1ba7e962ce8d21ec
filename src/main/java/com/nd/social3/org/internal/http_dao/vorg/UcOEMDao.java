/*
 * Looks up the organization and node ids for a node on a separately configured host. Unlike the
 * cached DAOs beside it, it extends RestDao and builds its address in getResourceUri, reading the
 * host from HostManager on each call. get supplies node_id for the ${node_id} placeholder, and the
 * reply binds to OemNode.
 */
package com.nd.social3.org.internal.http_dao.vorg;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.utils.HostManager;

import java.util.HashMap;

public class UcOEMDao extends RestDao<UcOEMDao.OemNode> {

    @Override
    protected String getResourceUri() {
        String ucHost = HostManager.instance().getHost("com.nd.social3.orgs", "uc_eom_host");
        return ucHost + "/node/${node_id}";
    }

    public OemNode get(long nodeId) throws DaoException {
        HashMap<String, Object> args = new HashMap<>();
        args.put("node_id", nodeId);

        return super.get(args);
    }

    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class OemNode {

        /**
         * Defaults to Long.MIN_VALUE so callers can tell a reply without org_id apart from one
         * that carries 0.
         */
        @JsonProperty("org_id")
        private long mOrgId = Long.MIN_VALUE;

        @JsonProperty("node_id")
        private long mNodeId;


        public long getOrgId() {
            return mOrgId;
        }

        void setOrgId(long orgId) {
            mOrgId = orgId;
        }

        public long getNodeId() {
            return mNodeId;
        }

        void setNodeId(long mNodeId) {
            this.mNodeId = mNodeId;
        }

        @Override
        public String toString() {
            // Both numbers are written as quoted strings, so ids 5 and 7 give
            // {"OemNode":{"mOrgId":"5", "mNodeId":"7"}}.
            return "{"
                    + "\"OemNode\":{"
                    + "\"mOrgId\":\""
                    + mOrgId
                    + "\", \"mNodeId\":\""
                    + mNodeId
                    + "\""
                    + "}"
                    + "}";
        }
    }

}
