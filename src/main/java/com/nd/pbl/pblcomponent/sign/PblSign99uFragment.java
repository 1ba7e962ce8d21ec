/*
 * Shows the monthly sign-in calendar, handles today's sign-in and make-up sign-ins for past days,
 * and renders an optional info list and a bottom image. afterCreate connects the calendar's month,
 * sign and date listeners to this fragment, then calls loadData. loadData fetches the current
 * data, stores it in info, draws the month and both modules, and performs one automatic sign-in
 * when the auto_sign property allows it. A successful sign-in or make-up sign-in calls loadData
 * again, then shows the server's reward text as a toast, or plays the calendar's sign animation
 * when there is none. Switching months only refetches that month's calendar data, so info keeps
 * the last loadData result, which the make-up dialog reads its message from.
 */
package com.nd.pbl.pblcomponent.sign;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.util.LinearList;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.pbl.pblcomponent.sign.domain.SignModule;
import com.nd.pbl.pblcomponent.sign.domain.SignMonth99uInfo;
import com.nd.pbl.pblcomponent.sign.domain.SignMonthInfo;
import com.nd.pbl.pblcomponent.sign.widget.CalendarItemView;
import com.nd.pbl.pblcomponent.sign.widget.CalendarView;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.star.starmodule.util.ImagePreProcessUtils;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PblSign99uFragment extends BaseFragment
        implements CalendarView.OnMonthChangeListener, CalendarView.OnSignClickListener, CalendarItemView.OnDateClickListener {

    /**
     * Calendar widget that receives month data and plays the sign animations; it also raises the
     * three callbacks this fragment implements.
     */
    private CalendarView calendarView;

    private LinearLayout infoList;
    private ImageView infoListLine;
    private ImageView bottomImageLine;
    private ImageView bottomImage;
    /**
     * Latest result of loadData; while it is null no make-up dialog is offered.
     */
    private SignMonth99uInfo info;

    /**
     * One-shot flag for automatic sign-in. It is true only when LifeComponent exists and auto_sign
     * is not turned off (the default is true), and it is cleared after first use.
     */
    private boolean signOnFinish;
    /**
     * Set while a make-up confirmation dialog is open, so repeated taps do not stack dialogs.
     */
    private boolean resignLock = false;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_sign_99u_activity;
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {

        //find view
        calendarView = (CalendarView) findView(R.id.calendarView);
        infoListLine = (ImageView) findView(R.id.infoListLine);
        infoList = (LinearLayout) findView(R.id.infoList);
        bottomImageLine = (ImageView) findView(R.id.bottomImageLine);
        bottomImage = (ImageView) findView(R.id.bottomImage);

        //自动签到属性
        if (LifeComponent.instance() != null) {
            // When LifeComponent.instance() is null this line is skipped and the field keeps its
            // default false, so no automatic sign-in happens.
            signOnFinish = LifeComponent.instance().getPropertyBool(getActivity().getIntent(), "auto_sign", true);
        }

        //bind listener
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnSignClickListener(this);
        calendarView.setOnDateClickListener(this);

        //init data
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // A null result leaves the screen untouched.
        SignCmd.getSignData(weakWrap(new StarCallBack<SignMonth99uInfo>() {
            @Override
            public void onSuccess(SignMonth99uInfo info) {
                if (info != null) {
                    PblSign99uFragment.this.info = info;

                    //计算当前月
                    int year;
                    int month;
                    // parseToday's result is read as {year, month}; when it is null the device
                    // clock is used instead.
                    int[] today = info.parseToday();
                    if (today != null) {
                        year = today[0];
                        month = today[1];
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range that
                        // setMonth and onMonthChange use; for example, 0 becomes 1.
                        month = calendar.get(Calendar.MONTH) + 1;
                    }

                    // The month is set before its data, so setMonthData fills the month that is
                    // now shown.
                    calendarView.setMonth(year, month);
                    calendarView.setMonthData(year, month, info);

                    //显示具体信息
                    setInfoListModule(info.getInfoList());
                    setBackgroundModule(info.getBackground());

                    //自动签到
                    if (signOnFinish) {
                        // Cleared before signing because a successful sign-in calls loadData
                        // again; without this the reload would try another automatic sign-in.
                        signOnFinish = false;
                        // Passes info's sign state; onSignClick does nothing unless that state's
                        // status is "0".
                        onSignClick(info.getSigns());
                    }
                }
            }
        }));
    }

    /**
     * 具体信息模块
     */
    private void setInfoListModule(SignModule.InfoList[] infoList) {
        // A null or empty list hides both the list and its divider line.
        if (infoList != null && infoList.length > 0) {
            infoListLine.setVisibility(View.VISIBLE);
            this.infoList.setVisibility(View.VISIBLE);
            // LinearList builds one row per entry from the given layout, using ViewHolder to bind
            // each row.
            LinearList.init(this.infoList, infoList, R.layout.starapp_life_sign_info_list_item_view, ViewHolder.class, null);
        } else {
            infoListLine.setVisibility(View.GONE);
            this.infoList.setVisibility(View.GONE);
        }
    }

    /**
     * 底图模块
     */
    private void setBackgroundModule(SignModule.Background background) {
        // A null background or an empty URL hides both the image and its line.
        if (background == null || TextUtils.isEmpty(background.getUrl())) {
            bottomImageLine.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
        } else {
            bottomImageLine.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
            // Loaded at the screen width in pixels so the image spans the full width.
            GlideImageLoader.with(this).loadImage(background.getUrl(), ImagePreProcessUtils.getWidthPixels(getContext()), bottomImage);
        }
    }

    /**
     * 切换月份回调
     *
     * @param year  年份
     * @param month 月份，1-12
     */
    @Override
    public void onMonthChange(final int year, final int month) {
        // year and month are captured, so the result is drawn into the month that was requested.
        SignCmd.getSignMonthData(weakWrap(new StarCallBack<SignMonth99uInfo>() {
            @Override
            public void onSuccess(SignMonth99uInfo info) {
                if (info != null) {
                    calendarView.setMonthData(year, month, info);
                }
            }
        }), year, month);
    }

    /**
     * 签到按钮点击响应
     */
    @Override
    public void onSignClick(final SignMonthInfo.Signs sign) {

        // Only status "0" goes on; a null sign or any other status returns without sending a
        // request.
        if (sign == null || !"0".equals(sign.getStatus())) {
            return;
        }

        // Sends the "doSign" event. On success the screen data and the floating view are refreshed
        // before the feedback is chosen.
        SettingCmd.pblDoEvent(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap hashMap) {

                //刷新数据
                loadData();

                //刷新积分
                AppFactory.instance().triggerEvent(getContext(), "event_pblcomponent_refresh_float_view", null);

                String rewardMsg = null;
                // The reward text is used only if result is a map with a non-null reward_desc and
                // a mode that is absent, empty or "text"; any other mode falls through to the
                // animation.
                if (hashMap != null && hashMap.get("result") instanceof Map) {
                    Map resultInfo = (Map) hashMap.get("result");
                    if (resultInfo.get("reward_desc") != null && (resultInfo.get("mode") == null || "".equals(resultInfo.get("mode")) || "text".equals(resultInfo.get("mode")))) {
                        rewardMsg = resultInfo.get("reward_desc").toString();
                    }
                }

                // A toast replaces the animation, so the two kinds of feedback never both appear.
                if (!TextUtils.isEmpty(rewardMsg)) {
                    ToastUtil.show(rewardMsg);
                } else {
                    //解析签到日期
                    int date = sign.getDate() != null && sign.getDate().matches("\\d{8}") ? Integer.parseInt(sign.getDate()) : 0;

                    //签到动画
                    calendarView.startSignButtonAnim(sign);
                    // date is the sign date as an integer when the string is exactly eight digits,
                    // otherwise 0.
                    calendarView.startSignAnim(date);
                }
            }
        }), "doSign");
    }

    /**
     * 具体日期点击
     */
    @Override
    public void onDateClick(final int year, final int month, final int day, CalendarItemView.DateType dateType, final SignMonthInfo.CalendarDay data) {
        // Only days before today react; every other date type does nothing.
        switch (dateType) {
            case OTHER_DAY_BEFORE_TODAY: { //今天之前的日期
                if (data != null && "resign".equals(data.getStatus())) { //补签
                    // The dialog needs a non-empty resign message from the last loadData and no
                    // other dialog already open.
                    if (info != null && !TextUtils.isEmpty(info.getResignMsg()) && !resignLock) {
                        resignLock = true;

                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
                        builder.setMessage(info.getResignMsg());
                        builder.setPositiveButton(R.string.starapp_life_agree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Agreeing sends the make-up request for the tapped day.
                                onReSignClick(year, month, day, data);
                            }
                        });
                        builder.setNegativeButton(R.string.starapp_life_cancel, null);

                        Dialog dialog = builder.create();
                        // The dismiss listener also runs after a button closes the dialog, so the
                        // lock is released however it closes.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                resignLock = false;
                            }
                        });
                        dialog.show();
                    }
                }
            }
            break;

            default:
                //do nothing
        }
    }

    /**
     * 补签操作
     */
    private void onReSignClick(final int y, final int m, final int d, SignMonthInfo.CalendarDay data) {
        // Packs the date as a decimal integer: year times 10000, plus month times 100, plus day.
        // For example, month 3 and day 7 add 307, so the value ends in 0307.
        final int date = y * 10000 + m * 100 + d;

        Map<String, Object> params = new HashMap<>();
        // Sent as a number under signFillDate in the request params.
        params.put("signFillDate", date);

        // Follows the same flow as onSignClick but sends the "doSignFill" event. It triggers no
        // floating-view refresh event and plays only the calendar's sign animation.
        SettingCmd.pblDoEvent(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap hashMap) {
                //刷新数据
                loadData();

                String rewardMsg = null;
                if (hashMap != null && hashMap.get("result") instanceof Map) {
                    Map resultInfo = (Map) hashMap.get("result");
                    if (resultInfo.get("reward_desc") != null && (resultInfo.get("mode") == null || "".equals(resultInfo.get("mode")) || "text".equals(resultInfo.get("mode")))) {
                        rewardMsg = resultInfo.get("reward_desc").toString();
                    }
                }

                // The same reward rule as a normal sign-in: a text reward is shown as a toast
                // instead of the animation.
                if (!TextUtils.isEmpty(rewardMsg)) {
                    ToastUtil.show(rewardMsg);
                } else {
                    //签到动画
                    calendarView.startSignAnim(date);
                }
            }
        }), "doSignFill", params);
    }

    /**
     * Binds one SignModule.InfoList entry to a row with an icon and HTML text. The view fields are
     * set in onCreateView and reused in onDataChange, so onCreateView must run first.
     */
    public static class ViewHolder implements LinearList.ViewHolder<SignModule.InfoList> {

        private ImageView image;
        private TextView text;

        @Override
        public void onCreateView(int position, View view, ViewGroup parent) {
            // The first row hides its divider, so the list does not start with a line.
            if (position == 0) {
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }

            image = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(R.id.text);
        }

        @Override
        public void onDataChange(int position, View view, ViewGroup parent, SignModule.InfoList data) {
            //icon
            if (!TextUtils.isEmpty(data.getIcon())) {
                // The icon is made visible and loaded at 26dp.
                image.setVisibility(View.VISIBLE);
                GlideImageLoader.with(image.getContext()).loadImage(data.getIcon(), DisplayUtil.dip2px(image.getContext(), 26), image);
            } else {
                // With no icon only the bitmap is cleared; visibility stays as it was.
                image.setImageBitmap(null);
            }

            //text
            if (!TextUtils.isEmpty(data.getText())) {
                // The text is rendered as HTML, so markup in it becomes styled text.
                text.setText(Html.fromHtml(data.getText()));
            } else {
                text.setText("");
            }
        }
    }
}
