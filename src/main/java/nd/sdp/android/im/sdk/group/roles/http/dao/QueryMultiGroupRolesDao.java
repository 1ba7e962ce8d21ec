/*
 * Queries the roles of several groups in one call: post hands the caller's
 * QueryMultiGroupRolesRequest as the POST body to the query_group_role action path under the
 * resource URI and maps the reply to QueryMultiGroupRolesResult.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesRequest;
import nd.sdp.android.im.sdk.group.roles.http.QueryMultiGroupRolesResult;

public class QueryMultiGroupRolesDao extends BaseGroupDao<QueryMultiGroupRolesResult> {
    public QueryMultiGroupRolesResult post(QueryMultiGroupRolesRequest
                                                  request)throws GroupException {
        return post(new StringBuilder(getResourceUri())
                        .append("/role/actions/query_group_role")
                        .toString(),
                request, null, QueryMultiGroupRolesResult.class);
    }
}
