/*
 * Holds the shared state of one selector session. The address, data range and model manager
 * objects are created lazily on first access, and the same instance is returned from then on.
 * Listeners, the sender and the load-more action are stored only as they are set from outside.
 * Roots added through register are refreshed together by refreshAllList, and the loading flag is
 * an ObservableBoolean toggled by showLoadingDialog and dismissLoadingDialog.
 * getSelectorParamConfig returns null until createSelectorParamConfig has run on a non-null
 * Bundle.
 */
package com.nd.sdp.nduc.selector;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.sdp.nduc.selector.bean.AddressSelected;
import com.nd.sdp.nduc.selector.bean.DataRanger;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.model.ModelManager;
import com.nd.sdp.nduc.selector.viewmodel.SelectorParamConfig;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action4;

/**
 * 通讯录帮助类、工具类，用于管理全局的变量。
 */
public class SelectorContext {
    private static final String TAG = SelectorContext.class.getSimpleName();

    private ILdEventSender mSender;
    private AddressSelected mAddressSelected;
    private DataRanger mDataRanger;

    private ISelected.OnCheckedStateListener mOnCheckedStateListener;
    private INode.OnConvertDataListener mOnConvertDataListener;

    private SelectorParamConfig mSelectorParamConfig;

    private Action4<ItemTreeNode, Long, Long, String> mLoadMoreAction;
    /**
     * Plain flag written by callers; this class only stores it and returns it, and never acts on
     * it.
     */
    private boolean mIsLoadMorePageShowing;

    /**
     * Stays null until the first register call; refreshAllList treats null as "no roots
     * registered".
     */
    private List<IRoot> mRootList;

    /**
     * Created with the object, so getSplRefreshing never returns null and bindings can observe it
     * before any loading starts.
     */
    private ObservableBoolean mSplRefreshing = new ObservableBoolean();

    private ModelManager mModelManager;


    public SelectorContext() {
    }

    public boolean isLoadMorePageShowing() {
        return mIsLoadMorePageShowing;
    }

    public void setIsLoadMorePageShowing(boolean loadMorePageShowing) {
        mIsLoadMorePageShowing = loadMorePageShowing;
    }

    public ILdEventSender getSender() {
        return mSender;
    }

    /**
     * 记载通讯录选中的省市县。
     */
    public AddressSelected getAddressSelected() {
        // Lazy creation means every caller shares one instance, so province, city and county codes
        // set by one screen are seen by the others.
        if (mAddressSelected == null) {
            mAddressSelected = new AddressSelected();
        }
        return mAddressSelected;
    }

    public void setSender(ILdEventSender sender) {
        mSender = sender;
    }

    public ISelected.OnCheckedStateListener getOnCheckedStateListener() {
        return mOnCheckedStateListener;
    }

    public void setOnCheckedStateListener(ISelected.OnCheckedStateListener onCheckedStateListener) {
        mOnCheckedStateListener = onCheckedStateListener;
    }

    public INode.OnConvertDataListener getOnConvertDataListener() {
        return mOnConvertDataListener;
    }

    public void setOnConvertDataListener(INode.OnConvertDataListener onConvertDataListener) {
        mOnConvertDataListener = onConvertDataListener;
    }

    public SelectorParamConfig getSelectorParamConfig() {
        return mSelectorParamConfig;
    }

    public Action4<ItemTreeNode, Long, Long, String> getLoadMoreAction() {
        return mLoadMoreAction;
    }

    public void setLoadMoreAction(Action4<ItemTreeNode, Long, Long, String> loadMoreAction) {
        this.mLoadMoreAction = loadMoreAction;
    }

    /**
     * 刷新全部列表。
     */
    public void refreshAllList() {
        // Null only when register was never called, so there is nothing to refresh; it logs a
        // warning and returns instead of iterating.
        if (mRootList == null) {
            Logger.w(TAG, "rootList is empty!");
            return;
        }

        // Roots are refreshed in registration order.
        for (IRoot root : mRootList) {
            root.refreshList();
        }
    }

