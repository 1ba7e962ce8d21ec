/*
 * Shows one offline exam room's name, time, location and optional score, and picks the bottom-bar
 * action from a status code that RoomUtil computes from the room and its exam. Both objects arrive
 * as launch extras under the same keys the @Restore fields use. afterCreate creates the
 * subscription holder, binds views, attaches listeners and then renders everything in initView.
 * Joining or quitting sends a one-user list to the offline exam service on the io scheduler and
 * handles the result on the ui scheduler. On success it fires ELENROLL_STATE_CHANGE and finishes,
 * and any pending requests are cleared in onDestroy.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.core.base.CommonConfirmDlg;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.data.model.period.OfflineRoomUser;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.utils.RoomUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.widget.OfflineExamRoomMoreMenu;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamRoomDetailActivity extends PeriodBaseCompatActivity {

    private static final String OFFLINE_EXAM_DETAIL = "offline_exam_detail";
    private static final String OFFLINE_EXAM_ROOM_DETAIL = "offline_exam_room_detail";

    /**
     * initView and every action read both detail objects without null checks, so the activity has
     * to be started with both extras present, as launch does.
     */
    @Restore(OFFLINE_EXAM_DETAIL)
    private OfflineExamDetail mOfflineExamDetail;
    @Restore(OFFLINE_EXAM_ROOM_DETAIL)
    private OfflineExamRoomDetail mOfflineExamRoomDetail;

    private TextView mTvName;
    private TextView mTvMore;
    private TextView mTvTime;
    private TextView mTvLocation;
    private TextView mTvGoMap;
    /**
     * Holds the join and quit requests so onDestroy can cancel any still in flight; it is created
     * in afterCreate before any click can start a request.
     */
    private CompositeSubscription mSubscriptions;
    private RelativeLayout mRlRoot;
    private TextView mTvStatusEnrollCourseFirst;
    private BottomBar mBottomBar;
    private TextView mTvScore;
    private LinearLayout mLlScore;
    private LinearLayout mLlEnrollInfo;
    private FrameLayout mFlEnrollInfoContainer;

    /**
     * Both objects travel as intent extras, so their types must be ones Intent can carry; nothing
     * else is passed, and the screen renders entirely from these two values.
     */
    public static void launch(Context context, OfflineExamDetail offlineExamDetail, OfflineExamRoomDetail offlineExamRoomDetail) {
        Intent intent = new Intent(context, OfflineExamRoomDetailActivity.class);
        intent.putExtra(OFFLINE_EXAM_DETAIL, offlineExamDetail);
        intent.putExtra(OFFLINE_EXAM_ROOM_DETAIL, offlineExamRoomDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_exam_room_detail;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);

        // Sets the window attributes to MATCH_PARENT in both directions, so the root layout that
        // closes the screen on click covers the whole window.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        mSubscriptions = new CompositeSubscription();

        // The order matters: views must be bound before listeners attach and before initView
        // writes text and visibility, or those calls would hit null fields.
        initViews();
        initListener();
        initView();
    }

    private void initViews() {
        mRlRoot = findView(R.id.rl_root);
        mTvName = findView(R.id.tv_name);
        mTvMore = findView(R.id.tv_more);
        mTvLocation = findView(R.id.tv_detail_location);
        mTvTime = findView(R.id.tv_time);
        mTvGoMap = findView(R.id.tv_showmap);
        mLlScore = findView(R.id.ll_score);
        mTvScore = findView(R.id.tv_score);
        mTvStatusEnrollCourseFirst = findView(R.id.tv_status_enroll_exam_first);
        mBottomBar = findView(R.id.bottom_bar);
        mLlEnrollInfo = findView(R.id.ll_enroll_info);
        mFlEnrollInfoContainer = findView(R.id.fl_enroll_info_container);
    }

    private void initListener() {

        // A tap on the root closes the screen, and FastClickUtils drops repeated taps that come in
        // quick succession.
        mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        mTvGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                goMap();
            }
        });
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showMoreMenu();
            }
        });
    }

    /**
     * Builds a fresh popup on each tap and anchors it below the more button; its quit entry only
     * opens a confirmation dialog, and quit runs only after the right button is pressed.
     */
    private void showMoreMenu() {
        OfflineExamRoomMoreMenu offlineExamRoomMoreMenu = new OfflineExamRoomMoreMenu(this);
        offlineExamRoomMoreMenu.setOnQuitClickListener(new OfflineExamRoomMoreMenu.OnQuitClickListener() {
            @Override
            public void onQuitClick() {
                showQuitDialog(getSupportFragmentManager());
            }
        });
        offlineExamRoomMoreMenu.showAsDropDown(mTvMore);
    }

    /**
     * Removes only the current user from the room by sending a list that holds that single uid. On
     * success it toasts, fires ELENROLL_STATE_CHANGE so other subscribers can refresh, and closes
     * the screen; on error it only shows an error toast and stays open.
     */
    private void quit() {
        List<Long> removedUserIds = new ArrayList<>();
        long currentUserId = UCManager.getInstance().getCurrentUser().getUser().getUid();
        removedUserIds.add(currentUserId);
        Subscription subscription = getDataLayer().getOfflineExamService()
                                                  .removeRoomUser(mOfflineExamDetail.getId(), mOfflineExamRoomDetail.getId(), removedUserIds)
                                                  .subscribeOn(SchedulerProvider.getInstance().io()).observeOn(SchedulerProvider.getInstance().ui())
                                                  .subscribe(new Action1<Void>() {
                                                      @Override
                                                      public void call(Void aVoid) {
                                                          ToastUtil.showShort(R.string.ele_exp_ped_quit_room_success);

                                                          AppFactory.instance().getIApfEvent().triggerEvent(OfflineExamRoomDetailActivity.this,
                                                                  "ELENROLL_STATE_CHANGE", null);
                                                          finish();
                                                      }
                                                  }, new Action1<Throwable>() {
                                                      @Override
                                                      public void call(Throwable throwable) {
                                                          ErrorHandlerUtil.showErrorToast(throwable);
                                                      }
                                                  });
        // Adding the request to the composite lets onDestroy's clear unsubscribe it, so no toast
        // or finish callback runs after the activity is gone.
        mSubscriptions.add(subscription);
    }

    private void setTvMoreVisibility(boolean visible) {
        mTvMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the header fields, hides every optional area, shows the score if one exists, and then
     * enables exactly the bottom-bar state chosen for the RoomUtil status.
     */
    private void initView() {
        String name = mOfflineExamRoomDetail.getName();
        String startTime = mOfflineExamRoomDetail.getStartTime();
        String endTime = mOfflineExamRoomDetail.getEndTime();
        String startTimeFormat = TimeUtils.getIsoChinaTime(startTime);
        String endTimeFormat = TimeUtils.getIsoChinaTime(endTime);
        String location = mOfflineExamRoomDetail.getLocation();
        String detailLocation = mOfflineExamRoomDetail.getDetailLocation();
        mTvName.setText(name);
        mTvTime.setText(getString(R.string.ele_exp_ped_room_time, startTimeFormat, endTimeFormat));
        // Null location parts become empty strings so that the formatted line never shows the
        // literal text null.
        if (location == null) {
            location = "";
        }
        if (detailLocation == null) {
            detailLocation = "";
        }
        mTvLocation.setText(getString(R.string.ele_exp_ped_com_split_space, location, detailLocation));

        int status = RoomUtil.getRoomStatus(mOfflineExamRoomDetail, mOfflineExamDetail);
        // Every optional area is hidden first, so each status branch below only has to turn on
        // what it needs, and an unmatched status leaves all of them hidden.
        mTvStatusEnrollCourseFirst.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        setTvMoreVisibility(false);
        mLlEnrollInfo.setVisibility(View.GONE);
        mLlScore.setVisibility(View.GONE);

        // The score row depends only on the room user having a score, not on the status. The
        // green-ish color20 is used only when passed is TRUE; a null or false passed falls back to
        // color13, so a score of 85.5 with passed null gets color13.
        OfflineRoomUser roomUser = mOfflineExamRoomDetail.getRoomUser();
        if (roomUser != null) {
            Float score = roomUser.getScore();
            if (score != null) {
                mLlScore.setVisibility(View.VISIBLE);
                mTvScore.setText(NumberUtil.decimalFormatScore(score, 2)+getString(R.string.ele_exp_ped_score_unit));
                int scoreColor = R.color.ele_exp_color20;
                Boolean passed = roomUser.getPassed();
                if (passed == null || !passed) {
                    scoreColor = R.color.ele_exp_color13;
                }
                mTvScore.setTextColor(getResources().getColor(scoreColor));
            }
        }

        // Only branches 2 and 7 pass a click listener, so only the scan and join buttons are
        // enabled. The other buttons are disabled labels, 1 only reveals a text view, and 6 shows
        // the enroll component. A status outside 0 to 7 leaves the bottom bar hidden.
        switch (status) {

            case 0:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_exam_end), null, null);
                break;
            case 1:
                mTvStatusEnrollCourseFirst.setVisibility(View.VISIBLE);
                break;
            case 2:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_scanning_qr), null, new ExpResponseBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        scan();
                    }
                });
                break;

            case 3:
                // The voucher menu is set before the room-status button. A room status other than
                // 0 or 1 adds no button, so the bar stays hidden even though its menu data was
                // set.
                buildVoucherTabMenu();
                // room status: 0 = stand by, 1 = in progress
                switch (mOfflineExamRoomDetail.getRoomStatus()) {
                    case 0:
                        // The more menu, and with it the quit option, appears only while the room
                        // is in stand-by and the exam allows users to quit; case 4 applies the
                        // same rule.
                        if (mOfflineExamDetail.getIsAllowUserQuit()) {
                            setTvMoreVisibility(true);
                        }
                        showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_stand_by), null, null);
                        break;
                    case 1:
                        showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_ongoing), null, null);
                        break;
                }
                break;
            case 4:
                if (mOfflineExamDetail.getIsAllowUserQuit()) {
                    setTvMoreVisibility(true);
                }
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_stand_by), null, null);
                break;

            case 5:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_ongoing), null, null);
                break;

            case 6:
                showEnrollBtn();
                break;
            case 7:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_join), null, new ExpResponseBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        join();
                    }
                });
                break;
        }
    }

    /**
     * Mirrors quit with addRoomUser for the current user alone, but shows no toast on success; it
     * fires the same state-change event and finishes, and on failure it only toasts.
     */
    private void join() {

        List<Long> userIds = new ArrayList<>();
        long currentUserId = UCManager.getInstance().getCurrentUser().getUser().getUid();
        userIds.add(currentUserId);
        Subscription subscription = getDataLayer().getOfflineExamService()
                                                  .addRoomUser(mOfflineExamDetail.getId(), mOfflineExamRoomDetail.getId(), userIds)
                                                  .subscribeOn(SchedulerProvider.getInstance().io()).observeOn(SchedulerProvider.getInstance().ui())
                                                  .subscribe(new Action1<Void>() {
                                                      @Override
                                                      public void call(Void aVoid) {
                                                          AppFactory.instance().getIApfEvent().triggerEvent(OfflineExamRoomDetailActivity.this,
                                                                  "ELENROLL_STATE_CHANGE", null);
                                                          finish();
                                                      }
                                                  }, new Action1<Throwable>() {
                                                      @Override
                                                      public void call(Throwable throwable) {
                                                          ErrorHandlerUtil.showErrorToast(throwable);
                                                      }
                                                  });
        mSubscriptions.add(subscription);
    }

    /**
     * Hands building of the dialog to DialogUtils through a builder, under CommonConfirmDlg.TAG,
     * rather than showing it directly.
     */
    private void showQuitDialog(final FragmentManager fragmentManager) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getQuitConfirmDlg();
            }
        }, CommonConfirmDlg.TAG);
    }

    /**
     * The right button dismisses the dialog and then calls quit, while the left one only
     * dismisses. The single-button callback is empty because this dialog is set up with two
     * buttons.
     */
    private CommonConfirmDlg getQuitConfirmDlg() {
        final CommonConfirmDlg quitConfirmDlg = new CommonConfirmDlg();
        quitConfirmDlg.setTitle(R.string.ele_exp_ped_alert);
        quitConfirmDlg.setContent(R.string.ele_exp_ped_main_quit_room_alert);
        quitConfirmDlg.setRightBtn(R.string.ele_exp_core_confirm_sure);
        quitConfirmDlg.setLeftBtn(R.string.ele_exp_core_confirm_cancel);
        quitConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                quitConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                quitConfirmDlg.dismiss();
                quit();
            }

            @Override
            public void OnSingleClickListener() {

            }
        });
        return quitConfirmDlg;
    }

    /**
     * Each call creates a new ExpResponseBtnFragment, hands it to the bottom bar with a fresh
     * transaction, and hides the left button. Content, tip and listener are set on the fragment
     * after it is handed over. It is enabled only when a listener is given, so a status-only label
     * such as stand-by shows as a disabled button.
     */
    private void showStatusBtnFragment(String content, String tip, ExpResponseBtnFragment.OnBtnClickListener listener) {

        mBottomBar.setVisibility(View.VISIBLE);
        final ExpResponseBtnFragment btnFragment = new ExpResponseBtnFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mBottomBar.hideLeftBtnView();
        mBottomBar.addRightBtnView(fragmentTransaction, btnFragment);
        mBottomBar.showRightBtnView();
        btnFragment.setContent(content);
        btnFragment.setTip(tip);
        btnFragment.setOnClickListener(listener);
        btnFragment.setEnabled(listener != null);
    }

    /**
     * On the first call the enroll button is created for this room id and this activity's
     * hashCode. Later calls find a child already present, so they fire a refresh event and re-show
     * that view instead of adding a second button. The enroll info area is shown in both cases.
     */
    private void showEnrollBtn() {

        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar.hideRightBtnView();
        mBottomBar.hideLeftBtnView();
        if (mBottomBar.getEnrollViewChildCount() == 0) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addEnrollBtnView(fragmentTransaction,
                    EnrollUtils.getEnrollNewWholeBtn(this, mOfflineExamRoomDetail.getId(), hashCode()));
        } else {
            refreshEnrollBtn();
            mBottomBar.showEnrollBtnView();
        }
        mLlEnrollInfo.setVisibility(View.VISIBLE);
        showEnrollInfoView();
    }

    private void showEnrollInfoView() {
        // The fragment is added only while the container is empty, so repeat calls do not stack
        // fragments. If EnrollUtils returns null, nothing is added, but the container is still
        // made visible.
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            Fragment enrollInfoNewFragment = EnrollUtils.getEnrollInfoNewFragment(this, mOfflineExamRoomDetail.getId(), hashCode());
            if (enrollInfoNewFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_enroll_info_container, enrollInfoNewFragment);
                transaction.commit();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the same room id and hashCode pair that was given when the enroll button was created,
     * so the refresh event carries the identifiers that the button was built with.
     */
    private void refreshEnrollBtn() {
        MapScriptable params = new MapScriptable();
        params.put("KEY_ELENROLL_UNIT_ID", mOfflineExamRoomDetail.getId());
        params.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", params);
    }

    /**
     * Does nothing when no gateway URL is configured. Otherwise it builds a map page URL: for
     * gateway G, latitude 30.5 and longitude 120.1 it gives
     * G/h5/sign/map?lat=30.5&long=120.1&title=…&content=…, with title and content URL-encoded.
     */
    private void goMap() {
        String attendenceGatewayUrl = ExpDataConfig.getInstance().getAttendenceGatewayUrl();
        if (!TextUtils.isEmpty(attendenceGatewayUrl)) {
            double lat = mOfflineExamRoomDetail.getLatitude();
            double lon = mOfflineExamRoomDetail.getLongitude();
            String title = mOfflineExamRoomDetail.getName();
            String content = mOfflineExamRoomDetail.getLocation();
            if (content == null) {
                content = "";
            }
            String h5Path = "h5/sign/map";
            String url = new StringBuilder(attendenceGatewayUrl).append("/")
                                                                .append(h5Path)
                                                                .append("?lat=").append(lat)
                                                                .append("&long=").append(lon)
                                                                .append("&title=").append(URLEncoder.encode(title))
                                                                .append("&content=").append(URLEncoder.encode(content)).toString();
            // The whole map URL is Base64-encoded before it goes into the url parameter, so its
            // own ? and & characters cannot be read as part of the outer cmp URI query.
            String s_uri = "cmp://com.nd.sdp.component.elearning-h5/commonweb?name=" + getString(R.string.ele_exp_ped_map) + "&url=" +
                    Base64Coder.encodeString(url);
            ExpGoPageHelper.goPage(this, s_uri);
        }
    }

    /**
     * Opens the QR scanner through CmpLaunchUtil, identified by this room's id.
     */
    private void scan() {
        CmpLaunchUtil.scanningQr(this, mOfflineExamRoomDetail.getId());
    }

    /**
     * Opens the voucher view for this room's id; it is reached only from the bottom-bar menu built
     * in buildVoucherTabMenu.
     */
    private void voucher() {
        CmpLaunchUtil.viewVoucher(this, mOfflineExamRoomDetail.getId());
    }

    /**
     * The menu holds the voucher entry only when the enroll component exists, otherwise it is set
     * empty. The click listener is attached either way and reacts only to the view-voucher item
     * id.
     */
    private void buildVoucherTabMenu() {
        List<BottomBarMenuItem> menuData = new ArrayList<>(1);
        if (ComponentHelper.isEnrollComponentExist()) {
            menuData.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_voucher, R.string.ele_exp_ped_view_voucher, R.id.ele_exp_menu_item_view_voucher));
        }

        mBottomBar.setOnMenuItemClickListener(new BottomBar.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int itemId) {
                if (itemId == R.id.ele_exp_menu_item_view_voucher) {
                    voucher();
                }
            }
        });

        mBottomBar.setMenuData(menuData);
    }
    @Override
    protected boolean isNeedOrientation() {
        return false;
    }

    /**
     * Closes the screen when an ele_exp_ped_finish_room_detail event arrives on the bus, and does
     * nothing else.
     */
    @ReceiveEvents(name = "ele_exp_ped_finish_room_detail")
    private void afterEnrollStatusChange() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null guard covers the case where afterCreate never ran; clear unsubscribes any join
        // or quit request that is still pending.
        if (mSubscriptions!=null) {
            mSubscriptions.clear();
        }
    }
}
