/*
 * Abstract base plugin that drives a course page's enroll area from the course's extension data.
 * onCourseUpdate stores the course and its status code, refreshes the catalog when that code
 * changes, and then calls refreshView or showEnroll. refreshView reads the pay mode off the main
 * thread. showEnrollView then either embeds an enroll component in the container through doEnroll,
 * or shows the built-in button with a text chosen by the status code. A click on that button
 * checks login first. For a locked course it opens an unlock dialog or the coin certificate page;
 * for any other status it launches enrollment. Subclasses override isPad to drop the
 * remaining-count label.
 */
package com.nd.hy.android.course.plugins.expand;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.inject.ECourseViewModule;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CourseViewUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 课程报名插件基类
 */

public abstract class AbsCourseEnrollPlugin extends AbsCsPlugin {

    private RelativeLayout mRlEnroll;
    /**
     * Shared label for the remaining places or a start time; it is looked up and touched only when
     * isPad() is false.
     */
    private TextView mtvEnroll;
    private TextView mtvlastnum;
    private FrameLayout mEnrollContainer;
    private TextView mTvHint;

    private PlatformCourseInfo platformCourseInfo;
    /**
     * -1 means no status has been seen yet, so the first update never triggers a catalog refresh.
     */
    private int mCourseStatusCode = -1;
    /**
     * Pay mode last used to fill the enroll container; doEnroll compares against it to know when
     * to rebuild.
     */
    private boolean isEduPay = false;

