/*
 * Long-press menu item that saves a file to the network disk by raising the app-wide
 * event_save_to_netdisk event with the file's md5 and name. A click records an analytics event and
 * runs FileMessageChecker with this object as the callback. If the checker does not take over, a
 * picture message contributes its original picture. File messages are forwarded only from
 * onSuccess.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 文件转发到网盘
 */
public class MenuItemForwardNetDisk extends MenuItemFileForwardBase implements ICheckResult {

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_save_netdisk);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        saveToNetDisk(context, message);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_clouddisk;
    }

    private void saveToNetDisk(Context context, ISDPMessage message){
        EventAspect.triggerEvent("IM_talk_news", "转存云盘");
        // A true result ends the click here. For types other than pictures, file stays null and
        // doForward returns without action.
        if (new FileMessageChecker().check(context, message, this)){
            return;
        }
        ISDPFile file = null;
        ContentType contentType = ContentType.getTypeByString(message.getContentType());
        if (contentType == ContentType.PICTURE) {
            IPictureMessage pictureMessage = (IPictureMessage) message;
            file = pictureMessage.getOriPicture();
        }
        doForward(context, file);
    }

    private void doForward(Context context, ISDPFile sdpFile){
        if (sdpFile == null) {
            return;
        }
        String md5 = sdpFile.getMd5();
        // The md5 is the one required value; without it a toast is shown and no event is raised.
        if (TextUtils.isEmpty(md5)) {
            ToastUtils.display(context, "md5 is null");
            return;
        }
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("md5", md5);
        String name = sdpFile.getName();
        // A missing name is built from md5 and mime type, e.g. md5 m with mime type t gives m.t.
        name = TextUtils.isEmpty(name) ? md5 + "." + sdpFile.getMimeType() : name;
        mapScriptable.put("filename", name);
        AppFactory.instance().triggerEvent(context, "event_save_to_netdisk", mapScriptable);
    }

    @Override
    public void onSuccess(Context context, ISDPMessage message) {
        // Only IFileMessage results are forwarded; other message types reaching this callback are
        // ignored.
        if (message instanceof IFileMessage) {
            doForward(context, ((IFileMessage)message).getFile());
        }
    }

    @Override
    public void onFail(Context context, String reason) {
        ToastUtils.display(context, reason);
    }

    @Override
    protected int getShareClosedString() {
        return R.string.im_chat_group_share_closed_net_disk;
    }
}
