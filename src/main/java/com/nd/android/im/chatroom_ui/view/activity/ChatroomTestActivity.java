/*
 * Manual test screen for the anonymous chat room SDK, where each button runs one SDK call and
 * shows the outcome in a toast. The constructor takes a room operator and a user operator from the
 * anonymous manager of ChatRoomManagerFactory.INSTANCE, and onCreate wires every click listener
 * through initEvent. Each call is an RxJava 1 observable subscribed on the io scheduler and
 * observed on the Android main thread, with one action for the result and one that toasts "error:"
 * plus the throwable's message. A successful create stores the room in mChatRoom, and the modify,
 * delete, member, admin, blacklist, invite and kick buttons read that field, so "create" has to
 * succeed before those buttons do anything.
 */
package com.nd.android.im.chatroom_ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.android.im.chatroom_sdk.impl.chatRoom.chatRoom.AnonymousChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IAnonymousUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.hall.ChatroomHallActivity_Anonymous;
import com.nd.module_im.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChatroomTestActivity extends ChatroomBaseActivity {
    private static final String TAG = ChatroomTestActivity.class.getSimpleName();

    /**
     * Room-level operator for the anonymous room type, used by the list, create, modify, detail
     * and delete buttons.
     */
    private IChatRoomOperator mRoomOperator;
    /**
     * The cast runs when the activity is constructed, so if the anonymous manager ever handed back
     * a user operator of another type, creating this activity would fail with a
     * ClassCastException.
     */
    private IAnonymousUserOperator mUserOperator;
    /**
     * Room from the last successful, non-null create result, and null until then. Only the create
     * success action assigns it, and most room-scoped buttons return early while it is null.
     */
    private IChatRoom mChatRoom;
    /**
     * Single user id put into the id list for addAdmin, deleteAdmin, addBlacklist,
     * deleteBlacklist, invite and kick. Changing it changes which user all of those buttons act
     * on.
     */
    private String mTargetId;
    /**
     * Set to the list emitted by the invitation-list button; it starts as null.
     */
    private List<IChatUser> mUsers;

    public ChatroomTestActivity() {
        // Both operators are looked up in the constructor, before onCreate, so the factory
        // singleton must already return a manager for ChatRoomType.ANONYMOUS when Android
        // instantiates this activity. The manager is fetched once per operator.
        mRoomOperator = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomOperator();
        mUserOperator = (IAnonymousUserOperator) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator();
        // The same fixed id is reused on every click, so repeated add or delete calls target one
        // user each time.
        mTargetId = "47d4c0b5b35c08754db6c23b9ae994d0d36f5778";
    }

    /**
     * Launcher helper. The Intent carries no extras because this screen reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChatroomTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initEvent runs, because every findViewById in the
        // init methods looks up a button in it. Without this call those lookups would return null
        // and setOnClickListener would throw.
        setContentView(R.layout.chatroom_test_activity);

        initEvent();
    }

    /**
     * Binds the hall button here, then delegates to three init methods. Each of them binds its own
     * distinct view ids, so their order does not matter.
     */
    private void initEvent() {
        findViewById(R.id.btn_open_chatroom_anonymous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the anonymous hall screen; no SDK call is made here.
                ChatroomHallActivity_Anonymous.start(ChatroomTestActivity.this);
            }
        });

        initRoomEvent();

        initInfoEvent();

        initUserEvent();

    }

    /**
     * Wires the room-level buttons: the new and hot lists, create, modify, the detail of a fixed
     * room, and delete. Only create writes mChatRoom; modify and delete read it.
     */
    private void initRoomEvent() {
        findViewById(R.id.btn_get_chatroom_list_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network work runs on Schedulers.io() and observeOn moves the result back to
                // the main thread, which the toast needs. The list is requested with arguments 0
                // and 100 for the NEW category, and the toast shows only the number of rooms
                // emitted, e.g. "result:7".
                mRoomOperator.getChatRoomList(0, 100, ChatRoomCategory.NEW)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatRoom>>() {
                            @Override
                            public void call(List<IChatRoom> iChatRooms) {
                                // Only the size is shown. The list itself is not kept, so it
                                // cannot feed later buttons.
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "result:" + iChatRooms.size());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_get_chatroom_list_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as the new-list button except for ChatRoomCategory.HOT.
                mRoomOperator.getChatRoomList(0, 100, ChatRoomCategory.HOT)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatRoom>>() {
                            @Override
                            public void call(List<IChatRoom> iChatRooms) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "result:" + iChatRooms.size());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_create_chatroom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the request for a new room. Only summary, subject id, policy and name are
                // set here.
                ChatRoomInfo info=new ChatRoomInfo();
                // One timestamp string feeds both the summary and the name, so the pair from a
                // single click carries the same time text and can be matched up afterwards.
                String tmp=new Date().toGMTString();
                info.setSummary("summary_"+tmp);
                // nextInt(4) returns 0 to 3, and adding 1 gives 1 to 4 before it is turned into a
                // string. For example, a draw of 2 yields the subject id "3".
                info.setSubjectId(""+(new Random().nextInt(4)+1));
                info.setPolicy(ChatRoomPolicy.ACCEPTABLE);
                info.setName("name_"+tmp);

                mRoomOperator.createChatRoom(info)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<IChatRoom>() {
                            @Override
                            public void call(IChatRoom iChatRoom) {
                                // A null result is toasted as "result:null" and returns without
                                // touching mChatRoom, so a room from an earlier create stays in
                                // use.
                                if (iChatRoom==null){
                                    ToastUtils.display(ChatroomTestActivity.this,
                                            "result:"+iChatRoom);
                                    return;
                                }
                                // From here on, the room-scoped buttons act on this room.
                                mChatRoom=iChatRoom;
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "result:" +iChatRoom.toString());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_modify_chatroom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard toasts a prompt before returning; the other mChatRoom guards in this
                // class return silently.
                if (mChatRoom==null){
                    ToastUtils.display(ChatroomTestActivity.this,
                            "先创建群");
                    return;
                }
                // The new summary and name are written on the ChatRoomInfo obtained from
                // getRoomInfo, and modifyChatRoom is then given mChatRoom rather than that info
                // object.
                ChatRoomInfo info=mChatRoom.getRoomInfo();
                info.setSummary("modify_summary");
                info.setName("modify_name");

                // The room emitted on success is only toasted and is not stored back into
                // mChatRoom.
                mRoomOperator.modifyChatRoom(mChatRoom)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<IChatRoom>() {
                            @Override
                            public void call(IChatRoom iChatRoom) {
                                // String concatenation turns a null result into "result:null", so
                                // no null check is needed here.
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "result:"+iChatRoom);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_get_chatroom_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接用一个固定的群id
                mRoomOperator.getChatRoomDetail("100008")
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<IChatRoom>() {
                            @Override
                            public void call(IChatRoom iChatRoom) {
                                // A null detail toasts "result:null". A non-null one is shown but
                                // not stored, so fetching detail does not enable the buttons that
                                // need mChatRoom.
                                if (iChatRoom==null){
                                    ToastUtils.display(ChatroomTestActivity.this,
                                            "result:"+iChatRoom);
                                    return;
                                }
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "result:" +iChatRoom.toString());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_del_chatroom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no created room there is nothing to delete, so the click does nothing and
                // shows no toast.
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();

                // mChatRoom is left unchanged after the call, so the other room-scoped buttons
                // keep using this id even after a successful delete.
                mRoomOperator.deleteChatRoom(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // Shows the single Boolean emitted by deleteChatRoom.
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "result:"+aBoolean.toString());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Wires the user-level buttons: own detail, members, admins, blacklist, invitations and kick.
     * All except the two own-detail buttons and the invitation list need mChatRoom.
     */
    private void initUserEvent() {
        findViewById(R.id.btn_get_myDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the current user's detail. This call takes no room and needs no created
                // room.
                mUserOperator.getMyDetail()
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<IChatUser>() {
                                 @Override
                                 public void call(IChatUser iChatUser) {
                                     // A null detail shows "get null" instead of calling toString
                                     // on null.
                                     if (iChatUser==null){
                                         ToastUtils.display(ChatroomTestActivity.this,
                                                 "get null");
                                         return;
                                     }
                                     ToastUtils.display(ChatroomTestActivity.this,
                                            iChatUser.toString());
                                 }
                             }, new Action1<Throwable>() {
                                 @Override
                                 public void call(Throwable throwable) {
                                     ToastUtils.display(ChatroomTestActivity.this,
                                             "error:" + throwable.getMessage());
                                 }
                             });
            }
        });

        findViewById(R.id.btn_modify_myDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the nickname from "modify_" and the current millisecond count, e.g. 123
                // gives "modify_123", so each click sends a new name. nextInt(3) returns 0, 1 or
                // 2, and that value is passed to ChatRoomUserGender.getGender.
                mUserOperator.modifyMyDetail("modify_"+System.currentTimeMillis(),
                        ChatRoomUserGender.getGender(new Random().nextInt(3)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<IChatUser>() {
                            @Override
                            public void call(IChatUser iChatUser) {
                                // The emitted user is concatenated into the toast, so a null
                                // result prints as "modify result:null".
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "modify result:"+iChatUser);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_get_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online members are per room, so without a created room the click does nothing.
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                // Requests online members of the created room with arguments 0 and 100, and toasts
                // only how many members were emitted.
                mUserOperator.getOnlineMembers(id, 0, 100)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatRoomMember>>() {
                                       @Override
                                       public void call(List<IChatRoomMember> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "get result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_get_member_by_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built before the guard, but it is only used when a room exists.
                List<String> ids=new ArrayList<>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                // The single id comes from the my-detail entry in the anonymous manager's cache,
                // so this asks for the current user's own member record in the created room.
                ids.add(ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS)
                         .getCache().getMyDetail().getId());
                mUserOperator.getMemberInfo(id, ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatRoomMember>>() {
                                       @Override
                                       public void call(List<IChatRoomMember> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "get result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_get_admin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                // Admin list of the created room with arguments 0 and 100. Only the count is
                // toasted.
                mUserOperator.getAdminList(id,0,100)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatRoomMember>>() {
                                       @Override
                                       public void call(List<IChatRoomMember> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "get result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_add_admin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids=new ArrayList<>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                // The only id sent is mTargetId, so the request names exactly one user.
                ids.add(mTargetId);
                // addAdmin emits a list of Booleans. The toast shows that list's size, not how
                // many entries are true, so "add result:1" does not by itself mean the grant
                // worked.
                mUserOperator.addAdmin(id, ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Boolean>>() {
                                       @Override
                                       public void call(List<Boolean> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "add result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_del_admin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids=new ArrayList<>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                ids.add(mTargetId);
                // Mirror of the add-admin button: same room, same single target id, with the size
                // of the emitted Boolean list shown as "del result:".
                mUserOperator.deleteAdmin(id,ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Boolean>>() {
                                       @Override
                                       public void call(List<Boolean> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "del result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_get_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                // Blacklist of the created room with arguments 0 and 100. Unlike the member and
                // admin lists, it emits IChatUser items.
                mUserOperator.getBlacklist(id, 0, 100)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatUser>>() {
                                       @Override
                                       public void call(List<IChatUser> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "get result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_add_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids=new ArrayList<>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                ids.add(mTargetId);
                // Adds mTargetId to the created room's blacklist and toasts the size of the
                // emitted Boolean list, not the outcome of each entry.
                mUserOperator.addBlacklist(id, ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Boolean>>() {
                                       @Override
                                       public void call(List<Boolean> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "add result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_del_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids=new ArrayList<>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                ids.add(mTargetId);
                // Removes mTargetId from the created room's blacklist. The toast reports only the
                // size of the Boolean list.
                mUserOperator.deleteBlacklist(id,ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Boolean>>() {
                                       @Override
                                       public void call(List<Boolean> iChatRoomMembers) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "del result:"+iChatRoomMembers.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_get_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invitation list is requested with 100 and no room id, so this button works
                // without a created room.
                mUserOperator.getInvitationList(100)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<IChatUser>>() {
                            @Override
                            public void call(List<IChatUser> userList) {
                                // Keeps the emitted list in mUsers before showing its size.
                                mUsers=userList;
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "get result:"+userList.size());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.display(ChatroomTestActivity.this,
                                        "error:" + throwable.getMessage());
                            }
                        });
            }
        });

        findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids=new ArrayList<>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                ids.add(mTargetId);
                // invite emits one Boolean for the whole request, unlike the list of Booleans from
                // the admin, blacklist and kick calls.
                mUserOperator.invite(id,ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                                       @Override
                                       public void call(Boolean b) {
                                           // The Boolean is concatenated, so the toast reads e.g.
                                           // "invite result:true".
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "invite result:"+b);
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_kick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other id-list buttons, this one needs a created room and kicks the
                // fixed user from it.
                List<String> ids = new ArrayList<String>();
                if (mChatRoom==null){
                    return;
                }
                String id=mChatRoom.getRoomId();
                ids.add(mTargetId);
                // The toast label says "get result:", but the number is the size of the Boolean
                // list emitted by kick.
                mUserOperator.kick(id,ids)
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<List<Boolean>>() {
                                            @Override
                                            public void call(List<Boolean> iChatRoomMembers) {
                                                ToastUtils.display(ChatroomTestActivity.this,
                                                        "get result:"+iChatRoomMembers.size());
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                ToastUtils.display(ChatroomTestActivity.this,
                                                        "error:" + throwable.getMessage());
                                            }
                                        }
                             );
            }
        });
    }

    /**
     * Wires the hall-level info buttons for the subject list and the hall notice. Neither needs a
     * created room.
     */
    private void initInfoEvent() {
        findViewById(R.id.btn_get_subject_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click constructs a new AnonymousChatRoomOperator instead of using
                // mRoomOperator, and getSubjectList is called on that concrete class with 0, 100
                // and null.
                AnonymousChatRoomOperator operator=new AnonymousChatRoomOperator();
                operator.getSubjectList(0,100,null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<ChatRoomSubject>>() {
                                       @Override
                                       public void call(List<ChatRoomSubject> subjects) {
                                           // Only the number of subjects is toasted.
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "get:"+subjects.size());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });

        findViewById(R.id.btn_get_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh operator per click again; nothing is cached between clicks.
                AnonymousChatRoomOperator operator=new AnonymousChatRoomOperator();
                operator.getHallNotice()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ChatHallNotice>() {
                                       @Override
                                       public void call(ChatHallNotice announcement) {
                                           // A null notice shows "get null" rather than calling
                                           // toString on it.
                                           if (announcement==null){
                                               ToastUtils.display(ChatroomTestActivity.this,
                                                       "get null");
                                               return;
                                           }
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "get:"+announcement.toString());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtils.display(ChatroomTestActivity.this,
                                                   "error:" + throwable.getMessage());
                                       }
                                   }
                        );
            }
        });
    }

}
