/*
 * Turns a JS call into a full-screen gallery. start reads display flags and a JSON data array,
 * checks them, finds the hosting Activity, configures a Loader and a Gallery, converts the array
 * into GalleryData pages and finally starts the gallery on the UI thread. Each rejection is
 * reported through the callback's fail and ends the call before anything is shown. initGalleryData
 * dispatches each entry by its type field to addImage, addOriginal or addVideo, which append in
 * array order to one shared list that becomes the gallery's data.
 */
package com.nd.sdp.android.common.ui.gallery.jssdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.ximage.XGalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.gallery.logger.GalleryLogger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Webview中打开Gallery
 */
public class GalleryJsInterface implements IJsModule {
    private static final String ENTRY_NAME = "sdp.gallery";

    /**
     * 打开页面的入口
     *
     * @param mCallbackContext 返回上层的方法
     * @param config           传入的参数
     */
    @JsMethod(sync = false)
    public void start(final INativeContext mCallbackContext, JSONObject config) {

        //Webview进行JSApi调用的时候传入的参数都是这种格式，根据传入的参数进行解析
        boolean immersive = config.optBoolean(Constants.Key.IMMERSIVE, false);
        // Missing flags default to false and a missing position to 0, so a config holding only
        // data opens at the first item, without immersive mode or tap-exit.
        boolean tapExit = config.optBoolean(Constants.Key.TAPEXIT, false);
        int position = config.optInt(Constants.Key.POSITION, 0);

        JSONArray datas = config.optJSONArray(Constants.Key.DATA);

        if (datas == null || datas.length() == 0) {
            mCallbackContext.fail("data == null || data.length() == 0");
            return;
        }

        // Example: with three items, position 3 is rejected here, while 0 to 2 pass.
        if (position >= datas.length()) {
            mCallbackContext.fail("position >= data.length()");
            return;
        }

        //不一定是Activity，但如果不是就忽略调用
        final Activity context = getActivity(mCallbackContext.getContext());
        // getActivity returns null when no Activity is found in the wrapper chain, for example
        // with an application context, and the gallery needs an Activity to start.
        if (context == null) {
            mCallbackContext.fail("context != Activity");
            return;
        }

        //设置长按监听
        SDPLongClickPlugin sdpLongClickPlugin = new SDPLongClickPlugin.Builder()
                .item(new SaveClickItem())
                .build();
        // Every gallery opened this way gets the long-press plugin with a save item, and the
        // optional tap gesture below is added to this same loader.
        Loader loader = Loader.with(context).plugin(sdpLongClickPlugin);

        //初始化Gallery的容器
        final Gallery gallery = Gallery.with(context).position(position).immersive(immersive);

        //设置点击屏幕退出功能
        if (tapExit) {
            // The tap-exit listener is registered for GalleryImage pages.
            loader.gesture(GestureListenerOptions.singleTap(GalleryImage.class,
                    new OnTapExitListener()));
        }
        gallery.loader(loader);

        //初始化数据
        initGalleryData(gallery, datas);

        // runOnUiThread runs start at once when already on the UI thread and posts it otherwise;
        // all configuration above is complete by then.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gallery.start();
            }
        });
    }

    /**
     * Follows ContextWrapper base contexts recursively until it reaches an Activity; a chain that
     * ends in a context that is not a wrapper yields null.
     */
    private Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private void initGalleryData(Gallery gallery, JSONArray datas) {
        List<GalleryData> data = new ArrayList<>();
        int size = datas.length();
        for (int i = 0; i < size; i++) {
            JSONObject infoJson = datas.optJSONObject(i);
            // Entries that are not JSON objects are skipped, and entries with a missing or unknown
            // type match no branch and add nothing.
            if (infoJson == null) {
                continue;
            }
            String type = infoJson.optString(Constants.Key.DATA_TYPE);

            // The try is per item, so an exception while building one entry is logged with its
            // index and the remaining entries are still added.
            try {
                if (Constants.Type.IMAGE.equals(type)) {
                    addImage(data, infoJson);
                } else if (Constants.Type.ORIGINAL.equals(type)) {
                    addOriginal(data, infoJson);
                } else if (Constants.Type.VIDEO.equals(type)) {
                    addVideo(data, infoJson);
                }
            } catch (Exception e) { //不要影响其他类型的显示
                GalleryLogger.e(e.getMessage());
                GalleryLogger.e("data item error , index == " + i);
            }
        }

        // The list keeps array order, without the skipped or failed entries.
        gallery.data(data);
    }

    /**
     * Missing keys are not rejected here; optString supplies a value and the parsed Uri is handed
     * to the page.
     */
    private void addImage(List<GalleryData> data, JSONObject infoJson) {
        Uri thumb = Uri.parse(infoJson.optString(Constants.Key.DATA_THUMB_URI));
        Uri url = Uri.parse(infoJson.optString(Constants.Key.DATA_URI));
        data.add(GalleryImage.newImage(thumb, url));
    }

    private void addOriginal(List<GalleryData> data, JSONObject infoJson) {
        Uri large = null;
        try {
            large = Uri.parse(infoJson.optString(Constants.Key.ORIGINAL_LARGE_URI));
        } catch (Exception ignore) {
        }
        Uri thumb = Uri.parse(infoJson.optString(Constants.Key.DATA_THUMB_URI));
        Uri original = Uri.parse(infoJson.optString(Constants.Key.ORIGINAL_URI));
        int largeWidth = infoJson.optInt(Constants.Key.ORIGINAL_LARGE_WIDTH);
        int largeHeight = infoJson.optInt(Constants.Key.ORIGINAL_LARGE_HEIGHT);
        //当有高清图的时候
        // XGalleryImage.newOriginal returns GalleryData.
        GalleryData item;
        // The large variant needs a parsed large Uri and both sizes above zero, and optInt yields
        // 0 for a missing size. Example: largeWidth 1920 with no largeHeight gives 0, so the
        // two-argument thumb/original form is used.
        if (large != null && largeWidth > 0 && largeHeight > 0) {
            item = XGalleryImage.newOriginal(largeWidth, largeHeight, thumb,
                    large, original);
        } else {
            item = XGalleryImage.newOriginal(thumb, original);
        }
        data.add(item);
    }

    private void addVideo(List<GalleryData> data, JSONObject infoJson) {
        String str = infoJson.optString(Constants.Key.DATA_THUMB_URI);
        Uri url = Uri.parse(infoJson.optString(Constants.Key.DATA_URI));
        Uri image;
        try {
            image = Uri.parse(str);
        } catch (Exception e) {
            image = null;
        }
        // The scheme comparison ignores case. Local videos use the video Uri as thumbnail when
        // none was parsed, and network videos get the thumbnail as parsed, possibly null. Items
        // from VideoJsInterface built with Uri.fromFile take the local branch.
        data.add("file".equalsIgnoreCase(url.getScheme()) ?
                LocalGalleryVideo.newLocalVideo(image == null ? url : image, url) :
                NetGalleryVideo.newVideo(image, url));
    }

    @Override
    public String getEntryName() {
        return ENTRY_NAME;
    }

}
