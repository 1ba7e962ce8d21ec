/*
 * Drives the pad course header: title, study-period text, price area, and the calendar, download
 * and share buttons. onCreated looks up the views and wires the click listeners. onCourseUpdate
 * then fills the views from the course's extended data and sets each button's visibility, while
 * onCatalogUpdate keeps the latest catalog for the download panel. Price data arrives through
 * CoursePayUtil callbacks, which cache a PriceItem for the calendar dialog and place a price
 * Fragment into fl_price. A download click opens the panel only after a login check passes, both
 * course and catalog have arrived, and CourseEnrollUtil returns no unlearn tip.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CoursePayUtil;
import com.nd.hy.android.course.utils.CourseShareUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseCommonUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.fragment.CalendarFragment;
import com.nd.hy.android.platform.course.core.fragment.SlideRightDownloadFragment;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PriceItem;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

/**
 * pad端课程信息插件
 */
public class PadCourseInfoPlugin extends AbsCsPlugin {

    private TextView tvTitle;
    private PlatformCourseInfo platformCourseInfo;
    private TextView tvHours;
    /**
     * Set on each course update and reused when the calendar data is built, so the dialog shows
     * the same period text as tvHours.
     */
    private String courseHours;
    private String hoursUnit;
    private ImageButton ibDownload;
    private ImageButton ibCalendar;
    private ImageButton ibShare;
    /**
     * Null until the first onCatalogUpdate; while it is null, a download click does nothing.
     */
    private PlatformCatalog platformCatalog;
    /**
     * Filled by the returnPrice callback in getPrice. While it is null, the calendar data is built
     * without price fields. Once it is set, later course updates skip the price request.
     */
    private PriceItem priceItem;
    /**
     * Price widget placed in fl_price; once it is set, later updates send a refresh event instead
     * of requesting a new view.
     */
    private Fragment priceFragment;

