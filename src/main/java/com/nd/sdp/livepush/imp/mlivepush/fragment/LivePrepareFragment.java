/*
 * Shows the screen where a broadcast is prepared before going live, and forwards camera switching
 * and banner cropping to the host activity. On view creation it wires the buttons, runs a
 * background permission check that sets whether the start button is visible, and builds a
 * presenter from the begin-time and slot arguments. The presenter then calls back through
 * updatePushType for the button label and notifyPushInitSuccess to enable the button. The banner
 * is loaded from the host's broadcast, and edit or crop results return through onActivityResult.
 * Subclasses supply onBannerSelectedResult and can use queryLiveStateObservable to correct a
 * broadcast's status before use.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.mlivepush.dao.GetLiveStateDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveStateEntity;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePrepareFragmentContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LivePrepareFragmentPresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushPrepareWorker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播准备页面
 */
public abstract class LivePrepareFragment extends BaseFragment implements View.OnClickListener, LivePrepareFragmentContract.View, IPushPrepareWorker {

    /**
     * Argument keys: begin millis and slot time are read in onViewCreated, and the bid key is not
     * read in this class.
     */
    protected static final String ARG_SLOT_TIME = "ARG_SLOT_TIME";
    protected static final String ARG_BID = "ARG_BID";
    protected static final String ARG_BEGIN_MILLIS = "ARG_BEGIN_MILLIS";

    /**
     * Request codes: REQUEST_EDIT_BANNER goes to startCropImage, and both codes are matched in
     * onActivityResult.
     */
    public static final int REQUEST_EDIT_BROADCAST = 10236;
    public static final int REQUEST_EDIT_BANNER = 10237;


    /**
     * Set only when the host activity implements IPushMainWorker; otherwise it stays null and
     * switch-camera clicks are ignored.
     */
    protected IPushMainWorker iPushMainWorker;

    protected View ivBack;
    protected View ivSwitchCamera;
    protected View ivEditInfo;
    protected ImageView ivEditBanner;
    protected ProgressBar pbUploadBanner;
    protected Button btnStartLive;
    /**
     * Kept so onDestroyView can unsubscribe, which stops a late permission result from changing a
     * destroyed button.
     */
    private Subscription rbacSub;
    /**
     * Created in onViewCreated, so it is still null if the view was never created; onDestroyView
     * checks for that.
     */
    protected LivePrepareFragmentContract.Presenter presenter=null;

    /**
     * Extra key under which an edit result carries a serialized Broadcast.
     */
    private String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    /**
     * Built on the first onViewCreated with a worker host and reused when the view is recreated.
     */
    DisplayImageOptions displayImageOptions;

    /**
     * Set to true by notifyPushInitSuccess and never reset in this class.
     */
    boolean isCanPush = false;//是否已可推流

