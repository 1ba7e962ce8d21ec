/*
 * Auth-info row that lets the user pick a photo and uploads it to a remote path. pick() sends a
 * PhotoPickMldHandler through the MldController. Its callback receives the chosen local path and
 * starts RemoteDataHelper.upload on the io scheduler, delivering results on the main thread. The
 * observable state moves from not uploaded to uploading, then to success or failure. A success
 * stores the returned dentry id as the result, and a failure clears it.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.PhotoPickMldHandler;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;
import com.nd.smartcan.content.base.bean.Dentry;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ItemPicUpload extends Item implements IAuthInfo{

    private final String mCode; // 唯一性判断

    private String mSwitchDes;  // 开关描述
    private String mHint;   // 提示文案
    private MldController mMldController;
    private int x;
    private int y;
    private String mRemotePath; // 远端路径
    private int mSizeLimit; // 大小限制

    /**
     * Local path of the most recently picked file. It is set when the upload starts and is not
     * cleared on failure, so the view keeps showing the chosen image.
     */
    private ObservableField<String> mPath = new ObservableField<>();

    /**
     * 状态值
     */
    public static final int PIC_STATE_NOT_UPLOADED = 0;
    public static final int PIC_STATE_UPLOADING = 1;
    public static final int PIC_STATE_UPLOAD_SUCCESS = 2;
    public static final int PIC_STATE_UPLOAD_FAIL = 3;

    private ObservableInt mState = new ObservableInt(PIC_STATE_NOT_UPLOADED);

    /**
     * Dentry id from the last successful upload. It is null before any success and after a
     * failure.
     */
    private String mResult;

    public ItemPicUpload(String code,
                         String switchDes,
                         String hint,
                         MldController dialogController,
                         String remotePath,
                         int x,
                         int y,
                         int sizeLimit) {
        mCode = code;
        mSwitchDes = switchDes;
        mHint = hint;
        mMldController = dialogController;
        mRemotePath = remotePath;
        this.x = x;
        this.y = y;
        mSizeLimit = sizeLimit;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_pic_upload;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getResult() {
        return mResult;
    }

    public String getSwitchDes() {
        return mSwitchDes;
    }

    public String getHint() {
        return mHint;
    }

    public void pick() {
        // State is read once, when pick is called, and the callback compares against this captured
        // value. The early return below keeps a second picker from opening while an upload is
        // running.
        int state = mState.get();
        // 正在上传之中。。。
        if(state == PIC_STATE_UPLOADING)
            return;

        mMldController.sendSetEvent(new PhotoPickMldHandler(new Action1<String>() {
            @Override
            public void call(String localPath) {
                // An empty or null path leaves state, path and result unchanged.
                if (!TextUtils.isEmpty(localPath)) {
                    // Skips re-uploading a file that already uploaded. For example, after /a.jpg
                    // succeeds, picking /a.jpg again returns here; if the earlier upload had
                    // failed, the same path uploads again.
                    if(localPath.equals(mPath.get()) && state == PIC_STATE_UPLOAD_SUCCESS)
                        return;
                    // Set before the upload starts, so further pick calls return early until it
                    // finishes.
                    mState.set(PIC_STATE_UPLOADING);
                    mPath.set(localPath);
                    // Upload work runs on the io scheduler, while callbacks run on the main thread
                    // where the bound observables are updated.
                    RemoteDataHelper.upload(localPath, mRemotePath)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Dentry>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mState.set(PIC_STATE_UPLOAD_FAIL);
                                    // Clearing the result makes getResult report null, although
                                    // mPath still holds the failed file.
                                    mResult = null;
                                }

                                @Override
                                public void onNext(Dentry dentry) {
                                    // The result is stored before the state changes, so an
                                    // observer reacting to success already reads the new id.
                                    mResult = dentry.getDentryId().toString();
                                    mState.set(PIC_STATE_UPLOAD_SUCCESS);
                                }
                            });
                }
            }
        }, x, y, mSizeLimit));
    }

    public ObservableField<String> getPath() {
        return mPath;
    }

    public ObservableInt getState() {
        return mState;
    }
}