    public PadCourseInfoPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Views must be looked up before bindListeners, because the listeners are attached to
        // these fields.
        findViews();
        bindListeners();
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHours = (TextView) findViewById(R.id.tv_hours);
        ibDownload = (ImageButton) findViewById(R.id.ib_download);
        ibCalendar = (ImageButton) findViewById(R.id.ib_calendar);
        ibShare = (ImageButton) findViewById(R.id.ib_share);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;
        // The extended data is dereferenced without a check below, so it must be present along
        // with the keys read from it.
        final ExtendData exData = platformCourseInfo.getExData();
        //课程名称
        tvTitle.setText(platformCourseInfo.getTitle());
        //显示价格
        showPrice();
        //课程学时
        courseHours = exData.get("courseInfo_total_period").toString();
        Object objUnit = exData.get("courseInfo_period_unit");
        // Only the exact value classHour selects the class-hour unit string. Any other value,
        // including a missing one, falls back to the default unit.
        if ("classHour".equals((String) objUnit)) {
            hoursUnit = AppContextUtils.getContext().getString(R.string.course_train_course_unit_course);
        } else {
            hoursUnit = AppContextUtils.getContext().getString(R.string.course_train_course_unit);
        }
        // In RTL the unit comes first. For example, with period "12" and unit "h", LTR gives "12
        // h" and RTL gives "h 12".
        String info = RtlUtil.isRtl() ? (hoursUnit + " "+courseHours) : (courseHours +" " + hoursUnit);
        SpannableString spanString = new SpannableString(info);
        // The grey span always covers just the unit: from 0 to the unit length in RTL, otherwise
        // the tail of the text. For "12 h" the tail runs from 4 - 1 = 3 to 4.
        if (RtlUtil.isRtl()) {
            ForegroundColorSpan span2 = new ForegroundColorSpan(getContext().getResources()
                    .getColor(R.color.e_course_color_999999));
            spanString.setSpan(span2, 0, hoursUnit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan span2 = new ForegroundColorSpan(getContext().getResources()
                    .getColor(R.color.e_course_color_999999));
            spanString.setSpan(span2, info.length() - hoursUnit.length(), info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvHours.setText(spanString);

        //下载按钮显示隐藏
        Boolean isCourseDownloadable = (Boolean) exData.get("courseInfo_resource_downloadable");
        // Unboxing requires courseInfo_resource_downloadable to be present; false removes the
        // button from the layout instead of just hiding it.
        int downVisible = isCourseDownloadable ? View.VISIBLE : View.GONE;
        ibDownload.setVisibility(downVisible);
        Map<String, Map> bizViewConfig = (Map) exData.get("biz_view_config");
        Boolean isAccessed = (Boolean) exData.get("is_accessed");
        // Whether the calendar button appears is left to BizViewUtil, which combines the business
        // view config, the current login state and the is_accessed flag.
        boolean isCalendarEnable = BizViewUtil.calendarEnabled(bizViewConfig
                , UCManagerUtil.isUserLogin(), isAccessed);
        int openVisible = isCalendarEnable ? View.VISIBLE : View.GONE;
        ibCalendar.setVisibility(openVisible);
        boolean isShowShare = CourseShareUtil.isShowShare(platformCourseInfo);
        int naVisible = isShowShare ? View.VISIBLE : View.GONE;
        ibShare.setVisibility(naVisible);
    }

    private void bindListeners() {
        //日历
        ibCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only when shown, so it picks up whatever course, period and
                // price values are current at click time; the tag CalendarFragment is passed with
                // it.
                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(),
                        new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                            @Override
                            public DialogFragment build() {
                                CalendarData data = new CalendarData();
                                data.courseId = platformCourseInfo.getCourseId();
                                data.courseName = platformCourseInfo.getTitle();
                                data.courseBGUrl = platformCourseInfo.getImageUrl();
                                // If no price has arrived yet, coursePrice and priceUnit stay at
                                // their CalendarData defaults.
                                if (priceItem != null) {
                                    data.coursePrice = priceItem.price;
                                    data.priceUnit = priceItem.unit;
                                }
                                data.courseHours = courseHours;
                                data.hoursUnit = hoursUnit;
                                // The cmp and web URLs are both derived from the course id set
                                // just above.
                                data.courseCmp = CourseCommonUtil.getCourseCmpUrl(data.courseId);
                                data.courseWebUrl = CourseCommonUtil.getCourseWebUrl(data.courseId);
                                return CalendarFragment.newInstance(data);
                            }
                        }, "CalendarFragment");
            }
        });

        //下载
        ibDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only starts the checks; the panel may not open at all.
                checkDownloadActivity();
            }
        });
        //分享
        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseShareUtil.shareCourse(getContext(), platformCourseInfo, null);

            }
        });
    }

    private void checkDownloadActivity() {
        // The checks run in order: login, then course and catalog availability, then the
        // enrollment tip. Any failing step stops the click silently, except the tip step, which
        // shows a message.
        if (!loginValidate()) {
            return;
        }
        // The order of these conditions matters: isOpenDownload reads platformCourseInfo, so the
        // null checks must run first.
        if ((platformCourseInfo == null) || (platformCatalog == null) || !isOpenDownload(platformCourseInfo)) {
            return;
        }
        ShowFragmentUtil.IDialogBuilder builder = new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                // Each opening gets the current course and catalog, the catalog visibility flag
                // from MethodBridgeUtil and a new ECourseDownloadPolicy.
                return SlideRightDownloadFragment.newInstance(platformCourseInfo,
                        platformCatalog, MethodBridgeUtil.getCatalogVisibleFlag()
                        , new ECourseDownloadPolicy());
            }
        };
        ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), builder, "SlideRightDownloadFragment");


    }

    private boolean isOpenDownload(PlatformCourseInfo courseDetailInfo) {
        ExtendData extendData = courseDetailInfo.getExData();
        // The int casts unbox directly, so course_status_code, course_regist_type and
        // courseinfo_unlocktype must all be present in the extended data.
        int courseStatusCode = (Integer) extendData.get("course_status_code");
        int courseRegistType = (Integer) extendData.get("course_regist_type");
        Boolean isAccessed = (Boolean) extendData.get("is_accessed");
        int unlockType = (Integer) extendData.get("courseinfo_unlocktype");
        Object passAllPriorCourse = extendData.get("courseinfo_pass_all_prior_course");
        String priorCourseTitle = (String) extendData.get("courseinfo_perior_course_title");
        String unLearnTips = CourseEnrollUtil.getUnLearnTip(courseDetailInfo.getCourseId()
                , isAccessed, courseRegistType, courseStatusCode, priorCourseTitle, unlockType
                , passAllPriorCourse, false);
        // A non-null tip means the course cannot be studied yet for the given status,
        // registration, access or unlock rule; the tip is shown and the download is refused.
        if (unLearnTips != null) {
            showMessage(unLearnTips);
            return false;
        }
        return true;
    }

    private boolean loginValidate() {
        Context context = getContext();
        // A login prompt needs a support FragmentManager; when the context is not a
        // FragmentActivity, the check is treated as passed.
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            return CourseLoginValidateUtil.loginValidate(fragmentManager);
        }
        return true;
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);
        this.platformCatalog = platformCatalog;
    }

    /**
     * 获取价格信息
     */
    private void getPrice() {
        // The price is requested at most until one arrives. After that, the cached item is reused,
        // and only returnPrice is used from this callback.
        if (priceItem == null) {
            CoursePayUtil.get(platformCourseInfo.getCourseId()).getPrice(new CoursePayUtil.PayCallback() {
                @Override
                public void returnPriceFragment(Fragment priceFragment) {

                }

                @Override
                public void returnPrice(String price) {
                    // The raw price string is turned into a PriceItem, whose price and unit later
                    // fill the calendar data.
                    priceItem = CalendarUtil.getPrice(price);
                }
            });
        }
    }

    /**
     * 获取价格控件
     */
    private void getPriceView() {
        ExtendData extendData = platformCourseInfo.getExData();
        int courseStatusCode = (Integer) extendData.get("course_status_code");
        int courseRegType = (Integer) extendData.get("course_regist_type");
        Boolean isAccessed = (Boolean) extendData.get("is_accessed");
        // isCadet is derived from the same status, registration and access values and is passed
        // both in the refresh event and to the view request.
        boolean isCadet = CoursePayUtil.isCadet(courseStatusCode, courseRegType, isAccessed);
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("unit_id", platformCourseInfo.getCourseId());
        params.put("is_cadet", isCadet);
        // With a widget already in place, the app-level EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW event
        // carries unit_id and is_cadet so that widget can refresh itself; otherwise a new price
        // view is requested.
        if (priceFragment != null) {
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(),
                    "EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW", params);
        } else {
            CoursePayUtil.get(platformCourseInfo.getCourseId()).getPriceView(new CoursePayUtil.PayCallback() {
                @Override
                public void returnPriceFragment(Fragment fragment) {
                    // Keeping the fragment makes every later course update take the refresh-event
                    // path above.
                    priceFragment = fragment;
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_price, priceFragment);
                    // commitAllowingStateLoss lets the replacement go through even if the callback
                    // arrives after the host saved its state; in that case the change is not kept
                    // on restore.
                    transaction.commitAllowingStateLoss();
                }

                @Override
                public void returnPrice(String price) {

                }

            }, isCadet);
        }

    }

    /**
     * 显示价格
     */
    private void showPrice() {
        ExtendData extendData = platformCourseInfo.getExData();
        int courseRegType = (Integer) extendData.get("course_regist_type");
        // When CoursePayUtil.isNoEnroll is true for the registration type, neither price request
        // runs, so priceItem stays null and fl_price stays empty.
        if (CoursePayUtil.isNoEnroll(courseRegType)) {
            return;
        }
        getPrice();
        getPriceView();
    }
}
