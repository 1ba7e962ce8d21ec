package com.nd.android.im.orgtree_adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementations are loaded by class name in OrgTreeAdapterManager, so they need a public
 * no-argument constructor.
 */
public interface IOrgTreeAdapter {

    /**
     * These equal View's layout-direction constants, so getLayoutDirection results can be compared
     * with either set.
     */
    int LTR = View.LAYOUT_DIRECTION_LTR;
    int RTL = View.LAYOUT_DIRECTION_RTL;

    int getLayoutDirection();

    //Select User Activity
    String KEY_SELECT_UIDS = "selectedUids";

    //SelectVirtualOrg Params
    String SEL_VORG_TITLE_KEY = "title";
    /**
     * Its value is one of the SEL_VORG_MODE_SEL_* ints below.
     */
    String SEL_VORG_MODE_KEY = "SEL_VORG_MODE_KEY";//SEL_VORG_MODE
    String SEL_VORG_RESULT_KEY_ORG_ID = "SEL_VORG_RESULT_KEY_ORG_ID";
    String SEL_VORG_RESULT_KEY_ORG_NAME = "SEL_VORG_RESULT_KEY_ORG_NAME";
    String SEL_VORG_RESULT_KEY_ORG = "SEL_VORG_RESULT_KEY_ORG";
    String SEL_VORG_RESULT_ORG = "organization";
    /**
     * The values 0 to 3 duplicate OrgTreeAdapterConst; the two sets must stay equal.
     */
    int SEL_VORG_MODE_SEL_SINGLE = 0;
    int SEL_VORG_MODE_SEL_VIEW = 1;
    int SEL_VORG_MODE_SEL_FROM_VROOT = 2;
    int SEL_VORG_MODE_SEL_MULTI_SEL = 3;

    //Select Result
    String RESULT_ORG_ID = "orgId"; // long
    /**
     * orgId and nodeId results are stored as long, so read them as long and not as int or String.
     */
    String RESULT_NODE_ID = "nodeId"; // long
    String RESULT_NODE_NAME = "nodeName";


    /**
     * 获取当前用户信息
     *
     * @return 当前用户信息
     */
    IUser getCurrUser();

    /**
     * 获取虚拟根
     *
     * @return 系统虚拟根
     */
    long getVOrgId();

    /**
     * 是否支持虚拟组织
     *
     * @return true 支持使用虚拟组织 false 表示不需要使用虚拟组织
     */
    boolean isVOrgAvailable();

    /**
     * 获取我所在组织
     *
     * @return org
     * @throws Exception 获取出错
     */
    INode getCurOrg() throws Exception;

    /**
     * 获取好友隐私拥有者组织id
     */
    long getFriendPolicyOrgId() throws Exception;

    /**
     * 设置要搜索的组织根节点
     *
     * @param orgId   组织ID
     * @param orgName 组织名
     */
    void setSearchOrg(long orgId, String orgName);

    /**
     * 清除要搜索的组织根节点
     */
    void resetSearchOrg();


    /**
     * 获取组织节点
     *
     * @param nodeId 节点ID
     * @return node
     * @throws Exception 获取出错
     */
    INode getNode(long nodeId) throws Exception;

    /**
     * 获取子节点（仅子一层-直接子节点）(不排序)
     *
     * @param nodeId 节点ID
     * @return 直接子节点
     * @throws Exception 获取出错
     */
    List<INode> getSubNodes(long nodeId) throws Exception;

    /**
     * includeDisabled decides whether a disabled user is still returned.
     */
    IUser getUser(long uid, boolean includeDisabled) throws Exception;

    List<IUser> getUsers(List<Long> uids) throws Exception;

    /**
     * 获取组织
     *
     * @param orgId 组织ID
     * @return org
     * @throws Exception 获取出错
     */
    INode getOrganization(long orgId) throws Exception;

    /**
     * 获取所有用户（主要用于联系人空间）
     *
     * @param pageStart      起始页
     * @param pageCount      每页大小
     * @param isIncludeDelay 是否附带禁用的
     * @return
     */
    List<IUser> getAllUser(int pageStart, int pageCount, boolean isIncludeDelay) throws Exception;


