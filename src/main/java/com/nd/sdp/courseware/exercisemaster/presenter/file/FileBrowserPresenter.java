/*
 * Opens a photo and video picker when the page sends an "Album" event and returns the chosen items
 * as an "AlbumCallback" event. create registers this object with the parent for that event and for
 * its request code. playerCall reads the selection limit from the request and posts open() to the
 * UI thread. The picker's result then comes back through onActivityResult, which turns each picked
 * item into an AlbumInfo carrying its path and a lower-case media type. sendCallback wraps the
 * list, or an empty list on failure, into JSON with a type and a status, and triggers the callback
 * event on the parent.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.file;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;
import com.nd.sdp.courseware.exercisemaster.model.MediaTypes;
import com.nd.sdp.courseware.exercisemaster.model.RequestCode;
import com.nd.sdp.courseware.exercisemaster.model.album.AlbumData;
import com.nd.sdp.courseware.exercisemaster.model.album.AlbumInfo;
import com.nd.sdp.courseware.exercisemaster.model.album.AlbumResponse;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseCallback;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseRequest;
import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IActivityResultProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.IParentPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IPlayerEventProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.ISubPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片presenter
 */

public class FileBrowserPresenter extends BaseSubPresenter implements IActivityResultProcessor, IPlayerEventProcessor {

    private final String TAG = "FileBrowserPresenter";

    private int mRequestCode;   //对应效果的RequestCode

    //Event
    private final String mPlayerEventKey = "Album";
    private final String mPlayerCallBackEventKey = "AlbumCallback";

    //Type
    private final String OPEN = "open";

    @Override
    public ISubPresenter create(IParentPresenter parent) {
        super.create(parent);

        // A negative code means the parent has none assigned for the album, so the enum default is
        // used.
        mRequestCode = mParent.getActivityCode(ActivityKey.ALBUM);
        if (mRequestCode < 0) {
            mRequestCode = RequestCode.ALBUM.getCode();
        }

        //输入事件注册
        mParent.registerPlayerProcessor(mPlayerEventKey, this);
        //输出结果注册
        mParent.registerActivityResultProcessor(mRequestCode, this);

        return this;
    }

    @Override
    public void destroy() {
        if (mParent != null) {
            mParent.unRegisterPlayerProcessor(mPlayerEventKey, this);
            mParent.unRegisterActivityResultProcessor(this);
        }
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancel sends nothing, and so do a missing intent or a
        // missing extra, which return after logging.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Log.e(TAG, "data null");
                return;
            }

            // The key must match the one the picker writes its result under, and the cast fails if
            // that extra holds a different Serializable type.
            PhotoIncludeVideoResult selectedImageResult = (PhotoIncludeVideoResult) data
                    .getSerializableExtra("selected_photo_include_video");

            if (selectedImageResult == null) {
                Log.e(TAG, "selectedImageResult null");
                return;
            }
            ArrayList<IPickerData> list = selectedImageResult.getPickerDataList();
            List<AlbumInfo> selectedList = new ArrayList<>();

            // A null list is not an error: an empty selection is still sent with status 0.
            if (list != null) {
                Log.d(TAG, "选择图片数量:" + list.size());
                AlbumInfo info;
                // Items keep the picker's order; each maps to one AlbumInfo with its file path as
                // the url.
                for (IPickerData pickerData : list) {
                    info = new AlbumInfo();
                    info.setUrl(pickerData.getPath());
                    info.setMediaType(getMediaType(pickerData.getMediaType()));
                    selectedList.add(info);
                }
            }

            sendCallback(OPEN, 0, selectedList);
        }
    }

    @Override
    public boolean playerCall(String eventName, String eventData) {
        Log.d(TAG, "eventName:" + eventName + ";eventData:" + eventData);

        PlayerBaseRequest<AlbumData> albumRequestData = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, AlbumData.class);

        // The payload must be present because the selection limit is read from it.
        if(albumRequestData == null || albumRequestData.getData() == null) {
            Log.e(TAG, "albumRequestData is null");
            return false;
        }


        final String type = albumRequestData.getType();
        // The limit is read here so the posted Runnable can capture it as a final local.
        final int maxNum = albumRequestData.getData().getMaxSelectNum();

        if(mParent != null && mParent.getActivity() != null) {
            mParent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null type becomes "" so the switch does not throw and falls to the default
                    // branch.
                    switch (type == null ? "" : type) {
                        case OPEN:
                            open(maxNum);
                            break;
                        default:
                            Log.e(TAG, "无效的操作");
                    }
                }
            });
        } else {
            Log.e(TAG, "mParent is null");
            // On failure an empty list, not null, is sent with status -1.
            sendCallback(type, -1, new ArrayList<AlbumInfo>());
        }

        // Returns false on every path.
        return false;
    }

    private void open(int maxNum) {
        // maxNum goes to the picker unchanged, and the picker is set to show a camera entry and to
        // allow videos as well as images.
        PickerConfig pickerConfig = new PickerConfig.Builder().setMaxCount(maxNum)
                .setNeedOriginal(true)// 是否编辑时可以选择是否编辑原图
                        .setSelectImagesOriginal(true)// 未编辑时点击确定选择的图片为原图
                        .setShowCamera(true)// 是否显示相机
                        .setVideo(true)// 是否支持视频
                        .build();
        // The picker's result returns through onActivityResult only because this same mRequestCode
        // was registered in create.
        PhotoPickerManger.startPhotoPicker(mParent.getActivity(), mRequestCode, pickerConfig);
    }

    private void sendCallback(String type, int errorCode, List<AlbumInfo> selectedList) {
        // The JSON sent to the page has the form type, status and data.selected, where
        // data.selected is the list of AlbumInfo entries.
        PlayerBaseCallback<AlbumResponse> albumCallback = new PlayerBaseCallback<>();
        albumCallback.setType(type);
        albumCallback.setStatus(errorCode);
        AlbumResponse albumResponse = new AlbumResponse();
        albumResponse.setSelected(selectedList);
        albumCallback.setData(albumResponse);
        String albumCallbackObj = ObjectMapperUtils.writeValueAsString(albumCallback);
        Log.d(TAG, "albumCallbackObj:" + albumCallbackObj);

        mParent.triggerEvent(mPlayerCallBackEventKey, albumCallbackObj);
    }

    private String getMediaType(MediaType type) {
        // The picker enum is matched to a MediaTypes constant by its name, and that constant's
        // name is lower-cased; a constant named VIDEO, for example, is sent as "video".
        return MediaTypes.getTypeByName(type.name()).name().toLowerCase();
    }
}
