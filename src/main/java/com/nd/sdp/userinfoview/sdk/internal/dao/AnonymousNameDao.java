/*
 * REST client that asks a server for users' display names by posting a list of user-id wrappers to
 * a query URL. Host, optional business type and realm are read from AnonymousNameManager each time
 * the URL is built, so changing those settings affects the next request.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import android.text.TextUtils;

import com.nd.sdp.userinfoview.sdk.internal.AnonymousNameManager;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName.UserIdEntity;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName.UserIdNameEntity;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName.UserIdNamesEntity;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class AnonymousNameDao extends RestDao<Object> {

    private static final String GET_ANONYMOUS_NAME_URL = "/pages/users/actions/query?";

    /**
     * Each id becomes its own UserIdEntity, in input order; the entity list from the response is
     * returned as received.
     */
    public List<UserIdNameEntity> getAnonymousNameList(List<Long> userIds) throws DaoException {
        List<UserIdEntity> getNamePostList = new ArrayList<>();

        for (Long userId : userIds) {
            getNamePostList.add(new UserIdEntity(userId));
        }

        return post(getResourceUri(), getNamePostList, null, UserIdNamesEntity.class).getIdNameEntityList();
    }

    public String getAnonymousName(long userId) throws DaoException {
        List<Long> userIds = new ArrayList<>(1);
        userIds.add(userId);

        List<UserIdNameEntity> anonymousNameList = getAnonymousNameList(userIds);
        // Only the first returned entry is read; a null or empty list falls back to the id as
        // text, so 42 gives "42".
        if (anonymousNameList != null && !anonymousNameList.isEmpty()) {
            return anonymousNameList.get(0).getName();
        }

        //if name list is null, return user id
        return String.valueOf(userId);
    }

    @Override
    protected String getResourceUri() {
        // With biz type b and realm r this gives host +
        // /pages/users/actions/query?biz_type=b&realm=r; an empty biz type leaves just ?realm=r.
        StringBuilder uri = new StringBuilder(AnonymousNameManager.getInstance().getHostUrl() + GET_ANONYMOUS_NAME_URL);

        if (!TextUtils.isEmpty(AnonymousNameManager.getInstance().getBizType())) {
            uri.append("biz_type=").append(AnonymousNameManager.getInstance().getBizType()).append("&");
        }
        uri.append("realm=").append(AnonymousNameManager.getInstance().getRealm());
        return uri.toString();
    }

}
