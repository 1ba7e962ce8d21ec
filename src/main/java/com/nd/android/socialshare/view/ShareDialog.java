/*
 * Title-less confirmation dialog that shows a share object's snapshot, title and description, with
 * an optional remark box. setData must be called after construction to bind the object and the
 * menu. Pressing share fires the menu's click event with the map built by
 * triggerEventToRegisterMenu and then dismisses. Each dismissal posts EVENTBUS_EXIST, and both
 * buttons send a statistics event.
 */
package com.nd.android.socialshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener{

	private SocialShareMenu mShareMenu;
	private ShareObject mShareObject;
	private EditText mEtRemark;
	
	public ShareDialog(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog do not close it.
		setCanceledOnTouchOutside(false);
		View layout = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
		mEtRemark = (EditText) layout.findViewById(R.id.et_remark);
		
		View btnShare = layout.findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		View btnCancel = layout.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		
		setContentView(layout);
		
		setOnDismissListener(new DialogInterface.OnDismissListener()
		{
		    @Override
		    public void onDismiss(DialogInterface dialog)
		    {
		        // Runs on every dismissal, whether it comes from share, cancel or back.
		        EventBus.postEvent("EVENTBUS_EXIST", null);
		    }
		});
	}
	
	public void setData(ShareObject shareObject,SocialShareMenu socialShareMenu) {
		// If either argument is null, the previous binding and views are left unchanged.
		if(shareObject==null||socialShareMenu==null) {
			return;
		}
		mShareObject = shareObject;
		mShareMenu = socialShareMenu;
		
		ImageView imgSnapshot = (ImageView) findViewById(R.id.img_snapshot);		
		// The URL is preferred over the dentry. With neither, the image view keeps its inflated
		// content.
		if (!TextUtils.isEmpty(mShareObject.getImageUrl())) {
			ToolsUtil.displayImageByURL(getContext(), mShareObject.getImageUrl(), imgSnapshot);
		}else if(!TextUtils.isEmpty(mShareObject.getDentryId())){
			ToolsUtil.displayImageByDentry(getContext(),mShareObject.getDentryId(),imgSnapshot);
		}
		// Reset to visible first, because the same dialog may be rebound to a menu that needs
		// input.
		mEtRemark.setVisibility(View.VISIBLE);
		if(!mShareMenu.isNeedInput()) 	mEtRemark.setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.txt_title)).setText(mShareObject.getTitle());
		((TextView)findViewById(R.id.txt_describe)).setText(mShareObject.getContent());
	}
	
	protected void sendCustomEvent(String menuId){
		HashMap map = new HashMap();
		// shareType is added only once a menu is bound.
		if (mShareMenu != null) map.put("shareType",mShareMenu.getId());
		ToolsUtil.sendCustomEvent(getContext(),menuId,map);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_cancel) {
			dismiss();
			sendCustomEvent("social_share_cmpEditSheet_cancel");
		} else if (id == R.id.btn_share) {

			// If nothing was bound, no share event fires, but the dialog still dismisses and sends
			// the share statistic.
			if (null != mShareMenu && null != mShareObject) {

				triggerEventToRegisterMenu(getContext(), mShareMenu, mShareObject, mEtRemark.getText().toString());
			}

			dismiss();
			sendCustomEvent("social_share_cmpEditSheet_share");
		}
	}

	public static void triggerEventToRegisterMenu(Context context, SocialShareMenu socialShareMenu, ShareObject shareObject, String remark) {
//	      shareTitle,        //分享标题
//	      shareContent,     //分享内容
//	      shareImgURL,      //分享图片的URL
//		  shareImgDentryId  //分享图片的组件CS对应的DentryId
//	      shareJumpWebURL    //分享成功后点击跳转URL
//	      shareJumpCmpURL  //分享成功后点击跳转Cmp URL
//	      shareExtend,         //私有的扩展字段，外部根据需求自定义使用
//	      inputContent         //分享时输入的用户备注，需要输入弹框对应的菜单才转该字段
		MapScriptable mapScriptable = new MapScriptable();

		// Keys are put even when their values are null.
		mapScriptable.put("shareTitle", shareObject.getTitle());
		mapScriptable.put("shareContent", shareObject.getContent());
		mapScriptable.put("shareImgURL", shareObject.getImageUrl());
		mapScriptable.put("shareImgDentryId", shareObject.getDentryId());
		mapScriptable.put("shareImgResId", shareObject.getImageResId());
		mapScriptable.put("shareImgLocalPath", shareObject.getLocalPathImg());

		// When the menu supports image-only sharing and the object prefers it, both jump URLs are
		// sent as empty strings instead of the object's links.
		if(socialShareMenu.isSupportOnlyImage() && shareObject.isImageOnlyPriority()){//“仅返回有效图片”优先级较高
			mapScriptable.put("shareJumpWebURL", "");
			mapScriptable.put("shareJumpCmpURL", "");
		}else {
			mapScriptable.put("shareJumpWebURL", shareObject.getTargetUrl());
			mapScriptable.put("shareJumpCmpURL", shareObject.getCmpUrl());
		}

		mapScriptable.put("shareExtend", ShareComponent.getExtend());

		// inputContent is present only for menus that need input; the remark is trimmed and must
		// be non-null in that case.
		if(socialShareMenu.isNeedInput()){
			//把输入框的信息也带过去
			mapScriptable.put("inputContent", remark.trim());
		}
		mapScriptable.put("shareAddition",shareObject.getAddition());
		mapScriptable.put("shareExtraAddition",ShareComponent.getShareExtraAddition());

		// The event name comes from the menu, so whichever handler is registered for that menu
		// receives this map.
		AppFactory.instance().triggerEvent(context, socialShareMenu.getClickEventName(), mapScriptable);
	}
}
