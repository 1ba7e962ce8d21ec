/*
 * Presents the file list of a group chat and tracks the upload of files sent into it. Progress
 * comes from the transmit manager: each sent file message carries an upload task id under
 * "taskId_upload", which is kept per local message id. One progress subscription is kept per task
 * id, and its status changes are forwarded to the view. Upload and delete rights depend on the
 * user's role in the group. That role is loaded in the background when the screen is created, and
 * is replaced when a role-change event names the current user. onActivityCreate attaches the group
 * and conversation observers, and onActivityDestroy detaches them and cancels every progress
 * subscription.
 */
package com.nd.module_im.chatfilelist.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.ChatFileSdk;
import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadOptionsGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.presenter.IChatFileListPresenter;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatFileListPresenter_Group extends ChatFileListPresenter_Base {

    /**
     * Maps a local message id to its upload task id. onMessageSend and getUploadDentrys fill it,
     * and a value can be null when the message could not be found. AfterGetFileInfoComplete walks
     * it on every full refresh to restore progress listeners.
     */
    private Map<String, String> mMsgIdTaskIdMap = new HashMap<>();
    /**
     * Task ids that already have a live progress listener, so a task is never subscribed to twice.
     * An id is removed on success, failure or error; a later full refresh registers it again only
     * while its cached task is still in progress.
     */
    private Set<String> mRegisteredUploadListeners = new HashSet<>();
    /**
     * Holds every progress subscription made by registerUploadListener, so that onActivityDestroy
     * can cancel them all with one call.
     */
    private CompositeSubscription mUploadListerSubscription = new CompositeSubscription();

    /**
     * Both stay null until getRole finds the group, so both permission checks answer false until
     * then.
     */
    protected RoleInfo mRole = null;
    protected Group mGroup = null;

    /**
     * Only role changes are handled: when this group's change lists the current user's uri, mRole
     * is replaced, and later permission checks use the new role without a reload.
     */
    private GroupMemberChangedObserverAdapter mGroupMemberChageObserver = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> members) {
        }

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo info) {
            // mContactId holds the group id, so events for other groups are ignored.
            if (mContactId != gid) return;
            String currentUri = IMGlobalVariable.getCurrentUri();
            for (String uri : uris) {
                if (uri.equals(currentUri)) {
                    mRole = info;
                }
            }
        }

        @Override
        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roleInfos) {
        }

    };

    /**
     * Of all group events, only the removal of this group is acted on; it shows a toast and closes
     * the screen.
     */
    private IGroupChangedObserver mGroupChageObserver = new IGroupChangedObserver() {

        @Override
        public void onCreateGroup(Group group) {

        }

        @Override
        public void onAddGroup(Group arg0) {
        }

        @Override
        public void onRemoveGroup(long gid) {
            // 如果是其它群被删除了，则这里不关注
            if (gid != mContactId) return;

            mView.toast(R.string.im_chat_group_has_been_deleted);

            mView.finishView();
        }

        @Override
        public void onGroupInfoChange(Group arg0, Map<String, Object> arg1) {

        }

        @Override
        public void onGroupInitFailed(Throwable arg0) {
        }

        @Override
        public void onGroupLevelChanged(Group arg0) {

        }

        @Override
        public void onGroupListInit() {

        }

        @Override
        public void onJoinGroupAccept(Group arg0) {

        }
    };

    /**
     * 会话窗口IM事件观察者
     */
    protected IConversationObserver mConversationObserver = new IConversationObserver() {

        @Override
        public void onMessageDeleted(ISDPMessage isdpMessage, String s) {

        }

        @Override
        public void onMessageReceived(ISDPMessage isdpMessage) {

        }

        // Called for each sent message in this conversation. Messages that are not file messages,
        // or that lack a local id or task id, are ignored. For example, two send events for
        // messages sharing task "t1" both record the mapping, but only the first subscribes.
        @Override
        public void onMessageSend(ISDPMessage isdpMessage) {
            if (isdpMessage == null) return;

            if (!(isdpMessage instanceof IFileMessage)) return;

            String localMsgId = isdpMessage.getLocalMsgID();
            if (TextUtils.isEmpty(localMsgId)) return;

            String taskId = isdpMessage.getExtraValue("taskId_upload");
            if (TextUtils.isEmpty(taskId)) return;

            mMsgIdTaskIdMap.put(localMsgId, taskId);

            if (mRegisteredUploadListeners.contains(taskId)) {
                return;
            }

            // Registration fails when no cached task exists for the id; the id is then left
            // unmarked so that a later full refresh can try again.
            if (registerUploadListener(taskId)) {
                mRegisteredUploadListeners.add(taskId);
            }
        }

        @Override
        public void onMessageRecalled(ISDPMessage isdpMessage) {

        }

    };

    /**
     * 注册上传文件监听
     */
    private boolean registerUploadListener(final String taskId) {

        // Returns false without subscribing when the transmit manager has no cached task.
        // Otherwise it subscribes to the task's info stream on the main thread, dispatches each
        // emission by status, and returns true; the caller marks the id as registered.
        final IAsyncTask task = TransmitManager.queryBuilder()
                .byTaskId(taskId)
                .queryCachedTask();
        if (task == null) {
            return false;
        }

        Subscription new_task_task = task.getBean().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ITransmitTaskInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRegisteredUploadListeners.remove(taskId);

                        // The throwable carries no path, so the local path is read from the task's
                        // current info.
                        mView.onUpLoadFileInfoFaild(((ITransmitTaskInfo) task.getBean().get()).getLocalPath(), new Exception(e));
                    }

                    @Override
                    public void onNext(ITransmitTaskInfo transmitTask) {
                        // An emission with no info, status or local path is skipped, and the
                        // listener stays registered.
                        if (transmitTask == null) {
                            return;
                        }

                        TransmitStatus status = transmitTask.getTransmitStatus();
                        if (status == null) {
                            return;
                        }

                        String localPath = transmitTask.getLocalPath();
                        if (TextUtils.isEmpty(localPath)) {
                            return;
                        }

                        switch (status) {
                            case SUCCESS:

                                String dentryId = transmitTask.getDentryId();
                                String md5 = transmitTask.getMd5();
                                // Extension after the last dot. For example, "/sdcard/a.tar.gz"
                                // gives "gz". A path with no dot in the file name, or whose only dot
                                // is the first character, keeps "unknown".
                                int index = localPath.lastIndexOf(".");
                                String format  = "unknown";
                                if (index > 0 && index > localPath.lastIndexOf("/")) {
                                    format = localPath.substring(index + 1, localPath.length());
                                }
                                long lastUpdateTime = transmitTask.getLastUpdateTime();

                                // Unmarked before the view callback, so a refresh can register
                                // this id again if its task is restarted.
                                mRegisteredUploadListeners.remove(taskId);

                                // The dentry path is passed only when the task's data is a Dentry;
                                // otherwise the view receives null for it.
                                Dentry dentry = null;
                                if(transmitTask.getData() instanceof  Dentry){
                                    dentry   = (Dentry)transmitTask.getData() ;

                                }

                                mView.onUpLoadFileInfoSuccess(dentry ==null ? null: dentry.getPath(), null,localPath, md5, dentryId, format, lastUpdateTime);

                                break;

                            case TRANSMITTING:

                                // Progress and total are passed as the task reports them, and the
                                // view computes any ratio.
                                mView.onUpLoadFileInfoTransmitChage(localPath, transmitTask.getProgress(),
                                        transmitTask.getTotal());

                                break;

                            // Waiting and paused uploads keep the listener registered.
                            case WAIT:
                            case PAUSE:

                                break;

                            // Every other status, including STOP, is reported as a failure and
                            // drops the listener.
                            default:
                                mRegisteredUploadListeners.remove(taskId);

                                mView.onUpLoadFileInfoFaild(localPath, new Exception());
                        }
                    }


                });

        // Kept so that onActivityDestroy can end this listener.
        mUploadListerSubscription.add(new_task_task);
        return true;
    }


    public ChatFileListPresenter_Group(Context context, IChatFileListPresenter.IView view,
                                       IFileDownloadUrlGetter downloadUrlGetter, IFileDownloadOptionsGetter optionsGetter) {
        super(context, view, downloadUrlGetter, optionsGetter);
    }

    /**
     * Returns false until getRole has set both the group and the role; after that, the role's
     * upload flag decides.
     */
    @Override
    public boolean hasRightToUpload() {
        if (mGroup == null || mRole == null) {
            return false;
        }
        return mRole.isAllowUploadGroupFile();
    }

    /**
     * The order matters: a role allowed to delete group files may delete any file. Otherwise only
     * the current user's own files may be deleted, and refusing another user's file also shows a
     * toast. A missing file or role returns false silently.
     */
    @Override
    protected boolean hasRightToDelete(FileInfo fileInfo) {
        if (fileInfo == null || mRole == null) {
            return false;
        }

        // 若有管理文件删除权限，则直接返回true
        if(mRole.isAllowDeleteGroupFile()){
            return true;
        }

        if (fileInfo.getOwnUid() != IMGlobalVariable.getCurrentUid()) {
            // 不能删除他人文件
            mView.toast(R.string.im_chat_cant_delte_file_belong_other);
            return false;
        }

        return true;
    }


    /**
     * 收取群文件信息前，要全量获取角色信息
     */
    protected void getRole() {

        // Runs on the network scheduler and emits nothing; the empty subscriber only starts the
        // work. If a lookup throws, neither field is assigned, because mGroup is set only after
        // the role lookup succeeds.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // 去本地拿取群资料
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mContactId);
                    // The server is asked only when the group is not stored locally and a network
                    // is available. Otherwise group stays null, and the role is not loaded.
                    if (group == null && NetWorkUtils.isNetworkAvaiable(mContext)) {

                        // 本地拿不到，则从服务器取
                        group = _IMManager.instance.getMyGroups().getGroup(mContactId);
                    }

                    if (group != null) {
                        // The role is found from the group's role id, with the group id passed as
                        // a string.
                        mRole = GroupRoleManager.INSTANCE.getRoleById(mContext, mContactId + "", group.getRoleID());
                        mGroup = group;
                    }
                }finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });


    }

    /**
     * Looks the group up as a group-type conversation and throws IMException with code 20 and a
     * "group not found" message when there is none.
     */
    @Override
    public IConversation getConversation(long conversationId) throws Exception {
        IConversation conversation = _IMManager.instance
                .getConversation(conversationId + "",
                        EntityGroupType.GROUP);

        if (conversation == null) {
            throw new IMException(20, mContext.getString(R.string.im_chat_not_found_group));
        }

        return conversation;

    }

    /**
     * Reads the upload task id stored in the message's extras. Returns null when the conversation
     * or the message cannot be found.
     */
    private String getTaskIdByLocalMsgId(String localMsgId) {
        IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        if (conversation == null) {
            return null;
        }

        ISDPMessage msg = conversation.getMessageById(localMsgId);
        if (msg == null) {
            return null;
        }

        return msg.getExtraValue("taskId_upload");

    }


    /**
     * Adds any missing task ids to mMsgIdTaskIdMap for the base list of uploads; entries that
     * already have a non-empty id are not looked up again. A failed lookup stores null, so that
     * entry is looked up again on the next call.
     */
    @Override
    protected List<UploadDentry> getUploadDentrys() throws Exception {
        List<UploadDentry> list = super.getUploadDentrys();
        if (list == null) {
            return list;
        }

        for (UploadDentry uploadDentry : list) {
            String msgId = uploadDentry.getMsgId();
            String taskId = mMsgIdTaskIdMap.get(msgId);
            if (!TextUtils.isEmpty(taskId)) {
                continue;
            }

            taskId = getTaskIdByLocalMsgId(uploadDentry.getMsgId());
            mMsgIdTaskIdMap.put(uploadDentry.getMsgId(), taskId);
        }

        return list;
    }

    /**
     * Uses all transmit tasks tagged with this conversation id and blocks the calling thread until
     * the first emission arrives. A file whose md5 equals a task's md5 is marked as transmitted
     * and points to that task's local path. The first matching task wins, and tasks without an md5
     * never match.
     */
    @Override
    protected List<FileInfo> getFileInfosFromFileDentry(List<FileDentry> dentries) {
        List<FileInfo> infos = super.getFileInfosFromFileDentry(dentries);

        List<ITransmitTaskInfo> tasks = TransmitManager.queryBuilder()
                .byTag(mConversationId)
                .queryInfo()
                .toBlocking().first();

        for (FileInfo info : infos) {
            for (ITransmitTaskInfo task : tasks) {
                if (task.getMd5() != null && task.getMd5().equals(info.getMd5())) {
                    info.setState(FileState.TRANSMIT_SUCCESS);
                    info.setFilePath(task.getLocalPath());
                    break;
                }
            }
        }

        return infos;
    }

    /**
     * Appended pages return early, so listeners are restored only after a full refresh.
     */
    @Override
    protected void AfterGetFileInfoComplete(FileGetResult result) {
        if (result.isAppend()) {
            return;
        }

        for (Map.Entry<String, String> entry : mMsgIdTaskIdMap.entrySet()) {
            String taskId = entry.getValue();
            if (TextUtils.isEmpty(taskId)) {
                continue;
            }

            if (mRegisteredUploadListeners.contains(taskId)) {
                continue;
            }

            ITransmitTaskInfo info = TransmitManager.queryBuilder().byTaskId(taskId).queryCachedInfo();
            // Tasks whose cached status is final, such as SUCCESS or STOP, are skipped. A task
            // with no cached info or no status is still tried, and registerUploadListener then
            // decides whether it exists.
            if (info != null && info.getTransmitStatus() != null
                    && info.getTransmitStatus() != TransmitStatus.TRANSMITTING
                    && info.getTransmitStatus() != TransmitStatus.WAIT
                    && info.getTransmitStatus() != TransmitStatus.PAUSE) {
                continue;
            }

            if (registerUploadListener(taskId)) {
                mRegisteredUploadListeners.add(taskId);
            }
        }

    }

    /**
     * The base setup runs first, and then the observers are attached and the role is fetched.
     */
    @Override
    public void onActivityCreate(int contactType, long contactId, String contactName) {
        super.onActivityCreate(contactType, contactId, contactName);

        MyGroups.getInstance().addGroupChangedObserver(mGroupChageObserver);
        MyGroups.getInstance().addGroupMemberChangedObserver(mGroupMemberChageObserver);

        IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        // If the conversation does not exist yet, no observer is attached, and sent messages are
        // not tracked until a full refresh rebuilds the task ids.
        if (conversation != null) {
            conversation.addConversationObserver(mConversationObserver);
        }

        getRole();
    }

    /**
     * Undoes onActivityCreate. Cancelling the composite stops all progress listeners at once; the
     * set of registered ids is left as it is.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();

        MyGroups.getInstance().removeGroupChangedObserver(mGroupChageObserver);
        MyGroups.getInstance().removeGroupMemberChangedObserver(mGroupMemberChageObserver);

        IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        if (conversation != null) {
            conversation.removeConversationObserver(mConversationObserver);
        }

        mUploadListerSubscription.unsubscribe();
    }

    /**
     * 转换操作
     */
    protected FileInfo uploadDentry2FileInfo(UploadDentry dentry) {
        // The entry belongs to the current user, typed as an upload, and starts as in progress;
        // callers replace the state as needed.
        String localPath = dentry.getLocalPath();
        String fileName = ChatFileUtil.getNameFromPath(localPath);

        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(fileName);
        fileInfo.setOwnUid(IMGlobalVariable.getCurrentUid());
        fileInfo.setMd5(dentry.getMd5());
        fileInfo.setType(FileType.UPLOAD);
        fileInfo.setFilePath(localPath);
        fileInfo.setState(FileState.TRANSMITTING);
        fileInfo.setSize(dentry.getSize());

        return fileInfo;
    }

    /**
     * The state of each entry is chosen in this order. A message sent successfully means the
     * upload succeeded. Otherwise the cached task status decides: SUCCESS means success;
     * TRANSMITTING, WAIT, PAUSE or STOP means in progress; anything else, including a null status,
     * means failed. Without a task, only a message that is still sending stays in progress. For
     * example, a failed message whose task is paused is shown as in progress. Entries whose
     * conversation or message is missing are left out of the list.
     */
    @Override
    protected List<FileInfo> getFileInfosFromUploadDentry(List<UploadDentry> uploadDentries) {
        List<FileInfo> result = new ArrayList<>();
        for (UploadDentry uploadDentry : uploadDentries) {
            FileInfo fileInfo = uploadDentry2FileInfo(uploadDentry);
            if (fileInfo == null) continue;

            fileInfo.setState(FileState.TRANSMITTING);
            fileInfo.setSize(uploadDentry.getSize());
            // Transferred bytes start at zero and the dentry id is empty until a progress or
            // success event fills them in.
            fileInfo.setmTransmitSize(0);
            fileInfo.setDentryId("");

            IConversation conversation = _IMManager.instance
                    .getConversation(mConversationId);

            if (null == conversation) {
                continue;
            }

            ISDPMessage isdpMessage = conversation
                    .getMessageById(uploadDentry.getMsgId());
            if (null == isdpMessage) {
                continue;
            }

            if (isdpMessage.getStatus() == MessageStatus.SEND_SUCCESS) {
                // 文件的消息已经发送成功,则此文件已经上传成功
                fileInfo.setState(FileState.TRANSMIT_SUCCESS);
            } else {
                ITransmitTaskInfo transmitTask = null;

                // 去消息里面取出任务ID
                String taskId = isdpMessage
                        .getExtraValue(("taskId_upload"));

                if (!TextUtils.isEmpty(taskId)) {
                    transmitTask = TransmitManager
                            .queryBuilder().byTaskId(taskId)
                            .queryCachedInfo();
                }

                if (transmitTask != null) {
                    TransmitStatus status = transmitTask
                            .getTransmitStatus();

                    if (status == TransmitStatus.SUCCESS) {
                        fileInfo.setState(FileState.TRANSMIT_SUCCESS);
                    } else if (status == TransmitStatus.TRANSMITTING
                            || status == TransmitStatus.WAIT
                            || status == TransmitStatus.PAUSE
                            || status == TransmitStatus.STOP) {
                        fileInfo.setState(FileState.TRANSMITTING);
                    } else {
                        fileInfo.setState(FileState.TRANSMIT_FAIL);
                    }
                } else {
                    if (isdpMessage.getStatus() == MessageStatus.SEND_SENDING) {
                        // 没有取到任务时，仅发送中的消息保持上传状态，否则标记为上传失败
                        fileInfo.setState(FileState.TRANSMITTING);
                    } else {
                        fileInfo.setState(FileState.TRANSMIT_FAIL);
                    }
                }
            }

            result.add(fileInfo);
        }

        return result;
    }

    /**
     * The upload call runs on the network scheduler and the result is handled on the main thread.
     * A returned entry is added to the view as a new upload; a null result emits nothing, and any
     * exception ends with a failure toast.
     */
    @Override
    public void upload(final String localPath) {
        Observable.create(new Observable.OnSubscribe<UploadDentry>() {
            @Override
            public void call(Subscriber<? super UploadDentry> subscriber) {
                try {
                    UploadDentry uploadDentry = ChatFileSdk.getInstance().getUpload(mContactType).upload(getUploadManagerId(),
                            localPath, null,  mContactType,  mContactId);

                    if (uploadDentry != null) {
                        subscriber.onNext(uploadDentry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadDentry>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("upload faild...", "haha");
                        e.printStackTrace();
                        mView.toast(R.string.im_chat_uploading_file_faild);
                    }

                    @Override
                    public void onNext(UploadDentry uploadDentry) {
                        FileInfo fileInfo = uploadDentry2FileInfo(uploadDentry);
                        if (fileInfo == null) {
                            return;
                        }
                        mView.onUploadNewFile(fileInfo);
                    }
                });
    }

    /**
     * Starts the upload again from the entry's stored file path. The result is not added to the
     * view, since the entry is already listed, and only a failure shows a toast.
     */
    @Override
    public void upload(final FileInfo fileInfo) {
        Observable.create(new Observable.OnSubscribe<UploadDentry>() {
            @Override
            public void call(Subscriber<? super UploadDentry> subscriber) {
                try {
                    subscriber.onNext(ChatFileSdk.getInstance().getUpload(mContactType).upload(getUploadManagerId(),
                            fileInfo.getFilePath(), null, mContactType,  mContactId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadDentry>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(R.string.im_chat_uploading_file_faild);
                    }

                    @Override
                    public void onNext(UploadDentry uploadDentry) {

                    }
                });
    }

    /**
     * Runs synchronously on the calling thread. The local path is resolved from the uri first, and
     * any exception is printed and shown to the user as a toast.
     */
    @Override
    public void quickUpload(String uri, String localPath, String conversationId) {
        try {
            // The path comes from the uri through the person-chat helper.
            String localPathFinal = FileInfoUtil.getPersonChatLocalPath(mContext, uri);

            // Unlike the two upload methods, this one passes the caller's conversationId to the
            // upload call instead of null.
            UploadDentry uploadDentry = ChatFileSdk.getInstance().getUpload(mContactType).upload(getUploadManagerId(), localPathFinal,
                    conversationId, mContactType, mContactId);

            if (uploadDentry == null) {
                return;
            }

            FileInfo fileInfo = uploadDentry2FileInfo(uploadDentry);
            if (fileInfo == null) {
                return;
            }

            // A successful upload is added to the view in the same way as upload(String).
            mView.onUploadNewFile(fileInfo);
        } catch (Exception e) {
            e.printStackTrace();
            mView.toast(R.string.im_chat_uploading_file_faild);
        }
    }
}
