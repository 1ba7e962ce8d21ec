/*
 * Shows and edits the current user's chatroom avatar and nickname. onCreate builds the views,
 * wires the listeners, then asks a subclass-supplied presenter for the profile while a progress
 * dialog is up. Presenter results come back through the IView callbacks, which store the returned
 * user, refresh the views and close the dialog. The nickname button's tag holds the edit state
 * (null is viewing, non-null is editing); the click handler, the text watcher and the edit-view
 * refresh all read it. A new avatar comes from a crop activity, whose result path is passed to the
 * presenter in onActivityResult.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomPersonalInfoPresenter;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public abstract class ChatroomPersonalInfoActivity_Base extends ChatroomBaseActivity {
	
	/*******************************常量****************************************/
	private static final int REQUEST_CODE_CROP_COVER = 512;
	
	
	/*******************************静态函数***********************************/
	public static void start(Context context, Class<? extends ChatroomPersonalInfoActivity_Base> _class) {
		// No extras are put on the intent; only the concrete subclass passed in is started.
		Intent it = new Intent(context, _class);
        context.startActivity(it);
	}
	
	
	/*******************************成员********************************************/
	private IChatUser mChatUser;
	/**
	 * Holds at most one progress dialog at a time: each show method first hides the previous one.
	 */
	private MaterialDialog mDialog;
	/**
	 * Created once in initData through the subclass's createPersonal and released in onDestroy.
	 */
	private IChatroomPersonalInfoPresenter mPersonalInfoPresenter;


	/**************************成员Views********************************************/
	private ImageView mIv_avatar;

	private Button mBtn_replace; // 修改头像

	private EditText mEt_nickname; // 昵称

	/**
	 * Its tag is the nickname edit flag: null while viewing, Boolean true while editing.
	 */
	private Button mBtn_nickname; // 修改按钮

	/***********************************监听器**************************************/
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

            final int id = v.getId();
            
            
            // The network check comes before any branch, so offline clicks neither open the
            // cropper nor switch into edit mode.
            if (!NetworkUtils.isNetworkAvaiable(ChatroomPersonalInfoActivity_Base.this)) {
                ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, R.string.chatroom_network_invalid);
                return;
            }
            
            
            if(R.id.btn_replace == id) { // 修改头像
            	ChooseACropImageActivity.start(ChatroomPersonalInfoActivity_Base.this, REQUEST_CODE_CROP_COVER);
            }
            else if(R.id.btn_nickname == id) { 
            	
            	// A first click only enters edit mode; the save request is sent on the second
            	// click.
            	if(mBtn_nickname.getTag() == null) { // 修改状态
            		changeBtnNicknameState(true);
            	}
            	else {  // 保存状态
            	    
            	    // A missing user or name compares as "", so an empty box on an unloaded
            	    // profile just leaves edit mode without a request.
            	    String oldName = (mChatUser == null || mChatUser.getName() == null) ? "" : mChatUser.getName();
            		if(oldName.equals(mEt_nickname.getText().toString())) {
            			changeBtnNicknameState(false);
            		}
            		else {
            			// The dialog is shown before the request so the success or fail callback
            			// can close it; on failure the button stays in save state.
            			showModifyDialog();
            			
            			mPersonalInfoPresenter.modifyNickname(mEt_nickname.getText().toString());
            		}
            	}
            }
		}
	};
	
	/******************************IChatroomPersonalInfoPresenter.IView*************************/
	private IChatroomPersonalInfoPresenter.IView mView = new IChatroomPersonalInfoPresenter.IView() {
		
		@Override
		public void modifyNicknameSuccess(IChatUser chatUser) {
			ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, R.string.chatroom_modify_success);
			
			// The returned user replaces the old one before refreshNickname, so the box shows the
			// confirmed name.
			mChatUser = chatUser;
			changeBtnNicknameState(false);
			refreshNickname();
			hideDialog();
		}
		
		@Override
		public void modifyNicknameFail(Throwable throwable) {
			ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, ExceptionUtils.getDisplayMessage(ChatroomPersonalInfoActivity_Base.this, throwable));
			hideDialog();
		}
		
		@Override
		public void modifyAvatarSuccess() {
			ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, R.string.chatroom_modify_success);
			
			if(mChatUser != null) {
			    // Dropping the cached avatar for this id makes refreshAvatar load it again instead
			    // of showing the old image.
			    AvatarManger.instance.removeCache(getMessageEntity(), mChatUser.getId());
			}
			refreshAvatar();
			hideDialog();
		}
		
		@Override
		public void modifyAvatarFail(Throwable throwable) {
			hideDialog();
			
			// A null throwable gets the generic failure text, because there is no message to show.
			if(throwable == null) {
				ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, R.string.chatroom_modify_fail);
			}
			else {
				ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, ExceptionUtils.getDisplayMessage(ChatroomPersonalInfoActivity_Base.this, throwable));
			}
		}
		
		@Override
		public void getPersonalInfoSuccess(IChatUser chatUser) {
			mChatUser = chatUser;
			refreshViewContent();
			hideDialog();
		}
		
		@Override
		public void getPersonalInfoFail(Throwable throwable) {
			// mChatUser stays as it was, so with no user loaded the refresh methods return early.
			ToastUtils.display(ChatroomPersonalInfoActivity_Base.this, R.string.chatroom_load_data_fail);
			hideDialog();
		}
	};
	
	
	/***********************************************************************************************/
	/********************************生命周期************************************************/
	/****************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initEvent and initData, since both use the view fields it
		// fills.
		setContentView(R.layout.chatroom_personal_info_activity);

		initView();
		initEvent();
		initData();
	}

	@Override
	protected void onDestroy() {
		// The pending dialog is closed before the presenter is released and before the superclass
		// tears the activity down.
		hideDialog();
		if (mPersonalInfoPresenter != null) {
			mPersonalInfoPresenter.doDestory();
		}
		super.onDestroy();
	}
	
	
	/***********************************************************************************************/
	/********************************初始化************************************************/
	/****************************************************************************************/ 
	private void initView() {
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar); 
        tb.setTitle(R.string.chatroom_setting);
        setSupportActionBar(tb);
		// getSupportActionBar can return null, so the home button is set only when a bar exists.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		
		mIv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		mBtn_replace = (Button) findViewById(R.id.btn_replace);
		mEt_nickname = (EditText) findViewById(R.id.et_nickname);
		mBtn_nickname = (Button) findViewById(R.id.btn_nickname);
		// The screen starts in viewing state.
		mBtn_nickname.setTag(null);
	}
	
	private void initData() {
	    // Guards against making a second presenter if initData runs again.
	    if(mPersonalInfoPresenter == null) {
	        mPersonalInfoPresenter = createPersonal(mView);
	    }
	    
		showGetDetailDialog();
		mPersonalInfoPresenter.getPersonalInfo();
	}
	
	private void initEvent() {
		mBtn_replace.setOnClickListener(mOnClickListener);
		mBtn_nickname.setOnClickListener(mOnClickListener);
		
		mEt_nickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// While viewing the button is left alone, so setText in refreshNickname does not
				// change it; while editing an empty box disables saving.
				Object tag = (mBtn_nickname == null) ? null : mBtn_nickname.getTag();
			    if(tag != null)
			    {
					final boolean enabled = !TextUtils.isEmpty(s);
					mBtn_nickname.setEnabled(enabled);
			    } 
			}
		});
 	}
	
	/**
	 * Switches the button's look, text and tag together, then syncs the edit box to the new tag.
	 */
	private void changeBtnNicknameState(boolean isEditing) {
		if(isEditing) {
			mBtn_nickname.setBackgroundResource(R.drawable.chatroom_setting_item_save_btn);
			mBtn_nickname.setTextColor(getResources().getColor(R.color.general_button_text_color));
			mBtn_nickname.setText(R.string.chatroom_persinal_info_save);
			mBtn_nickname.setTag(true);
		}
		else {
			mBtn_nickname.setBackgroundResource(R.drawable.chatroom_setting_item_btn);
			mBtn_nickname.setTextColor(getResources().getColor(R.color.chatroom_setting_item_btn_txt));
			mBtn_nickname.setText(R.string.chatroom_persinal_info_edit);
			mBtn_nickname.setTag(null);
		}
		
		refreshNicknameEditView();
	}
	
	/** 刷新昵称编辑状态*/
	private void refreshNicknameEditView() {
		// Reads the state from the tag rather than a parameter, so all callers agree with the
		// button.
		boolean isEdit = (mBtn_nickname.getTag() != null);
		
		mEt_nickname.setEnabled(isEdit);
    	mEt_nickname.setClickable(isEdit);
    	mEt_nickname.setCursorVisible(isEdit);
    	mEt_nickname.setSingleLine();
    	
    	if(isEdit) {
    		// In edit mode the cursor goes to the end of the name and the keyboard opens;
    		// otherwise the cursor goes to the start and the keyboard closes.
    		mEt_nickname.setSelection(mEt_nickname.getText().length());
    		ActivityUtil.showSoftInput(ChatroomPersonalInfoActivity_Base.this, mEt_nickname);
    	}
    	else {
    		mEt_nickname.setSelection(0);
    		ActivityUtil.hideSoftInput(ChatroomPersonalInfoActivity_Base.this);
    	}
	}
	
	/** 刷新用户数据*/
	private void refreshViewContent() {
		refreshNickname();
		refreshAvatar();
	}
	
	/** 刷新昵称*/
	private void refreshNickname() {
		if(mChatUser == null) return;

		// setText fires the text watcher, which acts only if the button is in edit state.
		mEt_nickname.setText(mChatUser.getName());
		refreshNicknameEditView();
	}
	
	/** 刷新头像*/
	private void refreshAvatar() {
		if(mChatUser == null) return;

		String uri = mChatUser.getId();
		// The entity type passed to the avatar loader is derived from the user id itself.
		AvatarManger.instance.displayAvatar(MessageEntity.getType(uri), uri, mIv_avatar, true);
	}
	
	private void showGetDetailDialog() {
		hideDialog();

		mDialog = ImMaterialDialogUtil.createMaterialProgressDialog(ChatroomPersonalInfoActivity_Base.this, getString(R.string.im_chat_prompt), getString(R.string.chatroom_getting_personal_info));
		mDialog.show();
	}
	
	private void showModifyDialog() {
		hideDialog();

		mDialog = ImMaterialDialogUtil.createMaterialProgressDialog(ChatroomPersonalInfoActivity_Base.this, getString(R.string.im_chat_prompt), getString(R.string.chatroom_modify_now_please_wait));
		mDialog.show();
	}
	
	private void hideDialog() {
		// The reference is cleared only when the dialog is showing; a dialog already closed stays
		// referenced until the next show replaces it.
		if(mDialog != null && mDialog.isShowing()) {
			mDialog.cancel();
			mDialog = null;
		}
	}
	
	/** 截图回调*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode ==  Activity.RESULT_OK) {
			if(requestCode == REQUEST_CODE_CROP_COVER) {
				// The cropper returns the image path under the "crop_image_path" extra.
				String filePath = data.getStringExtra("crop_image_path");
				// An empty path ends here, before any dialog is shown.
				if(TextUtils.isEmpty(filePath)) return;
				
				showModifyDialog();
	    		
				if(mPersonalInfoPresenter != null) {
					mPersonalInfoPresenter.modifyAvatar(filePath);
				}
			}

		}
	}

	/**
	 * Used only to clear the avatar cache after a successful avatar change.
	 */
	protected abstract MessageEntity getMessageEntity();

	/**
	 * Called once from initData with this activity's IView, which receives every presenter result.
	 */
	protected abstract IChatroomPersonalInfoPresenter createPersonal(IChatroomPersonalInfoPresenter.IView view);
}
