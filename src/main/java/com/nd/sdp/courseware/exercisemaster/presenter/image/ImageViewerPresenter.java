/*
 * Handles two page events: "ImageViewer" opens a full-screen gallery for one local image, and
 * "Thumbnail" loads an image at a requested size and returns it as a string in a
 * "ThumbnailCallback" event. The class does not handle events itself. Instead, the constructor
 * builds one processor for each event, create registers both with the parent, and destroy
 * unregisters the same two instances. The viewer path parses the request, builds a GalleryImage
 * from file paths and posts the gallery onto the UI thread. The thumbnail path checks the
 * request's fields, asks Glide for a bitmap of the requested width and height, converts it with
 * ImageUtils and reports it through sendThumbnailCallback, together with the caller's id.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nd.pad.iclassroom.write.support.utils.ImageUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.player.BaseData;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseCallback;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseRequest;
import com.nd.sdp.courseware.exercisemaster.model.player.ThumbnailData;
import com.nd.sdp.courseware.exercisemaster.model.player.ThumbnailResult;
import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IParentPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IPlayerEventProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.ISubPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片presenter
 */

public class ImageViewerPresenter extends BaseSubPresenter {

    private final String TAG = "ImageViewerPresenter";

    //Event
    private final String mImageViewerEventKey = "ImageViewer";

    //Type
    private final String OPEN = "open";

    //Event
    private final String TRANSFORM = "transform";
    private final String mThumbnailEventKey = "Thumbnail";
    private final String THUMBNAIL_CALLBACK = "ThumbnailCallback";

    //TYPE
    private final String TYPE_IMAGE = "image";
    private final String TYPE_VIDEO = "video";
    private final String TYPE_UNKNOWN = "unknown";

    /**
     * Both processors are kept in fields so that destroy can unregister the exact objects that
     * create registered.
     */
    private IPlayerEventProcessor mImageViewerProcessor;
    private IPlayerEventProcessor mThumbnailProcessor;

    public ImageViewerPresenter() {
        mImageViewerProcessor = new IPlayerEventProcessor() {
            @Override
            public boolean playerCall(String eventName, String eventData) {
                Log.d(TAG, "eventName:" + eventName + ";eventData:" + eventData);

                // A null result means the JSON did not parse; like every failure in this handler,
                // it only logs and sends nothing back.
                PlayerBaseRequest<BaseData> imageViewerData = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, BaseData.class);

                if (imageViewerData == null) {
                    Log.e(TAG, "imageViewerData is null");
                    return false;
                }

                final String type = imageViewerData.getType();

                // A null type is mapped to "" because a switch on a null String throws.
                switch (type == null ? "" : type) {
                    case OPEN:
                        if (imageViewerData.getData() == null) {
                            Log.e(TAG, "data is null");
                            return false;
                        }
                        String url = imageViewerData.getData().getUrl();
                        // The full-size url is required, while the thumbnail url is optional.
                        if (TextUtils.isEmpty(url)) {
                            Log.e(TAG, "url is null");
                            return false;
                        }
                        String thumbUrl = imageViewerData.getData().getThumbUrl();
                        final GalleryImage galleryImage = GalleryImage.newImage(!TextUtils.isEmpty(thumbUrl) ? Uri.fromFile(new File(thumbUrl)) : null, Uri.fromFile(new File(url)));
                        startImageViewer(galleryImage);
                        break;
                    default:
                        Log.e(TAG, "无效的操作");
                }

                // Returns false on every path, and the viewer event never sends a callback.
                return false;
            }
        };

