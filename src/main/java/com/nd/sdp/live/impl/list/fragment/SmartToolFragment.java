/*
 * Shows two buttons in the live play screen, one for attendance sign-in and one for fetching
 * exercises. A click reads bid and sid from the host EnterpriseLivePlayActivity's broadcast and
 * asks a LiveToolTabPresenter, which reports back through the activeAttendance and
 * requestAnswerInfo callbacks defined here. Each click also disables its button and starts that
 * button's own 31-second CountDownTimer, which shows the remaining seconds on the label and
 * re-enables the button when it ends. Timers and presenter exist only after onViewCreated, and
 * onDestroy finishes and cancels both timers.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.presenter.LiveToolContract;
import com.nd.sdp.live.core.list.presenter.imp.LiveToolTabPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class SmartToolFragment extends BaseFragment implements LiveToolContract.View, View.OnClickListener {

    private LiveToolContract.Presenter presenter;

    /**
     * bid, convid and sid are copied from the arguments in onCreate; the requests below take bid
     * and sid from the host's broadcast instead.
     */
    private String bid;
    private String convid;
    private String sid;
    private long owner_id;
    private boolean isLiving;

    //签到按钮和自测按钮
    private Button bt_sign;
    private Button bt_getting_exercises;
    private CountDownTimer mActiveRollCallTimer;
    private CountDownTimer mActiveGetExercisesTimer;
    private static String TAG = "SmartToolFragment";

    /**
     * Arguments are stored under fixed keys that onCreate reads back; a fragment created without
     * them keeps all three fields null.
     */
    public static SmartToolFragment newInstance(String bid, String convId, String sid) {

        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_BID", bid);
        args.putString("BUNDLE_KEY_CONVID", convId);
        args.putString("BUNDLE_KEY_SID", sid);
        SmartToolFragment fragment = new SmartToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bid = getArguments().getString("BUNDLE_KEY_BID");
            convid = getArguments().getString("BUNDLE_KEY_CONVID");
            sid = getArguments().getString("BUNDLE_KEY_SID");
        }
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Override
    public boolean canOperateView() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_tooltab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bt_sign = (Button) view.findViewById(R.id.bt_sign);
        bt_getting_exercises = (Button) view.findViewById(R.id.bt_getting_exercises);
        bt_sign.setOnClickListener(this);
        bt_getting_exercises.setOnClickListener(this);
        // Presenter and timers are created only here, so onClick and onDestroy depend on this
        // method having run.
        presenter = new LiveToolTabPresenter(this);
        initCountDownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Calling onFinish directly re-enables the buttons and restores their labels; cancel then
        // stops any pending ticks before the timers are dropped.
        mActiveRollCallTimer.onFinish();
        mActiveRollCallTimer.cancel();
        mActiveRollCallTimer = null;

        mActiveGetExercisesTimer.onFinish();
        mActiveGetExercisesTimer.cancel();
        mActiveGetExercisesTimer = null;

        super.onDestroy();
    }

    @Override
    public void requestAnswerInfoFail(int code) {
        //请求问题时的回调，进行错误码的适当处理
        if (code == 0) {
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_getting_exercises_no_question));
        } else if (code == 2) {
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_getting_exercises_question_end));
        } else if (code == 111) {
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_getting_exercises_fail));
        }
    }

    @Override
    public void requestAnswerInfoSuccess(Map msgMap) {
        // Acts only when the host is an EnterpriseLivePlayActivity that is not finishing; the
        // answer tab is shown, the map is stored and web page 0 is removed, all before loadH5
        // runs.
        if (msgMap != null && getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof
            EnterpriseLivePlayActivity) {
            ((EnterpriseLivePlayActivity) getActivity()).JumpToAnswerTab();
            ((EnterpriseLivePlayActivity) getActivity()).setCurMsgMap(msgMap);
            ((EnterpriseLivePlayActivity) getActivity()).removeWebPage(0);
            ((EnterpriseLivePlayActivity) getActivity()).loadH5();
        }
    }

    /**
     * 签到和自测按钮的倒计时，31秒内按钮不可点击
     */
    public void initCountDownTimer() {
        // Any existing timer is cancelled first, so a repeated call never leaves an old timer
        // still ticking on the same button.
        if (this.mActiveRollCallTimer != null) {
            this.mActiveRollCallTimer.cancel();
            this.mActiveRollCallTimer = null;
        }

        // Runs for 31000 ms with a tick every 1000 ms; the integer division truncates, so 30990 ms
        // left shows as the label followed by (30).
        this.mActiveRollCallTimer = new CountDownTimer(31000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000L);
                bt_sign.setText(String.format(getString(R.string.live_rollcall_sign) + "(%s)", seconds));
            }

            @Override
            public void onFinish() {
                // Runs when the 31-second countdown ends or when onDestroy calls it, and it is the
                // only place that re-enables the sign button.
                bt_sign.setEnabled(true);
                bt_sign.setText(getString(R.string.live_rollcall_sign));
            }
        };

        if (this.mActiveGetExercisesTimer != null) {
            this.mActiveGetExercisesTimer.cancel();
            this.mActiveGetExercisesTimer = null;
        }

        this.mActiveGetExercisesTimer = new CountDownTimer(31000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000L);
                bt_getting_exercises.setText(String.format(getString(R.string.live_getting_exercises) + "(%s)",
                    seconds));
            }

            @Override
            public void onFinish() {
                bt_getting_exercises.setEnabled(true);
                bt_getting_exercises.setText(getString(R.string.live_getting_exercises));
            }
        };
    }


    @Override
    public void activeAttendanceFail(Throwable throwable) {
        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            // Only a DaoException carrying extra error info produces a toast; its code string
            // picks the message, unknown codes fall back to the generic sign-failure text, and any
            // other throwable shows nothing.
            if (throwable instanceof DaoException) {
                DaoException ex = (DaoException) throwable;
                if (ex != null && ex.getExtraErrorInfo() != null) {
                    if ("IMP/SIGN_FREQUENCY_TOO_FAST".equals(ex.getExtraErrorInfo().getCode())) {
                        Toast.makeText(getContext(), getString(R.string
                            .live_rollcall_sign_error_frequency_too_fast), Toast.LENGTH_SHORT).show();
                    } else if ("IMP/NO_CALL".equals(ex.getExtraErrorInfo().getCode())) {
                        Toast.makeText(getContext(), getString(R.string
                            .live_rollcall_sign_error_no_call), Toast.LENGTH_SHORT).show();
                    } else if ("IMP/HAS_SIGN".equals(ex.getExtraErrorInfo().getCode())) {
                        Toast.makeText(getContext(), getString(R.string
                            .live_rollcall_sign_error_has_sign), Toast.LENGTH_SHORT).show();
                    } else if ("IMP/UPLOAD_SIGN_OVERTIME".equals(ex.getExtraErrorInfo().getCode())) {
                        Toast.makeText(getContext(), getString(R.string
                            .live_rollcall_sign_error_upload_sign_overtime), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.live_rollcall_sign_fail),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void activeAttendanceSuccess() {
        // Shows the success message only if the host is present and not finishing and a context is
        // available.
        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            RemindUtils.instance.showMessage(getContext(), getString(R.string.live_rollcall_sign_succ));
        }
    }

    @Override
    public void onClick(View view) {
        // Bid and sid for both requests come from the host activity's broadcast, not from the
        // fragment arguments, so the host must be an EnterpriseLivePlayActivity here.
        VideoLiveBroadcast broadcast = ((EnterpriseLivePlayActivity) getActivity()).getVideoLiveBroadcast();
        int id = view.getId();
        if (id == R.id.bt_sign) {
            presenter.activeAttendance(broadcast.getBid(), broadcast.getSid());
            // The button is disabled and the 31-second countdown starts at once, whatever the
            // request later returns.
            bt_sign.setEnabled(false);
            mActiveRollCallTimer.start();
        } else if (id == R.id.bt_getting_exercises) {
            if (getActivity() instanceof EnterpriseLivePlayActivity) {
                //判断直播已经开始
                if (!broadcast.isLiving()) {
                    RemindUtils.instance.showMessage(getContext(),
                        getString(R.string.live_getting_exercises_only_in_living));
                } else {
                    presenter.requestAnswerInfo(broadcast.getBid(), broadcast.getSid());
                }
                bt_getting_exercises.setEnabled(false);
                mActiveGetExercisesTimer.start();
            }
        }
    }
}
