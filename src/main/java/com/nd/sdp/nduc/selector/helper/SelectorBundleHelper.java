/*
 * Carries selector launch options in an Android Bundle through a fluent builder. create() starts
 * from an empty bundle and createByBundle() takes an already filled one; each with* setter stores
 * one value under a fixed string key and returns this for chaining, and the matching getter reads
 * that key back. Setter and getter must agree on the key, since the bundle is the only state.
 * Unset values fall back to Bundle defaults: 0 for numbers, false for most flags, and null for
 * strings and lists, with the exceptions noted on their getters.
 */
package com.nd.sdp.nduc.selector.helper;

import android.os.Bundle;

import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;

/**
 * 选人传递bundle数据
 */
public class SelectorBundleHelper extends BundleHelper {

    /**
     * Private, so instances come only from the two factory methods; the bundle goes to the
     * BundleHelper constructor, and every accessor here works on the inherited mBundle field.
     */
    private SelectorBundleHelper(Bundle bundle) {
        super(bundle);
    }

    /**
     * Starting point on the sending side: a fresh empty bundle, filled afterwards by chained with*
     * calls.
     */
    public static SelectorBundleHelper create() {
        Bundle bundle = new Bundle();
        return new SelectorBundleHelper(bundle);
    }

    /**
     * Receiving side: hands an already filled bundle to the constructor so the getters below read
     * back the keys written through a helper made with create().
     */
    public static SelectorBundleHelper createByBundle(Bundle bundle) {
        return new SelectorBundleHelper(bundle);
    }

    //=========================
    //起始位定位选人 始
    //--------------------------

    /**
     * 设置 选人起始位-根org_id
     * 用于 从外层定位到某个部门后打开选人
     */
    public SelectorBundleHelper withRootOrgId(long rootOrgId) {
        // Stored under rootOrgId; getRootOrgId returns 0 when this was never called, so a stored 0
        // cannot be told apart from an unset value.
        mBundle.putLong("rootOrgId", rootOrgId);
        return this;
    }

    /**
     * Reads rootNodeId, written by withRootNodeId; Bundle.getLong yields 0 when the key is absent.
     */
    public long getRootNodeId() {
        return mBundle.getLong("rootNodeId");
    }

    /**
     * 设置 选人起始位-根node_id
     * 用于 从外层定位到某个节点后打开选人
     */
    public SelectorBundleHelper withRootNodeId(long nodeId) {
        mBundle.putLong("rootNodeId", nodeId);
        return this;
    }

    public long getRootOrgId() {
        return mBundle.getLong("rootOrgId");
    }
    //--------------------------
    //起始位定位选人 终
    //=========================

    //=========================
    // 历史和分组信息
    //--------------------------
    public SelectorBundleHelper withShowHistory(boolean showHistory) {
        mBundle.putBoolean("showHistory", showHistory);
        return this;
    }

    /**
     * Defaults to true rather than false, so history stays on unless withShowHistory(false) was
     * called.
     */
    public boolean isShowHistory() {
        return mBundle.getBoolean("showHistory", true);
    }

    public SelectorBundleHelper withShowGroup(boolean showGroup) {
        mBundle.putBoolean("showGroup", showGroup);
        return this;
    }

    public boolean isShowGroup() {
        // Like isShowHistory, this defaults to true when unset.
        return mBundle.getBoolean("showGroup", true);
    }

    //--------------------------
    //历史和分组信息
    //=========================

    //=========================
    // 已选用户数据
    //--------------------------
    public SelectorBundleHelper withPreselectedIds(ArrayList<Long> preselectedIds) {
        // Stored with putSerializable, which accepts an ArrayList because it is Serializable; the
        // getter casts back without a check, so this key must only ever hold an ArrayList of Long.
        mBundle.putSerializable("preselectedIds", preselectedIds);
        return this;
    }

    public ArrayList<Long> getPreselectedIds() {
        // Returns null when no preselected ids were set, so callers must handle null as well as an
        // empty list.
        return (ArrayList<Long>) mBundle.getSerializable("preselectedIds");
    }

    public SelectorBundleHelper withForceSelectedIds(ArrayList<Long> selectedIds) {
        // Uses its own key, separate from preselectedIds, so both lists can be passed at once.
        mBundle.putSerializable("forceSelectedIds", selectedIds);
        return this;
    }

