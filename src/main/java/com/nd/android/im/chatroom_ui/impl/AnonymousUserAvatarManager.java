/*
 * Turns anonymous chat room avatar keys into image addresses and shows them. A key is either JSON
 * carrying avatar_dentry_id, as built by zipString, or a user id whose avatar is looked up in the
 * anonymous room cache. Without a file id, the address falls back to one of ten bundled head
 * drawables chosen by the key's hash. When a plain user id is not cached yet, displayAvatar
 * fetches the user and redraws only if the view still holds that key.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnonymousUserAvatarManager extends com.nd.module_im.viewInterface.common.AbstractAvatarManager {
    public AnonymousUserAvatarManager(int defaultAvatarRes) {
        super(defaultAvatarRes);
    }

    @Override
    public String getDisplayUri(String uri) {
        return getDisplayUri(uri, CsManager.CS_FILE_SIZE.SIZE_120);
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size) {
        // A null key gives an empty string, and a null size is treated as SIZE_120.
        if (uri == null) {
            return "";
        }
        if (size == null) {
            size = CsManager.CS_FILE_SIZE.SIZE_120;
        }

        // fallback avatar picked from a fixed set by the uri's hash
        int[] arrResources = {R.drawable.chatroom_icon_head_1, R.drawable.chatroom_icon_head_2,
                R.drawable.chatroom_icon_head_3, R.drawable.chatroom_icon_head_4, R.drawable.chatroom_icon_head_5,
                R.drawable.chatroom_icon_head_6, R.drawable.chatroom_icon_head_7, R.drawable.chatroom_icon_head_8,
                R.drawable.chatroom_icon_head_9, R.drawable.chatroom_icon_head_10};
        // The index is the absolute hash modulo ten, so a given key always gets the same head; for
        // example, a hashCode of 23 picks chatroom_icon_head_4.
        String defaultAvatarPath =  "drawable://" + arrResources[Math.abs(uri.hashCode()) % arrResources.length];
        String fileId = null;
        try {
            // A key that is not JSON, or JSON without avatar_dentry_id, throws JSONException and
            // falls through to a cache lookup by the whole key.
            JSONObject object = new JSONObject(uri);
            fileId = object.getString("avatar_dentry_id");
        } catch (JSONException e) {
            IChatUser chatUser = getChatUser(uri);
            // A user missing from the cache, or one with no avatar, leaves no file id, so the
            // hashed fallback drawable is returned.
            if (chatUser == null || TextUtils.isEmpty(chatUser.getAvatar())) {
                fileId = null;
            } else {
                fileId = chatUser.getAvatar() ;
            }
        }
        if (TextUtils.isEmpty(fileId)) {
            return defaultAvatarPath;
        }

        return ImageUrlFactory.realUrl().dentryId(fileId).size(size.getSize()).url();

    }

    private IChatUser getChatUser(String uri) {
        IChatRoomManager chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager
                (ChatRoomType.ANONYMOUS);
        return chatRoomManager.getCache().getChatUserFromCache(uri);
    }

    @Override
    public void displayAvatar(String uri, final ImageView view, final boolean toRonded, final CsManager.CS_FILE_SIZE
            size, final DisplayImageOptions options) {
        // The first draw happens at once; the lookup below matters only when the key is a plain id
        // whose user is not cached yet.
        super.displayAvatar(uri, view, toRonded, size, options);
        try {
            new JSONObject(uri);
        } catch (JSONException e) {
            IChatUser chatUser = getChatUser(uri);
            if (chatUser == null) {
                ArrayList<String> uris = new ArrayList<>();
                uris.add(uri);
                // Tagging the view with the requested key lets the async result detect whether the
                // view has since been given another key.
                view.setTag(uri);
                ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator()
                        .getUserInfo(uris).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<IChatUser>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<IChatUser> iChatUsers) {
                                if (!ArrayUtils.isEmpty(iChatUsers)) {
                                    String uri = (String) view.getTag();
                                    // Redraws only if the fetched user is the one still held in
                                    // the view's tag, so a late answer cannot overwrite a view
                                    // that has been reused for another key.
                                    if (iChatUsers.get(0).getId().equals(uri)) {
                                        displayAvatar(uri, view, toRonded, size, options);
                                    }
                                }

                            }
                        });
            } else {
                // A cached user clears the tag, so a pending fetch for an earlier key no longer
                // matches this view.
                view.setTag(null);
            }
        }
    }

    @Override
    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_120;
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new UrlFactory() {
            @Override
            public String getUrl(String id, int width) {
                // getCSFileSize maps the width to a CS_FILE_SIZE before the address is built.
                return getDisplayUri(id, getCSFileSize(width));
            }

            @Override
            public String getId() {
                return "com.nd.im.chatroom_ui.im_chatroom_ui.anonymoususer";
            }
        };
    }

    /**
     * The second argument is stored under avatar_dentry_id, the key getDisplayUri reads as the
     * file id, and the first argument under sendID.
     */
    public static String zipString(String fileId, String userId)throws JSONException{
        JSONObject object = new JSONObject();
        object.put("avatar_dentry_id", userId);
        object.put("sendID", fileId);
        return  object.toString();
    }
}
