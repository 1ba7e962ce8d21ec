/*
 * Shows an end-of-live summary with peak online members, total viewers and total comments,
 * starting from counts the caller passes in. When the dialog is created, getServerData requests
 * the peak count from the server and then, chained through flatMap, the viewer count. For each
 * count it keeps the larger of the server value and the caller's value. Success and error both
 * call setValue and dismissPb on the main thread, so the progress bars give way to numbers either
 * way. The dialog cannot be cancelled, and its single button notifies the listener's onFinish.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.mlivepush.dao.GetLiveFinalHighMemberDao;
import com.nd.sdp.livepush.core.mlivepush.dao.GetLiveFinalMemberDao;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.OnlineMemberResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PushExit4AccountDialog extends MaterialDialog {

    private IClickListener listener;

    private String bid;
    private final float wan = (float) 10000.0;
    /**
     * defaultHigh and defaultWatch start as the caller's values and server responses can only
     * raise them, never lower them; totalComment is never refreshed from the server.
     */
    private long defaultHigh = 0l;
    private long defaultWatch = 0l;
    private long totalComment = 0l;
    private String sTitle;

    private TextView tvTitle;
    private TextView tvTotalHigh;
    private TextView tvTotalWatch;
    private TextView tvTotalComment;
    private ProgressBar pbTotalHigh;
    private ProgressBar pbTotalWatch;
    private ProgressBar pbTotalComment;

    /**
     * The int counts widen to long, matching the fields that the server responses update.
     */
    protected PushExit4AccountDialog(Builder builder, String title, String bid, int pHigh, int pWatch, int pComment) {
        super(builder);
        this.bid = bid;
        defaultHigh = pHigh;
        defaultWatch = pWatch;
        totalComment = pComment;
        this.sTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * These ids are looked up in the custom layout that initDialogBuilder inflates.
     */
    private void initView(){
        tvTotalHigh = (TextView)findViewById(R.id.tv_total_high);
        pbTotalHigh = (ProgressBar)findViewById(R.id.pb_total_high);
        tvTotalWatch = (TextView)findViewById(R.id.tv_total_watch);
        pbTotalWatch = (ProgressBar)findViewById(R.id.pb_total_watch);
        tvTotalComment = (TextView)findViewById(R.id.tv_total_comment);
        pbTotalComment = (ProgressBar)findViewById(R.id.pb_total_comment);

        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText(sTitle);

        // The request starts from onCreate, so the numbers are fetched when the dialog is first
        // shown.
        getServerData();
    }

    private void getServerData(){

        GetLiveFinalHighMemberDao highDao = new GetLiveFinalHighMemberDao(bid);
        // The watch request is made only after the peak request emits; if the peak request fails,
        // the error handler runs and no watch request is sent.
        highDao.getObservable(null).flatMap(new Func1<OnlineMemberResp, Observable<OnlineMemberResp>>() {
            @Override
            public Observable<OnlineMemberResp> call(OnlineMemberResp onlineMemberResp) {
                long tmp = onlineMemberResp.getRealNum();
                // Keeps the larger value: with pHigh 120, a server peak of 95 leaves 120, while a
                // server peak of 150 gives 150.
                if (tmp>defaultHigh){
                    defaultHigh = tmp;
                }
                GetLiveFinalMemberDao dao2 = new GetLiveFinalMemberDao(bid);
                Log.d("1111222", "获取观看人数....");
                return dao2.getObservable(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineMemberResp>() {
                    @Override
                    public void call(OnlineMemberResp onlineMemberResp) {
                        long tmp = onlineMemberResp.getRealNum();
                        if (tmp>defaultWatch){
                            defaultWatch = tmp;
                        }
                        Log.d("1111222", "设置观看人数....");
                        setValue();
                        dismissPb();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the caller's values, plus any peak value already merged,
                        // are shown instead of leaving the progress bars spinning.
                        setValue();
                        dismissPb();
                    }
                });
    }

    private void setValue(){
        tvTotalHigh.setText(SmartLiveChatUtils.INSTANCE.translate(getContext(),defaultHigh));
        tvTotalWatch.setText(SmartLiveChatUtils.INSTANCE.translate(getContext(), defaultWatch));
        tvTotalComment.setText(SmartLiveChatUtils.INSTANCE.translate(getContext(), totalComment));
    }

    private void dismissPb(){
        pbTotalHigh.setVisibility(View.GONE);
        pbTotalWatch.setVisibility(View.GONE);
        pbTotalComment.setVisibility(View.GONE);
    }

    public static PushExit4AccountDialog newInstance(Context ctx, String sTitle, String bid , int pHigh, int pWatch, int pComment){
        MaterialDialog.Builder builder =initDialogBuilder(ctx);
        return new PushExit4AccountDialog(builder,sTitle, bid , pHigh, pWatch, pComment);
    }

    private static MaterialDialog.Builder initDialogBuilder(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The layout is inflated with no parent, and the true flag wraps it in a scroll view.
        builder.customView(LayoutInflater.from(context).inflate(R.layout.sl_mpush_dialog_exit_account,null), true);
        // Back presses cannot close the dialog; the confirm button is the only action offered.
        builder.cancelable(false);
        builder.positiveText(context.getResources().getString(R.string.live_push_common_confirm));
        builder.positiveColor(ContextCompat.getColor(context, R.color.live_push_common_confirm_color));
        builder.onPositive(new SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (dialog instanceof PushExit4AccountDialog){
                    ((PushExit4AccountDialog) dialog).callResult();
                }
            }
        });
        return builder;
    }

    public void callResult(){
        if (listener!=null){
            // If no listener has been set, pressing confirm does nothing here.
            listener.onFinish();
        }
    }

    public void setListener(IClickListener listener){
        this.listener = listener;
    }

    public interface IClickListener{
        void onFinish();
    }
}