    public ArrayList<Long> getForceSelectedIds() {
        return (ArrayList<Long>) mBundle.getSerializable("forceSelectedIds");
    }

    /***
     * 可以选择的id列表
     */
    public SelectorBundleHelper withRootIdList(ArrayList<Long> idList) {
        // Written under dataSourceIds, a key that does not match the method name; getRootIdList
        // reads the same key.
        mBundle.putSerializable("dataSourceIds", idList);
        return this;
    }

    public ArrayList<Long> getRootIdList() {
        return (ArrayList<Long>) mBundle.getSerializable("dataSourceIds");
    }

    /***
     * 最多已选数量
     */
    public SelectorBundleHelper withLimitSize(int limitSize) {
        mBundle.putInt("limit", limitSize);
        return this;
    }

    public int getLimitSize() {
        // Explicit default of 0 when no limit was set.
        return mBundle.getInt("limit", 0);
    }

    /***
     * 最大数量提示
     */
    public SelectorBundleHelper withOverFlowTips(String tips) {
        mBundle.putString("overflowTips", tips);
        return this;
    }

    public String getOverFlowTips() {
        return mBundle.getString("overflowTips");
    }

    /***
     * 用户扩展信息过滤表达式列表
     */
    public SelectorBundleHelper withUserExtReguars(ArrayList<String> extReguar) {
        // Uses the typed string-list call, so getUserExtReguars returns the list without a cast,
        // or null when unset.
        mBundle.putStringArrayList("userExtReguars", extReguar);
        return this;
    }

    public ArrayList<String> getUserExtReguars() {
        return mBundle.getStringArrayList("userExtReguars");
    }

    //--------------------------
    // 已选用户数据
    //=========================

    //=========================
    //从外部指定选人范围 始
    //--------------------------
    public SelectorBundleHelper withUser(User user) {
        // Each scope setter from here on writes its own key; list and array forms of the same ids,
        // for example user_id_list and user_ids, are separate entries and do not overwrite each
        // other.
        mBundle.putSerializable("user", user);
        return this;
    }

    public SelectorBundleHelper withOrg(Org org) {
        mBundle.putSerializable("org", org);
        return this;
    }

    public SelectorBundleHelper withNode(Node node) {
        mBundle.putSerializable("node", node);
        return this;
    }

    public SelectorBundleHelper withUserList(ArrayList<User> users) {
        mBundle.putSerializable("user_list", users);
        return this;
    }

    public SelectorBundleHelper withUserIdList(ArrayList<Long> ids) {
        mBundle.putSerializable("user_id_list", ids);
        return this;
    }

    public SelectorBundleHelper withUserIds(long[] ids) {
        // Primitive long array under user_ids, distinct from the boxed list stored under
        // user_id_list.
        mBundle.putLongArray("user_ids", ids);
        return this;
    }

    public SelectorBundleHelper withOrgList(ArrayList<Org> orgs) {
        mBundle.putSerializable("org_list", orgs);
        return this;
    }

    public SelectorBundleHelper withOrgIdList(ArrayList<Long> ids) {
        mBundle.putSerializable("org_id_list", ids);
        return this;
    }

    public SelectorBundleHelper withOrgIds(long[] ids) {
        mBundle.putLongArray("org_ids", ids);
        return this;
    }

    public SelectorBundleHelper withNodeList(ArrayList<Node> nodes) {
        mBundle.putSerializable("node_list", nodes);
        return this;
    }

    public SelectorBundleHelper withNodeIdList(ArrayList<Long> ids) {
        mBundle.putSerializable("node_id_list", ids);
        return this;
    }

    public SelectorBundleHelper withNodeIds(long[] ids) {
        mBundle.putLongArray("node_ids", ids);
        return this;
    }

    public SelectorBundleHelper withConditionList(ArrayList<Condition> conditions) {
        mBundle.putSerializable("condition_list", conditions);
        return this;
    }

    public SelectorBundleHelper withOnlyNode(boolean only) {
        mBundle.putBoolean("only_node", only);
        return this;
    }

    public boolean isOnlyNode() {
        // False when unset.
        return mBundle.getBoolean("only_node");
    }

