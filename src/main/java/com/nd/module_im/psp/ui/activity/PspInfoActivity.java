/*
 * Shows the profile of a public account of type "SUB" or "ENT" and offers follow or unfollow,
 * entering the chat, history, files, notice, a shortcut, group sending, and the top and no-disturb
 * switches. onCreate finds the views with every action row hidden, wires the click handlers, then
 * passes the intent extras to the presenter, which reports back through the IPspInfoView methods.
 * Two fields are shared by all handlers: mInfo, the account detail, and mSubscribed, the follow
 * state. setPspInfoData picks the subscribed or unsubscribed layout from mSubscribed as it stands
 * when it is called, so setSubscribed has to run before it for the layout to match.
 */
package com.nd.module_im.psp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_Psp;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;
import com.nd.module_im.psp.ui.presenter.IPspInfoPresenter;
import com.nd.module_im.psp.ui.presenter.impl.PspInfoPresenterImpl;
import com.nd.module_im.psp.ui.presenterView.IPspInfoView;
import com.nd.smartcan.content.CsManager;

import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountFollowInfo;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PspInfoActivity extends BaseIMCompatActivity
		implements View.OnClickListener, IPspInfoView {

	/**
	 * None of these extra keys is read in this class, because the whole extras bundle is handed to
	 * the presenter in onCreate.
	 */
	public static final String PSP_ID = "PSP_ID";
	public static final String PSP_URI = "PSP_URI";
	public static final String PSP_INFO_DATA = "psp_info_data";
	public static final String PSP_HAS_FOLLOWED = "PSP_HAS_FOLLOWED";
	/**
	 * Set as the result just before finishing, when a "SUB" account is unfollowed.
	 */
	public static final int RESULT_CODE_UNSUBSCRIBE = 121;

	/**
	 * Created in onCreate after the views are wired; clearMsgRecord and onDestroy check it for
	 * null before use.
	 */
	private IPspInfoPresenter mPresenter;

	private TextView tvEnterPsp;
	private TextView mHistoryMsgrl;
	private TextView tvNotice;
	private LinearLayout llNotice;
	private AppCompatButton mfollowbtn;
	private TextView mfollowNum;
	private TextView minterestTitle;
	private TextView tvDesc;
	private TextView tvClearRecord;
	private ExtendSwitchCompat mSwitchTop;// 消息置顶开关

	private SwitchCompatNoDisturb mSwitchCompatNoDisturb; // 消息免打扰
	private TextView tvPspFile;
	private TextView mTvShortCut; // 创建快捷方式
	private TextView mTvPspGroupMessage; // 群发消息
	private RoundedImageView mlogoImgv;

	private MaterialDialog mClearMsgDialog;
	/**
	 * Null until the presenter delivers it through setPspInfoData or onSubscribe, so most handlers
	 * return early while it is null.
	 */
	private OfficialAccountDetail mInfo;
	/**
	 * Decides two things: whether a follow-button tap asks for confirmation and unsubscribes or
	 * subscribes straight away, and which layout setPspInfoData shows.
	 */
	private boolean mSubscribed = false;
	/**
	 * Holds the throttled click subscriptions from initEvent; onDestroy clears it so those streams
	 * stop calling back into a destroyed activity.
	 */
	private CompositeSubscription mSubscriptions = new CompositeSubscription();

	private LinearLayout llSwitchTop; // "置顶会话" 判断后 虚拟按钮
	private LinearLayout llNodisturb; // "消息免打扰" 判断后 虚拟按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_chat_activity_psp_info);
		// initComponent must run before initEvent, because the listeners attach to the views it
		// looks up.
		initComponent();
		initEvent();
		initComponentValue();

		Bundle extras = getIntent().getExtras();
		mPresenter = new PspInfoPresenterImpl(this);

		// With no extras, or if presenter init throws anything, the screen closes instead of
		// staying open with no data.
		try {
			if (extras != null) {
				mPresenter.init(extras);
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	// 隐藏置顶
	private void goneStickTop(){
		// Runs as the fallback callback given to TopDisturbChatConfigHelper.setSwitchTop, removing
		// the top row together with its divider.
		findViewById(R.id.ll_switch_top).setVisibility(View.GONE);
		findViewById(R.id.v_divider_between_top_and_disturb).setVisibility(View.GONE);
	}

	// 隐藏免打扰
	private void goneDisturb(){
		// Runs as the fallback callback given to TopDisturbChatConfigHelper.setSwitchNoDisturb.
		findViewById(R.id.rl_new_msg_notification).setVisibility(View.GONE);
		findViewById(R.id.v_divider_between_disturb_and_into_psp).setVisibility(View.GONE);
	}

	private void initComponent() {
		tvEnterPsp = (TextView)findViewById(R.id.tv_enter_psp);
		mHistoryMsgrl = (TextView)findViewById(R.id.tv_view_history_msg);
		tvNotice = (TextView)findViewById(R.id.tv_psp_notice_value);
		llNotice = (LinearLayout)findViewById(R.id.ll_psp_notice);
		mfollowbtn = (AppCompatButton)findViewById(R.id.follow_btn);
		mSwitchTop = (ExtendSwitchCompat)findViewById(R.id.scTop);
		llSwitchTop = (LinearLayout)findViewById(R.id.ll_switch_top);
		minterestTitle = (TextView)findViewById(R.id.name_tv);
		// Starts with no badge; the auth badge is added later only when getIs_auth() returns 1.
		minterestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		mfollowNum = (TextView)findViewById(R.id.num_follow_tv);
		tvDesc = (TextView)findViewById(R.id.psp_desc_value_tv);
		tvClearRecord = (TextView)findViewById(R.id.tv_clear_chat_recorder);
		tvPspFile = (TextView)findViewById(R.id.tv_psp_file);
		mTvShortCut = (TextView)findViewById(R.id.tv_psp_shortcut);
		mTvPspGroupMessage = (TextView)findViewById(R.id.tv_psp_group_message);

		mSwitchCompatNoDisturb = (SwitchCompatNoDisturb)findViewById(R.id.scNoDisturb);
		llNodisturb = (LinearLayout)findViewById(R.id.rl_new_msg_notification);

		mlogoImgv = (RoundedImageView)findViewById(R.id.riv_officialaccount_avatar);
		// Every action row and the follow button start as GONE; showSubcribeView or
		// showUnSubcribeView reveals them once the data and follow state are known.
		mfollowbtn.setVisibility(View.GONE);
		tvEnterPsp.setVisibility(View.GONE);
		tvClearRecord.setVisibility(View.GONE);
		mHistoryMsgrl.setVisibility(View.GONE);
		llNodisturb.setVisibility(View.GONE);
		tvPspFile.setVisibility(View.GONE);
		llSwitchTop.setVisibility(View.GONE);
		llNotice.setVisibility(View.GONE);
		mTvShortCut.setVisibility(View.GONE);
	}

	private void initComponentValue() {
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.im_psp_info_title);
		setSupportActionBar(toolbar);
		// The up arrow is reported as android.R.id.home, which onOptionsItemSelected handles.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// Routes toolbar up through onBackPressed, so the back analytics event also fires for
			// it.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		EventAspect.triggerEvent("IM_public_data", "返回");

		super.onBackPressed();
	}

	private void displayOfficialAvatar() {
		if (mInfo == null) {
			return;
		}
		// Appending "" turns the uri into a String; a null uri would become the text "null". The
		// avatar is requested at the 240 size.
		AvatarManger.instance.displayAvatar(MessageEntity.PUBLIC_NUMBER, mInfo.getUri() + "", mlogoImgv, true, CsManager.CS_FILE_SIZE.SIZE_240, null);
	}

	private void initEvent() {
		tvEnterPsp.setOnClickListener(this);
		mHistoryMsgrl.setOnClickListener(this);
		llNotice.setOnClickListener(this);
		mfollowbtn.setOnClickListener(this);
		tvClearRecord.setOnClickListener(this);
		tvPspFile.setOnClickListener(this);

		// throttleFirst passes the first click and drops any further click within the next 500 ms,
		// so a quick double tap creates one shortcut. Errors are only printed.
		mSubscriptions.add(RxView.clicks(mTvShortCut)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						createShortCut();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				}));
		// Same 500 ms throttle as the shortcut row, so a double tap opens the group-send screen
		// once.
		mSubscriptions.add(RxView.clicks(mTvPspGroupMessage)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						gotoGroupMessage();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				}));

		mSwitchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setTop(isChecked);
			}
		});
	}

	private void setTop(boolean isTop){
		if(null == mInfo){
			return;
		}
		// If no local conversation has this id, the toggle changes nothing.
		IConversation conversation = _IMManager.instance.getConversation(mInfo.getConv_id());
		if(null == conversation){
			return;
		}
		ConversationUtils.switchTopTime(conversation, isTop);
	}

	private void showSubcribeView() {
		// "SUB" gets the unfollow label and "ENT" the cancel-collection label; any other type
		// keeps the button's earlier text.
		if ("SUB".equals(mInfo.getType())) {
			mfollowbtn.setText(R.string.im_psp_unfollow);
		} else if ("ENT".equals(mInfo.getType())) {
			mfollowbtn.setText(R.string.im_psp_cancle_collection);
		}

		CommonUtils.setCompatButtonSupportBackgroundTintList(mfollowbtn, this,
				R.color.im_chat_common_btn_red_normal, R.color.im_chat_common_btn_red_pressed);
		mfollowbtn.setVisibility(View.VISIBLE);
		mfollowbtn.setEnabled(true);

		tvEnterPsp.setVisibility(View.VISIBLE);
		tvClearRecord.setVisibility(View.VISIBLE);
		mHistoryMsgrl.setVisibility(View.VISIBLE);
		// Every conversation row is shown here; setSwitchTop and setSwitchNoDisturb below may hide
		// the top and no-disturb rows again through their callbacks.
		llNodisturb.setVisibility(View.VISIBLE);
		tvPspFile.setVisibility(View.VISIBLE);
		mTvShortCut.setVisibility(View.VISIBLE);
		llNotice.setVisibility(View.VISIBLE);
		llSwitchTop.setVisibility(View.VISIBLE);

		if (mInfo != null) {
			tvDesc.setText(mInfo.getDescription());
			minterestTitle.setText(mInfo.getPsp_name());

			// An empty or null notice hides only the notice text; the notice row llNotice stays
			// visible.
			if (!TextUtils.isEmpty(mInfo.getNotice())) {
				tvNotice.setText(mInfo.getNotice());
				tvNotice.setVisibility(View.VISIBLE);
			} else {
				tvNotice.setVisibility(View.GONE);
			}

			if (mInfo.getIs_auth() == 1) {
				minterestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_psp_auth_public, 0);
			} else {
				minterestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			mfollowbtn.setVisibility(View.VISIBLE);
		}

		//头像
		displayOfficialAvatar();
		// A null conversation id is passed straight to the helper when mInfo is null.
		setSwitchTop(mInfo != null ? mInfo.getConv_id() : null);
		setSwitchNoDisturb(mInfo != null ? mInfo.getConv_id() : null);
	}

	/**
	 * Maps the type to the config kind: "ENT" gives entPsp, while "SUB", any other type and a null
	 * mInfo all give subPsp.
	 */
	private ChatType getChatConfigType(){
		if (mInfo == null) {
			return ChatType.subPsp;
		}
		if("ENT".equals(mInfo.getType())){
			return ChatType.entPsp;
		}
		else{
			return ChatType.subPsp;
		}
	}

	private void setSwitchNoDisturb(String conversationId){

		TopDisturbChatConfigHelper.setSwitchNoDisturb(getChatConfigType(), mSwitchCompatNoDisturb, conversationId , new Action0() {
			@Override
			public void call() {
				goneDisturb();
			}
		});
	}

	private void setSwitchTop(String conversationId){
		TopDisturbChatConfigHelper.setSwitchTop(getChatConfigType(), conversationId,mSwitchTop, new Action0() {
			@Override
			public void call() {
				goneStickTop();
			}
		});
	}



	private void showUnSubcribeView() {
		if (mInfo == null) {
			return;
		}

		// Only "SUB" hides the conversation rows here; for "ENT" the rows keep whatever visibility
		// they had and only the label changes.
		if ("SUB".equals(mInfo.getType())) {
			mfollowbtn.setText(R.string.im_psp_follow);

			tvClearRecord.setVisibility(View.GONE);
			tvEnterPsp.setVisibility(View.GONE);
			mHistoryMsgrl.setVisibility(View.GONE);
			llNodisturb.setVisibility(View.GONE);
			tvPspFile.setVisibility(View.GONE);
			mTvShortCut.setVisibility(View.GONE);
			llNotice.setVisibility(View.GONE);
			llSwitchTop.setVisibility(View.GONE);
		} else if ("ENT".equals(mInfo.getType())) {
			mfollowbtn.setText(R.string.im_psp_collect);
		}

		CommonUtils.setCompatButtonSupportBackgroundTintList(mfollowbtn, this,
				R.color.im_chat_common_btn_blue_normal, R.color.im_chat_common_btn_blue_pressed);
		mfollowbtn.setVisibility(View.VISIBLE);
		mfollowbtn.setEnabled(true);

		// Unlike showSubcribeView, the description and name are only overwritten when non-empty,
		// so earlier text survives blank values.
		if (!TextUtils.isEmpty(mInfo.getDescription())) {
			tvDesc.setText(mInfo.getDescription());
		}
		if (!TextUtils.isEmpty(mInfo.getPsp_name())) {
			minterestTitle.setText(mInfo.getPsp_name());
		}

		if (!TextUtils.isEmpty(mInfo.getNotice())) {
			tvNotice.setText(mInfo.getNotice());
			tvNotice.setVisibility(View.VISIBLE);
		} else {
			tvNotice.setVisibility(View.GONE);
		}

		if (mInfo.getIs_auth() == 1) {
			minterestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_psp_auth_public, 0);
		} else {
			minterestTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		//头像
		displayOfficialAvatar();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.follow_btn) {
			if (mInfo == null) {
				return;
			}
			// When following, a confirmation dialog comes first; when not following, the subscribe
			// request goes out at once and its result arrives through onSubscribe.
			if (mSubscribed) {
				EventAspect.triggerEvent("IM_public_data", "取消关注");
				String strContent = "";
				// A type other than "SUB" or "ENT" leaves the dialog content empty.
				switch (mInfo.getType()) {
					case "SUB":
						strContent = getResources().getString(R.string.im_psp_confirm_unfollow,
								PspUtils.getProperName(mInfo.getPsp_name()));
						break;
					case "ENT":
						strContent = getResources().getString(R.string.im_psp_cancle_collection);
						break;
				}
				MaterialDialog dialog = PspUtils.getConfirmDialog(PspInfoActivity.this, R.string.im_psp_tip,
						strContent, new MaterialDialog.ButtonCallback() {

							@Override
							public void onPositive(MaterialDialog dialog) {
								if (mInfo != null) {
									EventAspect.triggerEvent("IM_public_data", "取消关注—确定");
									// The outcome comes back through onUnSubscribe.
									mPresenter.unSubscribePsp(mInfo.getPsp_id(), mInfo.getConv_id(), mInfo.getType());
								}

								super.onPositive(dialog);
							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								super.onNegative(dialog);
								EventAspect.triggerEvent("IM_public_data", "取消关注—取消");
							}
						}, R.string.im_psp_psp_no_let_me_think, R.string.im_psp_psp_yes_i_want_to_unsubscribe);
				dialog.show();
			} else {
				EventAspect.triggerEvent("IM_public_data","关注");
				mPresenter.subscribePsp(mInfo.getPsp_id(), mInfo.getType());
			}
		} else if (v.getId() == R.id.tv_clear_chat_recorder) {
			if (mInfo == null) {
				return;
			}
			EventAspect.triggerEvent("IM_public_data","清空历史记录");
			// Kept in a field; mInfo is read when the positive button is pressed, not when the
			// dialog is built.
			mClearMsgDialog = new MaterialDialog.Builder(this)
					.title(R.string.im_psp_tip)
					.content(R.string.im_psp_are_you_sure_to_clear_msg_record)
					.negativeText(R.string.im_chat_cancel)
					.positiveText(R.string.im_chat_ok)
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							EventAspect.triggerEvent("IM_public_data","确定");
							clearMsgRecord(PspInfoActivity.this, mInfo.getUri() + "", mInfo.getConv_id());

							super.onPositive(dialog);
						}

						@Override
						public void onNegative(MaterialDialog dialog) {
							super.onNegative(dialog);
							EventAspect.triggerEvent("IM_public_data","取消");
						}
					}).build();
			mClearMsgDialog.show();
		} else if (v.getId() == R.id.tv_enter_psp) {
			if (mInfo == null) {
				return;
			}
			EventAspect.triggerEvent("IM_public_data","进入公众号");
			// Entering the chat also closes this screen; see gotoChatActivity.
			gotoChatActivity(PspInfoActivity.this, mInfo.getUri() + "", mInfo.getConv_id(), mInfo.getPsp_name());
		} else if (v.getId() == R.id.tv_view_history_msg) {
			gotoWebHistoryMsg();
		} else if (v.getId() == R.id.tv_psp_file) {
			gotoPspFile();
		} else if (v.getId() == R.id.ll_psp_notice) {
			gotoPspNotice();
		} else if (v.getId() == R.id.tv_psp_shortcut) {
			createShortCut();
		}
	}

	private void createShortCut() {
		if (mInfo == null) {
			return;
		}
		// String.valueOf turns null values into the text "null".
		mPresenter.creatShortCut(this, String.valueOf(mInfo.getUri()), String.valueOf(mInfo.getPsp_id()));
	}

	private void gotoGroupMessage() {
		if (mInfo == null) {
			return;
		}
		PspGroupSendMsgActivity.start(this, mInfo.getPsp_id(), String.valueOf(mInfo.getUri()));
	}

	private void gotoPspNotice() {
		if (mInfo != null) {
			PspPropertyDetailActivity.start(this, getString(R.string.im_psp_notice), mInfo.getNotice());
		}
	}

	private void gotoPspFile() {
		// No null check is needed: the file row only becomes visible in showSubcribeView, which
		// setPspInfoData reaches only after storing a non-null mInfo.
		ChatFileListActivity_Psp.startPspChatFileListActivity(this, mInfo.getPsp_id(), mInfo.getConv_id());
	}

	private void clearMsgRecord(Context ctx, String uri, String conversationId) {
		if (mPresenter != null) {
			mPresenter.clearMsgRecord(ctx, uri, conversationId);
		}
	}

	private void gotoWebHistoryMsg() {
		if (null == mInfo) {
			return;
		}
		// Makes sure a local P2P public-number conversation with this id exists before the history
		// screen opens.
		IConversation conversation = _IMManager.instance.getConversation(mInfo.getConv_id());
		if (null == conversation) {
			_IMManager.instance.createConversation(mInfo.getConv_id(), String.valueOf(mInfo.getUri()), EntityGroupType.P2P, MessageEntity.PUBLIC_NUMBER);
		}
		EventAspect.triggerEvent("IM_public_data","查看历史记录");
		ChatHistoryMsgActivity.start(this, mInfo.getUri() + "", mInfo.getConv_id(), null);
	}

	@Override
	public void gotoChatActivity(Context ctx, String mOfficialAccountUri, String strConversationID,
								 String mOfficialAccountName) {

		Intent intent = ActivityUtil.getChatIntent(ctx, mOfficialAccountUri + "", strConversationID,
				mOfficialAccountName, ChatFragment_Psp.class);
		// A null intent leaves the screen open and does nothing.
		if (intent != null ) {
			// CLEAR_TOP removes any activities above an existing chat instance in the task; the
			// presenter is released before this screen finishes.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			mPresenter.release();
			finish();
		}
	}

	@Override
	public void toast(String msg) {
		ToastUtils.display(this, msg);
	}

	@Override
	public void setPspInfoData(OfficialAccountDetail pspInfo) {
		// A null detail is ignored and any earlier mInfo is kept.
		if (pspInfo == null) {
			return;
		} else {
			mInfo = pspInfo;
		}
		if(mSubscribed){
			showSubcribeView();
		}else{
			showUnSubcribeView();
		}
		// The count is blanked first; only a "SUB" account (case-insensitive) asks the presenter
		// for it, and the answer arrives through onGetCountInfoResult, so "ENT" stays blank.
		mfollowNum.setText("");
		if ("SUB".equalsIgnoreCase(mInfo.getType())) {
			mPresenter.getFollowCountInfo(mInfo);
		}
	}

	@Override
	public void onSubscribe(OfficialAccountDetail pspInfo) {
		mSubscribed = true;
		// mInfo is replaced even with null; a non-null detail sends the user straight into the
		// chat.
		mInfo = pspInfo;

		// 关注成功后直接进入聊天界面
		if (mInfo != null) {
			gotoChatActivity(PspInfoActivity.this, mInfo.getUri() + "", mInfo.getConv_id(), mInfo.getPsp_name());
		}
	}

	/**
	 * A "SUB" account returns RESULT_CODE_UNSUBSCRIBE (121) to the caller and closes. Other types
	 * stay open with no-disturb switched off and every conversation row hidden. The button is
	 * switched back to its adding label and tint.
	 */
	@Override
	public void onUnSubscribe(OfficialAccountDetail pspInfo) {
		mSubscribed = false;
		// This uses equalsIgnoreCase while the show methods use equals, so a lowercase "sub" also
		// closes the screen here.
		if ("SUB".equalsIgnoreCase(mInfo.getType())) {
			setResult(RESULT_CODE_UNSUBSCRIBE);
			finish();
		} else {
			showUnSubcribeView();
			if (mSwitchCompatNoDisturb.isChecked()) {
				mSwitchCompatNoDisturb.setChecked(false);
			}
			tvEnterPsp.setVisibility(View.GONE);
			tvClearRecord.setVisibility(View.GONE);
			mHistoryMsgrl.setVisibility(View.GONE);
			llNodisturb.setVisibility(View.GONE);
			tvPspFile.setVisibility(View.GONE);
			llSwitchTop.setVisibility(View.GONE);
			llNotice.setVisibility(View.GONE);
			mTvShortCut.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestComplete() {
		// 激活按钮
		mfollowbtn.setEnabled(true);
	}

	@Override
	public void setSubscribed(boolean subscribed) {
		mSubscribed = subscribed;
	}

	@Override
	public void finishActivity() {
		PspInfoActivity.this.finish();
	}

	@Override
	public void onPspNotExistInDbException() {
		// Toasts, then closes the screen.
		ToastUtils.display(this, R.string.im_psp_not_exist_in_db);
		finishActivity();
	}

	@Override
	public void onGetCountInfoResult(OfficialAccountFollowInfo result) {
		// A null result or one with isVisible false shows nothing. For example, a follow_count of
		// 42 is formatted into im_psp_follow_num as "42".
		if (result != null && result.isVisible()) {
			mfollowNum.setText(getString(R.string.im_psp_follow_num, result.getFollow_count() + ""));
		} else {
			mfollowNum.setText("");
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the presenter, detaches the no-disturb switch observer and stops the throttled
		// click streams.
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.release();
		}
		mSwitchCompatNoDisturb.removeObserver();
		mSubscriptions.clear();
	}
}
