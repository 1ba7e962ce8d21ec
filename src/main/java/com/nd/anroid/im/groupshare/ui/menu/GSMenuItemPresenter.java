/*
 * Binds group-share actions to the shared menu presenter. Moving opens GSMoveActivity for the
 * tenant's biz id. Forwarding to a contact and saving to the net disk both copy the file's md5,
 * dentry id, name, size and local path into a MessageFileInfo and run a ChatFileChecker against
 * the tenant's conversation id. Only when the checker reports success does the code open contact
 * selection or fire the save-to-netdisk app event. Files without an md5 are refused with a toast,
 * and non-file entities are ignored.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.menu.IMenuItemCallback;
import com.nd.android.im.filecollection.ui.base.menu.MenuItemPresenter;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.ui.move.activity.GSMoveActivity;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.module_im.chatfilelist.ChatFileChecker;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

/**
 * 群共享条目菜单的Presenter
 */
public class GSMenuItemPresenter extends MenuItemPresenter {
    /**
     * 跳去GSMoveActivity的RequestCode
     */
    private static final int REQUEST_CODE_MOVE = 0x1001;

    /**
     * 构造方法
     *
     * @param view     {@link IBasePresenter.IBaseView}实体
     * @param tenant   {@link GSTenant}实体
     * @param callback {@link IMenuItemCallback}实体
     */
    public GSMenuItemPresenter(IBasePresenter.IBaseView view, GSTenant tenant,
                               IMenuItemCallback callback) {
        // The parent presenter holds the tenant as mTenant; the forward methods cast it back to
        // GSTenant to read the conversation id.
        super(view, tenant, callback);
    }

    @Override
    protected void jumpToMoveActivity(List<Long> id, long originParent) {
        // Casting mView to Activity requires the view passed in to be an Activity, and
        // REQUEST_CODE_MOVE lets it match the move result when it comes back.
        JumpUtils.jumpToMoveActivity((Activity) mView, GSMoveActivity.class, mTenant.getBizID(), id,
                originParent, REQUEST_CODE_MOVE);
    }

    @Override
    public void forward(final ICSEntity entity) {
        if (entity instanceof CSBaseFile) {
            final CSBaseFile file = (CSBaseFile) entity;
            // An empty or null md5 ends the forward with a toast before any checker runs.
            if (TextUtils.isEmpty(file.getMd5())) {
                ToastUiUtils.toast(mView.getContext(), R.string.cscollection_foward_message_lack_of_md5);
            } else {
                MessageFileInfo messageFileInfo = new MessageFileInfo();
                messageFileInfo.md5 = file.getMd5();
                messageFileInfo.dentryId = file.getDentryID();
                messageFileInfo.name = file.getName();
                messageFileInfo.size = file.getSize();
                messageFileInfo.path = file.getLocalPath();
                //转发群共享文件前检查是否能转发 入参：当前会话Id， 待转发的文件信息
                new ChatFileChecker() {
                    @Override
                    public void onSuccess(Context context, ISDPMessage msg) {
                        // This runs only after the check passes, and the message built by the
                        // checker goes to the contact picker.
                        SelectContactManager.startSelectContactActivityByForward(context, msg);
                    }
                }.startCheck(mView.getContext(), messageFileInfo, ((GSTenant) mTenant).getConvID());
            }
        }
    }

    @Override
    public void forwardNetDisk(final ICSEntity entity) {
        if (entity instanceof CSBaseFile) {
            final CSBaseFile file = (CSBaseFile) entity;
            // The steps mirror forward up to the check, so the same conversation check applies
            // before anything is saved to the net disk.
            if (TextUtils.isEmpty(file.getMd5())) {
                ToastUiUtils.toast(mView.getContext(), R.string.cscollection_save_to_netdisk_lack_of_md5);
            } else {

                MessageFileInfo messageFileInfo = new MessageFileInfo();
                messageFileInfo.md5 = file.getMd5();
                messageFileInfo.dentryId = file.getDentryID();
                messageFileInfo.name = file.getName();
                messageFileInfo.size = file.getSize();
                messageFileInfo.path = file.getLocalPath();
                //转发群共享文件前检查是否能转发 入参：当前会话Id， 待转发的文件信息
                new ChatFileChecker() {
                    @Override
                    public void onSuccess(Context context, ISDPMessage msg) {
                        //保存到网盘事件
                        MapScriptable<String, Object> param = new MapScriptable<>();
                        // The event carries only the md5 and file name; the checked message passed
                        // to onSuccess is not used.
                        param.put("md5", file.getMd5());
                        param.put("filename", file.getName());
                        AppFactory.instance().triggerEvent(mView.getContext(), "event_save_to_netdisk", param);
                    }
                }.startCheck(mView.getContext(), messageFileInfo, ((GSTenant) mTenant).getConvID());

            }
        }
    }

}
