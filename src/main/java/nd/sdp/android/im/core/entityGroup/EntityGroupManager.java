/*
 * Finds and caches entity groups for conversations. Id lookups are dispatched to
 * IEntityGroupIdGetter implementations, loaded once in the static initializer, taking the first
 * whose getType matches the requested type. Entity groups are written to and read from the
 * entity_group table of the common database. getGroupEntityGroup reads that table first and falls
 * back to the server, saving what it fetches so the next call is answered locally.
 */
package nd.sdp.android.im.core.entityGroup;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class EntityGroupManager {
    private static final String TAG = "EntityGroupManager";
    /**
     * Filled only in the static block and read afterwards. Its order decides which getter wins
     * when two report the same type.
     */
    private static final List<IEntityGroupIdGetter> mGetters = new ArrayList<IEntityGroupIdGetter>();

    static {
        List<IEntityGroupIdGetter> getters = ServiceLoaderUtils.getFromServiceLoader(IEntityGroupIdGetter.class);
        mGetters.addAll(getters);
    }

    /**
     * 从服务器取entityGroupId
     */
    public static String getEntityGroupIdFromServer(EntityGroupType type, String conversationId) {
        String entityGroupId = "";
        // A null type or id, or having no getter for the type, returns an empty string rather than
        // null. The same holds for getEntityGroupIdFromLocal.
        if (null == type || null == conversationId) {
            return entityGroupId;
        }
        for (IEntityGroupIdGetter getter : mGetters) {
            if (getter.getType() == type) {
                entityGroupId = getter.getEntityGroupIdFromServer(conversationId);
                break;
            }
        }
        return entityGroupId;
    }

    /**
     * 从本地取entityGroupId
     */
    public static String getEntityGroupIdFromLocal(EntityGroupType type, String conversationId) {
        String entityGroupId = "";
        if (null == type || null == conversationId) {
            return entityGroupId;
        }
        for (IEntityGroupIdGetter getter : mGetters) {
            if (getter.getType() == type) {
                entityGroupId = getter.getEntityGroupIdFromLocal(conversationId);
                break;
            }
        }
        return entityGroupId;
    }

    public static void saveEntityGroup(EntityGroup entityGroup) {
        if (null == entityGroup) {
            return;
        }

        DbUtils commonDb = IMDbUtils.createDefaultCommon();
        try {
            // A database error is only printed, so callers are not told that the save failed.
            commonDb.saveOrUpdate(entityGroup, "entity_group");
        } catch (DbException e) {
            e.printStackTrace();

        }
    }

    /**
     * 从本地对应表中拿取entityGroup
     */
    public static EntityGroup getEntityGroupFromLocal(String conversationId) {
        EntityGroup entityGroup = null;
        // A null or empty id returns null without opening the database.
        if (TextUtils.isEmpty(conversationId)) {
            return entityGroup;
        }
        DbUtils commonDb = IMDbUtils.createDefaultCommon();
        try {
            // Takes the first row whose conversationId column equals the given id.
            entityGroup =
                    (EntityGroup) commonDb.findFirst(Selector.from(EntityGroup.class).where("conversationId", "=",
                                                                                            conversationId),
                                                     "entity_group");
            if (null != entityGroup) {
                return entityGroup;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null is returned both when no row matches and after a database error.
        return entityGroup;
    }

    /**
     * Local-first lookup that goes to the server only on a local miss, and caches whatever the
     * server returns.
     */
    public static EntityGroup getGroupEntityGroup(String conversationId) {

        EntityGroup entityGroup = EntityGroupManager.getEntityGroupFromLocal(conversationId);
        if (null != entityGroup) {
            return entityGroup;
        }

        // 从服务器取
        try {
            entityGroup = EntityGroupCom.getEntityGroup(conversationId);

            if (null == entityGroup) {
                // A null answer from the server is reported through ErrorUtils, and null is
                // returned without saving anything.
                ErrorUtils.uploadError("get entity group,", 0, "get entity group failed:null",
                                       new Exception("get entity group failed:null"));
                return null;

            }


            // 获取后存入本地,
            EntityGroupManager.saveEntityGroup(entityGroup);

        } catch (ResourceException ex) {
            ex.printStackTrace();
            // After reporting the failure the method returns null, because entityGroup is still
            // null from the local miss.
            ErrorUtils.uploadError("get entity group", 0, ex.getMessage(), ex);
        }
        return entityGroup;
    }
}