    /**
     * 注册RootItemTree。
     */
    public void register(IRoot root) {
        // Duplicates are not checked, so registering the same root twice makes refreshAllList call
        // refreshList on it twice.
        if (mRootList == null) {
            mRootList = new ArrayList<IRoot>();
        }
        mRootList.add(root);
    }

    /**
     * 提供用于控制数据展示范围的实体类。
     */
    public DataRanger getDataRanger() {
        if (mDataRanger == null) {
            mDataRanger = new DataRanger();
        }
        return mDataRanger;
    }

    /**
     * 数据管理区域
     */
    public ModelManager getModelManager() {
        if (mModelManager == null) {
            mModelManager = new ModelManager();
        }
        return mModelManager;
    }

    public void showLoadingDialog() {
        // Setting the observable notifies its observers, and isRefreshing reads this same value
        // back.
        mSplRefreshing.set(true);
    }

    public void dismissLoadingDialog() {
        mSplRefreshing.set(false);
    }

    /**
     * 刷新是否显示中。
     */
    public ObservableBoolean getSplRefreshing() {
        return mSplRefreshing;
    }

    public boolean isRefreshing() {
        return mSplRefreshing.get();
    }

    public void createSelectorParamConfig(Bundle bundle) {
        // Rejecting a null bundle before any work leaves any earlier mSelectorParamConfig
        // untouched.
        if (bundle == null) {
            throw new IllegalArgumentException("bundle is empty!");
        }
        SelectorBundleHelper helper = SelectorBundleHelper.createByBundle(bundle);
        SelectorParamConfig config = new SelectorParamConfig();

        config.setTitle(helper.getTitle());
        config.setLimit(helper.getLimitSize());

        //选择人初始化：默认选中人ID和默认选中人ID类型
        config.setSelectedIds(helper.getSelectedIdList());
        config.setSelectedIdType(helper.getSelectedIdType());

        //组织树选人初始化
        config.setRootOrgId(helper.getRootOrgId());
        config.setRootNodeId(helper.getRootNodeId());

        config.setUserExtReguars(helper.getUserExtReguars());

        config.setOverFlowTips(helper.getOverFlowTips());

        config.setShowHistory(helper.isShowHistory());
        config.setShowCustomGroup(helper.isShowGroup());
        config.setOnlyNode(helper.isOnlyNode());
        // The institution tree flag is always true; it is not read from the bundle.
        config.setShowInstitutionTree(true);
        config.setIsPublic(helper.isPublic());
        //不显示根组织
        config.setNoRootOrg(helper.isNoRootOrg());

        //不显示我的组织
        config.setNoShowMyOrg(helper.isNoShowMyOrg());

        //默认打开筛选条件
        config.setOpenConditionFilter(helper.isOpenConditionFilter(true));

        //根组织
        config.setRootIdList(helper.getRootIdList());

        //区域类型
        config.setAreaType(helper.getAreaType());

        //是否展示禁用组织
        config.setShowDisabledOrg(helper.showDisabledOrg());

        config.setShowPersonJoinTypeTag(helper.showPersonJoinTypeTag());

        // 批量扩展查询获取属性列表
        String extFilter = helper.getExtFilter();

        config.setRootIdList(helper.getRootIdList());

        // Only a non-empty filter is parsed. It is URI-decoded and then read as a JSON list, and a
        // parse failure is logged while the rest of the config is still kept, without a user ext
        // info list.
        if (!TextUtils.isEmpty(extFilter)) {
            try {
                List configList = JsonUtils.json2list(Uri.decode(extFilter));
                config.setUserExtInfoList(configList);
            } catch (Exception e) {
                Logger.w(TAG, "扩展属性格式错误！");
                e.printStackTrace();
            }
        }

        // The field is assigned only at the end, so an exception thrown earlier leaves the
        // previous config in place.
        mSelectorParamConfig = config;
    }
}
