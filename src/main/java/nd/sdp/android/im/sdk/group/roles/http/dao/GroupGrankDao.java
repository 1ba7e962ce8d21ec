/*
 * Grants one role to a list of members of a group: post sends a Request body, which Jackson writes
 * as members and roles arrays, to the group's grant-action path and returns the raw reply as a
 * String.
 */
package nd.sdp.android.im.sdk.group.roles.http.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

public class GroupGrankDao extends BaseGroupDao<String> {
    public String post(long gid, List<String> data, int roleId)throws GroupException {
        return post(new StringBuilder(getResourceUri())
                        .append("/groups/")
                        .append(gid)
                        .append("/roles/actions/grant")
                        .toString(),
                new Request(data, roleId),
                null, String.class);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Request {

        /**
         * A null list leaves members null and roles empty, so no role is sent; otherwise roleId
         * becomes the single role, e.g. ["a","b"] with role 3 gives members [a,b] and roles [3].
         */
        public Request(List<String> datas, int roleId){
            if(datas != null){
                members = new String[datas.size()];
                datas.toArray(members);
                roles = new int[1];
                roles[0] = roleId;
            }else{
                roles = new int[0];
            }
        }

        /**
         * 用户ID的URI数组
         */
        @JsonProperty("members")
        String[] members;

        /**
         * 授权给用户的角色ID数组
         */
        @JsonProperty("roles")
        int[] roles;
    }
}
