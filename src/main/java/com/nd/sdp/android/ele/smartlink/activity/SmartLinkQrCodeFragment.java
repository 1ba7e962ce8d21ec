/*
 * Shows the QR code for a newly created smart link. After the views and state view manager are set
 * up, it requests a smart link off the main thread and encodes the returned link into a bitmap
 * through the "qrcode_encode" event. It switches between loading, content and failure views, and
 * retry repeats the whole request. The close button finishes the activity and the save button
 * stores the QR layout as an image. The pending request is unsubscribed when the view is
 * destroyed.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.ele.smartlink.R;
import com.nd.sdp.android.ele.smartlink.base.BaseFragment;
import com.nd.sdp.android.ele.smartlink.modal.SmartLlinkInfo;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentServiceManager;
import com.nd.sdp.android.ele.smartlink.request.common.SchedulerFactory;
import com.nd.sdp.android.ele.smartlink.utils.ImageUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SmartLinkQrCodeFragment extends BaseFragment implements RetryListener,View.OnClickListener {
    @Restore("productor_code")
    String productorCode;

    @Restore("link_param")
    Object linkParamBody;

    ImageView ivQrCode;

    ImageView ivClose;

    Button btnSave;

    private Subscription mSmartLinkSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_sl_fragment_qr_code;
    }

    /**
     * initView must run first because it creates mStateViewManager, which requestQrCode uses
     * straight away.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();

        requestQrCode();
    }

    private void requestQrCode() {
        mStateViewManager.showLoading();
        requestSmartLink();
    }

    /**
     * The request runs on the IO scheduler and the result is handled on the main thread, where the
     * views may be touched. A null response or any error shows the failure view, from which
     * onRetry starts the request again.
     */
    private void requestSmartLink() {
        mSmartLinkSubscription = EleSmartLinkComponentServiceManager.INSTANCE.getClientApi().createSmartLink(productorCode, null, linkParamBody)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SmartLlinkInfo>() {
                    @Override
                    public void call(SmartLlinkInfo smartLlinkInfo) {
                        if(smartLlinkInfo != null){
                            createQrCode(smartLlinkInfo.getSmartLink());
                        } else {
                            mStateViewManager.showLoadFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("smartlink", throwable.toString());
                        mStateViewManager.showLoadFail();
                    }
                });
    }

    @Override
    public void onRetry() {
        requestQrCode();
    }

    /**
     * Unsubscribing stops a late result from updating views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        if (mSmartLinkSubscription != null) {
            mSmartLinkSubscription.unsubscribe();
            mSmartLinkSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Encodes on the main thread without width or height and shows the bitmap from the first
     * result's "image". A missing result or image shows the failure view instead.
     */
    private void createQrCode(String link){
        MapScriptable params = new MapScriptable();
        params.put("content", link);
        MapScriptable[] resultMap = AppFactory.instance().getIApfEvent().triggerEventSync(getActivity(), "qrcode_encode", params);
        if (resultMap != null && resultMap[0] != null && resultMap[0].get("image") != null) {
            Bitmap bitmap = (Bitmap) resultMap[0].get("image");
            ivQrCode.setImageBitmap(bitmap);
            mStateViewManager.showContent();
        } else {
            mStateViewManager.showLoadFail();
        }
    }

    private void initView() {
        ivQrCode = (ImageView) mRootView.findViewById(R.id.iv_qr_code);
        ivClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        btnSave = (Button) mRootView.findViewById(R.id.btn_save);

        btnSave.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        initStatus();
    }

    /**
     * 初始化加载图、加载失败
     */
    StateViewManager mStateViewManager;

    /**
     * Wraps the rl_contain view with loading and load-failure layouts and makes this fragment the
     * retry listener. mStateViewManager stays null until this runs.
     */
    private void initStatus() {
        mStateViewManager = StateViewManager.with(mRootView.findViewById(R.id.rl_contain))
                .loading(R.layout.ele_sl_layout_loading)
                .loadFail(R.layout.ele_sl_layout_get_code_fail)
                .retry(this)
                .build();
    }

    /**
     * Saves the whole qrlayout view, not only the QR bitmap, through ImageUtil. It then toasts the
     * save label followed by ImageUtil's image folder path.
     */
    public void saveCodeToAlbum(View view) {
        ImageUtil.saveBitmapToAlbum(mRootView.findViewById(R.id.qrlayout));
        Toast.makeText(AppContextUtils.getContext(),
                getActivity().getString(R.string.ele_sl_save_to) + ImageUtil.getImageFolderPath(AppContextUtils.getContext()),
                Toast.LENGTH_SHORT).show();
    }

    public void back(View view) {
        getActivity().finish();
    }

    /**
     * Dispatches by view id: the close icon finishes the activity and the save button saves to the
     * album.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            back(view);

        } else if (id == R.id.btn_save) {
            saveCodeToAlbum(view);

        }
    }
}
