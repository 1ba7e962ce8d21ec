/*
 * Settings entry that shows the group avatar and lets the user replace it. A click starts the crop
 * activity, whose result the host forwards to onActivityResult. That method checks the cropped
 * file is a decodable image and calls modifyAvatar. modifyAvatar fetches the group and uploads the
 * file through setGroupAvatar. On success it clears the cached avatar, redraws it and triggers a
 * recent-contact update.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.ForceRecentContactUpdateManager;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.item.GroupSettingImageItem;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.File;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 【当前群设置界面】 群头像设置功能项
 */
public class GroupSettingGroupAvatarItem extends GroupSettingImageItem implements IOnActivityResultCallback {

	/**
	 * Tracks the upload so that destroy can unsubscribe it if the item is torn down before the
	 * upload finishes.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	public GroupSettingGroupAvatarItem(Activity context) {
		super(context);
	}

	@Override
	protected void initData() {
		mTvLabel.setText(R.string.im_chat_group_avatar);
		// The avatar is keyed by the group id as a string, the same key modifyAvatar later removes
		// from the avatar cache.
		setAvatar(String.valueOf(mGroupId));
	}

	@Override
	public void onClick(View v) {
		//aop-begin
		EventAspect.triggerEvent("IM_group_set_1","群头像");
		//aop-end
		// 4098: 裁剪图片的请求码
		ChooseACropImageActivity.start(mActivity, 4098);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results carrying this item's request code are handled; a cancelled or failed crop
		// returns without any change.
		if (requestCode == 4098) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}

            // The crop activity returns the file path under crop_image_path; if no file exists at
            // that path, nothing is uploaded.
            String imagePath = data.getStringExtra("crop_image_path");
			File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                return;
            }

            // inJustDecodeBounds reads only the image size without allocating pixels.
            // BitmapFactory sets width or height to -1 when the file cannot be decoded, so such
            // files are rejected before upload.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);

            try {
                if ((opts.outWidth == -1) || (opts.outHeight == -1)) {
                    return;
                }

                modifyAvatar(imageFile.getAbsolutePath());
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
		}
	}

	private void setAvatar(String gid) {
		AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, gid, mIvImage, true);
	}

	private void modifyAvatar(final String path) {
		showPending(R.string.im_chat_group_modifying_group_avatar);
		// getGroupObservable supplies the Group, and flatMap wraps the callback-based upload in an
		// Observable that emits that same group on success.
		mCompositeSubscription.add(MyGroups.getInstance().getGroupObservable(mGroupId)
				.flatMap(new Func1<Group, Observable<Group>>() {
					@Override
					public Observable<Group> call(final Group group) {
						return Observable.create(new Observable.OnSubscribe<Group>() {
							@Override
							public void call(final Subscriber<? super Group> subscriber) {
								try {
									IUploadCallback callback = new IUploadCallback() {
										@Override
										public void onStart(IUploadFile uploadFile) {
										}

										@Override
										public void onSuccess(IUploadFile uploadFile) {
                                            // The upload callback drives the stream, so onNext and
                                            // onCompleted below run only after the upload reports
                                            // success.
                                            subscriber.onNext(group);
                                            subscriber.onCompleted();
										}

										@Override
										public void onFail(IUploadFile uploadFile, Throwable e) {
                                            // Upload failure goes to onError, which hides the
                                            // indicator and shows the modify-failed message.
                                            subscriber.onError(e);
										}

										@Override
										public void onProgress(IUploadFile uploadFile, long speed, long progress) {
										}
									};
									group.setGroupAvatar(path, mContext, callback);
								} catch (Exception e) {
									e.printStackTrace();
									subscriber.onError(e);
								}
							}
						});
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Group>() {
					@Override
					public void onCompleted() {
						// The success toast comes from onCompleted, which follows onNext, where
						// the avatar has already been refreshed.
						dismissPending();
						toast(R.string.im_chat_modify_success);
					}

					@Override
					public void onError(Throwable e) {
						dismissPending();
						String message = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_modify_group_avatar_error);
						toast(message);
						e.printStackTrace();
					}

					@Override
					public void onNext(Group group) {
						// The cached image for this group is removed before redisplaying, so the
						// refreshed view is not served the old cached avatar. The recent-contact
						// update is then forced.
						AvatarManger.instance.removeCache(EntityGroupType.GROUP, String.valueOf(mGroupId));
						setAvatar(String.valueOf(group.getGid()));
						ForceRecentContactUpdateManager.getInstance().update();
					}
				}));
	}

	@Override
	public void destroy() {
		super.destroy();
		mCompositeSubscription.clear();
	}

	@Override
	protected String getAction() {
		return "AVATAR";
	}
}
