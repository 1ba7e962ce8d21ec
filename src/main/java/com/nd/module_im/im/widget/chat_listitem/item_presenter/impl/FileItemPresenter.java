/*
 * Presents a file message in a chat list item. setData shows the file size and the name, appending
 * an encryption tag when the file is flagged as encrypted, then resolves the icon asynchronously.
 * To find the icon, it asks the file manager whether a local copy exists and works out a service
 * name from the message's conversation. It then shows the local file, a thumbnail URL or a
 * name-based icon. The encryption flag from the last setData also decides how openFile works: it
 * opens the file directly, or goes through the encryption service page for group conversations.
 * destroy() cancels icon lookups that are still pending.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.module_im.IMConst;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.im.util.FileUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSecretKeySignDataProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class FileItemPresenter {

    private static final String TAG = "FileItemPresenter";

    private View mView;
    /**
     * Set by each setData call and read by the name tag, isFileEncrypted() and openFile, so it
     * always reflects the file bound last.
     */
    private boolean mIsEncrypted = false;
    /**
     * Holds the icon subscriptions. clear() in destroy() cancels them and leaves the container
     * usable for later setData calls.
     */
    private CompositeSubscription mCompositeSubscription;

    public interface View {
        CharSequence getEncryptTag();

        void setFileName(CharSequence name);

        void setFileIcon(String fileIconUrl, String fileName, boolean isIconFile);

        void setFileSize(String size);
    }

    public FileItemPresenter(View view) {
        mCompositeSubscription = new CompositeSubscription();
        mView = view;
    }

    public void setData(final ISDPMessage message, final ISDPFile sdpFile, final IBaseItemFileManager fileManager) {
        if (sdpFile == null) {
            return;
        }
        // Any exception while binding is logged and swallowed, so the view may keep only the parts
        // set before it.
        try {
            //设置加密状态
            setEncryptFlag(sdpFile);

            // 设置文件名字
            String name = sdpFile.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            String filesize = Util.getSize(sdpFile.getFilesize());

            // 设置文件大小
            mView.setFileSize(filesize);

            //设置文件名字和加密tag
            setFileName(name);
            //设置文件icon
            setFileIcon(message, fileManager, sdpFile, name);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("ChatListItemVIew_File", "makeContent error : " + e.toString());
        }
    }

    private void setFileName(String fileName) {
        CharSequence nameWithTag = getFileNameWithTag(fileName);

        mView.setFileName(nameWithTag);
    }

    private CharSequence getFileNameWithTag(CharSequence fileName) {
        if (!mIsEncrypted) {
            return fileName;
        }

        // A SpannableStringBuilder is used so that spans on the view's tag survive when it is
        // appended after the plain name.
        SpannableStringBuilder spannable = new SpannableStringBuilder(fileName);
        spannable.append(mView.getEncryptTag());
        return spannable;
    }

    private void setEncryptFlag(ISDPFile sdpFile) {
        // Only an encryption value of "1", in any letter case, marks the file as encrypted; null
        // or any other value clears the flag.
        mIsEncrypted = "1".equalsIgnoreCase(sdpFile.getEncryption());
    }

    public boolean isFileEncrypted() {
        return mIsEncrypted;
    }

    public void destroy() {
        mCompositeSubscription.clear();
    }

    private void setFileIcon(final ISDPMessage message, final IBaseItemFileManager fileManager,
                             final ISDPFile sdpFile, final String fileName) {
        // The disk-file stream emits whether a local copy exists and its path. The mapping builds
        // the icon info before the default schedulers are applied, and the subscriber then updates
        // the view.
        mCompositeSubscription.add(fileManager.getDiskFile()
                .map(new Func1<Pair<Boolean, String>, FileIConInfo>() {
                    @Override
                    public FileIConInfo call(Pair<Boolean, String> booleanStringPair) {
                        FileIConInfo iConInfo = new FileIConInfo();
                        if (!TextUtils.isEmpty(booleanStringPair.second)) {
                            iConInfo.uri = IMFileUtils.uriParse(booleanStringPair.second);
                        }

                        iConInfo.exist = booleanStringPair.first;

                        // Group messages use the group's own service name. When the conversation
                        // matches none of the user's groups, the fixed name "fake_share" is used
                        // instead. All other messages use the default transmit service name.
                        if (MessageUtils.isGroupMessage(message)) {
                            Group group = MyGroups.INSTANCE.getGroupByConversationId(message.getConversationId());
                            if (group != null) {
                                iConInfo.serviceName = GroupFileTransmitConfig.getGroupServiceName("" + group.getGid());
                            } else {
                                //不属于这个群
                                iConInfo.serviceName = "fake_share";
                            }
                        } else {
                            iConInfo.serviceName = TransmitConfig.getServiceName();
                        }

                        return iConInfo;
                    }
                })
                .compose(RxJavaUtils.<FileIConInfo>applyDefaultSchedulers())
                .subscribe(new Action1<FileIConInfo>() {
                    @Override
                    public void call(FileIConInfo iConInfo) {
                        // A local copy takes precedence: its URI is shown as an icon file.
                        // Otherwise the icon is derived from the file's metadata using the service
                        // name found above.
                        if (iConInfo.exist) {
                            mView.setFileIcon(iConInfo.uri.toString(), fileName, true);
                        } else {
                            setFileIconBySdpFile(iConInfo.serviceName, sdpFile, fileName);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
        );
    }

    private void setFileIconBySdpFile(String serviceName, ISDPFile sdpFile, String fileName) {

        String mimeType = sdpFile.getMimeType();
        // When the file carries no MIME type, one is derived from the name. The result is then
        // compared against picture extensions.
        if (TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(fileName)) {
            mimeType = FileUtils.getMimeFromName(fileName);
        }

        boolean isPicType = "jpg".equalsIgnoreCase(mimeType) || "bmp".equalsIgnoreCase(mimeType) ||
                "jpeg".equalsIgnoreCase(mimeType) || "png".equalsIgnoreCase(mimeType) || "gif".equalsIgnoreCase(mimeType);
        // Pictures get a thumbnail URL built from the service name and the file URL at the default
        // thumb size, and GIFs also ask for webp. Everything else passes the file name as the icon
        // with isIconFile set to true.
        if (isPicType) {
            String url = sdpFile.getUrl();
            String fullImageUrl = IMStringUtils.getFullImageUrl(serviceName, url, IMConst.DEFAULT_THUMB_SIZE);
            if ("gif".equalsIgnoreCase(mimeType)) {
                fullImageUrl += "&ext=webp";
            }

            mView.setFileIcon(fullImageUrl, fileName, false);
        } else {
            mView.setFileIcon(fileName, fileName, true);
        }
    }

    public void openFile(Context context, ISDPMessage message, String filePath) {
        // Nothing is opened without a context, a message and a path that exists.
        if (context == null || message == null || TextUtils.isEmpty(filePath)
                || !IMFileUtils.uriExists(context, filePath)) {
            Log.w(TAG, "openFile failed");
            return;
        }

        if (!mIsEncrypted) {
            FileInfoUtil.openFile(context, filePath);
        } else {
            // Encrypted files open only from group conversations whose group is found locally;
            // otherwise the call returns without doing anything.
            IConversation iConversation = _IMManager.instance.getConversation(message.getConversationId());
            if (iConversation == null || !(iConversation instanceof ConversationImpl_GRP)) {
                return;
            }

            Group group = MyGroups.getInstance().getGroupByConversationId(iConversation.getConversationId());
            if (group == null) {
                return;
            }

            String groupId = String.valueOf(group.getGid());
            // The cast requires the message to be an IFileMessage; its file URL is sent as the
            // dentry id.
            String url = ((IFileMessage) message).getFile().getUrl();

            Map<String, String> params = new HashMap<>();
            params.put("group_id", groupId);
            params.put("file_path", filePath);
            params.put("dentry_id", url);
            params.put("provider_name", new GroupSecretKeySignDataProvider().getProviderName());

            String cmpaParams = UrlUtils.getUrlParamsByMap(params);
            String encode = "";
            try {
                // The whole query, separators included, is encoded. For example,
                // "group_id=1&file_path=x" becomes "group_id%3D1%26file_path%3Dx" before it is
                // appended after the "?". An encoding failure aborts the open.
                encode = URLEncoder.encode(cmpaParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.w(TAG, "openFile: URLEncoder error");
                return;
            }

            AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.encryptionservice/encrypt_file_open_file?" + encode);
        }
    }

    /**
     * Result of the icon mapping step: the local URI (null when the path is empty), whether the
     * local copy exists, and the service name used for remote thumbnails.
     */
    private static class FileIConInfo {
        Uri uri;
        boolean exist;
        String serviceName;
    }
}