    /**
     * 根据 关键字/页数/页大小 查询用户集合
     *
     * @param key
     * @param pageStart
     * @param pageCount
     * @return
     * @throws Exception
     */
    List<IUser> search(String key, int pageStart, int pageCount) throws Exception;

    /**
     * isIncludeDelay means the same as in getAllUser: also return disabled users.
     */
    List<IUser> search(String key, int pageStart, int pageCount, boolean isIncludeDelay) throws Exception;

    /**
     * 根据 关键字/页数/页大小 查询组织节点
     *
     * @param key
     * @param pageStart
     * @param pageCount
     * @return
     * @throws Exception
     */
    List<INode> searchNode(String key, int pageStart, int pageCount) throws Exception;

    /**
     * 保存组织，用于Serializable传组织节点
     */
    INode getOrgNodeFromSerial(Serializable serializable);

    /**
     * 获取organization节点名称
     *
     * @return i or null
     */
    String getOrgName(INode node);


    /**
     * 获取用户nick
     *
     * @param user
     * @return
     */
    String getNickNameShort(IUser user);

    /**
     * 获取用户full nick
     *
     * @param user
     * @return
     */
    String getNickNameFull(IUser user);

    /**
     * 获取用户的生日
     *
     * @param user
     * @return
     */
    String getBirthday(IUser user);

    /**
     * 获得用户的备注名称
     *
     * @param user
     * @return
     */
    String getDisplayName(IUser user);

    /**
     * 判断用户今天是否过生日
     *
     * @param user
     * @return
     */
    boolean isBirthdayToday(IUser user);

    /**
     * 判断用户今天是否过生日
     *
     * @param serviceTime
     * @param user
     * @return
     */
    boolean isBirthdayToday(long serviceTime, IUser user);

    /**
     * 获取服务器时间(单位毫秒)
     *
     * @return
     */
    long getServiceTime();

    /**
     * 启动组织架构APK 以根节点方式启动(首页根据配置分组织结构首页)
     *
     * @param ctx
     */
    void startOrgTree(Context ctx, long param);

    /**
     * 启动组织架构APK 以根节点方式启动(首页根据配置分组织结构首页)
     *
     * @param context
     * @param param
     * @param configMap 设置参数
     */
    void startOrgTree(Context context, long param, Map<String, Object> configMap);

    /**
     * 仅修改SDP之后使用，其他情况废弃
     *
     * @param context
     */
    void startSynOrg(Context context);

    /**
     * 仅修改SDP之后使用，其他情况废弃
     *
     * @param context
     */
    void stopSynOrg(Context context);

    /**
     * Same as the overload below without a config map.
     */
    void startSelectUser(@NonNull Activity activity, int reqCode);

    /**
     * 根据配置onActivity返回
     *
     * @param activity
     * @param reqCode
     * @param config   {
     *                 selectedList : [string ……], // 默认选中的uid列表
     *                 selectedDisabledList： [string……]，// 默认选中并不可修改的uid列表
     *                 staffMax： num // 默认人员范围excption的选择人数限制
     *                 maxSelectNum：num // 最大选择人数
     *                 minSelectNum：num // 最小选择人数
     *                 }
     */
    void startSelectUser(@NonNull Activity activity, int reqCode, Map<String, Object> config);


    /**
     * Uids are passed as strings, although IUser.getUid returns a long. Entries of
     * unmodifiableList are shown as selected and cannot be changed.
     */
    void startSelUsersActivity(@NonNull Activity activity, int reqCode, int mode, ArrayList<String> selectedUidList, ArrayList<String> unmodifiableList, String selectedTitle, boolean showPrivacy, String configName);

    /**
     * Same as above plus optionMap for extra options.
     */
    void startSelUsersActivity(@NonNull Activity activity, int reqCode, int mode, ArrayList<String> selectedUidList, ArrayList<String> unmodifiableList, String selectedTitle, boolean showPrivacy, String configName, Map<String, Object> optionMap);

