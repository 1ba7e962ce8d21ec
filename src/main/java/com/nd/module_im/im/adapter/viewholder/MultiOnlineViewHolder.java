/*
 * Binds one logged-in device entry into a recycled list row: the device name, the last login time,
 * a location resolved from the login IP, and a platform-dependent icon and right-hand block. The
 * location lookup runs as an Rx stream on the IM executor's IO scheduler and delivers its text on
 * the main thread. The holder keeps that subscription so that each new bind cancels the previous
 * lookup. A click on the offline button hands the bound entry to the caller's
 * OfflineClickListener.
 */
package com.nd.module_im.im.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.business.ip.IpLocationInfo;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;

import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MultiOnlineViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIcon;
    private RelativeLayout mRightLayout;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvLocal;
    private TextView mTvLocation;
    private Button mBtnOffline;
    /**
     * Lookup still in flight for this row. It is kept so that a later bind of this recycled holder
     * can cancel it before its result lands in the wrong row.
     */
    private Subscription mLocationSubscription;

    public MultiOnlineViewHolder(View itemView) {
        super(itemView);

        mIcon = (ImageView) itemView.findViewById(R.id.multi_online_icon);
        mRightLayout = (RelativeLayout) itemView.findViewById(R.id.right_rl);
        mTvName = (TextView) itemView.findViewById(R.id.multi_online_name);
        mTvTime = (TextView) itemView.findViewById(R.id.multi_online_time);
        mTvLocal = (TextView) itemView.findViewById(R.id.multi_online_local_text);
        mTvLocation = (TextView) itemView.findViewById(R.id.multi_online_location);
        mBtnOffline = (Button) itemView.findViewById(R.id.multi_online_btn_offline);
    }

    /**
     * Returns without touching any view when bean is null, so the row keeps whatever the previous
     * bind showed. The listener may be null, and the click is then ignored.
     */
    public void bind(final LoginDetailInfo bean, final OfflineClickListener offlineClickListener) {
        if (bean == null) {
            return;
        }

        mTvName.setText(bean.deviceName);
        mTvTime.setText(TimeUtils.getVTLastTime(bean.loginTime, true));
        setLocationFromIp(bean.loginAddress);

        // Each branch sets only some visibilities: IOS, WEB and unknown platforms hide the whole
        // right block, while ANDROID and PC show it again. A null platform leaves the icon
        // and visibilities untouched.
        if (bean.platform != null) {
            switch (bean.platform) {
                case ANDROID:
                    mIcon.setImageResource(R.drawable.chat_set_safe_icon_phone);
                    mRightLayout.setVisibility(View.VISIBLE);
                    mTvLocal.setVisibility(View.VISIBLE);
                    // Android rows show the local-text label and hide the offline button; the PC
                    // branch does the reverse.
                    mBtnOffline.setVisibility(View.GONE);
                    break;
                case IOS:
                    mIcon.setImageResource(R.drawable.chat_set_safe_icon_phone);
                    mRightLayout.setVisibility(View.GONE);
                    break;
                case PC:
                    mIcon.setImageResource(R.drawable.chat_set_safe_icon_pc);
                    mRightLayout.setVisibility(View.VISIBLE);
                    mTvLocal.setVisibility(View.GONE);
                    mBtnOffline.setVisibility(View.VISIBLE);
                    break;
                case WEB:
                    mIcon.setImageResource(R.drawable.chat_set_safe_icon_web);
                    mRightLayout.setVisibility(View.GONE);
                    break;
                default:
                    mIcon.setImageResource(R.drawable.chat_set_safe_icon_web);
                    mRightLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // Set again on every bind so that the click reports the entry currently shown, not one
        // captured by an earlier bind of this recycled holder.
        mBtnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offlineClickListener != null) {
                    offlineClickListener.onClick(bean);
                }
            }
        });
    }

    // Shows the raw IP first, then replaces it with the resolved address when available
    private void setLocationFromIp(final String ip) {
        // The IP is wrapped in a one-item list because the lookup takes a list; the answer is read
        // only from its first element.
        ArrayList<String> ips = new ArrayList<>();
        ips.add(ip);
        // Unsubscribing first stops an earlier lookup from overwriting this row's location after
        // the holder has been rebound.
        if (mLocationSubscription != null) {
            mLocationSubscription.unsubscribe();
        }
        mLocationSubscription = Observable.just(ip).mergeWith(_IMManager.instance.queryLocationByIp(ips)
                .map(new Func1<ArrayList<IpLocationInfo>, String>() {
                    @Override
                    public String call(ArrayList<IpLocationInfo> ipLocationInfos) {
                        // A null or empty answer, or a null first entry, falls back to the raw IP
                        // instead of an address.
                        if (ipLocationInfos != null && !ipLocationInfos.isEmpty() && ipLocationInfos.get(0) != null) {
                            return ipLocationInfos.get(0).getAddress();
                        }
                        return ip;
                    }
                })).observeOn(AndroidSchedulers.mainThread()
        ).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On any error in the stream, the label shows the raw IP.
                mTvLocation.setText(ip);
            }

            @Override
            public void onNext(String s) {
                mTvLocation.setText(s);
            }
        });
    }

    /**
     * Callback for the offline button; it receives the entry that was bound when the click
     * happened.
     */
    public interface OfflineClickListener {
        void onClick(LoginDetailInfo bean);
    }
}
