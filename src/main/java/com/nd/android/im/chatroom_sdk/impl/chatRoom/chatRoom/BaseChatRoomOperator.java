/*
 * Implements the chat room operations by running dao requests inside SimpleObservable subclasses.
 * Each call therefore returns a cold Observable that performs its request on an io thread when
 * subscribed. getConcreteChatRoom turns room replies into concrete room objects and stores them in
 * the room cache of the manager for this operator's room type. Subclass constructors set that room
 * type, and it is sent to the server when listing and creating rooms. Depending on the call, an
 * empty or null reply becomes an empty list, zero, or a DaoException with code 0.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.chatRoom;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.bean.chatroom.AbstractChatRoom;
import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomDetail;
import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomCache;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.createDao.CreateChatRoomDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.deleteDao.DeleteChatRoomCoverDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.deleteDao.DeleteChatRoomDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomDetail.GetChatRoomDetailDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao.ChatRoomListResult;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao.GetChatRoomListDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao.ChatRoomUserCount;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao.GetChatRoomUserCountDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.modifyDao.ModifyChatRoomInfoDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.ChatRoomNoticeRequest;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.CreateChatRoomNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.DeleteRoomNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.GetChatRoomNoticeListDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.GetNoticeListResult;
import com.nd.android.im.chatroom_sdk.dao.chatRoomNotice.ModifyChatRoomNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.info.getHallNoticeDao.GetNoticeDao;
import com.nd.android.im.chatroom_sdk.dao.info.getSubjectList.GetSubjectListDao;
import com.nd.android.im.chatroom_sdk.dao.info.getSubjectList.GetSubjectResult;
import com.nd.android.im.chatroom_sdk.impl.SimpleObservable;
import com.nd.android.im.chatroom_sdk.impl.cs.GetToken;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.TransmitManager;

import rx.Observable;

public abstract class BaseChatRoomOperator implements IChatRoomOperator {

    /**
     * Set by each subclass constructor. Listing, creating and the cache lookup all read it, so it
     * must be non-null before any of them runs.
     */
    protected ChatRoomType mChatRoomType;

    /**
     * Upper bound on the page size for room and notice lists.
     */
    private static final int MAX_COUNT = 100;

    /**
     * Filled on first use by getCache and reused afterwards.
     */
    private BaseChatRoomCache mCache;

    @Override
    public Observable<List<IChatRoom>> getChatRoomList(final int startPostion, final int limit, final ChatRoomCategory chatRoomCategory) {
        return new SimpleObservable<List<IChatRoom>>() {

            @Override
            protected List<IChatRoom> doRequest() throws DaoException {
                // Only an upper clamp: a limit of 250 becomes 100, while 0 or a negative limit is
                // sent unchanged.
                int realLimit = Math.min(MAX_COUNT, limit);
                ChatRoomListResult chatRoomListResult = new GetChatRoomListDao(startPostion, realLimit, chatRoomCategory.getValue(), mChatRoomType.getValue()).get();
                List<IChatRoom> list = new ArrayList<>();
                if(chatRoomListResult != null){
                    List<ChatRoomItem> roomInfoList = chatRoomListResult.getRoomDetails();
                    // Items that yield no room, such as those without a detail, are dropped, so
                    // the list can be shorter than the page.
                    for(ChatRoomItem item : roomInfoList){
                        AbstractChatRoom chatRoom = getConcreteChatRoom(item);
                        if(chatRoom!= null){
                            list.add(chatRoom);
                        }
                    }
                }
                return list;
            }
        }.get();
    }

    @Override
    public Observable<IChatRoom> getChatRoomDetail(final String roomId) {
        return new SimpleObservable<IChatRoom>() {
            @Override
            protected IChatRoom doRequest() throws DaoException {
                ChatRoomItem chatRoomItem = new GetChatRoomDetailDao(roomId).get();
                AbstractChatRoom room = getConcreteChatRoom(chatRoomItem);
                // A failed conversion is reported through onError, so subscribers never receive a
                // null room.
                if(room == null){
                    throw new DaoException(0, "get room detail return null");
                }
                return  room;
            }
        }.get();
    }

    @Override
    public Observable<IMConversationImpl_ChatRoom.IMemberNotify> getChatRoomMemberNotify(String roomId) {
        // Returns null rather than an empty Observable in three cases: the id is empty, the
        // conversation is not in the cache, or it is not a chat room conversation. Callers must
        // check for null.
        if(TextUtils.isEmpty(roomId))
            return null;

        IIMConversation conversation = Instance.get(ConversationManager.class).getConversationFromCache(roomId);
        if(conversation != null && conversation instanceof IMConversationImpl_ChatRoom){
            return ((IMConversationImpl_ChatRoom)conversation).subscribeChatRoomMembers();
        }else{
            return null;
        }
    }

    @Override
    public Observable<IChatRoom> createChatRoom(final ChatRoomInfo info) {
        return new SimpleObservable<IChatRoom>() {

            @Override
            protected IChatRoom doRequest() throws DaoException {
                // Writes this operator's room type into the caller's info object by reflection
                // before posting, so the object passed in is modified.
                ReflectUtils.setValue(info, "mType", mChatRoomType.getValue());
                ChatRoomItem chatRoomItem = new CreateChatRoomDao().post(info);
                AbstractChatRoom room = getConcreteChatRoom(chatRoomItem);
                if(room == null){
                    throw new DaoException(0, "create room return null");
                }
                return room;
            }
        }.get();
    }

    @Override
    public Observable<IChatRoom> modifyChatRoom(final IChatRoom chatRoom) {
        return new SimpleObservable<IChatRoom>() {

            @Override
            protected IChatRoom doRequest() throws DaoException {
                ChatRoomItem chatRoomItem = new ModifyChatRoomInfoDao(chatRoom.getRoomId()).patch(chatRoom.getRoomInfo());
                AbstractChatRoom room = getConcreteChatRoom(chatRoomItem);
                if(room == null){
                    throw new DaoException(0, "modify room return null");
                }
                return room;
            }
        }.get();
    }

    /**
     * Converts a server item into a room using the item's role and owner, and adds the room to the
     * cache as a side effect. Because of this, listing, detail, create and modify all refresh the
     * cache. Returns null for a null item or a missing detail.
     */
    private AbstractChatRoom getConcreteChatRoom(ChatRoomItem chatRoomItem){
        if (chatRoomItem != null) {
            ChatRoomDetail chatRoomDetail = chatRoomItem.getDetail();
            if (chatRoomDetail != null) {
                AbstractChatRoom chatRoom = chatRoomDetail.getConcreteChatRoom(chatRoomItem.getRole(), chatRoomItem.getOwner());
                getCache().addCache(chatRoom);
                return chatRoom;
            }
        }
        return null;
    }

    @Override
    public Observable<Boolean> deleteChatRoom(final String roomId) {
        return new SimpleObservable<Boolean>() {

            @Override
            protected Boolean doRequest() throws DaoException {
                new DeleteChatRoomDao(roomId).delete();
                // Runs only after the server delete has returned normally. If the delete throws,
                // the cache keeps the room.
                getCache().remove(roomId);
                return true;
            }
        }.get();
    }

    @Override
    public Observable<Boolean> modifyCover(final String roomId, final String imagePath) {
        final String serverName = ServerUrl.getCsServerName();
        // The target path depends only on the server name and room id, so every upload for a room
        // uses the same file name.
        final String toPath = "/" + ServerUrl.getCsServerName() + "/room/" + roomId + ".png";

        return new SimpleObservable<Boolean>() {

            @Override
            protected Boolean doRequest() throws DaoException {
                // The existing cover is deleted first, and if that call throws, no upload is
                // attempted.
                new DeleteChatRoomCoverDao(roomId).delete();

                String  dentryId = null;
                try {
                    Dentry dentry = TransmitManager.taskBuilder(serverName)
                            .forUpload()
                            .sync()
                            .setPublic()
                            .fromPath(imagePath)
                            .toPath(toPath)
                            .getTokenBy(new GetToken())
                            .build()
                            .submit();
                    dentryId = dentry.getDentryId().toString();
                } catch (DaoException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new DaoException(0, "upload cover failed: " + e);
                }

                // Reaching this line means the upload returned a dentry with an id, so the result
                // is true. Failures reach the subscriber as onError.
                return dentryId != null;
            }
        }.get();
    }

    @Override
    public Observable<List<ChatRoomNotice>> getNoticeList(final String roomId, final int offset, final int limit) {
        return new SimpleObservable<List<ChatRoomNotice>>() {

            @Override
            protected List<ChatRoomNotice> doRequest() throws DaoException {
                // Example: an offset of -5 and a limit of 300 are sent as 0 and 100. A negative
                // limit is not raised.
                int realOffset = offset;
                if(offset < 0){
                    realOffset = 0;
                }

                int realLimit = limit;
                if(limit > MAX_COUNT){
                    realLimit = MAX_COUNT;
                }

                GetNoticeListResult result = new GetChatRoomNoticeListDao(roomId, realOffset, realLimit).get();
                // A null reply becomes an empty list, not null.
                if(result != null){
                    return result.getNoticeList();
                }else {
                    return new ArrayList<>();
                }
            }
        }.get();
    }

    @Override
    public Observable<ChatRoomNotice> createNotice(final String roomId, String content) {
        // The request body is built when the method is called, not when the Observable is
        // subscribed.
        final ChatRoomNoticeRequest request = new ChatRoomNoticeRequest(content);
        return new SimpleObservable<ChatRoomNotice>() {
            @Override
            protected ChatRoomNotice doRequest() throws DaoException {
                ChatRoomNotice chatRoomNotice = new CreateChatRoomNoticeDao(roomId).post(request);
                if(chatRoomNotice != null){
                    return chatRoomNotice;
                }else {
                    throw new DaoException(0, "create notice return null");
                }
            }
        }.get();
    }

    @Override
    public Observable<ChatRoomNotice> modifyNotice(final String roomId, final String id, String content) {
        final ChatRoomNoticeRequest request = new ChatRoomNoticeRequest(content);
        return new SimpleObservable<ChatRoomNotice>() {
            @Override
            protected ChatRoomNotice doRequest() throws DaoException {
                ChatRoomNotice chatRoomNotice = new ModifyChatRoomNoticeDao(roomId, id).patch(request);
                if(chatRoomNotice != null){
                    return chatRoomNotice;
                }else {
                    throw new DaoException(0, "modify notice return null");
                }
            }
        }.get();
    }

    @Override
    public Observable<Boolean> deleteNotice(final String roomId, final String id) {
        return new SimpleObservable<Boolean>() {
            @Override
            protected Boolean doRequest() throws DaoException {
                // Emits true on success. A failed delete reaches the subscriber as onError, never
                // as false.
                new DeleteRoomNoticeDao(roomId, id).delete();
                return true;
            }
        }.get();
    }

    private BaseChatRoomCache getCache(){
        // Looks up the manager for this operator's room type and keeps its room cache. It assumes
        // that manager's cache is a BaseCache.
        if(mCache == null){
            mCache = ((BaseCache)ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType).getCache()).getRoomCache();
        }
        return mCache;
    }

    @Override
    public Observable<List<ChatRoomSubject>> getSubjectList(final int offset, final int limit, final String time) {
        return new SimpleObservable<List<ChatRoomSubject>>() {
            @Override
            protected List<ChatRoomSubject> doRequest() throws DaoException {
                // Unlike the room and notice lists, offset and limit are sent exactly as given,
                // without clamping.
                GetSubjectResult result = new GetSubjectListDao(offset, limit, time).get();
                if(result != null){
                    return result.getSubjectList();
                }

                return new ArrayList<>();
            }
        }.get();
    }

    @Override
    public Observable<ChatHallNotice> getHallNotice() {
        return new SimpleObservable<ChatHallNotice>() {
            @Override
            protected ChatHallNotice doRequest() throws DaoException {
                // Emits whatever the dao decodes, with no null check.
                return new GetNoticeDao().get();
            }
        }.get();
    }

    @Override
    public Observable<Integer> getChatRoomUserCount(final String roomId) {
        return new SimpleObservable<Integer>() {
            @Override
            protected Integer doRequest() throws DaoException {
                ChatRoomUserCount count = new GetChatRoomUserCountDao(roomId).get();
                // A null reply counts as zero users.
                if(count == null){
                    return 0;
                }else{
                    return count.getNum();
                }
            }
        }.get();
    }
}
