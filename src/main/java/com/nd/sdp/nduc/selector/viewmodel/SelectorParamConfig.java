/*
 * Holds the selector's launch parameters as plain fields with getters and setters. A few flags
 * override others: mNoRootOrg makes getRootOrgId return 0 and isOnlyShowMyOrg return false, and
 * mNoShowMyOrg makes isShowMyOrg return false. Boolean wrapper fields left null are filled from
 * ComponentConfigHelper on first read and cached for the life of the instance. They have no
 * setters, so component config is read at most once per instance.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.text.TextUtils;

import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.helper.ComponentConfigHelper;

import java.util.List;
import java.util.Map;

public class SelectorParamConfig {

    /* 可选择中的应用类型*/
    private int mAreaType;
    // 可选的数量
    private int mLimit;
    // 标题
    private String mTitle;
    // 预选的Id列表
    private List<Long> mPreselectedIds;
    // 强制选中的Id列表
    private List<Long> mForceSelectedIds;
    // 根机构Id
    private long mRootOrgId;
    // 用户扩展信息正则
    private List<String> mUserExtReguars;
    private List<Map<String, String>> mUserExtInfoList;
    // 超出可选范围的提示
    private String mOverFlowTips;

    /**
     * Defaults to true, while the other primitive flags default to false.
     */
    private boolean mShowInstitutionTree = true;
    private boolean mShowHistory;
    private boolean mShowCustomGroup;
    /**
     * The nullable Boolean flags mean "not read yet"; their getters fill them from
     * ComponentConfigHelper.
     */
    private Boolean mShowOrgUnderOrg;
    private Boolean mShowMyOrg;
    private boolean mNoShowMyOrg;
    private Boolean mOnlyMyOrg;
    private boolean mNoRootOrg;
    private long mRootNodeId;
    private String mRootNodeIdPath;
    private String mRootOrgIdPath;
    private List<Long> mRootIdList;
    /**
     * Read together with mSelectedIdType by SelectorMulViewModel before the tabs are built.
     */
    private List<Long> mSelectedIds;
    /**
     * Defaults to 0, which matches none of the types 1 to 3 in SelectorMulViewModel, so the ids
     * are then ignored.
     */
    private int mSelectedIdType;
    private boolean mIsPublic;
    private boolean mOpenConditionFilter;
    private Boolean mShowUsersUnderOrg;
    private boolean mShowPersonJoinTypeTag;
    private boolean mOnlyNode;
    private boolean mShowDisabledOrg;

    public int getAreaType() {
        return mAreaType;
    }

    public void setAreaType(int mAreaType) {
        this.mAreaType = mAreaType;
    }

    public void setLimit(int limit) {
        this.mLimit = limit;
    }

    public int getLimit() {
        return mLimit;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public List<Long> getPreselectedIds() {
        return mPreselectedIds;
    }

    public void setPreselectedIds(List<Long> preselectedIds) {
        this.mPreselectedIds = preselectedIds;
    }

    public List<Long> getForceSelectedIds() {
        return mForceSelectedIds;
    }

    public void setForceSelectedIds(List<Long> forceSelectedIds) {
        this.mForceSelectedIds = forceSelectedIds;
    }

    public long getRootOrgId() {
        // The flag beats the stored id: setRootOrgId(5) followed by setNoRootOrg(true) makes this
        // return 0.
        if (mNoRootOrg) {
            return 0L;
        }
        return mRootOrgId;
    }

    public void setRootOrgId(long rootOrgId) {
        this.mRootOrgId = rootOrgId;
    }

    public List<String> getUserExtReguars() {
        return mUserExtReguars;
    }

    public void setUserExtReguars(List<String> userExtReguars) {
        this.mUserExtReguars = userExtReguars;
    }

    /**
     * Stays null until setOverFlowTips is called.
     */
    public String getOverFlowTips() {
        return mOverFlowTips;
    }

    public boolean openConditionFilter() {
        // Returns true whatever mOpenConditionFilter holds; isOpenConditionFilter reads the field.
        return true;
    }

    public void setOverFlowTips(String overFlowTips) {
        // A null or empty tip falls back to the default count-limit string.
        if(TextUtils.isEmpty(overFlowTips)) {
            mOverFlowTips = ResourceUtil.getString(R.string.nduc_selector_count_limit_tip);
        } else {
            mOverFlowTips = overFlowTips;
        }
    }

    public boolean isShowInstitutionTree() {
        return mShowInstitutionTree;
    }

    public void setShowInstitutionTree(boolean showInstitutionTree) {
        this.mShowInstitutionTree = showInstitutionTree;
    }

    public boolean isShowHistory() {
        return mShowHistory;
    }

    public void setShowHistory(boolean showHistory) {
        this.mShowHistory = showHistory;
    }

    public boolean isShowCustomGroup() {
        return mShowCustomGroup;
    }

    public void setShowCustomGroup(boolean showCustomGroup) {
        this.mShowCustomGroup = showCustomGroup;
    }

    public boolean isShowOrgUnderOrg() {
        // Read from component config only on the first call; later config changes are not seen by
        // this instance.
        if (null == mShowOrgUnderOrg) {
            mShowOrgUnderOrg = ComponentConfigHelper.openShowOrgsUnderOrg();
        }
        return mShowOrgUnderOrg;
    }

    public boolean isShowMyOrg() {
        // Checked before the cache, so config is not read at all when this flag is set.
        if (mNoShowMyOrg) {
            return false;
        }
        if (null == mShowMyOrg) {
            mShowMyOrg = ComponentConfigHelper.openShowMyOrg();
        }
        return mShowMyOrg;
    }

    public boolean isOnlyShowMyOrg() {
        // Without a root org, the view is never limited to the user's own org.
        if (mNoRootOrg) {
            return false;
        }
        if (null == mOnlyMyOrg) {
            //  数据范围：1为只展示本部门
            boolean onlyShowMyOrg = ComponentConfigHelper.getDataRange() == 1;
            // Cached, so the data range is read only once.
            mOnlyMyOrg = onlyShowMyOrg;
        }
        return mOnlyMyOrg;
    }

    public boolean isOnlyNode() {
        return mOnlyNode;
    }

    public void setOnlyNode(boolean onlyNode) {
        this.mOnlyNode = onlyNode;
    }

    public long getRootNodeId() {
        return mRootNodeId;
    }

    public void setRootNodeId(long rootNodeId) {
        this.mRootNodeId = rootNodeId;
    }

    public void setIsPublic(boolean isPublic) {
        mIsPublic = isPublic;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    /**
     * 不需要根机构
     * @param noRootOrg noRootOrg
     */
    public void setNoRootOrg(boolean noRootOrg) {
        this.mNoRootOrg = noRootOrg;
    }

    public void setNoShowMyOrg(boolean noShowMyOrg) {
        this.mNoShowMyOrg = noShowMyOrg;
    }

    public boolean isOpenConditionFilter() {
        return mOpenConditionFilter;
    }

    public void setOpenConditionFilter(boolean openConditionFilter) {
        this.mOpenConditionFilter = openConditionFilter;
    }

    public String getRootNodeIdPath() {
        return mRootNodeIdPath;
    }

    public void setRootNodeIdPath(String rootNodeIdPath) {
        this.mRootNodeIdPath = rootNodeIdPath;
    }

    public String getRootOrgIdPath () {
        return mRootOrgIdPath;
    }

    public void setRootOrgIdPath(String rootOrgIdPath) {
        mRootOrgIdPath = rootOrgIdPath;
    }

    public List<Long> getRootIdList() {
        return mRootIdList;
    }

    public void setRootIdList(List<Long> rootIdList) {
        this.mRootIdList = rootIdList;
    }

    public List<Long> getSelectedIds() {
        return mSelectedIds;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.mSelectedIds = selectedIds;
    }

    public int getSelectedIdType() {
        return mSelectedIdType;
    }

    public void setSelectedIdType(int selectedIdType) {
        this.mSelectedIdType = selectedIdType;
    }

    public boolean showUsersUnderOrg() {
        // Read lazily from component config and then cached, like the other nullable flags.
        if (null == mShowUsersUnderOrg) {
            mShowUsersUnderOrg = ComponentConfigHelper.showUsersUnderOrg();
        }
        return mShowUsersUnderOrg;
    }

    public List<Map<String, String>> getUserExtInfoList() {
        return mUserExtInfoList;
    }

    public void setUserExtInfoList(List<Map<String, String>> userExtInfoList) {
        this.mUserExtInfoList = userExtInfoList;
    }

    public boolean isShowPersonJoinTypeTag() {
        return mShowPersonJoinTypeTag;
    }

    public void setShowPersonJoinTypeTag(boolean showPersonJoinTypeTag) {
        this.mShowPersonJoinTypeTag = showPersonJoinTypeTag;
    }

    public boolean isShowDisabledOrg() {
        return mShowDisabledOrg;
    }

    public void setShowDisabledOrg(boolean showDisabledOrg) {
        this.mShowDisabledOrg = showDisabledOrg;
    }
}
