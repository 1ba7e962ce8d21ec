/*
 * Builds a new map from friend-related system message type strings to the view supplier classes
 * that render them. Each call returns a fresh HashMap, so entries added by one caller do not
 * affect another. The NTF_FRD_ keys cover decline, request, delete, accept and
 * add-without-approval notices, while FRD_APPROVAL and FRD_ADD map to the approval-conversation
 * and direct-add suppliers.
 */
package com.nd.module_im.friend.sysMsg;

import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendAcceptedViewSupplier;
import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendAddViewSupplier;
import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendApprovalConversationViewSupplier;
import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendRefusedViewSupplier;
import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendRemovedViewSupplier;
import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendRequestedViewSupplier;
import com.nd.module_im.friend.sysMsg.viewSupplier.friend.FriendWithoutApprovalViewSupplier;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友相关系统消息类型与视图提供者的映射
 */
public class FriendSysMsgViewSupplierFactory {

    public static Map<String, Class> getSysMsgViewSupplierMap() {
        Map<String, Class> map = new HashMap<>();
        initFriendSupplier(map);

        return map;
    }

    /*
     * 初始化加好友相关配置
     */
    private static void initFriendSupplier(Map<String, Class> map) {
        // Keys must match a message's type string exactly, and putting an existing key again would
        // replace its earlier class.
        map.put("NTF_FRD_DECLINE", FriendRefusedViewSupplier.class);
        map.put("NTF_FRD_REQUEST", FriendRequestedViewSupplier.class);
        map.put("NTF_FRD_DELETE", FriendRemovedViewSupplier.class);
        map.put("NTF_FRD_ACCEPT", FriendAcceptedViewSupplier.class);

        map.put("NTF_FRD_WITHOUT_APPROVAL", FriendWithoutApprovalViewSupplier.class);

        map.put("FRD_APPROVAL", FriendApprovalConversationViewSupplier.class);
        map.put("FRD_ADD", FriendAddViewSupplier.class);
    }

}
