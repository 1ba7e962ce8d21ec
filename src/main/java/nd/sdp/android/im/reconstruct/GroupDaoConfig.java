/*
 * Resolves base URLs and the avatar service name for the group module from host configuration,
 * with built-in defaults as fallback. Each getter queries ConfigProxy on every call, under
 * com.nd.social.im except getIMCoreAPI. A non-empty value overwrites the static field. Later calls
 * therefore return the last configured value even if the property later reads back empty.
 */
package nd.sdp.android.im.reconstruct;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

public class GroupDaoConfig {

    /**
     * These are mutable fallbacks, and the getters below replace them in place once a non-empty
     * property is read.
     */
    private static String GROUP_URL = "https://im-group.api.example/v0.2";
    private static String GROUP_LEVEL_H5_BASE_URL = "http://im-group-grade.web.example";
    private static String GROUP_ROLE_SYSTEM_H5_BASE_URL = "http://im-h5-pages.web.example";
    private static String ENTITY_GROUP_URL = "https://imcore.api.example/v0.2/api";
    private static String IM_CORE_API_URL = "http://imcoreapi.api.example/v1.0/api";
    private static String GROUP_AVATAR_SERVICE = "im_group_file";
    /**
     * Empty by default, so getGroupRecommendUrl returns "" until IM_RECOMMEND_GROUP_URL is
     * configured with a non-empty value.
     */
    private static String GROUP_RECOMMEND_URL = "";

    private static final String PROPERTY_GROUP_URL = "GROUP_URL";
    private static final String PROPERTY_IM_GROUP_LEVEL_H5_URL = "IM_GROUP_LEVEL_H5_URL";
    private static final String PROPERTY_IM_GROUP_ROLE_SYSTEM_H5_URL = "IM_GROUP_ROLE_SYSTEM_H5_URL";
    private static final String PROPERTY_ENTITY_GROUP_URL = "ENTITY_GROUP_URL";
    private static final String PROPERTY_IM_CORE_API = "IM_CORE_API";
    private static final String PROPERTY_GROUP_AVATAR_SERVICE = "GROUP_AVATAR_SERVICE";
    private static final String PROPERTY_IM_RECOMMEND_GROUP_URL = "IM_RECOMMEND_GROUP_URL";

    public static String getGroupUrl() {
        String groupUrlProperty = getProperty(PROPERTY_GROUP_URL, null);
        // TextUtils.isEmpty treats null and "" alike. For example, a configured value replaces
        // GROUP_URL and is returned, and a later null read returns that same stored value, not the
        // original default.
        if (!TextUtils.isEmpty(groupUrlProperty)) {
            GROUP_URL = groupUrlProperty;
        }
        return GROUP_URL;
    }

    public static String getGroupRecommendUrl() {
        String groupUrlProperty = getProperty(PROPERTY_IM_RECOMMEND_GROUP_URL, null);
        if (!TextUtils.isEmpty(groupUrlProperty)) {
            GROUP_RECOMMEND_URL = groupUrlProperty;
        }
        return GROUP_RECOMMEND_URL;
    }

    public static String getGroupRoleSystemH5BaseUrl() {
        String urlProperty = getProperty(PROPERTY_IM_GROUP_ROLE_SYSTEM_H5_URL, null);
        if (!TextUtils.isEmpty(urlProperty)) {
            GROUP_ROLE_SYSTEM_H5_BASE_URL = urlProperty;
        }
        return GROUP_ROLE_SYSTEM_H5_BASE_URL;
    }

    public static String getGroupLevelH5BaseUrl() {
        String urlProperty = getProperty(PROPERTY_IM_GROUP_LEVEL_H5_URL, null);
        if (!TextUtils.isEmpty(urlProperty)) {
            GROUP_LEVEL_H5_BASE_URL = urlProperty;
        }
        return GROUP_LEVEL_H5_BASE_URL;
    }

    /**
     * Passes null as the default so each caller can detect an unset property and keep its own
     * field.
     */
    private static String getProperty(String key, String defaultValue) {
        return ConfigProxy.getService("com.nd.social.im", key, defaultValue);
    }

    public static String getEntityGroupUrl() {
        String entityGroupUrlProperty = getProperty(PROPERTY_ENTITY_GROUP_URL, null);
        if (!TextUtils.isEmpty(entityGroupUrlProperty)) {
            ENTITY_GROUP_URL = entityGroupUrlProperty;
        }
        return ENTITY_GROUP_URL;
    }

    public static String getIMCoreAPI() {
        // Reads from the com.nd.sdp.component.im.im-coresdk component rather than the one
        // getProperty uses.
        String entityGroupUrlProperty = ConfigProxy.getService("com.nd.sdp.component.im.im-coresdk", PROPERTY_IM_CORE_API, null);
        if (!TextUtils.isEmpty(entityGroupUrlProperty)) {
            IM_CORE_API_URL = entityGroupUrlProperty;
        }
        return IM_CORE_API_URL;
    }

    public static String getGroupAvatarService() {
        String groupAvatarServiceProperty = getProperty(PROPERTY_GROUP_AVATAR_SERVICE, null);
        if (!TextUtils.isEmpty(groupAvatarServiceProperty)) {
            GROUP_AVATAR_SERVICE = groupAvatarServiceProperty;
        }
        return GROUP_AVATAR_SERVICE;
    }
}
