/*
 * Presents the file list of an official-account conversation, reusing the base presenter's
 * behaviour, looking conversations up as P2P and refusing every deletion. Between onActivityCreate
 * and onActivityDestroy it registers a status observer with the official-account observer manager.
 * When the shown account is unsubscribed, uncollected or canceled, finishSelf closes the view on
 * the main thread.
 */
package com.nd.module_im.chatfilelist.presenter.impl;

import android.content.Context;

import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadOptionsGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.presenter.IChatFileListPresenter;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 公众号文件列表
 */
public class ChatFileListPresenter_Psp extends ChatFileListPresenter_Base {

	private static final String TAG = "ChatFileListPresenter_P";

	public ChatFileListPresenter_Psp(final Context context, final IChatFileListPresenter.IView view, 
			final IFileDownloadUrlGetter downloadUrlGetter, IFileDownloadOptionsGetter optionsGetter) {
		super(context, view, downloadUrlGetter, optionsGetter);
	}

	@Override
	public IConversation getConversation(long conversationId) {
		return _IMManager.instance.getConversation(conversationId + "", EntityGroupType.P2P);
	}

	@Override
	protected boolean hasRightToDelete(FileInfo info) {
		// Every file is treated as not deletable here, and no toast is shown.
		return false;
	}

	@Override
	public void onActivityCreate(int type, long targetUid, String contactName) {
		super.onActivityCreate(type, targetUid, contactName);
		
		// Must stay paired with the removal in onActivityDestroy; otherwise the manager keeps this
		// presenter reachable through the anonymous observer after the screen is gone.
		OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		
		OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
	}
	
	/**
	 * Only the three callbacks meaning the account is no longer followed act; the others do
	 * nothing.
	 */
	private IOAStatusObserver mIOAStatusObserver = new IOAStatusObserver() {
		@Override
		public void onOfficialAccountSubed(OfficialAccountDetail detail) { 
			
		}
		
		@Override
		public void onOfficialAccountMenuChanged(OfficialAccountDetail detail) { 
			
		}
		
		@Override
		public void onOfficialAccountLogoChanged(OfficialAccountDetail detail) { 
			
		}
		
		@Override
		public void onOfficialAccountChanged(OfficialAccountDetail detail) { 
			
		}

		@Override
		public void onOfficialAccountUnsubed(OfficialAccountDetail detail) { 
			// A null detail carries no account id to compare, so the event is ignored.
			if (detail == null)
				return;
			
			finishSelf(detail.getPsp_id());
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onOfficialAccountUnCollect(OfficialAccountDetail detail) { 
			if (detail == null)
				return;
			
			finishSelf(detail.getPsp_id());
		}

		@Override
		public void onOfficialAccountCanceled(long pspId) { 
			finishSelf(pspId);
		}
	};
	
	
	/**
	 * 关闭自身
	 * @param pspId
	 */
	private void finishSelf(long pspId) {
		// Events for other accounts are ignored by comparing with the contact id of this list.
		if (pspId != mContactId)
			return;
		
		// Routes finishView onto the main thread, whatever thread the observer callback arrived
		// on.
		Observable.just("")
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<String>() {
				
				@Override
				public void onNext(String s) {
					mView.finishView();
				}
				
				@Override
				public void onError(Throwable e) {	
					
				}
				
				@Override
				public void onCompleted() {
				}
			});
	}
}
