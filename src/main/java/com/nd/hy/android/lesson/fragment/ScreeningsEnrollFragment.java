/*
 * Shows the detail page of one offline course session inside an activity. The session, the offline
 * course and the course come from the activity's intent extras. The page fills in the name, time,
 * location and a foldable description, then picks a bottom-bar action from the status that
 * ScreeningUtil computes. The actions are joining or quitting the session through network stores,
 * scanning a QR code, viewing a voucher, opening a map web page, or hosting the enroll button and
 * enroll-info fragments. Join and quit both broadcast ELENROLL_STATE_CHANGE and close the
 * activity. The fragment is registered with MethodBridge from creation until onDestroyView, so its
 * exported close method can only be reached in that window.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.fragment.StatusBtnFragment;
import com.nd.hy.android.lesson.core.model.BottomBarMenuItem;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.widget.BottomBar;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.store.OfflineCourseAddUserStore;
import com.nd.hy.android.lesson.data.store.OfflineCourseRemoveUserStore;
import com.nd.hy.android.lesson.popupwindow.ELessonOfflineScreeningMoreMenu;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.ScreeningUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements OnLayoutChangeListener only to measure the description's line count once, after its
 * first layout.
 */
public class ScreeningsEnrollFragment extends BaseCourseFragment implements View.OnLayoutChangeListener {

    private TextView mTvName;
    private TextView mTvMore;
    private TextView mTvLocation;
    private TextView mTvTime;
    private TextView mTvDesc;

    private RelativeLayout mRlDesc; //课程描述

    private TextView mTvGoMap;

    private TextView mTvStatusEnrollCourseFirst;

    private BottomBar mBottomBar;

    private LinearLayout mLlEnrollInfo;
    private FrameLayout mFlEnrollInfoContainer;

    private OfflineCourseInfo mOfflineCourseInfo;
    private OfflineCourseScreenItem mOfflineCourseScreenItem;
    private CourseVo courseInfo;

    private TextView mTvFold;
    /**
     * Flipped by the fold button; false means the description is shown on one line.
     */
    private boolean mIsDescExpended; //默认收起
    /**
     * Largest line count seen for the description. It is recorded in onLayoutChange before the
     * view is collapsed to a single line.
     */
    private int mDescContentLine; //描述的内容行数

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_dlg_screenings_enroll;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Registration makes the @ExportMethod below callable by name through MethodBridge.
        MethodBridge.registerAnnotatedClass(this);

