/*
 * Shows the end-of-broadcast summary for an account. startThisActivity puts two ids into the
 * intent, and initDataUponLoadXML reads them into fields. initComponent binds the five value views
 * and the confirm button, then starts a report request built from those ids. The request runs on
 * an IO thread, and its result or error fills the views on the main thread. The request's
 * Subscription is kept in a field so onDestroy can cancel it, and the confirm button closes the
 * screen.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.mlivepush.dao.GetLiveBroadcastReportDao;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.BroadcastReportResp;
import com.nd.sdp.livepush.imp.base.BaseFragmentActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播结束(账号)
 */

public class PushExit4AccountActivity extends BaseFragmentActivity implements View.OnClickListener{
    // Intent Key
    public static final String INTENT_KEY_BID = "INTENT_KEY_BID";
    /**
     * Both keys are shared by startThisActivity (writer) and initDataUponLoadXML (reader), so a
     * key renamed in one place must be renamed in the other.
     */
    public static final String INTENT_KEY_SID = "INTENT_KEY_SID";

    // Intent Data
    private String bid;
    /**
     * Stays null when the launching intent lacks the extra, and is then passed unchanged to the
     * report DAO.
     */
    private String sid;

    // define
    private final float wan = 10000.0f;

    // Layout
    private LinearLayout llDuration;
    private TextView tvDuration;
    private LinearLayout llPopularity;
    private TextView tvPopularity;
    private LinearLayout llFollowHeart;
    private TextView tvFollowHeart;
    private LinearLayout llShare;
    private TextView tvShare;
    private LinearLayout llGift;
    private TextView tvGift;

    /**
     * Holds the report request so onDestroy can cancel it; it is null until getServerData runs.
     */
    private Subscription subscription;

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // The hasExtra check means a missing key leaves the field null instead of overwriting it.
        if (getIntent().hasExtra(INTENT_KEY_BID)) {
            bid = getIntent().getExtras().getString(INTENT_KEY_BID);
        }

        if (getIntent().hasExtra(INTENT_KEY_SID)) {
            sid = getIntent().getExtras().getString(INTENT_KEY_SID);
        }

        return super.initDataUponLoadXML(savedInstanceState);
    }


    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_push_exit_account;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        llDuration = (LinearLayout) findViewById(R.id.ll_duration);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        llPopularity = (LinearLayout) findViewById(R.id.ll_popularity);
        tvPopularity = (TextView) findViewById(R.id.tv_popularity);
        llFollowHeart = (LinearLayout) findViewById(R.id.ll_follow_heart);
        tvFollowHeart = (TextView) findViewById(R.id.tv_follow_heart);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        tvShare = (TextView) findViewById(R.id.tv_share);
        llGift = (LinearLayout) findViewById(R.id.ll_gift);
        tvGift = (TextView) findViewById(R.id.tv_gift);

        // The confirm button is routed to this activity's onClick, which checks for this same id.
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        // The fetch starts only after every view is bound, because both callbacks write to these
        // text views.
        getServerData();
    }

    /**
     * 启动本 Activity。
     * @param context 调用的Activity或Context
     */
    public static void startThisActivity(Context context, String bid, String sid) {
        Intent i = new Intent(context, PushExit4AccountActivity.class);
        i.putExtra(INTENT_KEY_BID, bid);
        i.putExtra(INTENT_KEY_SID, sid);

        // A non-Activity context, such as a Service or the Application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in the caller's
        // task.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(i);
    }

    private void getServerData() {

        GetLiveBroadcastReportDao dao = new GetLiveBroadcastReportDao(bid, sid);

        Observable<BroadcastReportResp> observable = dao.getObservable(null);
        // The request runs on the IO scheduler, and results are delivered on the main thread
        // because the callbacks touch views.
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BroadcastReportResp>() {
                    @Override
                    public void call(BroadcastReportResp broadcastReportResp) {
                        // A null response or a null report leaves every view showing its layout
                        // default.
                        if (broadcastReportResp != null && broadcastReportResp.getBroadcast_report() != null) {

                            tvDuration.setText(TimeUtils.second2String(broadcastReportResp.getBroadcast_report().getDuration_time()));
                            tvPopularity.setText(String.valueOf(broadcastReportResp.getBroadcast_report().getMax_num()));
                            tvFollowHeart.setText(String.valueOf(broadcastReportResp.getBroadcast_report().getAdd_watch()));
                            tvShare.setText(String.valueOf(broadcastReportResp.getBroadcast_report().getShare_num()));
                            // The int cast drops the fraction of the income, so 12.9 is shown as
                            // "12" followed by the currency suffix string.
                            tvGift.setText((int)broadcastReportResp.getBroadcast_report().getIncome() + getString(R.string.sl_push_gift_money));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error, zero values are shown in the same formats as a successful
                        // report.
                        tvDuration.setText("00:00");
                        tvPopularity.setText("0");
                        tvFollowHeart.setText("0");
                        tvShare.setText("0");
                        tvGift.setText("0" + getString(R.string.sl_push_gift_money));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from writing to views of a destroyed activity; the
        // null check covers a destroy that happens before getServerData ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
