/*
 * Shows and edits the details of one chat room: its id, name, cover, creator, intro, notice, join
 * policy, member avatars and member count. The room id and conversation id are read from the
 * launching intent. A presenter is built with the anonymous view callback and asked for the
 * details, the current member, the member list and the notice. It answers through that callback,
 * which fills the views and shows or hides controls by the user's role. Clicks, pull-to-refresh,
 * the policy switch and the crop result go to the presenter or open other screens. Room changes
 * are observed from onResume, and the presenter is released in onDestroy.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;
import com.nd.android.im.chatroom_ui.presenter.room.IRoomDetailPresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.RoomDetailPresenterImpl;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.im.chatroom_ui.view.activity.setting.ChatroomBlackListActivity_Anonymous;
import com.nd.android.im.chatroom_ui.view.activity.setting.ChatroomPersonalInfoActivity_Anonymous;
import com.nd.android.im.chatroom_ui.view.activity.setting.member.ChatroomMemberListActivity_Manager;
import com.nd.android.im.chatroom_ui.view.activity.setting.member.ChatroomMemberListActivity_Normal;
import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.group.activity.QrCodeShowActivity;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 单聊天室房间的详细信息
 */
public class RoomDetailActivity extends ChatroomBaseActivity implements View.OnClickListener {
    /**
     * Request code handed to ChooseACropImageActivity and matched in onActivityResult, which
     * routes the cropped file path to modifyCover.
     */
    public static final int CROP_COVER_REQUEST_CODE = 0x6f;

    /**
     * Extra keys written by start and read in initComponent; the room id is required there, while
     * the conversation id may be absent.
     */
    public static final String EXTRA_KEY_ROOM_ID = "room_id";
    public static final String EXTRA_KEY_CONVERSATION_ID = "conversation_id";

    /**
     * Non-empty once initComponent returns; used for the cover avatar, member lists, invite,
     * blacklist and the QR code.
     */
    private String mRoomId;
    /**
     * Only passed on to the QR code action; it may be null if the launcher did not supply it.
     */
    private String mConversatonId;

    /**
     * Created in initComponent after all views are bound; every load and edit goes through it, and
     * it reports back via mViewCallback.
     */
    private IRoomDetailPresenter mPresenter;

    // Content
    private LinearLayout mLlContent;

    // 刷新控件
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLlMember;
    private LinearLayout mLlMemberAvatar;
    private LinearLayout mLlIntro;
    private LinearLayout mLlNotice;
    private LinearLayout mLlPolicy;
    private LinearLayout mLlQrCode;
    /**
     * Name and cover rows are enabled only for the owner in setRoleOperation; a disabled row does
     * not deliver clicks to onClick, so admins and members cannot edit name or cover.
     */
    private LinearLayout mllName;
    private LinearLayout mLlCover;

    // 群成员header
    private TextView mTvMemberCount;
    /**
     * Spinner next to the member header, shown between loadingMembers and loadedMembers.
     */
    private ProgressBar mPbGetMembers;
    /**
     * Invite entry: always visible for the owner, otherwise shown only when the presenter grants
     * invite permission.
     */
    private TextView mTvInviteClick;
    /**
     * Arrow to the full member list, visible only when the online list holds MAX_MEMBERS_DISPLAY
     * (8) or more members.
     */
    private ImageView mIvViewMembers;

    // 房间信息
    private TextView mTvRoomId;
    private ImageView mIvCover;
    private TextView mTvRoomName;
    private TextView mTvCreator;
    private TextView mTvIntro;
    private TextView mTvNotice;
    private TextView mTvBlackList;

    /**
     * Checked means the join policy is ACCEPTABLE; presenter-driven updates use
     * setCheckedFromCode, user toggles reach modifyPolicy through the listener set in initEvent.
     */
    private ExtendSwitchCompat mEsPolicy;

    /**
     * Delete-room button, visible only to the owner.
     */
    private Button mBtnDelete;

    // Progress dialog
    private MaterialDialog mMaterialDialog;

