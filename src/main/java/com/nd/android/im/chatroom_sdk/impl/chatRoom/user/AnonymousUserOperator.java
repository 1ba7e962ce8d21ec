/*
 * Implements the anonymous room's user operations on top of BaseRoomUserOperator, and adds
 * reading, editing and avatar upload for the current user's own profile. IDs are URL-encoded
 * before lookups, because getValidIds is overridden for that. The profile methods make their
 * server call inside a SimpleObservable. When a read or edit succeeds, the returned user becomes
 * the current user in the cache that getCache resolves through the ANONYMOUS room type.
 * modifyMyAvatar depends on that cache already holding the user's detail, and it emits false
 * without uploading when the cache holds none.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao.GetMyDetailDao;
import com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao.ModifyMyDetailDao;
import com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao.ModifyRequest;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.IFlatMap;
import com.nd.android.im.chatroom_sdk.impl.SimpleObservable;
import com.nd.android.im.chatroom_sdk.impl.cs.GetToken;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IAnonymousUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_sdk.sdk.utils.CSUtils;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

import rx.Observable;

public class AnonymousUserOperator extends BaseRoomUserOperator implements IAnonymousUserOperator {

    /**
     * mChatRoomType must be set before getCache runs. It selects the manager whose cache is used,
     * and it supplies the type value sent by invite and by the admin, blacklist and kick
     * operators.
     */
    public AnonymousUserOperator() {
        mChatRoomType = ChatRoomType.ANONYMOUS;
    }

    /**
     * 编码映射后的ID列表
     * @param ids 原始ID列表
     * @return 编码映射后的ID列表
     */
    @Override
    protected List<String> getValidIds(List<String> ids) {
        // A null input gives an empty list rather than an exception.
        List<String> validIds = new ArrayList<>();
        if (null == ids) {
            return validIds;
        }
        int size = ids.size();
        // Stops at MAX_QUERY_COUNT, so the result has at most 100 entries. For example, 120 IDs
        // give the first 100 encoded and silently drop the remaining 20.
        for (int i = 0; i < size && i < MAX_QUERY_COUNT; i++) {
            try {
                // Each ID is form-encoded before it goes into a request: "a b" becomes "a+b" and
                // "x@y" becomes "x%40y".
                validIds.add(URLEncoder.encode(ids.get(i), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // This fallback uses the platform default charset, and it only runs if UTF-8 is
                // reported as unsupported.
                validIds.add(URLEncoder.encode(ids.get(i)));
            }
        }
        return validIds;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<IChatUser> getMyDetail() {
        return SimpleObservable.get(new GetMyDetailDao(), new IFlatMap<ChatRoomUser, IChatUser>() {
            @Override
            public IChatUser translate(ChatRoomUser chatRoomUser) {

                ChatLog.d(SimpleObservable.class.getSimpleName(), "translate");
                // The fetched user is stored as the current user before it is emitted, so
                // subscribers reading the cache afterwards see the same object.
                getCache().setCurrentUser(chatRoomUser);
                return chatRoomUser;
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<IChatUser> modifyMyDetail(String name, ChatRoomUserGender gender) {
        final ModifyRequest request = new ModifyRequest();
        // An empty string is treated like null, so a blank name is never set on the request as "".
        if (TextUtils.isEmpty(name)) {
            request.setName(null);
        } else {
            request.setName(name);
        }
        // The gender is set only when one is given; with a null gender the request's gender field
        // stays untouched.
        if (null != gender) {
            request.setGender(gender.getValue());
        }

        final ModifyMyDetailDao modifyMyDetailDao = new ModifyMyDetailDao();

        SimpleObservable<IChatUser> simpleObservable = new SimpleObservable<IChatUser>() {
            @Override
            protected IChatUser doRequest() throws DaoException {
                ChatRoomUser chatRoomUser = modifyMyDetailDao.post(request);
                // The cache is updated only when the server returns a user, and a null result
                // still passes through to the subscriber.
                if (null != chatRoomUser) {
                    getCache().setCurrentUser(chatRoomUser);
                }
                return chatRoomUser;
            }
        };
        return simpleObservable.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<Boolean> modifyMyAvatar(final String path) {
        // The cached user supplies the ID for the remote path, and it is the object that receives
        // the new avatar.
        final ChatRoomUser chatRoomUser = (ChatRoomUser) getCache().getMyDetail();
        // With an empty path or no cached user, false is emitted at once, with no upload and no
        // request.
        if (TextUtils.isEmpty(path) || null == chatRoomUser) {
            return Observable.just(false);
        }

        final String serverName = ServerUrl.getCsServerName();
        // The remote path is derived from the cached user's ID, with a leading slash added to
        // CSUtils' result.
        final String remotePath = "/" + CSUtils.getUserAvatarUrl(chatRoomUser.getId());
        final ModifyRequest request = new ModifyRequest();
        final ModifyMyDetailDao dao = new ModifyMyDetailDao();

        SimpleObservable<Boolean> simpleObservable = new SimpleObservable<Boolean>() {
            @Override
            protected Boolean doRequest() throws DaoException {
                try {
                    // The upload is built as a synchronous, public task to the CS server, using
                    // GetToken for authorization. submit therefore returns the stored file entry
                    // directly within doRequest.
                    ISyncUploadTaskBuilder taskBuilder = (ISyncUploadTaskBuilder)TransmitManager.taskBuilder(serverName)
                            .forUpload().sync().setPublic()
                            .fromPath(path)
                            .toPath(remotePath)
                            .getTokenBy(new GetToken());
                    ISyncUploadTask task = taskBuilder.build();
                    Dentry dentry = task.submit();
                    // A missing entry or an empty ID both count as failure, and in both cases the
                    // profile request is never sent.
                    if (null == dentry) {
                        return false;
                    }
                    String avatarId = dentry.getDentryId().toString();
                    if (TextUtils.isEmpty(avatarId)) {
                        return false;
                    }
                    request.setAvatar(avatarId);
                    // The local avatar is changed only after the server accepts the new avatar ID.
                    if (null != dao.post(request)) {
                        chatRoomUser.setAvatar(avatarId);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        return simpleObservable.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUserInfoSet(final IChatUser user) {
        // A null user gives false. Any other user is cast to ChatRoomUser, so the user must be
        // that concrete type.
        return null != user && ((ChatRoomUser)user).isMyDetailModified();
    }
}
