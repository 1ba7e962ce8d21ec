/*
 * Drives a join request that carries image attachments. doRequest shows the pending state and
 * waits for the platter to report that all tile uploads are complete. It then collects the dentry
 * IDs of the image tiles and posts a join request with the message and those IDs. Results reach
 * the view on the main thread. The presenter also gives tiles their upload session, rebuilds the
 * platter from picker results and builds the picker configuration. Its two subscriptions act as
 * busy flags and are released by destory.
 */
package com.nd.module_im.group.verification.presenter.impl;

import android.content.Context;
import android.net.Uri;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.group.verification.platter.VerificationImageTile;
import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgFilePresenter;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.PlatterUtils;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.GroupJoinManager;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupVerificationReqMsgFilePresenterImpl implements IGroupVerificationReqMsgFilePresenter{

	IGroupVerificationReqMsgFilePresenter.IView mView = null;
	
	/**
	 * Non-null while the upload wait is running; doRequest treats it as a busy flag.
	 */
	private Subscription mSubUploadFile;

	/**
	 * Non-null while the join request is being posted; it is the second busy flag.
	 */
	private Subscription mSupPostVerification;

	public GroupVerificationReqMsgFilePresenterImpl(IView view){
		mView = view;
	}

	@Override
	public void doRequest() {
		// A repeated call is ignored while either stage is in flight. Each stage clears its own
		// field when it ends, which lets the next request start.
		if(mSupPostVerification != null || mSubUploadFile != null){
			return;
		}
		
		if (mView != null) {
			mView.showPending();
		}
		doUploadFile();
	}

	
	/**
	 * 上传文件
	 */
	private void doUploadFile() {

		final List<String> dentryIds = new ArrayList<String>();
		// Only completion or error matter here; onNext ignores progress items.
		mSubUploadFile = mView.getPlatter().getUploadTileCompletedObservable()
		.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<UploadProgress>() {

			@Override
			public void onCompleted() {
				// This field is cleared before the submission starts, so from then on
				// mSupPostVerification holds the busy state.
				if (mSubUploadFile != null) {
					mSubUploadFile.unsubscribe();
					mSubUploadFile = null;
				}
				
				if (null == mView) {
					return;
				}
				

				// Only VerificationImageTile entries count. With none, the request goes out with a
				// null attachment list.
				List<BaseTile> tileList = PlatterUtils.getExistedTiles(mView.getPlatter().getAllTiles(), VerificationImageTile.class);
				if(tileList == null || tileList.size() <= 0){
					doSubmitVerification(mView.getMessage(), null);
					return;
				}
				
				for (BaseTile baseTile:tileList) {
					if (baseTile instanceof VerificationImageTile) {
						VerificationImageTile imgaTile = (VerificationImageTile) baseTile;
						// The dentry ID is the server-side ID that the tile received from its
						// upload.
						String dentryId = imgaTile.getDentryID();
						dentryIds.add(dentryId);
					}
				}
				
				doSubmitVerification(mView.getMessage(), dentryIds);
			}

			@Override
			public void onError(Throwable e) {
				// When an upload fails, no request is posted: the view hides the pending state and
				// receives the error.
				if (mSubUploadFile != null) {
					mSubUploadFile.unsubscribe();
					mSubUploadFile = null;
				}
				LogProxy.e("GroupVerificationReqMsgFilePresenterImpl", "im-group-android:error98 " + e.getMessage());
				e.printStackTrace();
				if (null == mView) {
					return;
				}
				mView.hidePending();
				mView.doRequestFailed(e);
			}

			@Override
			public void onNext(UploadProgress arg0) {
				
			}


		});
	}


	/**
	 * 提交验证信息
	 */
	private void doSubmitVerification(final String reason, final List<String> attachment){

		// The request, carrying the reason and attachment list, runs on the network scheduler, and
		// the result comes back on the main thread.
		mSupPostVerification = Observable.create(new Observable.OnSubscribe<GroupJoinResult>() {

			@Override
			public void call(Subscriber<? super GroupJoinResult> subscriber) {
				try {
					//提交验证
					JoinRequest request = new JoinRequest.Builder()
												.appendNote(reason)
												.appendAttachment(attachment)
												.build();
					subscriber.onNext(GroupJoinManager.joinGroup(mView.getGroupID(), request));
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
				
			}
		})
		.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<GroupJoinResult>() {

			@Override
			public void onCompleted() {
				// onCompleted follows onNext, so doRequestSuccess runs before the pending state is
				// hidden.
				if (mSupPostVerification != null) {
					mSupPostVerification.unsubscribe();
					mSupPostVerification = null;
				}
				mView.hidePending();
			}


			@Override
			public void onError(Throwable e) {
				if (mSupPostVerification != null) {
					mSupPostVerification.unsubscribe();
					mSupPostVerification = null;
				}
				mView.hidePending();
				mView.doRequestFailed(e);
			}

			@Override
			public void onNext(GroupJoinResult res) {
				// The GroupJoinResult is not passed on; the view is only told that the request
				// succeeded.
				mView.doRequestSuccess();
			}
			
		});
	}
	
	@Override
	public Observable<CSSession> getGroupVerificationSessionObservable() {
		// The group ID is turned into a string by appending "". The SDK's CsSession is copied
		// field by field into the edit widget's CSSession, covering expiry, path and session. Only
		// subscribeOn is set, so the caller's observeOn decides where results arrive.
		return  Observable.create(new Observable.OnSubscribe<CsSession>() {
			
			@Override
			public void call(Subscriber<? super CsSession> t) {
				try {
					t.onNext(GroupJoinManager.getJoinSession(mView.getGroupID()+""));
					t.onCompleted();
				} catch (Exception e) {
					t.onError(e);
				}
			}
		})
		.map(new Func1<CsSession, CSSession>() {

			@Override
			public CSSession call(CsSession arg0) {
				CSSession session = new CSSession();
				session.setExpireAt(arg0.getExpireAt());
				session.setPath(arg0.getPath());
				session.setSession(arg0.getSession());
				return session;
			}
		})
		.subscribeOn(ImComExecutor.getInstance().getNetScheduler());
	}

	@Override
	public void onPickImageOrVideoResult(PhotoPickerResult photoPickerResult, BaseAddTile baseAddTile,
			Context context, ITileRemovedListener removedListener, String gid) {
		// If any input is null, the result is dropped without touching the platter.
		if (photoPickerResult == null
				|| baseAddTile == null
				|| context == null
				|| removedListener == null) {
			return;
		}
		
		List<Uri> uriList = photoPickerResult.getUriList();
		
		// The platter is cleared first, so the picked list replaces all earlier tiles.
		// getImagePickerConfig preselects the current images, which lets them be picked again.
		mView.getPlatter().clearAllTiles();
		
		if(uriList != null && uriList.size() > 0){
			for (Uri path : uriList) {
				VerificationImageTile tile = new VerificationImageTile(context, removedListener, this,mView.getPlatter(), path, GroupUtil.getGroupFileServiceName(gid), gid);
				mView.getPlatter().addTile(tile);
			}

			// The add tile is appended only while fewer than 3 tiles exist after the images are
			// added. For example, 2 images get an add tile and 3 images do not.
			if(mView.getPlatter().getAllTiles() == null || mView.getPlatter().getAllTiles().isEmpty()){
				mView.getPlatter().addTile(baseAddTile);
			}
			else {
				if(mView.getPlatter().getAllTiles().size() < 3){
					mView.getPlatter().addTile(baseAddTile);
				}
			}
			
		}else{
			// An empty or null pick leaves only the add tile.
			mView.getPlatter().addTile(baseAddTile);
		}
	}

	@Override
	public void destory() {
		if (mSubUploadFile != null) {
			mSubUploadFile.unsubscribe();
			mSubUploadFile = null;
		}
		
		if (mSupPostVerification != null) {
			mSupPostVerification.unsubscribe();
			mSupPostVerification = null;
		}
	}

	@Override
	public PickerConfig getImagePickerConfig(int maxCount) {
		// The local paths of the current image tiles become the picker's preselected images.
		// Original-image options are off and video is disabled.
		List<BaseTile> tiles = mView.getPlatter().getExistedTiles(VerificationImageTile.class);
		if(tiles == null || tiles.isEmpty()){
			return  generateConfig(maxCount,false,false,new ArrayList<String>());
		}
		
		ArrayList<String> addedImageList = new ArrayList<String>();
		for (BaseTile baseTile:tiles) {
			VerificationImageTile img = (VerificationImageTile)baseTile;
			addedImageList.add(img.getPath());
		}
		return generateConfig(maxCount, false, false, addedImageList);
	}
	
	/**
	 * 生成配置文件
	 */
	private PickerConfig generateConfig(int maxCount, boolean needOriginal, boolean selectOriginal, ArrayList<String> addedImageList) {
		return new PickerConfig.Builder()
				.setMaxCount(maxCount)
				.setChooseImages(addedImageList)
				.setNeedOriginal(needOriginal)
				.setSelectImagesOriginal(selectOriginal)
				.setDoneTextRes(nd.sdp.android.im.group_joinpolicy.R.string.picker_choose)
				.setVideo(false)
				.build();
	}
}
