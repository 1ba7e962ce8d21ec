/*
 * Contract for fetching user records by uid, from memory only, or as a batch for a uid list.
 */
package com.nd.sdp.cq.commonres.user;

import com.nd.social3.org.UserInfo;

import java.util.List;

public interface IGetUser {
    UserInfo getUser(long uid);

    UserInfo getUserFromMemory(long uid);

    List<UserInfo> getUsers(List<Long> uidList);


}