    public AbsCourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        setListener();
        refreshView();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Drops the static weak reference held on ECourseStudyPolicy once the app is destroyed.
        ECourseViewModule.ECourseStudyPolicy.mCourseStudyExpanderWeakRef = null;
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo apiCourseInfo) {
        super.onCourseUpdate(apiCourseInfo);
        this.platformCourseInfo = apiCourseInfo;

        if (apiCourseInfo != null) {
            // The extension data must hold an Integer here; a missing key fails on unboxing with a
            // NullPointerException.
            int tempCourseStatusCode = (Integer) apiCourseInfo.getExData().get("course_status_code");
            // Example: a stored 0 followed by a new 4 refreshes the catalog, while the first
            // update (stored -1) only records the code.
            if (mCourseStatusCode != -1 && mCourseStatusCode != tempCourseStatusCode) {
                MethodBridgeUtil.refreshCatalog();//刷新目录
            }
            mCourseStatusCode = tempCourseStatusCode;
            // When visible, the pay mode is checked again and the view is rebuilt. Otherwise the
            // plugin is shown in a new fragment, whose view runs onCreated and so refreshView.
            if (isVisible()) {
                refreshView();
            } else {
                showEnroll();
            }
        } else {
            // A null course hides the whole enroll area; refreshView would otherwise do nothing
            // for it.
            hideEnroll();
        }
    }

    private void initView() {
        mRlEnroll = (RelativeLayout) findViewById(R.id.ele_rl_course_enroll);
        mtvEnroll = (TextView) findViewById(R.id.ele_tv_course_enroll);
        if (!isPad()) {
            mtvlastnum = (TextView) findViewById(R.id.ele_tv_course_last_num);
        }
        mEnrollContainer = (FrameLayout) findViewById(R.id.course_enroll_container);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
    }

    private void setListener() {
        mRlEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnroll();
            }
        });
    }

    private void onClickEnroll() {
        // Login is checked before anything else, so an unlogged user never reaches the
        // locked-course dialogs or the enroll launch.
        if (!loginValidate()) {
            return;
        }
        if (platformCourseInfo == null) {
            return;
        }
        ExtendData extendData = platformCourseInfo.getExData();
        int courseStatusCode = (Integer) extendData.get("course_status_code");
        // 23 is the locked-course status (see showEnrollView), so the click starts an unlock flow
        // instead of enrolling; unlock types other than 1, 2 and 3 do nothing.
        if (courseStatusCode == 23) {
            int unlockType = (Integer) extendData.get("courseinfo_unlocktype");
            switch (unlockType) {
                case 1:
                    String priorCourseTitle = (String) extendData.get("courseinfo_perior_course_title");
                    showStockOrUnLockDlg(priorCourseTitle);
                    break;
                case 2:
                    // 根据前置课程解锁
                    Object passObj = extendData.get("courseinfo_pass_all_prior_course");

                    // With no pass flag in the data the click is silently ignored.
                    if (passObj != null) {
                        if ((Boolean) passObj) {
                            showUsableCoinCertificateDialogFragment();
                        } else {
                            String periorCourseTitle = (String) extendData.get("courseinfo_perior_course_title");
                            showUnPassAllDlg(periorCourseTitle);
                        }
                    }
                    break;
                case 3:
                    // 根据课币证书解锁
                    showUsableCoinCertificateDialogFragment();
                    break;
            }
        } else {
            // Every status other than 23 records the analytics event and then opens the enroll
            // page for this course id, whatever the button text says.
            CourseAnalyticsUtil.ele2CourseApply(); //埋点
            CmpLaunchUtil.cmpLaunchEnroll(getContext(), platformCourseInfo.getCourseId());
        }
    }

    private void refreshView() {
        if (platformCourseInfo != null) {
            // defer postpones ElePayUtil.isEduPay() until subscription, so it runs on the IO
            // scheduler; the result is observed on the main thread because showEnrollView changes
            // views.
            Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    return Observable.just(ElePayUtil.isEduPay());
                }
            }).subscribeOn(SchedulerCompat.<Boolean>io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                                   @Override
                                   public void call(Boolean isEduPay) {
                                       showEnrollView(isEduPay);
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       // Any error while reading the pay mode hides the enroll
                                       // area instead of leaving a stale state.
                                       hideEnroll();
                                   }
                               }
                    );
        }
    }

    private void showEnrollView(boolean isEduPay) {
        ExtendData extendData = platformCourseInfo.getExData();
        int courseStatusCode = (Integer) extendData.get("course_status_code");
        int registType = (Integer) extendData.get("course_regist_type");
        Boolean isAccess = (Boolean) extendData.get("is_accessed");
        // When CourseEnrollUtil chooses the container, the built-in button is bypassed and an
        // enroll component is embedded in normal (not simple-button) mode.
        if (CourseEnrollUtil.isShowEnrollContainer(isAccess, registType, courseStatusCode)) {
            doEnroll(isEduPay, false);
        } else {
            // Built-in button path: the button is shown and the hint and container are hidden
            // before the status code picks the text and enabled state.
            mRlEnroll.setVisibility(View.VISIBLE);
            mTvHint.setVisibility(View.GONE);
            mEnrollContainer.setVisibility(View.GONE);

            switch (courseStatusCode) {
                case 0:
                    //加入课程
                    refreshRegistStatus(registType);
                    break;
                case 4:
                    //报名审核中
                    unEnableEnroll(R.string.course_state_waiting_auditings);
                    break;
                case 20:
                    //课程开课
                    if (isEduPay) {
                        hideEnroll();
                    } else {
                        doEnroll(isEduPay, true);
                    }
                    break;
                case 6:
                    //线下课程报名不可用
                    unEnableEnroll(R.string.course_offline_enroll);
                    break;
                case 21:
                    //课程即将开始
                    unEnableEnroll(R.string.course_will_begin, extendData.get("courseinfo_course_start_time"));
                    break;
                case 22:
                    //课程已结束
                    unEnableEnroll(R.string.course_course_over);
                    break;
                case 2:
                    //报名已结束
                    unEnableEnroll(R.string.course_finish_enroll);
                    break;
                case 1:
                    //即将开始报名
                    unEnableEnroll(R.string.course_state_will_enroll, extendData.get("courseinfo_regist_start_time"));
                    break;
                case 3:
                    //报名人数满
                    unEnableEnroll(R.string.course_number_full);
                    break;
                case 7:
                    //允许未登陆报名
                    enableEnroll(R.string.course_unlogin, false);
                    break;
                case 5:
                    //再次报名
                    enableEnroll(R.string.course_state_enroll_again, true);
                    break;
                case 23:
                    //课程未开锁
                    enableEnroll(R.string.course_course_unlock, false);
                    break;
                default:
                    hideEnroll();
                    break;
            }
        }
    }

    /**
     * Register types 2 and 3 give the same enabled button with the remaining count, with text
     * depending on VR/LAN learning; 4 is disabled as offline; 1 and any other type hide the area.
     */
    private void refreshRegistStatus(int registType) {
        switch (registType) {
            case 2:
                enableEnroll(CourseLaunchUtil.isVrLanLearn() ? R.string.course_enroll : R.string.course_join_this_course, true);
                break;

            case 3:
                enableEnroll(CourseLaunchUtil.isVrLanLearn() ? R.string.course_enroll : R.string.course_join_this_course, true);
                break;

            case 4:
                unEnableEnroll(R.string.course_offline_enroll);
                break;
            case 1:
                hideEnroll();
                break;
            default:
                hideEnroll();
                break;
        }
    }

    private void showEnroll() {
        // Shows the plugin itself; its button state is set later by refreshView once the new view
        // is created.
        show(true);
    }

    private void hideEnroll() {
        mRlEnroll.setVisibility(View.GONE);
        hide();
    }

    /**
     * Enables the button with the given text and, on phones, the remaining-place count when
     * showLastNum is true and the course is known.
     */
    private void enableEnroll(int enrollText, boolean showLastNum) {
        // Without the enroll component only the hint is shown and the method returns, leaving the
        // button's enabled state and text as they were.
        if (!ComponentUtil.isEnrollComponentExist()) {
            mTvHint.setVisibility(View.VISIBLE);
            return;
        } else {
            mTvHint.setVisibility(View.GONE);
        }
        mRlEnroll.setEnabled(true);
        mtvEnroll.setText(enrollText);
        if (!isPad()) {
            if (platformCourseInfo != null && showLastNum) {
                ExtendData extendData = platformCourseInfo.getExData();
                int limitAccessCount = (Integer) extendData.get("limit_access_count");
                // A limit of 0 is treated as unlimited, so no count is shown.
                if (limitAccessCount == 0) {
                    mtvlastnum.setVisibility(View.GONE);
                } else {
                    mtvlastnum.setVisibility(View.VISIBLE);
                    int registNum = (Integer) extendData.get("regist_num");
                    // Example: limit 50 and 12 registrations show 38 remaining; the value is not
                    // clamped.
                    int lastNum = limitAccessCount - registNum;
                    mtvlastnum.setText(StringUtil.getAppContextString(R.string.course_enroll_last_num, lastNum));
                }
            } else {
                mtvlastnum.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Disables the button with a fixed text and, on phones, hides the count label.
     */
    private void unEnableEnroll(int enrollText) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(enrollText);
        if (!isPad()) {
            mtvlastnum.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the button and, on phones, shows the given ISO time as a date under it, or hides
     * the label when the time is null.
     */
    private void unEnableEnroll(int enrollText, Object time) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(enrollText);
        if (isPad()) {
            return;
        }
        if (time != null) {
            mtvlastnum.setVisibility(View.VISIBLE);
            Date date = TimeUtil.isoToDate((String) time);
            mtvlastnum.setText(StringUtil.getAppContextString(R.string.course_enroll_time, TimeUtil.getDateStr(date)));
        } else {
            mtvlastnum.setVisibility(View.GONE);
        }
    }

    /**
     * 验证登录
     */
    private boolean loginValidate() {
        // With no fragment manager the check is skipped and the click goes ahead as if logged in.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            return CourseLoginValidateUtil.loginValidate(fm);
        }
        return true;
    }

    private void showStockOrUnLockDlg(final String periorTitle) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // The builder lets CourseViewUtil create the dialog only when it shows it; the string
            // is the fragment tag.
            CourseViewUtil.safeShowDialogFragment(fm, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                @Override
                public CommonConfirmDlg build() {
                    return getStockOrUnLockDlg(periorTitle);
                }
            }, "stockOrUnLockDlg");
        }
    }

    private void showUnPassAllDlg(final String periorTitle) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            CourseViewUtil.safeShowDialogFragment(fm , new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                @Override
                public CommonConfirmDlg build() {
                    return getUnPassAllDlg(periorTitle);
                }
            }, "unPassAllDlg");
        }
    }

    /**
     * Only the single button is enabled, so only its handler does anything; it just closes the
     * dialog.
     */
    private CommonConfirmDlg getUnPassAllDlg(String periorTitle) {
        final CommonConfirmDlg unPassAllDlg = new CommonConfirmDlg();
        unPassAllDlg.setTitle(R.string.ele_cs_alert);
        unPassAllDlg.setContent(
                AppContextUtil.getString(R.string.course_stock_and_unlock_content, periorTitle));

        unPassAllDlg.setSingleBtn(R.string.course_i_known_btn);
        unPassAllDlg.setShowSingleBtn(true);
        unPassAllDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {

            }

            @Override
            public void OnRightClickListener() {

            }

            @Override
            public void OnSingleClickListener() {
                unPassAllDlg.dismiss();
            }
        });
        return unPassAllDlg;
    }

    /**
     * Two-button dialog: the left button closes it and opens the coin certificate page, the right
     * one only closes it.
     */
    private CommonConfirmDlg getStockOrUnLockDlg(String periorTitle) {
        final CommonConfirmDlg stockOrUnLockDlg = new CommonConfirmDlg();
        stockOrUnLockDlg.setTitle(R.string.ele_cs_alert);
        stockOrUnLockDlg.setContent(
                AppContextUtil.getString(R.string.course_stock_or_unlock_content, periorTitle));
        stockOrUnLockDlg.setLeftBtn(R.string.course_use_stock_btn);
        stockOrUnLockDlg.setRightBtn(R.string.course_i_known_btn);
        stockOrUnLockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                // Dismissed before the launch so the dialog does not stay above the next screen.
                stockOrUnLockDlg.dismiss();
                showUsableCoinCertificateDialogFragment();
            }

            @Override
            public void OnRightClickListener() {
                stockOrUnLockDlg.dismiss();
            }

            @Override
            public void OnSingleClickListener() {

            }
        });
        return stockOrUnLockDlg;
    }

    /**
     * Launches the coin certificate component with type "course", the course title and the id
     * built by getObjectId; nothing happens without a course.
     */
    private void showUsableCoinCertificateDialogFragment() {
        if (platformCourseInfo != null) {
            CmpLaunchUtil.cmpLaunchCoinCertificate(getContext(),
                    getObjectId(platformCourseInfo.getExData().get("courseinfo_custom_id"), platformCourseInfo.getCourseId()),
                    "course", platformCourseInfo.getTitle());
        }
    }


    /**
     * Example: custom id "abc" and course id "123" give "abc_123"; a null or empty custom id gives
     * "123". A non-null custom id must be a String.
     */
    private String getObjectId(Object customId, String courseId) {
        String objectId = courseId;
        if (customId != null && !StringUtil.isEmpty((String) customId)) {
            objectId = customId + "_" + courseId;
        }

        return objectId;
    }

    private void doEnroll(boolean isEduPay, boolean isPaySimpleBtnMode) {
        // The container replaces the built-in button whenever this path is taken.
        mRlEnroll.setVisibility(View.GONE);
        mEnrollContainer.setVisibility(View.VISIBLE);

        // On phones a change of pay mode clears the container so the block below builds the other
        // component; e.g. false to true empties it and leads to triggerWholeEnroll. On a pad the
        // stored mode is never updated here.
        if (this.isEduPay != isEduPay && !CourseDeviceModeUtil.isPad()) {
            this.isEduPay = isEduPay;
            mEnrollContainer.removeAllViews();
        }

        if (ComponentUtil.isEnrollComponentExist()) {
            // An empty container gets a new component keyed by this plugin's hashCode; a filled
            // one is only asked to refresh. A null context fails the FragmentActivity check, so
            // nothing is launched.
            if (mEnrollContainer.getChildCount() == 0 || getContext() == null) {
                Context context = getContext();
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    if (isEduPay && !CourseDeviceModeUtil.isPad()) {
                        CmpLaunchUtil.triggerWholeEnroll(fragmentActivity, platformCourseInfo.getCourseId(), hashCode(), R.id.course_enroll_container);
                    } else {
                        CmpLaunchUtil.triggerEnrollSimpleBtn(fragmentActivity, platformCourseInfo.getCourseId(), hashCode(), R.id.course_enroll_container, isPaySimpleBtnMode);
                    }
                }
            } else {
                CmpLaunchUtil.triggerRefreshEnroll(getContext(), platformCourseInfo.getCourseId(), hashCode(), isPaySimpleBtnMode);
            }

            mTvHint.setVisibility(View.GONE);
        } else {
            // Without the enroll component the container stays empty and the hint tells the user.
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Phone layout by default; a subclass returning true skips every use of the remaining-count
     * label.
     */
    protected boolean isPad() {
        return false;
    }
}
