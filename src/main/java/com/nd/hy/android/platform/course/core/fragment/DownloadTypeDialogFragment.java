/*
 * Shows a dialog where the user picks either downloading now or an automatic download after a
 * chosen delay, and stores that delay per user in shared preferences. afterCreate binds the views
 * and wires the buttons and radio group. It then loads the saved delay and auto flag into the time
 * picker and the radios. On confirm, the chosen time and unit are saved only when automatic
 * download is selected, and the dialog closes. The listener given to setOnDownloadClickListener is
 * then told whether "now" was picked and whether the delay differs from the value loaded when the
 * dialog opened.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.TimeUnit;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.ViewUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.hy.android.platform.course.core.views.widget.TimeSelectView;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

public class DownloadTypeDialogFragment extends BaseCourseDialogFragment {

    public static final String TAG = "DownloadTypeDialogFragment";

    private ImageView mIvClose;
    private TimeSelectView mTimeSelectView;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private RadioButton mRbDownloadAuto;
    private RadioButton mRbDownloadNow;
    private RadioGroup mRadioGroup;

    private SharedPreferencesUtil sharedUtil;

    private OnDownloadClickListener onDownloadClickListener;

    /**
     * Delay amount and unit code as loaded in afterCreate, kept so confirm can tell whether the
     * user changed them.
     */
    private int time;
    private int timeUnit;

    /**
     * Receives the confirm result: now is whether the immediate-download radio is checked, and
     * timeTrigger is whether the time or unit differs from the loaded values.
     */
    public interface OnDownloadClickListener {
        void onConfirm(boolean now, boolean timeTrigger);
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and theme 0 lets DialogFragment choose
        // its default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.e_course_dialog_download_type, container);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mIvClose = findViewById(R.id.iv_close, ImageView.class);
        mTimeSelectView = findViewById(R.id.tsv_select, TimeSelectView.class);
        mBtnCancel = findViewById(R.id.btn_cancel, Button.class);
        mBtnConfirm = findViewById(R.id.btn_confirm, Button.class);
        mRbDownloadAuto = findViewById(R.id.rb_download_auto, RadioButton.class);
        mRbDownloadNow = findViewById(R.id.rb_download_now, RadioButton.class);
        mRadioGroup = findViewById(R.id.rg_group, RadioGroup.class);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before dismiss, so the values come from the live picker.
                int newTime = mTimeSelectView.getTime();
                int newTimeUnit = mTimeSelectView.getTimeUnit().getCode();
                if (mRbDownloadAuto.isChecked()) {
                    // Only the automatic choice persists the delay, so picking "now" leaves the
                    // stored time and unit as they were.
                    sharedUtil.putInt("course_auto_download_start_time", newTime);
                    sharedUtil.putInt("course_auto_download_start_time_unit", newTimeUnit);
                    ToastUtil.showShort(R.string.ele_cs_auto_download_tip);
                }
                dismiss();
                // timeTrigger compares against the loaded values even when automatic download is
                // not checked. For example, loaded time 1 with the picker at 3 gives true although
                // nothing was saved.
                onDownloadClickListener.onConfirm(mRbDownloadNow.isChecked(),
                        newTime != time || newTimeUnit != timeUnit);
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The time picker stays editable only while automatic download is selected.
                if (checkedId == R.id.rb_download_auto) {
                    ViewUtil.setWholeViewEnable(mTimeSelectView, true);
                } else {
                    ViewUtil.setWholeViewEnable(mTimeSelectView, false);
                }
            }
        });

        if (getContext() == null) {
            return;
        }

        // The preference file name ends with the current user id, so each user keeps separate
        // download settings.
        sharedUtil = new SharedPreferencesUtil(getContext(),
                "sp_course_regular_download_setting_" + CourseUCManager.getUserId());

        // With nothing saved, automatic download is assumed on.
        boolean autoDownload = sharedUtil.getBoolean("course_enable_auto_download", true);

        // Defaults when nothing is saved are time 1 and unit code 0.
        time = sharedUtil.getInt("course_auto_download_start_time", 1);
        timeUnit = sharedUtil.getInt("course_auto_download_start_time_unit", 0);

        // Any stored unit code other than DAY's code shows the picker in HOUR.
        mTimeSelectView.setTime(time, timeUnit == TimeUnit.DAY.getCode() ? TimeUnit.DAY : TimeUnit.HOUR);
        mRbDownloadAuto.setChecked(autoDownload);
        mRbDownloadNow.setChecked(!autoDownload);
        // Applies the same enable rule as the radio listener to the initial state.
        ViewUtil.setWholeViewEnable(mTimeSelectView, autoDownload);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }
}