        mThumbnailProcessor = new IPlayerEventProcessor() {
            @Override
            public boolean playerCall(String eventName, String eventData) {

                Log.d(TAG, "eventName:" + eventName + ";eventData:" + eventData);

                // The payload type here is ThumbnailData, which carries id, thumbUrl, mediaType,
                // width and height.
                PlayerBaseRequest<ThumbnailData> thumbegeneratorData = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, ThumbnailData.class);

                if (thumbegeneratorData == null) {
                    Log.e(TAG, "thumbnailData is null");
                    return false;
                }

                final String type = thumbegeneratorData.getType();

                switch (type == null ? "" : type) {
                    case TRANSFORM:
                        //TODO 生存缩略图之后可以选择持久化缩略图，或者生存一份文件缩略图
                        ThumbnailData data = thumbegeneratorData.getData();
                        if (data == null) {
                            Log.e(TAG, "data is null");
                            return false;
                        }
                        // Failures inside disposeThumbnail that occur before the Glide load starts
                        // are not reported to the page either.
                        disposeThumbnail(data);
                        break;
                    default:
                        Log.e(TAG, "无效的操作");
                }

                return false;
            }
        };
    }


    @Override
    public ISubPresenter create(IParentPresenter parent) {
        // Only player events are registered here, since neither viewer nor thumbnail waits for an
        // activity result.
        super.create(parent);

        //输入事件注册
        mParent.registerPlayerProcessor(mImageViewerEventKey, mImageViewerProcessor);
        //缩略图事件注册
        mParent.registerPlayerProcessor(mThumbnailEventKey, mThumbnailProcessor);

        return this;
    }

    @Override
    public void destroy() {
        // Unregisters each processor under the same key it was registered with.
        if (mParent != null) {
            mParent.unRegisterPlayerProcessor(mImageViewerEventKey, mImageViewerProcessor);
            mParent.unRegisterPlayerProcessor(mThumbnailEventKey, mThumbnailProcessor);
        }
    }

    private void startImageViewer(final GalleryImage galleryImage) {
        if (mParent != null && mParent.getActivity() != null) {
            // The gallery is started from the UI thread; when there is no parent or activity, the
            // request is dropped after a log entry.
            mParent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The gallery always gets a one-item list, and tapping it exits.
                    List<GalleryData> datas = new ArrayList<>();
                    datas.add(galleryImage);
                    Gallery.with(mParent.getActivity())
                            .data(datas)
                            .tapExit()
                            .start();
                }
            });

        } else {
            Log.e(TAG, "mParent is null");
        }
    }

    private void disposeThumbnail(final ThumbnailData data) {
        final String id = data.getId();
        final String thumbUrl = data.getThumbUrl();
        final String mediaType = data.getMediaType();

        // Each of the three fields is required; if any is empty, the method returns without a
        // callback, so the page gets no reply for that id.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(thumbUrl) || TextUtils.isEmpty(mediaType)) {
            Log.e(TAG, "thumb data is null");
            return;
        }

        final int width = data.getWidth();
        final int height = data.getHeight();

        // The match is exact and case-sensitive, so only "image" or "video" passes. mediaType only
        // gates the request; both types run the same load of thumbUrl.
        if (!TextUtils.equals(TYPE_IMAGE, mediaType) && !TextUtils.equals(TYPE_VIDEO, mediaType)) {//TODO 这块需要现网确认缩略图类型，此方案支持图片和视频类型
            Log.d(TAG, "获取缩略图类型未知");
            return;
        }

        //告诉glide图片缩放尺寸，防止相框比图片小的时候，图片被decode成很大的尺寸。
        Glide.with(mParent.getActivity())
                .load(thumbUrl)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        sendThumbnailCallback(-1, id, null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap thumbnailBitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // A null bitmap is reported as a failure, in the same way as an exception.
                        if (thumbnailBitmap == null) {
                            sendThumbnailCallback(-1, id, null);
                            return false;
                        }
                        //TODO 限制图片大小
                        String thumbnailBase64 = ImageUtils.bitmapToString(thumbnailBitmap);
                        Log.d(TAG, "disposeThumbnail width:" + thumbnailBitmap.getWidth() + ";height:" + thumbnailBitmap.getHeight());
                        // Status 0 together with the id lets the page match this result to its
                        // request.
                        sendThumbnailCallback(0, id, thumbnailBase64);
                        return false;
                    }
                })
                .into(width, height);
    }

    private void sendThumbnailCallback(int errorCode, String id, String thumbnailBase64) {
        // Every thumbnail reply has type TRANSFORM and goes out on the THUMBNAIL_CALLBACK event.
        PlayerBaseCallback<ThumbnailResult> thumbegeneratorCallback = new PlayerBaseCallback<>();
        thumbegeneratorCallback.setType(TRANSFORM);
        thumbegeneratorCallback.setStatus(errorCode);
        ThumbnailResult thumbegeneratorResponse = new ThumbnailResult();
        // The id and base64 fields are only set when non-empty, so a failure reply carries the id
        // but no image.
        if (!TextUtils.isEmpty(id)) {
            thumbegeneratorResponse.setId(id);
        }
        if (!TextUtils.isEmpty(thumbnailBase64)) {
            thumbegeneratorResponse.setBase64(thumbnailBase64);
        }
        thumbegeneratorCallback.setData(thumbegeneratorResponse);
        String thumbegeneratorStr = ObjectMapperUtils.writeValueAsString(thumbegeneratorCallback);

        Log.d(TAG, "playCallback:" + thumbegeneratorStr);

        mParent.triggerEvent(THUMBNAIL_CALLBACK, thumbegeneratorStr);
    }

}