    /**
     * Dividers are toggled together with their rows in setRoleOperation and setInvitePermission.
     */
    private View mDividerInvite;
    private View mDividerPolicy;
    private View mDividerBlackList; //加入黑名单
    // PresenterView
    private IRoomDetailPresenter.View mViewCallback = new IRoomDetailPresenter.View() {

        /** 最多显示成员数 */
        private final int MAX_MEMBERS_DISPLAY = 8;

        // The cover is loaded through AvatarManger as a CHATROOM avatar keyed by the activity's
        // mRoomId at 80 size, not from chatRoom.
        @Override
        public void displayRoomInfo(IChatRoom chatRoom) {
            mTvRoomId.setText(chatRoom.getRoomId());
            mTvRoomName.setText(chatRoom.getRoomInfo().getName());

            AvatarManger.instance.displayAvatar(EntityGroupType.CHATROOM, mRoomId, mIvCover, false, CsManager.CS_FILE_SIZE.SIZE_80, null);

            IChatRoomMember creator = chatRoom.getOwner();

            // With no owner the creator row keeps whatever text it had.
            if (creator != null) {
                mTvCreator.setText(creator.getName());
            }

            // TextUtils.isEmpty treats both null and "" as no summary, which hides the intro value
            // view.
            if (TextUtils.isEmpty(chatRoom.getRoomInfo().getSummary())) {
                mTvIntro.setVisibility(View.GONE);
            } else {
                mTvIntro.setText(chatRoom.getRoomInfo().getSummary());
                mTvIntro.setVisibility(View.VISIBLE);
            }

            //修改权限按钮
            mEsPolicy.setCheckedFromCode(chatRoom.getRoomInfo().getJoinPolicy().getValue() == ChatRoomPolicy.ACCEPTABLE.getValue());
        }

        // Only a positive total updates the header; a total of 0 leaves the earlier count text in
        // place.
        @Override
        public void displayRoomMembers(List<String> membersId, int totalCount) {
            if (totalCount > 0) {
                mTvMemberCount.setText(getResources().getString(R.string.chatroom_detail_member_count, totalCount));
            }
        }

        // Owners see invite, policy, blacklist and delete and can edit name and cover. Admins keep
        // the blacklist and the policy divider but lose the policy row, and their invite depends
        // on isPermission. Members lose all management controls. Owners and admins open the
        // manager member list, members the normal list.
        @Override
        public void setRoleOperation(ChatRoomMemberRole role, boolean isPermission) {
            View.OnClickListener onClickListener = null;
            switch (role) {
                // The owner's invite entry ignores isPermission and is always shown.
                case OWNER:
                    mTvInviteClick.setVisibility(View.VISIBLE);
                    mDividerInvite.setVisibility(View.VISIBLE);
                    mllName.setEnabled(true);
                    mLlCover.setEnabled(true);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    mDividerPolicy.setVisibility(View.VISIBLE);
                    mLlPolicy.setVisibility(View.VISIBLE);
                    mTvBlackList.setVisibility(View.VISIBLE);
                    mDividerBlackList.setVisibility(View.VISIBLE);
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatroomMemberListActivity_Manager.start(RoomDetailActivity.this, mRoomId, ChatRoomType.ANONYMOUS);
                        }
                    };
                    break;
                // For admins the policy row is hidden while its divider stays visible, and the
                // blacklist divider is hidden.
                case ADMIN:
                    setInvitePermission(isPermission);
                    mllName.setEnabled(false);
                    mLlCover.setEnabled(false);
                    mBtnDelete.setVisibility(View.GONE);
                    mLlPolicy.setVisibility(View.GONE);
                    mDividerPolicy.setVisibility(View.VISIBLE);
                    mTvBlackList.setVisibility(View.VISIBLE);
                    mDividerBlackList.setVisibility(View.GONE);
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatroomMemberListActivity_Manager.start(RoomDetailActivity.this, mRoomId, ChatRoomType.ANONYMOUS);
                        }
                    };
                    break;
                // Members get no policy, blacklist or delete controls; invite still follows
                // isPermission.
                case MEMBER:
                    setInvitePermission(isPermission);
                    mllName.setEnabled(false);
                    mLlCover.setEnabled(false);
                    mBtnDelete.setVisibility(View.GONE);
                    mDividerPolicy.setVisibility(View.GONE);
                    mLlPolicy.setVisibility(View.GONE);
                    mTvBlackList.setVisibility(View.GONE);
                    mDividerBlackList.setVisibility(View.GONE);
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatroomMemberListActivity_Normal.start(RoomDetailActivity.this, mRoomId, ChatRoomType.ANONYMOUS);
                        }
                    };
                    break;
            }
            // The same listener serves the member row and the arrow, so both open the same list.
            mLlMember.setOnClickListener(onClickListener);
            mIvViewMembers.setOnClickListener(onClickListener);
        }

        @Override
        public void setCover(String coverPath) {
            DisplayImageOptions option = new DisplayImageOptions.Builder().build();
            ChatImageLoader.getImageLoader().displayImage(ImageDownloader.Scheme.FILE.wrap(coverPath), mIvCover, option);
        }

        // Always makes the notice visible, even if the text passed is empty.
        @Override
        public void setNotice(String notice) {
            mTvNotice.setText(notice);
            mTvNotice.setVisibility(View.VISIBLE);
        }

        // Re-requests the member list whenever the presenter reports a member change.
        @Override
        public void notifyMembers() {
            mPresenter.getMemberList();
        }

        @Override
        public void finishActivity() {
            finish();
        }

        // Member loading uses the separate header spinner.
        @Override
        public void loading() {
            mRefreshLayout.setRefreshing(true);
        }

        @Override
        public void loaded() {
            mRefreshLayout.setRefreshing(false);
        }

        // Skipped while the activity is finishing, so no dialog is shown on a closing window; the
        // non-cancelable indeterminate dialog is built once and reused.
        @Override
        public void displayLoadingDialog() {
            if (isFinishing()) {
                return;
            }

            if (mMaterialDialog == null) {
                mMaterialDialog = new MaterialDialog.Builder(RoomDetailActivity.this)
                        .progress(true, 0)
                        .cancelable(false)
                        .content(R.string.chatroom_room_processing)
                        .build();
            }
            mMaterialDialog.show();
        }

        // Does nothing when the dialog was never built; onDestroy also calls this.
        @Override
        public void dismissLoadingDialog() {
            if (mMaterialDialog != null) {
                mMaterialDialog.dismiss();
            }
        }

        // Fills the avatar strip from the online list, capping it at 7 avatars so the trailing
        // child stays last. For 10 members: 7 avatars plus the arrow; for 5 members: 5 avatars and
        // no arrow.
        @Override
        public void displayOnlineMember(List<IChatRoomMember> memberList) {
            boolean overDisplayCount = isOverMemberDisplayCount();
            // Removes every child except the last, which addMemberToView always inserts in front
            // of.
            mLlMemberAvatar.removeViews(0, mLlMemberAvatar.getChildCount() - 1);

            // This is the size of the list passed in, not the room total from displayRoomMembers.
            int count = memberList.size();
            // This is evaluated before the clear above, so the avatars already shown are counted.
            if (!overDisplayCount) {
                // If the strip already held 7 avatars plus the trailing child (8 children), the
                // check is true and the header keeps its earlier total; otherwise the list size
                // replaces it.
                mTvMemberCount.setText(getResources().getString(R.string.chatroom_detail_member_count, count));
            }

            // The arrow appears from 8 members upward, one more than the 7 avatars shown.
            mIvViewMembers.setVisibility(count >= MAX_MEMBERS_DISPLAY ? View.VISIBLE : View.GONE);
            // The bound is min(count, 7): 3 members draw 3 avatars, 20 members draw 7.
            for (int i = 0; i < (count < (MAX_MEMBERS_DISPLAY - 1) ? count : (MAX_MEMBERS_DISPLAY - 1)); i++) {
                IChatRoomMember chatRoomMember = memberList.get(i);
                addMemberToView(chatRoomMember);
            }
        }

        // The limit of 8 children means 7 avatars plus the trailing child, so it is reached once a
        // full strip has been drawn.
        @Override
        public boolean isOverMemberDisplayCount() {
            return mLlMemberAvatar.getChildCount() >= MAX_MEMBERS_DISPLAY;
        }

        @Override
        public void loadingMembers() {
            mPbGetMembers.setVisibility(View.VISIBLE);
        }

        @Override
        public void loadedMembers() {
            mPbGetMembers.setVisibility(View.GONE);
        }

        // Flips the switch to the opposite of its current state through setCheckedFromCode, on the
        // presenter's request.
        @Override
        public void reverseInviteCheck() {
            mEsPolicy.setCheckedFromCode(!mEsPolicy.isChecked());
        }

        @Override
        public void toast(int resId) {
            Toast.makeText(RoomDetailActivity.this, resId, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The layout must be set before initComponent looks up views, and initEvent runs after so
     * listeners attach to bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom_room_activity_detail);
        initComponent();
        initEvent();
    }

    /**
     * Binds views, creates the presenter and starts the first load. The QR row and its divider
     * follow IMComConfig.isQrCodeAvailable.
     */
    private void initComponent() {
        mRoomId = getIntent().getStringExtra(EXTRA_KEY_ROOM_ID);
        mConversatonId = getIntent().getStringExtra(EXTRA_KEY_CONVERSATION_ID);
        // An empty or missing room id aborts creation, since every request and screen here needs
        // it.
        if (TextUtils.isEmpty(mRoomId)) {
            throw new RuntimeException("roomId is null");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setDisplayHomeAsUpEnabled is called only when the toolbar became the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_layout);
        // Refresh spinner offset and colour come from the shared IM module resources.
        mRefreshLayout.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(com.nd.module_im.R.dimen.chat_srlayout_offset));
        mRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, com.nd.module_im.R.color.chat_refresh_layout_scheme_color));

        mLlMember = (LinearLayout) findViewById(R.id.ll_member_container);
        mLlMemberAvatar = (LinearLayout) findViewById(R.id.ll_member_avatar);
        mLlIntro = (LinearLayout) findViewById(R.id.ll_intro_click);
        mLlNotice = (LinearLayout) findViewById(R.id.ll_notice_click);
        mllName = (LinearLayout) findViewById(R.id.ll_name_click);
        mLlCover = (LinearLayout) findViewById(R.id.ll_cover_click);
        mLlQrCode = (LinearLayout) findViewById(R.id.ll_qrcode_click);
        mLlQrCode.setVisibility(IMComConfig.isQrCodeAvailable() ? View.VISIBLE : View.GONE);
        findViewById(R.id.vQrCode).setVisibility(IMComConfig.isQrCodeAvailable() ? View.VISIBLE : View.GONE);
        mLlPolicy = (LinearLayout) findViewById(R.id.ll_policy_click);
        mDividerPolicy = findViewById(R.id.vDividerJoinPolicy);

        mTvMemberCount = (TextView) findViewById(R.id.tv_member_count);
        mIvViewMembers = (ImageView) findViewById(R.id.iv_view_members);
        mPbGetMembers = (ProgressBar) findViewById(R.id.pb_get_members);
        mTvInviteClick = (TextView) findViewById(R.id.tv_invite_member);
        mDividerInvite = findViewById(R.id.divider_invite_member);

        mTvRoomId = (TextView) findViewById(R.id.tv_room_id);
        mTvCreator = (TextView) findViewById(R.id.tv_room_creator);
        mTvIntro = (TextView) findViewById(R.id.tv_intro_value);
        mTvNotice = (TextView) findViewById(R.id.tv_notice_value);
        mTvRoomName = (TextView) findViewById(R.id.tv_room_name);
        mIvCover = (ImageView) findViewById(R.id.iv_cover);

        mEsPolicy = (ExtendSwitchCompat) findViewById(R.id.sc_invite_policy);
        mTvBlackList = (TextView) findViewById(R.id.tv_black_list);
        mDividerBlackList = findViewById(R.id.blacklist_driver);
        mBtnDelete = (Button) findViewById(R.id.btn_quit);

        // Built after every view field is bound, because its callbacks write to those views.
        mPresenter = new RoomDetailPresenterImpl(mViewCallback, mRoomId);

        getData();
    }

    /**
     * Also the pull-to-refresh handler. Offline, it hides the content (INVISIBLE keeps the layout
     * space), toasts, stops the refresh spinner and skips the presenter. Online, it issues four
     * presenter requests in a row.
     */
    public void getData() {
        if (!NetworkUtils.isNetworkAvaiable(this)) {
            mLlContent.setVisibility(View.INVISIBLE);
            Toast.makeText(this, R.string.chatroom_network_invalid, Toast.LENGTH_SHORT).show();
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // Restores the content hidden by an earlier offline attempt.
        mLlContent.setVisibility(View.VISIBLE);
        mPresenter.getDetailInfo();
        mPresenter.getChatRoomMember();
        mPresenter.getMemberList();
        mPresenter.getNotice();
    }

    private void initEvent() {
        mTvInviteClick.setOnClickListener(this);
        mLlIntro.setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
        mLlQrCode.setOnClickListener(this);
        mllName.setOnClickListener(this);
        mLlCover.setOnClickListener(this);
        mTvBlackList.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Checked maps to ACCEPTABLE and unchecked to DENIED.
        mEsPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.modifyPolicy(isChecked ? ChatRoomPolicy.ACCEPTABLE : ChatRoomPolicy.DENIED);
            }
        });
    }

    /**
     * Dispatches by comparing the clicked view's id with each bound view's id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mTvInviteClick.getId()) {
            InviteMemberActivity.start(this, mRoomId);
        } else if (v.getId() == mLlIntro.getId()) {
            mPresenter.editIntro(this);
        } else if (v.getId() == mLlNotice.getId()) {
            mPresenter.editNotice(this);
        } else if (v.getId() == mllName.getId()) {
            EventAspect.triggerEvent("IM_group_set_1", "群名称");
            // The dialog is pre-filled with the current name; the false argument forbids empty
            // input, and inputRange(0, 30) caps it at 30 characters before modifyName is called.
            new MaterialDialog.Builder(RoomDetailActivity.this)
                    .title(R.string.chatroom_detail_room_name_title)
                    .input(getString(R.string.chatroom_detail_room_name_title),
                            mTvRoomName.getText(), false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            mPresenter.modifyName(input.toString());
                        }
                    }).inputRange(0, 30).positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel).show();
        } else if (v.getId() == mLlCover.getId()) {
            // The cropped result comes back through onActivityResult with CROP_COVER_REQUEST_CODE.
            ChooseACropImageActivity.start(this, CROP_COVER_REQUEST_CODE);
        } else if (v.getId() == mLlQrCode.getId()) {
            // The QR action needs a numeric room id; if parsing fails the stack trace is printed
            // and neither the event nor the QR screen fires.
            long realId = 0;
            try {
                realId = Long.parseLong(mRoomId);

                EventAspect.triggerEvent("IM_group_set_1", "群二维码");

                QrCodeShowActivity.gotoShowQR(this, new RoomQrCodeAction(realId, mTvRoomName.getText().toString(), mConversatonId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == mBtnDelete.getId()) {
            // 删除房间
            new MaterialDialog.Builder(this).title(R.string.chatroom_room_detail_delete_tip_title).
                    content(R.string.chatroom_room_detail_delete_tip_content)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // Cancel only closes the dialog.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // Confirm asks the presenter to delete the room; closing the activity is
                        // left to the presenter through finishActivity.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 删除房间
                            mPresenter.deleteRoom();
                            dialog.dismiss();
                        }
                    }).build().show();
        } else if (v.getId() == mTvBlackList.getId()) {
            ChatroomBlackListActivity_Anonymous.start(this, mRoomId);
        }
    }

    /**
     * Registers for room info changes each time the activity resumes; the presenter is released in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.observerRoomInfoChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null if initComponent threw before creating it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Closes the loading dialog so it does not outlive the destroyed window.
        mViewCallback.dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the crop request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CROP_COVER_REQUEST_CODE:
                    String cropPath = data.getStringExtra("crop_image_path");
                    // An empty or missing "crop_image_path" extra leaves the cover unchanged.
                    if (TextUtils.isEmpty(cropPath)) {
                        return;
                    }
                    mPresenter.modifyCover(cropPath);
                    break;
            }
        }
    }

    /**
     * Shows or hides the invite entry and its divider together.
     */
    public void setInvitePermission(boolean isPermission) {
        if (isPermission) {
            mTvInviteClick.setVisibility(View.VISIBLE);
            mDividerInvite.setVisibility(View.VISIBLE);
        } else {
            mTvInviteClick.setVisibility(View.GONE);
            mDividerInvite.setVisibility(View.GONE);
        }
    }

    // 在MemberContainer中加入头像
    private void addMemberToView(IChatRoomMember chatRoomMember) {
        // Inflated with attachToRoot false and inserted at childCount - 1, in front of the
        // trailing child; with 3 children the avatar goes to index 2.
        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(com.nd.module_im.R.layout.im_chat_item_memberavatar,
                mLlMemberAvatar, false);
        mLlMemberAvatar.addView(imageView, mLlMemberAvatar.getChildCount() - 1);
        String memberId = chatRoomMember.getId();
        // MessageEntity.getType(memberId) picks the entity type the avatar is looked up under.
        AvatarManger.instance.displayAvatar(MessageEntity.getType(memberId), memberId, imageView, true, CsManager.CS_FILE_SIZE.SIZE_80, null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal info screen without passing the tapped member's id.
                ChatroomPersonalInfoActivity_Anonymous.start(RoomDetailActivity.this);
            }
        });
    }

    /**
     * Launches this activity with the room id, which must be non-empty, and the conversation id.
     */
    public static void start(Context context, String roomId, String conversationId) {
        final Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra(EXTRA_KEY_ROOM_ID, roomId);
        intent.putExtra(EXTRA_KEY_CONVERSATION_ID, conversationId);
        context.startActivity(intent);
    }

    /**
     * 房间二维码信息
     */
    private static class RoomQrCodeAction implements QrCodeShowActivity.QrShowAction {
        /**
         * Values captured when the QR entry is tapped; the name is the room name text shown at
         * that moment.
         */
        private long mId;
        private String mName;
        private String mConversationId;

        public RoomQrCodeAction(long roomId, String roomName, String conversationId) {
            mId = roomId;
            mName = roomName;
            mConversationId = conversationId;
        }

        @Override
        public long getId() {
            return mId;
        }

        @Override
        public String getName(Context context) {
            return mName;
        }

        @Override
        public String getTitle(Context context) {
            // The QR screen title comes from a string resource, not from the room data.
            return context.getResources().getString(R.string.chatroom_room_detail_qrcode_title);
        }

        /**
         * Builds prefix + "roomId=" + id + "&convId=" + conversation id + "&roomType=0". For id
         * 123 and conversation "c1" the text after the prefix is
         * "roomId=123&convId=c1&roomType=0". A null conversation id is written as "null" by %s,
         * and Locale.US keeps the digits ASCII.
         */
        @Override
        public String getUriContent() {
            // chatroom parse rule
            // roomType: 0
            return String.format(Locale.US, "%s%s%d&%s%s&%s%d"
                    , ChatroomUiConstant.QRCODE_CHAT_ROOM_URL_PREFIX
                    , "roomId=", mId
                    , "convId=", mConversationId
                    , "roomType=", 0);
        }
    }
}