    //--------------------------
    //从外部指定选人范围 终
    //=========================

    //=========================
    //组织—判别定位树 始
    //--------------------------
    public SelectorBundleHelper withIsPublic(boolean bPublic) {
        mBundle.putBoolean("is_public", bPublic);
        return this;
    }

    /**
     * 指定节点下选人为公共组织
     */
    public boolean isPublic() {
        return mBundle.getBoolean("is_public");
    }
    //--------------------------
    //组织—判别定位树 终
    //=========================

    //=========================
    //控制相关 始
    //--------------------------
    public SelectorBundleHelper withNoShowMyOrg(boolean no) {
        mBundle.putBoolean("no_show_my_org", no);
        return this;
    }

    /**
     * 不显示导航【我的单位】
     */
    public boolean isNoShowMyOrg() {
        return mBundle.getBoolean("no_show_my_org");
    }

    public SelectorBundleHelper withNoRootOrg(boolean no) {
        mBundle.putBoolean("no_root_org", no);
        return this;
    }

    /**
     * 不显示最顶级组织
     */
    public boolean isNoRootOrg() {
        return mBundle.getBoolean("no_root_org");
    }

    public SelectorBundleHelper withOpenConditionFilter(boolean show) {
        mBundle.putBoolean("open_condition_filter", show);
        return this;
    }

    /**
     * 是否需要条件过滤
     * 未设置时返回传入的默认值
     */
    public boolean isOpenConditionFilter(boolean isDefault) {
        // Unlike the other flags, the fallback is chosen by the caller: with no stored value,
        // isOpenConditionFilter(true) returns true and isOpenConditionFilter(false) returns false.
        return mBundle.getBoolean("open_condition_filter", isDefault);
    }
    //--------------------------
    //控制相关 终
    //=========================


    //=========================
    //租户限定与向下兼容 始
    //--------------------------

    /***
     * 可选择弹框中的数据id
     */
    public SelectorBundleHelper withSelectedIdList(ArrayList<Long> ids) {
        // The key selectedIds differs from preselectedIds and forceSelectedIds; the three lists
        // are independent entries.
        mBundle.putSerializable("selectedIds", ids);
        return this;
    }

    public ArrayList<Long> getSelectedIdList() {
        return (ArrayList<Long>) mBundle.getSerializable("selectedIds");
    }

    /**
     * 可选择弹框中数据的类型
     */
    public SelectorBundleHelper withSelectedIdType(int type) {
        mBundle.putInt("selectedIdsType", type);
        return this;
    }

    public int getSelectedIdType() {
        // 0 when no type was set; getAreaType behaves the same way.
        return mBundle.getInt("selectedIdsType");
    }

    /**
     * 设置 选人地区
     */
    public SelectorBundleHelper withAreaType(int areaType) {
        mBundle.putInt("areaType", areaType);
        return this;
    }

    public int getAreaType() {
        return mBundle.getInt("areaType");
    }
    /**
     * 是否显示个人加入方式
     * 个人搜索结果展示加入方式标签
     */
    public SelectorBundleHelper withShowPersonJoinTypeTag(boolean show) {
        mBundle.putBoolean("showJoinType", show);
        return this;
    }
    public boolean showPersonJoinTypeTag(){
        // False when unset, so the join type tag stays off by default.
        return mBundle.getBoolean("showJoinType");
    }
    //--------------------------
    //租户限定与向下兼容 终
    //=========================

    public SelectorBundleHelper withTitle(String title) {
        mBundle.putString("title", title);
        return this;
    }

    public String getTitle() {
        // Null when no title was passed.
        return mBundle.getString("title");
    }

    public SelectorBundleHelper withShowDisabledOrg(boolean show) {
        mBundle.putBoolean("showDisabledOrg", show);
        return this;
    }

    public boolean showDisabledOrg() {
        return mBundle.getBoolean("showDisabledOrg");
    }

    public String getExtFilter() {
        // Null when unset; the filter string is stored and returned as given.
        return mBundle.getString("ext_filter");
    }

    public SelectorBundleHelper withExtFilter(String extFilter) {
        mBundle.putString("ext_filter", extFilter);
        return this;
    }
}
