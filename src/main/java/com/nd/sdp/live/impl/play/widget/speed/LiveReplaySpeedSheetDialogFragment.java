/*
 * Shows a narrow, undimmed panel pinned to the top-right of the screen where the user picks a
 * replay playback speed from radio buttons labelled like "1X" or "1.5X". newInstance packs the
 * replay entity and current speed into the arguments, and the overridden setArguments copies them
 * into fields at once. setupDialog then sizes the window and marks the button whose label matches
 * the current speed. A later check change turns the chosen label back into a float, passes it to
 * the callback when it differs from the current speed, and closes the panel.
 */
package com.nd.sdp.live.impl.play.widget.speed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeAppCompatDialog;

public class LiveReplaySpeedSheetDialogFragment extends DialogFragment {
    private RadioGroup mSpeedRadioGroup;
    private OnReplaySpeedCheck mSwitchCallback;
    private float mCurrentSpeed;
    private ReplayEntity replayEntity;

    private static final String PARAM_REPLAYSPEED = "replay_speed";
    private RelativeLayout mContentView;
    private static final String PARAM_REPLAYENTITY = "replay_entity";

    public static LiveReplaySpeedSheetDialogFragment newInstance(ReplayEntity replayEntity, float currentReplaySpeed) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_REPLAYENTITY, replayEntity);
        args.putFloat(PARAM_REPLAYSPEED, currentReplaySpeed);
        LiveReplaySpeedSheetDialogFragment fragment = new LiveReplaySpeedSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Live_WatchTypeDialog_FullScreen);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is taken from the host only when it implements the interface. Otherwise it
        // stays as set by setSwitchCallback, or null, in which case choosing a speed just closes
        // the panel.
        if (context instanceof OnReplaySpeedCheck) {
            mSwitchCallback = (OnReplaySpeedCheck) context;
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the same full-screen style as onCreate, and the dialog class hides its action bar.
        return new WatchTypeAppCompatDialog(getContext(), R.style.Live_WatchTypeDialog_FullScreen);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Filling the fields here rather than in onCreate makes the values available as soon as
        // newInstance returns.
        replayEntity = args.getParcelable(PARAM_REPLAYENTITY);
        mCurrentSpeed = args.getFloat(PARAM_REPLAYSPEED);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The cast requires the root of this layout to be a RelativeLayout.
        mContentView = (RelativeLayout) View.inflate(getContext(), R.layout.live_layout_switch_watch_speed_popup, null);
        dialog.setContentView(mContentView);
        mSpeedRadioGroup = mContentView.findViewById(R.id.rg_speed);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        mContentView.setVisibility(View.VISIBLE);
        // A dim amount of 0 leaves the player behind fully visible. The panel is 150 dp wide, as
        // tall as the screen, and anchored top-right.
        attributes.dimAmount = 0.0f;
        attributes.width = ScreenUtils.dip2px(getContext(), 150);
        attributes.height = ScreenUtils.getScreenHeight(getContext());
        attributes.gravity = Gravity.RIGHT | Gravity.TOP;
        dialog.getWindow().setAttributes(attributes);
        // The window type depends on the API level: 25 uses a system alert, anything below 25 uses
        // a toast window, and 26 or above keeps the default type.
        if (Build.VERSION.SDK_INT == 25) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        if (Build.VERSION.SDK_INT < 25) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        // Must run after mSpeedRadioGroup is looked up above.
        initLiveReplaySpeedSheet();
    }

    private void initLiveReplaySpeedSheet() {
        // Without a replay entity no button is marked and no listener is attached, so taps on the
        // panel change nothing.
        if (replayEntity == null) {
            return;
        }
        // Marks buttons by comparing their label text with the formatted current speed. For
        // example, 1.5f becomes "1.5X", which matches only a button whose text is exactly "1.5X".
        // The checked button is coloured color22 and the rest color7.
        mSpeedRadioGroup.clearCheck();
        String strSpeed = SpeedFloat2String(mCurrentSpeed);
        for (int i = 0; i < mSpeedRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mSpeedRadioGroup.getChildAt(i);
            if (radioButton.getText().toString().equals(strSpeed)) {
                radioButton.setChecked(true);
                radioButton.setTextColor(getResources().getColor(R.color.color22));
            } else {
                radioButton.setChecked(false);
                radioButton.setTextColor(getResources().getColor(R.color.color7));
            }
        }
        // The listener is attached only after the initial marking, so setting up the current speed
        // does not trigger a callback or dismiss.
        mSpeedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                String replaySpeed = "";
                for (int j = 0; j < mSpeedRadioGroup.getChildCount(); j++) {
                    RadioButton childAt = (RadioButton) radioGroup.getChildAt(j);
                    if (childAt.isChecked()) {
                        replaySpeed = childAt.getText().toString();
                        break;
                    }
                }

                // Re-picking the current speed, for example "1X" while at 1.0, closes the panel
                // without calling back.
                if (!replaySpeed.equals(SpeedFloat2String(mCurrentSpeed))) {
                    if (null != mSwitchCallback) {
                        mSwitchCallback.onSwitchReplaySpeed(SpeedString2Float(replaySpeed));
                    }
                }
                // Every check change closes the panel, whether or not the speed changed.
                dismiss();
            }
        });
    }

    public void setSwitchCallback(OnReplaySpeedCheck mSwitchCallback) {
        this.mSwitchCallback = mSwitchCallback;
    }

    /**
     * 1.0 and 2.0 become "1X" and "2X". Any other value uses Java's float text, so 0.5 becomes
     * "0.5X" and 3.0 becomes "3.0X". Button labels must follow exactly this form to be matched.
     */
    public static String SpeedFloat2String(float speed) {
        String strSpeed = "";
        if (speed == 1.0) {
            strSpeed = "1";
        } else if (speed == 2.0) {
            strSpeed = "2";
        } else {
            strSpeed = speed + "";
        }
        strSpeed += "X";
        return strSpeed;
    }

    /**
     * 取字符串中X之前的部分并转为float
     */
    public static float SpeedString2Float(String str) {
        // Splits on "X" and parses the first piece, so "1.25X" gives 1.25.
        String[] sourceStrArray = str.split("X");
        return Float.valueOf(sourceStrArray[0]);
    }

    /**
     * Implemented either by the host context (picked up in onAttach) or by an object passed to
     * setSwitchCallback.
     */
    public interface OnReplaySpeedCheck {
        /**
         * 切换倍速
         *
         * @param speed 倍数float型
         */
        boolean onSwitchReplaySpeed(float speed);
    }


}