    void startTagSelectorActivityForResult(@NonNull Activity activity, int reqCode);

    /**
     * 组织选择，多选
     *
     * @param activity
     * @param reqCode
     * @param mode                如果用[结果]按钮完成则 值为:SELECT_NODES_MODE_SINGLE，如果添加确认按钮则值为 SELECT_NODES_MODE_MULTI
     * @param selectedNodeIdList
     * @param unmodifiableNodeIds
     * @param title
     */
    void startSelNodesActivity(@NonNull Activity activity, int reqCode, int mode, ArrayList<String> selectedNodeIdList, ArrayList<String> unmodifiableNodeIds, String title);

    /**
     * 组织选择，多选，支持虚拟组织
     *
     * @param activity
     * @param reqCode
     * @param mode                如果用[结果]按钮完成则 值为:SELECT_NODES_MODE_SINGLE，如果添加确认按钮则值为 SELECT_NODES_MODE_MULTI
     * @param selectedNodeIdList
     * @param unmodifiableNodeIds
     * @param title
     */
    void startSelNodesActivity_VOrg(@NonNull Activity activity, int reqCode, int mode, ArrayList<String> selectedNodeIdList, ArrayList<String> unmodifiableNodeIds, String title);

    /**
     * 组织选择，多选，支持虚拟组织（合并显示虚拟组织树和普通组织树）
     *
     * @param activity
     * @param reqCode
     * @param mode                如果用[结果]按钮完成则 值为:SELECT_NODES_MODE_SINGLE，如果添加确认按钮则值为 SELECT_NODES_MODE_MULTI
     * @param selectedNodeIdList
     * @param unmodifiableNodeIds
     * @param title
     */
    void startSelNodesActivity_VOrgMerge(@NonNull Activity activity, int reqCode, int mode, ArrayList<String> selectedNodeIdList, ArrayList<String> unmodifiableNodeIds, String title);

    /**
     * containerOrgId limits the choice to that organization; selectedId is a string, not a long.
     */
    void startSelOrgNodeActivity(Activity activity, int reqCode, long containerOrgId, String selectedId, String callBack);

    /**
     * canModify controls whether the preselected node can still be changed.
     */
    void startSelOrgNodeActivity(Activity activity, int reqCode, long containerOrgId, String selectedId, String callBack, boolean canModify);

    void startSelOrgNodeActivity(Activity activity, int reqCode, long containerOrgId, String selectedId, String callBack, boolean canModify, Map<String, Object> optionMap);

    /**
     * Excluded node ids are Long here, while startSelNodesActivity takes string ids.
     */
    void startSelOrgNodesActivity(Activity activity, int reqCode, ArrayList<Long> excludeNodeIdList, String selectedId, String callBack, int mode);

    void startSelOrgNodesActivity(Activity activity, int reqCode, ArrayList<Long> excludeNodeIdList, String selectedId, String callBack, int mode, Map<String, Object> param);

    /**
     * mode is one of the SEL_VORG_MODE_SEL_* values.
     */
    void startSelVOrg(Fragment fragment, int requestCode, int mode);

    void startSelVOrg(Activity activity, int requestCode, String title, int mode);


    /**
     * Gives the org tree page as a PageWrapper instead of starting it directly.
     */
    PageWrapper getOrgTreeActivityWrapper();

    /**
     * 设置备注设置
     *
     * @param nameProvider
     */
    void setUserRemarkNameProvider(FriendNameProvider nameProvider);

    /**
     * 设置组织配置服务
     *
     * @param iOrgCfgProvider
     */
    void setOrgConfigProvider(IOrgCfgProvider iOrgCfgProvider);

    /**
     * Supplies remark names by uid; the uid is the string form of IUser.getUid.
     */
    interface FriendNameProvider {
        /**
         * 获取备注
         *
         * @param uid
         * @return
         */
        String getFriendName(@NonNull String uid);
    }
}
