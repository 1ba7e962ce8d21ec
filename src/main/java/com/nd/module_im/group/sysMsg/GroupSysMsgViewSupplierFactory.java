/*
 * Maps each group system-message command string to the view supplier class that renders it.
 * getSysMsgViewSupplierMap builds a new HashMap and passes it to four private helpers, one per
 * topic: group info, roles, join requests and membership. Each helper only adds entries. The
 * values are raw Class objects rather than instances, so nothing checks at compile time what type
 * those classes are.
 */
package com.nd.module_im.group.sysMsg;

import com.nd.module_im.group.sysMsg.viewSupplier.info.GroupCreatedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.info.GroupInfoChangeViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.info.NtfGroupDismissedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupMemberAddViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupMemberExitedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupMemberKfAwaySupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupMemberRefuseViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupMemberRemovedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupSelfBeenKickedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.member.GroupSelfExitViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.role.GroupMemberGradeChangedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.role.GroupMemberRoleChangedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.role.GroupRoleNameChangedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.role.GroupRolePermChangedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.role.GroupRoleResetViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.verify.NtfGroupJoinAcceptViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.verify.NtfGroupJoinRefusedViewSupplier;
import com.nd.module_im.group.sysMsg.viewSupplier.verify.NtfGroupJoinRequestedViewSupplier;

import java.util.HashMap;
import java.util.Map;

/**
 * 群系统消息工厂
 */
public class GroupSysMsgViewSupplierFactory {

    /**
     * 群系统消息View提供者类集合
     * @return 返回群系统消息View提供者类集合
     */
    public static Map<String, Class> getSysMsgViewSupplierMap(){
        // A new map is built on every call, so a caller that changes the returned map does not
        // affect later calls.
        HashMap<String, Class> map = new HashMap<String, Class>();
        // The helpers use 18 different keys, so the order of these four calls does not change the
        // result. If a later helper reused a key, HashMap.put would silently replace the earlier
        // class.
        initInfoSupplier(map);
        initRoleSupplier(map);
        initJoinGroupSupplier(map);
        initMemberSupplier(map);

        // With the entries above, the returned map holds 18 command-to-class pairs. A command not
        // listed here, such as "GRP_GRADE_UP", gets null from get().
        return map;
    }


    /**
     * 群信息相关的viewSupplier
     * @param map 群系统消息命令 与 viewSupplier 的映射关系集合
     */
    private static void initInfoSupplier(Map<String, Class> map){
        //新建群
        map.put("GRP_CREATED", GroupCreatedViewSupplier.class);
        //群基本信息变更
        map.put("GRP_INFO_CHANGED", GroupInfoChangeViewSupplier.class);
        //群解散
        map.put("NTF_GRP_DISMISSED", NtfGroupDismissedViewSupplier.class);
    }

    /**
     * 群成员的变动
     * @param map 群系统消息命令 与 viewSupplier 的映射关系集合
     */
    private static void initMemberSupplier(Map<String, Class> map){
        //管理员添加成员成功
        map.put("GRP_MB_ADDED", GroupMemberAddViewSupplier.class);
        //管理员剔除成员成功
        map.put("GRP_MB_DELETED", GroupMemberRemovedViewSupplier.class);
        //成员退群
        map.put("GRP_MB_EXIT", GroupMemberExitedViewSupplier.class);
        //自己被管理员剔除
        map.put("NTF_GRP_MB_DELETED", GroupSelfBeenKickedViewSupplier.class);
        //自己退群
        map.put("NTF_GRP_MB_EXIT", GroupSelfExitViewSupplier.class);
        //客服暂离
        map.put("AI_CONV_NO_KF", GroupMemberKfAwaySupplier.class);

        //添加成员被拒绝
        map.put("GRP_ADD_MB_REFUSE", GroupMemberRefuseViewSupplier.class);
    }

    /**
     * 群角色相关的viewSupplier
     * @param map 群系统消息命令 与 viewSupplier 的映射关系集合
     */
    private static void initRoleSupplier(Map<String, Class> map){
        //管理员重置群角色
        map.put("GRP_ROLE_RESET", GroupRoleResetViewSupplier.class);
        //管理员修改群角色名称
        map.put("GRP_ROLE_NAME_CHANGED", GroupRoleNameChangedViewSupplier.class);
        //管理员修改群角色权限
        map.put("GRP_ROLE_PERM_CHANGED", GroupRolePermChangedViewSupplier.class);
        //管理员修改成员角色
        map.put("GRP_MB_ROLE_CHANGED", GroupMemberRoleChangedViewSupplier.class);
        //管理员修改成员职级
        map.put("GRP_MB_GRD_CHANGED", GroupMemberGradeChangedViewSupplier.class);
    }

    /**
     * 加群相关的viewSupplier
     * @param map 群系统消息命令 与 viewSupplier 的映射关系集合
     */

    private static void initJoinGroupSupplier(Map<String, Class> map){
        //加群请求被拒绝
        map.put("NTF_GRP_REQUEST_REFUSED", NtfGroupJoinRefusedViewSupplier.class);
        //加群请求被接受
        map.put("NTF_GRP_REQUEST_ACCEPTED", NtfGroupJoinAcceptViewSupplier.class);
        //加群请求
        map.put("NTF_GRP_REQUEST", NtfGroupJoinRequestedViewSupplier.class);
    }
}
