/*
 * Wraps an Android Bundle in fluent setters and matching getters so screens pass arguments under a
 * shared set of string keys. Each with* method writes into the wrapped bundle and returns this for
 * chaining, and build hands back that same bundle. The receiving side rebuilds the helper with
 * createByBundle and reads values back through the getters under the same keys.
 */
package com.nd.sdp.uc.nduc.helper;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Invitation;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BundleHelper {

    /**
     * Shared by every with* and get* call; createByBundle wraps the caller's own bundle, so with*
     * calls on it modify that bundle directly.
     */
    private Bundle mBundle;

    private BundleHelper(Bundle bundle) {
        mBundle = bundle;
    }

    // 手机号码所属地区
    public BundleHelper withMobileRegionCode(String mobileRegionCode) {
        mBundle.putString("mobile_region_code", mobileRegionCode);
        return this;
    }

    public String getMobileRegionCode() {
        // Returns null when the key was never set.
        return mBundle.getString("mobile_region_code");
    }

    // 当前进度
    public BundleHelper withProgress(int value) {
        mBundle.putInt("progress", value);
        return this;
    }

    public int getProgress() {
        // Returns 0 when unset, so a missing progress reads the same as a progress of zero.
        return mBundle.getInt("progress");
    }

    // 最大进度
    public BundleHelper withMaxProgress(int maxValue) {
        mBundle.putInt("max_progress", maxValue);
        return this;
    }

    public int getMaxProgress() {
        return mBundle.getInt("max_progress");
    }

    // 手机号或邮箱注册
    public BundleHelper withAccountType(String accountType) {
        mBundle.putString("account_type", accountType);
        return this;
    }

    public String getAccountType() {
        return mBundle.getString("account_type");
    }

    // 输入的手机号
    public BundleHelper withMobile(String mobile) {
        mBundle.putString("mobile", mobile);
        return this;
    }

    public String getMobile() {
        return mBundle.getString("mobile");
    }

    // 输入的邮箱
    public BundleHelper withEmail(String email) {
        mBundle.putString("email", email);
        return this;
    }

    public String getEmail() {
        return mBundle.getString("email");
    }

    // 组织id
    public long getOrgId() {
        return mBundle.getLong("org_id");
    }

    public BundleHelper withOrgId(long value) {
        mBundle.putLong("org_id", value);
        return this;
    }

    // 已绑定组织账号集合
    public BundleHelper withBoundOrgAccountList(ArrayList<OrgAccountInfo> list) {
        mBundle.putSerializable("bound_org_account_list", list);
        return this;
    }

    public ArrayList<OrgAccountInfo> getBoundOrgAccountList() {
        // Unchecked cast of the stored serializable; returns null when nothing was stored under
        // the key.
        return (ArrayList<OrgAccountInfo>) mBundle.getSerializable("bound_org_account_list");
    }

    // 已加入组织集合
    public BundleHelper withJoinedOrgAccountList(ArrayList<OrgAccountInfoByJoining> list) {
        mBundle.putSerializable("joined_org_account_list", list);
        return this;
    }

    public ArrayList<OrgAccountInfoByJoining> getJoinedOrgAccountList() {
        return (ArrayList<OrgAccountInfoByJoining>) mBundle.getSerializable("joined_org_account_list");
    }

    // 添加组织账号的结果
    public int getAddingResultType() {
        // Reads 0 when unset, so callers cannot tell an absent result from a stored 0.
        return mBundle.getInt("adding_result_type");
    }

    public BundleHelper withAddingResultType(int value) {
        mBundle.putInt("adding_result_type", value);
        return this;
    }

    // 组织账号类型集合
    public BundleHelper withItemList(ArrayList<HashMap<String, String>> list) {
        mBundle.putSerializable("item_list", list);
        return this;
    }

    public ArrayList<HashMap<String, String>> getItemList() {
        return (ArrayList<HashMap<String, String>>) mBundle.getSerializable("item_list");
    }

    public int getType() {
        return mBundle.getInt("type");
    }

    public BundleHelper withType(int type) {
        mBundle.putInt("type", type);
        return this;
    }

    public String getTitle() {
        return mBundle.getString("title");
    }

    public BundleHelper withTitle(String title) {
        mBundle.putString("title", title);
        return this;
    }

    public String getDefaultValue() {
        return mBundle.getString("default_value");
    }

    public BundleHelper withDefaultValue(String defaultValue) {
        mBundle.putString("default_value", defaultValue);
        return this;
    }

    public ArrayList<String> getDefaultListValue() {
        return (ArrayList<String>)mBundle.getSerializable("default_list_value");
    }

    public BundleHelper withDefaultListValue(ArrayList<String> defaultListValue) {
        mBundle.putSerializable("default_list_value", defaultListValue);
        return this;
    }

    public String getSelectorResult() {
        return mBundle.getString("selector_result");
    }

    public BundleHelper withSelectorResult(String selectorResult) {
        mBundle.putString("selector_result", selectorResult);
        return this;
    }

    public Class getFragmentClass() {
        // Class objects are Serializable, which is what lets them travel in the bundle; note the
        // camelCase key, unlike most keys here.
        return (Class) mBundle.getSerializable("fragmentClass");
    }

    public BundleHelper withFragmentClass(Class fragmentClass) {
        mBundle.putSerializable("fragmentClass", fragmentClass);
        return this;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends BaseViewModel> getViewModelClass() {
        return (Class<? extends BaseViewModel>) mBundle.getSerializable("viewModelClass");
    }

    public BundleHelper withViewModelClass(Class<? extends BaseViewModel> viewModelClass) {
        mBundle.putSerializable("viewModelClass", viewModelClass);
        return this;
    }

    public int getLayoutId() {
        return mBundle.getInt("layout_id");
    }

    public BundleHelper withLayoutId(int layoutId) {
        mBundle.putInt("layout_id", layoutId);
        return this;
    }

    public Guardian getGuardian() {
        return (Guardian) mBundle.getSerializable("guardian");
    }

    public BundleHelper withGuardian(Guardian guardian) {
        // The explicit cast requires the runtime Guardian object to be Serializable, or a
        // ClassCastException is thrown here.
        mBundle.putSerializable("guardian", (Serializable) guardian);
        return this;
    }

    public ArrayList<Guardian> getGuardianList() {
        return (ArrayList<Guardian>) mBundle.getSerializable("guardian_list");
    }

    public BundleHelper withGuardianList(ArrayList<Guardian> guardianList) {
        mBundle.putSerializable("guardian_list", guardianList);
        return this;
    }


    public BundleHelper withAllowSelectNode(boolean isAllow) {
        mBundle.putBoolean("allow_select_node", isAllow);
        return this;
    }

    public BundleHelper withInvitationList(ArrayList<Invitation> invitationList) {
        mBundle.putSerializable("invitation_list", invitationList);
        return this;
    }

    public ArrayList<Invitation> getInvitationList() {
        return (ArrayList<Invitation>) mBundle.getSerializable("invitation_list");
    }

    /**
     * Org and Node are only read here; they must be put into the bundle under "org" and "node" by
     * other code.
     */
    public Org getOrg() {
        return (Org) mBundle.getSerializable("org");
    }

    public Node getNode() {
        return (Node) mBundle.getSerializable("node");
    }

    //bundle for Boolean
    public boolean getBoolean() {
        // One generic key shared by any screen, so only one such flag fits in a bundle; reads
        // false when unset.
        return mBundle.getBoolean("common_boolean");
    }

    public BundleHelper withBoolean(boolean value) {
        mBundle.putBoolean("common_boolean", value);
        return this;
    }
    //end boolean

    public Bundle build() {
        // Returns the wrapped bundle itself, not a copy.
        return mBundle;
    }

    public static BundleHelper create() {
        // Starts from an empty bundle, so every getter returns its default until a matching with*
        // call.
        return new BundleHelper(new Bundle());
    }

    public static BundleHelper createByBundle(Bundle bundle) {
        return new BundleHelper(bundle);
    }

}