        // The order matters: initView reads both the items that initData loads and the views that
        // findView binds.
        initData();
        findView();
        initListener();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onFirstCreate so the bridge no longer reaches this destroyed
        // view.
        MethodBridge.unregisterAnnotatedClass(this);
    }

    /**
     * Other components can close the hosting activity through this exported name.
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.closeScreengsEnrollFragment")
    private void closeEnrollFragment() {
        finishActivity();
    }

    private void initData() {
        // Reads the activity's intent extras, not the fragment arguments. The launching intent
        // must carry all three keys, because initView dereferences the session and course info
        // without null checks.
        Bundle arguments = getActivity().getIntent().getExtras();
        mOfflineCourseScreenItem = (OfflineCourseScreenItem) arguments.get("offline_course_screen_item");
        mOfflineCourseInfo = (OfflineCourseInfo) arguments.get("offline_course_info");
        courseInfo = (CourseVo) arguments.get("course_info");
    }

    private void findView() {
        mTvName = (TextView) findViewCall(R.id.e_lesson_name);
        mTvMore = (TextView) findViewCall(R.id.tv_more);
        mTvLocation = (TextView) findViewCall(R.id.e_lesson_detail_location);
        mTvTime = (TextView) findViewCall(R.id.e_lesson_time);
        mTvDesc = (TextView) findViewCall(R.id.tv_desc);
        mRlDesc = (RelativeLayout) findViewCall(R.id.rl_desc);
        mTvGoMap = (TextView) findViewCall(R.id.e_lesson_tv_showmap);
        mTvStatusEnrollCourseFirst = (TextView) findViewCall(R.id.tv_status_enroll_course_first);
        mBottomBar = (BottomBar) findViewCall(R.id.bottom_bar);
        mLlEnrollInfo = (LinearLayout) findViewCall(R.id.ll_enroll_info);
        mFlEnrollInfoContainer = (FrameLayout) findViewCall(R.id.fl_enroll_info_container);
        mTvFold = (TextView) findViewCall(R.id.tv_fold);
    }

    private void initListener() {

        // A tap on the root view, outside any child that handles the click itself, closes the
        // activity.
        mRootView.setOnClickListener(v -> finishActivity());
        mTvGoMap.setOnClickListener(v -> goMap());

        mTvMore.setOnClickListener(v -> {
            // FastClickUtils debounces repeated taps so the menu is not opened twice.
            if (!FastClickUtils.isFastClick()) {
                showMoreMenu();
            }
        });

        // Removed again after its first callback in onLayoutChange, so the line count is measured
        // only once.
        mTvDesc.addOnLayoutChangeListener(this);

        mTvFold.setOnClickListener(v -> {
            if (!FastClickUtils.isFastClick()) {
                // Toggles the state and re-applies it; refreshDescView hides this button when the
                // text fits on one line.
                mIsDescExpended = !mIsDescExpended;
                refreshDescView(mIsDescExpended);
            }
        });


    }

    private void showMoreMenu() {
        ELessonOfflineScreeningMoreMenu moreMenu = new ELessonOfflineScreeningMoreMenu(getContext());
        // The only menu action here is quit, and it goes through a confirmation dialog first.
        moreMenu.setOnQuitClickListener(() -> showQuitDialog(getChildFragmentManager()));
        moreMenu.showAsDropDown(mTvMore);
    }

    private void quit() {
        List<Long> uids = new ArrayList<>();
        // A one-element uid list holding the current user.
        uids.add(Long.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()));
        // Removes the user from this session over the network, with I/O scheduling applied by
        // applyIoSchedulers. On success it shows a toast, broadcasts the state change and closes
        // the page; on failure it shows an error toast and the page stays open.
        OfflineCourseRemoveUserStore.get(mOfflineCourseInfo.getId(),
                mOfflineCourseScreenItem.getId(),
                uids)
                .network()
                .compose(applyIoSchedulers()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        ToastUtil.showShort(R.string.e_lesson_main_quit_room_success);
                        // Broadcast event so other enrollment views can refresh their state.
                        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELENROLL_STATE_CHANGE", null);
                        finishActivity();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });

    }

    private void setTvMoreVisibility(boolean needDisplayQuit) {
        // GONE rather than INVISIBLE, so the header does not keep space for the button.
        mTvMore.setVisibility(needDisplayQuit ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        String name = mOfflineCourseScreenItem.getName();
        String startTime = mOfflineCourseScreenItem.getStartTime();
        String endTime = mOfflineCourseScreenItem.getEndTime();
        // Converts the session's ISO start and end strings into display text before they are
        // formatted into one time line.
        String initStartTime = TimeUtils.getIsoChinaTime(startTime);
        String initEndTime = TimeUtils.getIsoChinaTime(endTime);
        String address = mOfflineCourseScreenItem.getLocation();
        String detailAddress = mOfflineCourseScreenItem.getDetailLocation();

        CourseViewUtil.setEmptyTx(mTvName, name);

        mTvTime.setText(getString(R.string.e_lesson_screenings_time, initStartTime, initEndTime));
        // Null parts become empty strings so the formatted location never shows the word "null".
        address = address == null ? "" : address;
        detailAddress = detailAddress == null ? "" : detailAddress;
        mTvLocation.setText(getActivity().getString(R.string.e_lesson_com_split_space, address, detailAddress));

        String desc = mOfflineCourseScreenItem.getDescription();
        // An empty description hides the whole block and the fold button. Otherwise the text is
        // set, and onLayoutChange later decides whether folding is needed.
        if (TextUtils.isEmpty(desc)) {
            mRlDesc.setVisibility(View.GONE);
            mTvFold.setVisibility(View.GONE);
        } else {
            mRlDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(desc);

        }

        /** 报名按钮与更多按钮 */
        int roomStatus = ScreeningUtil.getRoomStatus(mOfflineCourseScreenItem, courseInfo, mOfflineCourseInfo);
        //初始化
        mTvStatusEnrollCourseFirst.setVisibility(View.GONE);
        // Every status control is hidden first, so only the branch chosen below becomes visible.
        // The default case leaves all of them hidden.
        mBottomBar.setVisibility(View.GONE);
        setTvMoreVisibility(false);
        mLlEnrollInfo.setVisibility(View.GONE);

        switch (roomStatus) {
            // 已结束
            case 0:
                // Ended: a label passed with a null listener, so showStatusBtnFragment disables
                // it.
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_end), null, null);
                break;
            // 未报名
            case 1:
                // Not enrolled in the course: only the "enroll in course first" text is shown,
                // with no bottom bar.
                mTvStatusEnrollCourseFirst.setVisibility(View.VISIBLE);
                break;
            // 扫描二维码签到
            case 2:
                // Passing a listener makes the button enabled; a tap starts the QR scan for the
                // course.
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_scanning_qr), null, new StatusBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        scan();
                    }
                });
                break;
            // 卷面成绩
            case 3:
                // The voucher menu is set before the nested switch. It stays set even when the
                // session's own status is neither 0 nor 1, in which case no status button is
                // added.
                buildVoucherTabMenu();
                switch (mOfflineCourseScreenItem.getRoomStatus()) {
                    case 0:
                        // The quit entry in the more menu appears only when the course allows
                        // quitting; the button itself is a disabled stand-by label.
                        if (mOfflineCourseInfo.getAllowRoomQuit()) {//允许已上车课程退出
                            setTvMoreVisibility(true);
                        }
                        showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_stand_by), null, null);//拼车未发车
                        break;
                    case 1:
                        showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_ongoing), null, null);
                        break;
                }

                break;
            // 未签到
            case 4:
                // Same handling as case 3 with session status 0, but without the voucher menu.
                if (mOfflineCourseInfo.getAllowRoomQuit()) {//允许已上车课程退出
                    setTvMoreVisibility(true);
                }
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_stand_by), null, null);//拼车未发车
                break;
            case 5:
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_ongoing), null, null);
                break;
            // 报名中
            case 6:
                // Enrolling: the enroll button and enroll-info fragments take the bottom area
                // instead of a status button.
                showEnrollBtn();
                break;
            // 立即加入
            case 7:
                // Join now: an enabled button that adds the user to the session.
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_join_now), null, new StatusBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        join();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 立即加入
     */
    private void join() {//立即加入
        // Mirrors quit() but calls the add-user store. On success it shows no toast; it only
        // broadcasts the state change and closes the page.
        List<Long> uids = new ArrayList<>();
        uids.add(Long.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()));
        OfflineCourseAddUserStore.get(mOfflineCourseInfo.getId(),
                mOfflineCourseScreenItem.getId(),
                uids)
                .network()
                .compose(applyIoSchedulers()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        //刷新页面
                        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELENROLL_STATE_CHANGE", null);
                        finishActivity();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });
    }

    private void showQuitDialog(FragmentManager fragmentManager) {
        // The dialog is built through a builder and shown under CommonConfirmDlg.TAG.
        CourseViewUtil.safeShowDialogFragment(fragmentManager,
                new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getQuitConfirmDlg();
                    }
                }, CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getQuitConfirmDlg() {
        // Left cancels and only dismisses. Right dismisses and then quits. The single-button
        // callback does nothing.
        CommonConfirmDlg quitConfirmDlg = new CommonConfirmDlg();
        quitConfirmDlg.setTitle(R.string.ele_lesson_alert);
        quitConfirmDlg.setContent(R.string.e_lesson_main_quit_room_alert);
        quitConfirmDlg.setRightBtn(R.string.e_lesson_core_confirm_sure);
        quitConfirmDlg.setLeftBtn(R.string.e_lesson_core_confirm_cancel);
        quitConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                quitConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                // The dialog is dismissed before quit() starts the network request; the result is
                // reported by toast, not in the dialog.
                quitConfirmDlg.dismiss();
                quit();
            }
        });
        return quitConfirmDlg;
    }

    //显示不同状态的按钮
    private void showStatusBtnFragment(String content, String tip, StatusBtnFragment.OnBtnClickListener onClickListener) {
        // A new StatusBtnFragment is created on every call and placed in the bottom bar's right
        // slot, with the left slot hidden. Whether the passed transaction is committed is up to
        // BottomBar.
        mBottomBar.setVisibility(View.VISIBLE);
        StatusBtnFragment enrollStatusFragment = new StatusBtnFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        mBottomBar.hideLeftBtnView();
        mBottomBar.addRightBtnView(fragmentTransaction, enrollStatusFragment);
        mBottomBar.showRightBtnView();
        enrollStatusFragment.setContent(content);
        enrollStatusFragment.setTip(tip);
        enrollStatusFragment.setOnClickListener(onClickListener);
        // The listener decides the enabled state. For example, case 0 passes null, so the "ended"
        // text shows as a disabled button.
        if (onClickListener != null) {
            enrollStatusFragment.setEnabled(true);
        } else {
            enrollStatusFragment.setEnabled(false);
        }
    }

    private void showEnrollBtn() {
        // Both side slots are hidden so only the enroll view is left in the bar.
        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar.hideRightBtnView();
        mBottomBar.hideLeftBtnView();
        // The enroll button fragment is created only the first time. Later calls ask it to refresh
        // through an event and show the existing view again.
        if (mBottomBar.getEnrollViewChildCount() == 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The session id and this fragment's hashCode are the same pair refreshEnrollBtn
            // sends, so the refresh event can be matched to this button.
            mBottomBar.addEnrollBtnView(transaction, CourseEnrollUtil.getEnrollNewWholeBtn(getContext(), mOfflineCourseScreenItem.getId(), hashCode()));
        } else {
            refreshEnrollBtn();
            mBottomBar.showEnrollBtnView();
        }

        //显示学分费用等内容
        mLlEnrollInfo.setVisibility(View.VISIBLE);
        // Sits under the bar and shows credits, fees and similar enrollment details.
        showEnrollInfoView();
    }

    private void showEnrollInfoView() {
        // Adds the info fragment only while the container is empty, so repeated calls don't stack
        // copies. If CourseEnrollUtil returns null, the container is still made visible but stays
        // empty.
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            Fragment fragment = CourseEnrollUtil.getEnrollInfoNewFragment(getContext(), mOfflineCourseScreenItem.getId(), hashCode());
            if (fragment != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_enroll_info_container, fragment);
                fragmentTransaction.commit();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    private void refreshEnrollBtn() {
        MapScriptable scriptable = new MapScriptable();
        // The event payload keys identify the session and the target button by the same id and
        // hashCode that were used when the button was created.
        scriptable.put("KEY_ELENROLL_UNIT_ID", mOfflineCourseScreenItem.getId());
        scriptable.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELENROLL_ENROLL_REFRESH", scriptable);
    }

    private void goMap() {
        String host = CourseLaunchUtil.eAttendenceGatewayHost;
        // With no gateway host configured, the map link does nothing.
        if (!TextUtils.isEmpty(host)) {
            double latitude = mOfflineCourseScreenItem.getLatitude();
            double longitude = mOfflineCourseScreenItem.getLongitude();
            String title = mOfflineCourseScreenItem.getName();
            String content = mOfflineCourseScreenItem.getLocation();
            content = content == null ? "" : content;
            // Coordinates are appended as plain numbers; the title and location are URL-encoded.
            // For example, host "h", lat 1.5, long 2.0 and title "A B" give
            // "h/h5/sign/map?lat=1.5&long=2.0&title=A+B&content=...".
            String webUrl = new StringBuilder(host).append("/")
                    .append("h5/sign/map")
                    .append("?lat=")
                    .append(latitude)
                    .append("&long=")
                    .append(longitude)
                    .append("&title=")
                    .append(URLEncoder.encode(title))
                    .append("&content=")
                    .append(URLEncoder.encode(content))
                    .toString();
            String title1 = getString(R.string.e_lesson_map);

            // The whole web URL is Base64-encoded so it passes as one query value inside the cmp
            // link; the page name is added as plain text.
            ELessonGoPageUtil.goPage(getActivity(), "cmp://com.nd.sdp.component.elearning-h5/commonweb?name=" + title1 + "&url=" + Base64Coder.encodeString(webUrl));
        }

    }

    private void scan() {
        // Scanning is keyed by the offline course id, while voucher() uses the session id.
        CmpLaunchUtil.scanningQr(getActivity(), mOfflineCourseInfo.getId());
    }

    private void voucher() {
        CmpLaunchUtil.viewVoucher(getActivity(), mOfflineCourseScreenItem.getId());
    }

    //构建卷面成绩
    private void buildVoucherTabMenu() {
        BottomBarMenuItem voucher;
        // The menu holds the voucher item only when the enroll component exists; otherwise an
        // empty list is set.
        List<BottomBarMenuItem> menuData = new ArrayList<>(1);
        if (ComponentHelper.isEnrollComponentExist()) {
            voucher = new BottomBarMenuItem(
                    R.drawable.e_lesson_ic_vouccher,
                    R.string.e_lesson_view_voucher,
                    R.id.e_lesson_item_menu_voucher);
            menuData.add(voucher);
        }
        mBottomBar.setOnMenuItemClickListener(new BottomBar.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
                // Only the voucher id is handled; any other menu id is ignored.
                if (viewId == R.id.e_lesson_item_menu_voucher) {
                    voucher();
                }
            }
        });
        mBottomBar.setMenuData(menuData);
    }

    private void finishActivity() {
        // Closing the activity also removes this fragment, since it is hosted there.
        getActivity().finish();
    }

    private void refreshDescView(boolean isDescExpended) {
        //默认显示
        if (mDescContentLine > 1) {
            mTvFold.setVisibility(View.VISIBLE);
            if (isDescExpended) {
                // setSingleLine is posted so it runs after the current layout pass, not during the
                // layout callback that triggered this method.
                mTvDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvDesc.setSingleLine(false);
                    }
                });
                mTvFold.setText(R.string.e_lesson_main_desc_fold);
                // Asks the description block to lay itself out again to the expanded height.
                mRlDesc.requestLayout();
                mTvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_lesson_ic_desc_fold, 0);
            } else {
                mTvDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvDesc.setSingleLine(true);
                    }
                });
                mTvDesc.setEllipsize(TextUtils.TruncateAt.END);
                mTvFold.setText(R.string.e_lesson_main_desc_unfold);
                mTvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_lesson_ic_desc_unfold, 0);
            }

        } else {
            // Short text stays on one line and needs no toggle.
            mTvDesc.setMaxLines(1);
            mTvFold.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The line count is taken while the text is still unfolded, and the max keeps the largest
        // value. Because the listener is removed right after, later layouts from collapsing to one
        // line cannot lower the count.
        mDescContentLine = Math.max(mDescContentLine, mTvDesc.getLineCount());
        if (mTvDesc != null) {
            mTvDesc.removeOnLayoutChangeListener(this);
        }

        // Applies the initial state, which is collapsed because mIsDescExpended starts false.
        refreshDescView(mIsDescExpended);
    }
}
