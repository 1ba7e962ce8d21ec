/*
 * Bridges framework events to the smart-link QR features: it opens the QR code screen, produces a
 * QR bitmap for a caller and reports it back as an event, starts a scan, shows error toasts and
 * describes a share entry. generateQrcodeImage first validates its params, which also fills in a
 * default link_param. It then creates a smart link on the IO scheduler, encodes it to a bitmap
 * through the synchronous "qrcode_encode" event, and on the main thread posts the outcome via
 * postGenerateQrCodeBitmapResult. Each result event carries the caller's identification when one
 * was given, so the listener can match it to its request.
 */
package com.nd.sdp.android.ele.smartlink;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.sdp.android.ele.smartlink.activity.SmartLinkQrCodeActivity;
import com.nd.sdp.android.ele.smartlink.modal.LinkParamBody;
import com.nd.sdp.android.ele.smartlink.modal.ShareItem;
import com.nd.sdp.android.ele.smartlink.modal.SmartLlinkInfo;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentServiceManager;
import com.nd.sdp.android.ele.smartlink.request.common.SchedulerFactory;
import com.nd.sdp.android.ele.smartlink.utils.ConsumerCodeManager;
import com.nd.sdp.android.ele.smartlink.utils.JSONUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmartLinkEventHandler {
    private String TAG = SmartLinkEventHandler.class.getSimpleName();
    private final String KEY_IDENTIFICATION = "identification";
    private final String KEY_SHARE_ADDITION = "shareAddition";
    private final String EVENT_QRCODE_SCAN = "qrcode_scan";
    private final String KEY_SHOULD_HANDLE_RESULT = "shouldHandleResult";
    private final String KEY_RESULT_GET_QR_SHARE_ITEM = "qrcode_item";
    private final String EVENT_GENERATE_QRCODE_BITMAPT_RESULT = "smartlink_generate_qrcode_image_result";
    private final String KEY_SMARTLINK_PRAM = "smartlink_pram";
    private final String KEY_RESULT = "result";
    private final String KEY_CONTENT = "content";
    private final String KEY_WIDTH = "width";
    private final String KEY_HEIGHT = "height";
    private final String KEY_IMAGE = "image";

    /**
     * Reads the HashMap under "shareAddition". With a non-empty "productor_code" it opens
     * SmartLinkQrCodeActivity and returns, passing "link_param" or an empty LinkParamBody when
     * that entry is null. A map without the code shows the empty-parameter toast. That case and a
     * missing or non-HashMap "shareAddition" both end at the verbose log.
     */
    public void toCreateQrCode(Context context, MapScriptable params) {
        if (params != null && params.get(KEY_SHARE_ADDITION) != null && params.get(KEY_SHARE_ADDITION) instanceof java.util.HashMap) {
            java.util.HashMap linkMap = (java.util.HashMap) params.get(KEY_SHARE_ADDITION);
            if (linkMap.containsKey("productor_code") && !TextUtils.isEmpty((String) linkMap.get("productor_code"))) {
                String businessExt = (String) linkMap.get("productor_code");
                Object linkParams = linkMap.get("link_param");
                // An empty LinkParamBody is used when no link_param is given, so the activity
                // never receives null from this path.
                if (linkParams == null) {
                    linkParams = new LinkParamBody();
                }

                SmartLinkQrCodeActivity.launch(context, businessExt, linkParams);
                return;
            }

            EleToastUtil.showToast(context, context.getString(R.string.ele_sl_param_empty_tip, "product_code"));
        }

        Ln.v("param.error");

    }

    /**
     * Nothing is returned. The outcome arrives as a "smartlink_generate_qrcode_image_result"
     * event, posted by the validator on bad input or by the Rx chain below.
     */
    public void generateQrcodeImage(final Context context, final MapScriptable params) {
        /* 校验参数 */
        if (!isGenerateQrCodeImageCodeParamsValid(context, params)) {
            return;
        }

        // Validation guarantees this entry is a HashMap with a non-empty "productor_code". It has
        // also already put a LinkParamBody under "link_param" if that entry was missing.
        java.util.HashMap linkMap = (java.util.HashMap) params.get(KEY_SMARTLINK_PRAM);
        String businessExt = (String) linkMap.get("productor_code");
        Object linkParams = linkMap.get("link_param");
        // Width and height are passed on as strings. An absent value becomes "" and is forwarded
        // unchanged to the encoder.
        String width = params.get("width") != null ? params.get(KEY_WIDTH).toString() : "";
        String height = params.get("height") != null ? params.get(KEY_HEIGHT).toString() : "";
        final String finalWidth = width;
        final String finalHeight = height;
        // Seeded with the caller's identification and shared by the success and failure callbacks,
        // which add the result fields before posting it.
        final MapScriptable resultMap = new MapScriptable();
        resultMap.put(KEY_IDENTIFICATION, params.get(KEY_IDENTIFICATION));

        EleSmartLinkComponentServiceManager.INSTANCE.getClientApi().createSmartLink(businessExt, null, linkParams)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .map(new Func1<SmartLlinkInfo, Bitmap>() {
                    @Override
                    public Bitmap call(SmartLlinkInfo smartLlinkInfo) {
                        return getImQrCodeBitMap(context, smartLlinkInfo != null ? smartLlinkInfo.getSmartLink() : "", finalWidth, finalHeight);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // A null bitmap (empty link or no image from the encoder) is reported as a
                        // failure with "bitmap is empty".
                        if (bitmap == null) {
                            postGenerateQrCodeBitmapResult(context, false, "bitmap is empty", resultMap);
                            return;
                        }
                        resultMap.put(KEY_IMAGE, bitmap);
                        postGenerateQrCodeBitmapResult(context, true, null, resultMap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from link creation or encoding end here and are reported as a
                        // failure whose content is the exception message.
                        postGenerateQrCodeBitmapResult(context, false, throwable.getMessage(), resultMap);
                    }
                });
    }

    /**
     * Writes "result" into the given map and, only on failure, "content" with the message. It then
     * fires the result event with triggerEvent. On success the map already holds "image".
     */
    private void postGenerateQrCodeBitmapResult(Context context, boolean result, String msg, MapScriptable resultMap) {
        resultMap.put(KEY_RESULT, result);
        if (!result) {
            resultMap.put(KEY_CONTENT, msg);
        }

        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_GENERATE_QRCODE_BITMAPT_RESULT, resultMap);
    }

    /**
     * Asks the QR encoder through the synchronous "qrcode_encode" event with content, width and
     * height, and takes the Bitmap under "image" from the first result. Returns null for an empty
     * link or when no result image is present, which the caller turns into a failure event.
     */
    private Bitmap getImQrCodeBitMap(Context context, String link, String width, String height) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }

        MapScriptable params = new MapScriptable();
        params.put(KEY_CONTENT, link);
        params.put(KEY_WIDTH, width);
        params.put(KEY_HEIGHT, height);
        MapScriptable[] resultMap = AppFactory.instance().getIApfEvent().triggerEventSync(context, "qrcode_encode", params);
        if (resultMap != null && resultMap[0] != null && resultMap[0].get(KEY_IMAGE) != null) {
            return (Bitmap) resultMap[0].get(KEY_IMAGE);
        }

        return null;
    }

    /**
     * Checks three things in order: a non-empty "identification", then a HashMap under
     * "smartlink_pram", then a non-empty "productor_code" in it. Each failure posts a failed
     * result event itself before returning false. The identification failure posts a map without
     * identification, because the map is only seeded once identification passes. On success a
     * missing "link_param" is filled with an empty LinkParamBody in the caller's own map, which
     * generateQrcodeImage then reads.
     */
    private boolean isGenerateQrCodeImageCodeParamsValid(Context context, MapScriptable params) {
        MapScriptable resultMap = new MapScriptable();
        if (params != null && params.get(KEY_IDENTIFICATION) != null && !TextUtils.isEmpty(params.get(KEY_IDENTIFICATION).toString())) {
            resultMap.put(KEY_IDENTIFICATION, params.get(KEY_IDENTIFICATION));
            if (params == null || params.get(KEY_SMARTLINK_PRAM) == null || !(params.get(KEY_SMARTLINK_PRAM) instanceof java.util.HashMap)) {
                postGenerateQrCodeBitmapResult(context, false, context.getString(R.string.ele_sl_param_empty_tip, "product_code"), resultMap);
                return false;
            }
            java.util.HashMap linkMap = (java.util.HashMap) params.get(KEY_SMARTLINK_PRAM);
            if (!linkMap.containsKey("productor_code") || TextUtils.isEmpty("productor_code") || TextUtils.isEmpty((String) linkMap.get("productor_code"))) {
                postGenerateQrCodeBitmapResult(context, false, context.getString(R.string.ele_sl_param_empty_tip, "product_code"), resultMap);
                return false;
            }
            if (linkMap.get("link_param") == null) {
                LinkParamBody linkParams = new LinkParamBody();
                linkMap.put("link_param", linkParams);
            }
            return true;
        }
        postGenerateQrCodeBitmapResult(context, false, context.getString(R.string.ele_sl_param_empty_tip, "identification"), resultMap);
        return false;
    }

    /**
     * Stores the "consumer_code" from params in ConsumerCodeManager (null when absent) before
     * firing "qrcode_scan". shouldHandleResult is always false here, and the identification is
     * echoed back in the event.
     */
    public void toScanCodeByConsumerCode(Context context, String identification, MapScriptable params) {
        boolean shouldHandleResult = false;
        ConsumerCodeManager.setConsumerCode((params != null && params.get("consumer_code") != null) ? (String) params.get("consumer_code") : null);
        MapScriptable resultMap = new MapScriptable();
        resultMap.put(KEY_IDENTIFICATION, identification);
        resultMap.put(KEY_SHOULD_HANDLE_RESULT, shouldHandleResult);
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_QRCODE_SCAN, resultMap);
    }


    /**
     * Uses the application context from AppContextUtils, so callers need no Context of their own.
     */
    public void showError(String msg){
        Context context=AppContextUtils.getContext();
        EleToastUtil.showToast(context, msg);
    }

    /**
     * Describes the QR share entry as a ShareItem built from this module's QR drawable and label.
     * The item is serialized to JSON and returned under "qrcode_item".
     */
    public MapScriptable getQrCodeShareItem() {
        ShareItem shareItem = new ShareItem(R.drawable.ele_sl_qrcode, false, false, R.string.ele_sl_qr_code, "smartlink_qrcode_share", "com.nd.sdp.component.el-smartlink");
        MapScriptable resultMap = new MapScriptable();
        String jsonStr = JSONUtil.toJson(shareItem);
        resultMap.put(KEY_RESULT_GET_QR_SHARE_ITEM, jsonStr);
        return resultMap;
    }
}
