/*
 * Builds and shows the action menu for a group-share item, filtered by the current user's role.
 * The constructor looks up the tenant once by biz id. Both show and showForSearch fetch the role
 * info on an io thread, receive it on the main thread, choose menu items through PermissionUtils
 * and MenuItemBuilder, and open a MenuDialog. Item actions run through a GSMenuItemPresenter built
 * from the same view, tenant and callback. If no item qualifies, a no-permission toast appears
 * instead of the dialog.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.dialog.MenuDialog;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItem;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.base.menu.MenuItemBuilder;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.ui.utils.PermissionUtils;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GSMenuDialog {

    private IBasePresenter.IBaseView mView;
    private GSTenant mTenant;
    private IMenuItemCallback mCallback;

    public GSMenuDialog(IBasePresenter.IBaseView view, long bizId, IMenuItemCallback callback) {
        super();
        mView = view;
        // A null tenant is kept as is, and both show methods then return without doing anything.
        mTenant = (GSTenant) GroupShareSDK.getInstance().getTenantByBizID(bizId);
        mCallback = callback;
    }

    /**
     * 显示菜单对话框
     *
     * @param entity 条目实体
     */
    public void show(final ICSEntity entity) {
        if (mTenant == null) {
            return;
        }
        // The permission lookup runs on Schedulers.io, and its result is observed on the main
        // thread because showMenuDialog touches the view and creates a dialog.
        mTenant.getPermission().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RoleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure shows a toast built from the error and the fallback message, and no
                // menu opens.
                mView.toast(e, R.string.group_share_get_permission_failed);
            }

            @Override
            public void onNext(RoleInfo roleInfo) {
                showMenuDialog(roleInfo, entity);
            }
        });
    }

    /**
     * 设置Menu信息，并显示菜单对话框
     *
     * @param roleInfo 角色权限
     * @param entity   条目实体
     */
    private void showMenuDialog(RoleInfo roleInfo, ICSEntity entity) {
        GSMenuItemPresenter presenter = new GSMenuItemPresenter(mView, mTenant, mCallback);
        MenuItemBuilder utils = new MenuItemBuilder(presenter);

        // Entities whose bean data has system file flag 1 count as default directories and get no
        // rename, move, top or delete items; forward items can still be added if the entity is a
        // file.
        boolean isDefaultDir = false;
        if (entity.getBeanData() != null && entity.getBeanData().getSystemFileFlag() == 1) {
            isDefaultDir = true;
        }
        if (!isDefaultDir) {
            // Rename, move and delete check manage rights against this particular entity, while
            // top and untop check the role alone.
            if (PermissionUtils.isAllowManager(roleInfo, entity)) {
                utils.buildMenuItemRename().buildMenuItemMove();
            }
            if (PermissionUtils.isAllowManager(roleInfo)) {
                // Exactly one of top or untop is added, depending on the entity's current top
                // state.
                if (entity.isTop()) {
                    utils.buildMenuItemUntop();
                } else {
                    utils.buildMenuItemTop();
                }
            }
            if (PermissionUtils.isAllowManager(roleInfo, entity)) {
                utils.buildMenuItemDelete();
            }
        }

        // Forwarding is offered only for files that are not secret; the net-disk forward also
        // needs the net-disk component to be available.
        if (entity instanceof CSBaseFile && !isSecret((CSBaseFile) entity)) {
            utils.buildMenuItemForward();
            //网盘插件可用才展示此按钮
            if (GroupShareConfig.getInstance().isNetDiskComponentAvailable()) {
                utils.buildMenuItemForwardNetDisk();
            }
        }

        List<IMenuItem> menuItems = utils.build();
        // An empty list, for example a default directory that is not a file, shows the
        // no-permission toast instead of an empty dialog.
        if (ParamUtils.isListEmpty(menuItems)) {
            mView.toast(R.string.group_share_no_permission);
            return;
        }
        // 显示
        MenuDialog dialog = new MenuDialog(mView.getContext(), entity, menuItems);
        dialog.show();
    }

    /**
     * 显示菜单对话框,当从搜索进入群共享时,直接调用该方法就好
     *
     * @param entity 条目实体
     */
    public void showForSearch(final ICSEntity entity) {
        if (mTenant == null) {
            return;
        }
        // This is the same role fetch as in show, but the result goes to the reduced search menu.
        mTenant.getPermission().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RoleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.toast(e, R.string.group_share_get_permission_failed);
            }

            @Override
            public void onNext(RoleInfo roleInfo) {
                showMenuDialogForSearch(roleInfo, entity);
            }
        });
    }

    /**
     * 设置Menu信息，基于搜索,并显示菜单对话框
     *
     * @param roleInfo 角色权限
     * @param entity   条目实体
     */
    private void showMenuDialogForSearch(RoleInfo roleInfo, ICSEntity entity) {
        GSMenuItemPresenter presenter = new GSMenuItemPresenter(mView, mTenant, mCallback);
        MenuItemBuilder utils = new MenuItemBuilder(presenter);

        // Search results get only delete plus the forward items; rename, move and top are never
        // added, and the default-directory flag is not checked here.
        if (PermissionUtils.isAllowManager(roleInfo, entity)) {
            utils.buildMenuItemDelete();
        }

        if (entity instanceof CSBaseFile && !isSecret((CSBaseFile) entity)) {
            utils.buildMenuItemForward();
            //网盘插件可用才展示此按钮
            if (GroupShareConfig.getInstance().isNetDiskComponentAvailable()) {
                utils.buildMenuItemForwardNetDisk();
            }
        }

        List<IMenuItem> menuItems = utils.build();
        if (ParamUtils.isListEmpty(menuItems)) {
            mView.toast(R.string.group_share_no_permission);
            return;
        }
        // 显示
        MenuDialog dialog = new MenuDialog(mView.getContext(), entity, menuItems);
        dialog.show();
    }

    /**
     * Both menu builders use this single secrecy check.
     */
    private boolean isSecret(CSBaseFile csBaseFile) {
        return csBaseFile.isSecret();
    }

}