    public LivePrepareFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.sl_mpush_fragment_live_prepare_entertainment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IPushMainWorker) {
            iPushMainWorker = (IPushMainWorker) activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEditBanner = (ImageView) view.findViewById(R.id.iv_edit_banner);
        pbUploadBanner = (ProgressBar) view.findViewById(R.id.pb_upload_banner);

        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        btnStartLive = (Button) view.findViewById(R.id.btn_start_live);
        // The button starts disabled and is enabled only after the presenter reports success
        // through notifyPushInitSuccess; visibility is controlled separately by the permission
        // check below.
        setViewEnable(btnStartLive, false);
        btnStartLive.setOnClickListener(this);

        // The check runs on the io scheduler and delivers on the main thread because it changes
        // view visibility: true shows the button, while false or an error makes it INVISIBLE,
        // which keeps its layout space.
        rbacSub = RbacFactory.Instance.check("close_begin_live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        RbacFactory.Instance.log("close_begin_live" + ":" + aBoolean);
                        if (aBoolean) {
                            btnStartLive.setVisibility(View.VISIBLE);
                        } else {
                            btnStartLive.setVisibility(View.INVISIBLE);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A null throwable is logged with an empty message.
                        RbacFactory.Instance.log("close_begin_live" + ":" + (throwable != null ? throwable.getMessage() : ""));
                        btnStartLive.setVisibility(View.INVISIBLE);
                    }
                });


        ivSwitchCamera = view.findViewById(R.id.iv_switch_camera);
        ivSwitchCamera.setOnClickListener(this);
        ivEditInfo = view.findViewById(R.id.iv_edit_info);
        ivEditInfo.setOnClickListener(this);
        ivEditBanner.setOnClickListener(this);
        // getArguments() must be non-null; a missing key leaves beginMillis null and slot 0.
        String beginMillis = null;
        if (getArguments().containsKey(ARG_BEGIN_MILLIS)) {
            beginMillis = getArguments().getString(ARG_BEGIN_MILLIS);
        }

        long slot = 0;
        if (getArguments().containsKey(ARG_SLOT_TIME)) {
            slot = getArguments().getLong(ARG_SLOT_TIME);
        }
        // requestPushType leads the presenter to call updatePushType back on this view.
        presenter = new LivePrepareFragmentPresenter(this, beginMillis, slot);
        presenter.requestPushType();


        // The same cover-add drawable is shown while loading, for an empty URL and on failure, and
        // images are scaled EXACTLY and cached in memory and on disk.
        if (act instanceof IPushMainWorker) {
            if (displayImageOptions == null) {
                Drawable draw = getResources().getDrawable(R.drawable.live_beginning_icon_cover_add);

                displayImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(draw)
                        .showImageForEmptyUri(draw)
                        .showImageOnFail(draw)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .resetViewBeforeLoading(false)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();

            }

            // Relies on the host returning a non-null broadcast.
            ImageLoader.getInstance().displayImage(((IPushMainWorker) act).getBroadcast().getBanner_url(), ivEditBanner,displayImageOptions);
        }

    }

    @Override
    public void onDestroyView() {
        // Unsubscribe and destroy the presenter before super so that no pending callback reaches
        // views that are being torn down.
        if (rbacSub != null) {
            rbacSub.unsubscribe();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        // Only the switch-camera and banner ids are matched here; other registered views do
        // nothing unless a subclass overrides onClick.
        int id = v.getId();
        if (id == R.id.iv_switch_camera) {
            if (iPushMainWorker != null) {
                iPushMainWorker.iCallMainSwitchCamera();
            }
        } else if (id == R.id.iv_edit_banner) {
            // The cropped image comes back through onActivityResult with REQUEST_EDIT_BANNER.
            SmartLiveSDPManager.instance.startCropImage(act, REQUEST_EDIT_BANNER);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked, so any result with a data intent is handled; a null intent
        // returns early and also skips super.
        if (data == null) {
            return;
        }
        // The host is synchronized with the returned broadcast first, then the banner is redrawn
        // from that broadcast's URL with the default live options.
        if (requestCode == REQUEST_EDIT_BROADCAST && data.hasExtra(INTENT_KEY_BROADCAST) && act instanceof IPushMainWorker) {

            Broadcast broadcast = (Broadcast) data.getSerializableExtra(INTENT_KEY_BROADCAST);
            ((IPushMainWorker) act).synchronizeBroadcast(broadcast);

            ImageLoader.getInstance().displayImage(broadcast.getBanner_url(), ivEditBanner, SmartLivePushComConfig.getDefaultLiveOptions(ivEditBanner.getContext()));


        } else if (requestCode == REQUEST_EDIT_BANNER && act instanceof IPushMainWorker) {

            //裁剪结果
            onBannerSelectedResult(data);
        }
        // super runs after this class has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * banner图结果
     *
     * @param data
     */
    protected abstract void onBannerSelectedResult(Intent data);

    @Override
    public boolean canOperateView() {
        // Reports true until the fragment is detached.
        return !isDetached();
    }

    @Override
    public void updatePushType(boolean isTestType) {
        // true selects the debug start label and false selects the live start label.
        btnStartLive.setText(isTestType ? R.string.sl_push_start_debug : R.string.sl_push_start_live);
    }

    @Override
    public void notifyPushInitSuccess() {
        isCanPush = true;
        setViewEnable(btnStartLive, true);
    }


    /**
     * Focusable, clickable and enabled are always set together; a null view is ignored.
     */
    protected void setViewEnable(View view, boolean flag) {
        if (view != null) {
            view.setFocusable(flag);
            view.setClickable(flag);
            view.setEnabled(flag);
        }
    }


    /**
     * Returns a function for an Rx chain that maps a Broadcast to an Observable of it. A broadcast
     * is passed through unchanged, with no network call, when its status is not 1 or its plat is
     * 3. Otherwise the live state is fetched; for example, status 1 with plat 2 and getLive()
     * false emits the same broadcast with its status set to 0.
     */
    protected Func1<Broadcast, Observable<Broadcast>> queryLiveStateObservable() {

        return new Func1<Broadcast, Observable<Broadcast>>() {
            @Override
            public Observable<Broadcast> call(final Broadcast broadcast) {
                Observable<Broadcast> observable;

                //Broadcast_status表示
                //0: 未开始
                //1: 已开始

                //status=1 时可能实际未开始，需要查询直播状态确认一遍
                if (broadcast.getBroadcast_status() != 1L || broadcast.getPlat() == 3L) {
                    observable = Observable.just(broadcast);
                } else {
                    observable = (new GetLiveStateDao(broadcast.getBid()))
                            .getObservable(null)
                            .map(new Func1<LiveStateEntity, Broadcast>() {
                                @Override
                                public Broadcast call(LiveStateEntity liveStateEntity) {

                                    // Mutates the broadcast captured from the outer call and
                                    // returns that same object rather than a copy.
                                    if (!liveStateEntity.getLive()) {
                                        broadcast.setBroadcast_status(0L);
                                    }

                                    return broadcast;

                                }
                            });
                }

                return observable;
            }
        };
    }


}
