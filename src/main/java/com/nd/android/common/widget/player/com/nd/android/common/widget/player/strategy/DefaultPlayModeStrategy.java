/*
 * Picks the audio route for playback among wired headset, Bluetooth SCO headset, loudspeaker and
 * earpiece, and keeps that route current while playback runs. openPlayMode registers three
 * broadcast receivers and a proximity-sensor listener and caches the AudioManager. It then applies
 * the first available route in the order wired, Bluetooth, speaker, and closeMode removes the
 * registrations. Headset and Bluetooth broadcasts re-run updateMode, while the sensor only toggles
 * between speaker and earpiece. The setMode methods share mCurState, return early when already in
 * their state and use mAudioManager unchecked, so openPlayMode must run before them.
 */
package com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.R;
import com.nd.im.logger.provider.LogPrinter;

public class DefaultPlayModeStrategy implements IPlayModeStrategy {

    private static final String TAG = "DefaultPlayModeStrategy";
    private static final int STATE_NONE = 0;
    private static final int STATE_HEAD_SET = 1;
    private static final int STATE_BLUETOOTH = 2;
    private static final int STATE_CALL = 3;
    private static final int STATE_SPEAKER = 4;
    private Context mContext = null;
    /**
     * Route last applied by a setMode method. The proximity listener acts only while this is
     * STATE_CALL or STATE_SPEAKER, so the sensor never overrides a headset or Bluetooth route.
     */
    private int mCurState = STATE_NONE;
    private AudioManager mAudioManager;
    /**
     * Readings below this value count as near. It is set in openPlayMode from the sensor's maximum
     * range, or to Integer.MAX_VALUE when the device has no proximity sensor.
     */
    private float mMaximumRange = 0;
    private SensorManager mSensorManager;
    private SensorEventListener mEventListener;
    /**
     * Last proximity reading. It starts at Float.MAX_VALUE, so before any reading arrives
     * getSensorMaxRange treats the phone as far away and updateMode picks the speaker over the
     * earpiece.
     */
    private float mProximiny = Float.MAX_VALUE;
    /**
     * Wired-headset plug state as carried in the plug broadcast's state extra: 1 (STATE_HEAD_SET)
     * or 0. HeadsetReceiver compares against it to skip repeated broadcasts.
     */
    private int mHeadSetState = STATE_NONE;
    /**
     * Read once at construction, so BluetoothReceiver calls updateMode only when the headset
     * connection state actually flips.
     */
    private boolean mBluetoothAvailable = bluetoothHeadsetAvailable();
    private PlayModeSwitchCallBack mCallBack;
    private BluetoothReceiver mBluetoothReceiver;
    private HeadsetReceiver mHeadsetReceiver;
    private HomeKeyEventReceiver mHomeKeyEventReceiver;

    @Override
    public void openPlayMode(Context context, PlayModeSwitchCallBack callback) {
        // 有线耳机
        mCallBack = callback;
        // Receivers are registered on the application context, and closeMode unregisters them from
        // that same context.
        mContext = context.getApplicationContext();
        registerHeadsetReceiver();
        // 蓝牙
        registerBluetoothReceiver();

        registerHomeKeyEventReceiver();

        // The wired-headset state is read only when the AudioManager is first fetched. Later plug
        // changes arrive through HeadsetReceiver.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // 有线耳机
            mHeadSetState = mAudioManager.isWiredHeadsetOn() ? STATE_HEAD_SET : STATE_NONE;
        }
        if (mSensorManager == null) {

            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null) {

            // 距离传感器
            if (mEventListener == null) {
                mEventListener = new SensorEventListener() {

                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        // Example with a maximum range of 5: a reading of 0 while on speaker
                        // switches to the earpiece and reports true. A reading of 5 while on the
                        // earpiece switches back to speaker and reports false. In headset or
                        // Bluetooth state, neither branch runs.
                        mProximiny = event.values[0];
                        if (mCurState == STATE_CALL && mProximiny >= mMaximumRange) {
                            setModeSpeaker();
                            callback.change(false);
                        } else if (mCurState == STATE_SPEAKER
                                && mProximiny < mMaximumRange) {
                            setModeCall();
                            callback.change(true);
                        }
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {

                    }
                };
            }

            // The range is read again on every openPlayMode. The listener object is created only
            // once and is reused for each registration.
            Sensor proximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // 无距离传感器时使用最大范围
            if (proximitySensor == null) {
                mMaximumRange = Integer.MAX_VALUE;
            } else {
                mMaximumRange = proximitySensor.getMaximumRange();
            }
            // 注册传感器
            mSensorManager.registerListener(mEventListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // 默认扬声器
        if (headSetAvailable()) {
            setModeHeadSet();
        } else if (bluetoothHeadsetAvailable()) {
            setModeBluetooth();
        } else {
            setModeSpeaker();
        }
    }

    /**
     * Returns true (use the speaker) unless a proximity sensor exists and the last reading is
     * below its maximum range. Example: with range 5, a last reading of 0 gives false, while no
     * reading yet leaves Float.MAX_VALUE and gives true.
     */
    private boolean getSensorMaxRange() {

        boolean ret = true;
        if (mSensorManager != null) {
            Sensor proximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (proximitySensor != null && !(mProximiny >= proximitySensor.getMaximumRange())) {
                ret = false;
            }
        }
        return ret;
    }

    private void verifyAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = mContext == null ? null : (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public void closeMode(boolean needToNormalState) {
        // The AudioManager is fetched again if missing so that MODE_NORMAL can still be restored.
        // If none can be obtained, the method returns before any receiver or listener is
        // unregistered.
        verifyAudioManager();
        if (mAudioManager == null) {
            LogPrinter.w(TAG, "closeMode error: mAudioManager is null");
            return;
        }
        if (needToNormalState) {
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        // 有线耳机
        unRegisterHeadsetReceiver();
        // 蓝牙耳机
        unRegisterBluetoothReceiver();
        // HOME键
        unRegisterHomeKeyEventReceiver();
        unRegistListener();
    }

    @Override
    public boolean isSpeakerphoneOn() {
        if (mHeadSetState == STATE_HEAD_SET) {
            return true;
        } else {
            // Without an AudioManager, the speaker is assumed to be on.
            return mAudioManager != null ? mAudioManager.isSpeakerphoneOn() : true;
        }
    }

    private void unRegistListener() {

        if (mSensorManager != null) {

            mSensorManager.unregisterListener(mEventListener);
        }
    }

    private void setModeHeadSet() {
        // Returns early when already on this route, so repeated calls do not stop SCO again or
        // re-apply the volume boost.
        if (mCurState == STATE_HEAD_SET) {
            return;
        }
        mCurState = STATE_HEAD_SET;
        // 有线耳机
        if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // Speaker off and Bluetooth SCO stopped, so audio goes to the plugged-in headset.
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        // 音量检测
        checkAndSetVolume();
    }

    private void setModeBluetooth() {
        if (mCurState == STATE_BLUETOOTH) {
            return;
        }
        mCurState = STATE_BLUETOOTH;
        // 蓝牙耳机
        if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // The SCO link is started and enabled before the speaker is turned off, which sends audio
        // to the Bluetooth headset.
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
        // 音量检测
        checkAndSetVolume();
    }

    private void setModeSpeaker() {

        if (mCurState == STATE_SPEAKER) {
            return;
        }
        mCurState = STATE_SPEAKER;

        // 免提
        if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // Speaker on with SCO stopped, in normal mode, so a Bluetooth link from an earlier route
        // is closed.
        mAudioManager.setSpeakerphoneOn(true);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        // 音量检测
        checkAndSetVolume();
    }

    private void setModeCall() {

        // The earpiece route uses MODE_IN_COMMUNICATION instead of MODE_NORMAL. Unlike the other
        // three routes, it applies no volume boost.
        if (mCurState == STATE_CALL) {
            return;
        }
        mCurState = STATE_CALL;

        // 听筒
        if (mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            LogPrinter.d("player", "before mode communication");
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            LogPrinter.d("player", "after mode communication");
        }
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
    }

    /**
     * 更新播放模式
     */
    private void updateMode() {

        // 有线耳机
        if (headSetAvailable()) {
            // Priority is wired headset, then Bluetooth, then the proximity reading. The callback
            // fires even when the setMode call returns early because the route did not change.
            setModeHeadSet();
            mCallBack.change(false);
        } else if (bluetoothHeadsetAvailable()) {
            // 蓝牙耳机
            setModeBluetooth();
            mCallBack.change(false);
        } else if (getSensorMaxRange()) {
            // 扬声器
            Toast.makeText(mContext, R.string.audioplayer_using_speaker_mode, Toast.LENGTH_SHORT).show();
            setModeSpeaker();
            mCallBack.change(false);
        } else {
            // 听筒
            Toast.makeText(mContext, R.string.audioplayer_using_incall_mode, Toast.LENGTH_SHORT).show();
            setModeCall();
            mCallBack.change(true);
        }
    }

    /**
     * 音量检测
     */
    private void checkAndSetVolume() {
        // Raises music volume to just above half when it is below half, and leaves it alone
        // otherwise. Example: a max of 15 gives a half of 7 by integer division, so volume 5
        // becomes 8 and volume 7 stays 7. Flag 0 shows no volume panel.
        int minVolume = AudioManager.STREAM_MUSIC;
        int volume = mAudioManager.getStreamVolume(minVolume);
        int maxVolume = mAudioManager.getStreamMaxVolume(minVolume);
        LogPrinter.e(TAG, "maxVolume = " + maxVolume + ", volume = " + volume);
        if (volume < (maxVolume / 2)) {// 小于最大音量一半
            volume = (maxVolume / 2) + 1;
        }
        mAudioManager.setStreamVolume(minVolume, volume, 0);
    }

    /**
     * 有线耳机
     */
    private boolean headSetAvailable() {
        // False while no AudioManager has been fetched.
        return mAudioManager != null ? mAudioManager.isWiredHeadsetOn() : false;
    }

    /**
     * 注册监听有线耳机
     */
    private void registerHeadsetReceiver() {
        try {
            if (mHeadsetReceiver == null) {
                mHeadsetReceiver = new HeadsetReceiver();
            }
            // Only broadcasts from senders holding this package's AUDIO_RECEIVE_BROADCAST
            // permission are delivered. Any registration failure is silently ignored.
            mContext.registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG),
                    mContext.getPackageName() + ".permission.AUDIO_RECEIVE_BROADCAST", null);
        } catch (Exception e) {
        }
    }

    /**
     * 注册监听蓝牙耳机
     */
    private void registerBluetoothReceiver() {
        try {
            if (mBluetoothReceiver == null) {
                mBluetoothReceiver = new BluetoothReceiver();
            }
            // No sender permission is required here, so any headset connection-state broadcast
            // reaches the receiver.
            mContext.registerReceiver(mBluetoothReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        } catch (Exception e) {
        }
    }

    /**
     * 注册HOME按键监听
     */
    private void registerHomeKeyEventReceiver() {

        try {
            if (mHomeKeyEventReceiver == null) {
                mHomeKeyEventReceiver = new HomeKeyEventReceiver();
            }
            // ACTION_CLOSE_SYSTEM_DIALOGS carries the reason extra read by HomeKeyEventReceiver.
            // It uses the same sender-permission rule as the headset receiver.
            mContext.registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                    mContext.getPackageName() + ".permission.AUDIO_RECEIVE_BROADCAST", null);
        } catch (Exception e) {
        }
    }

    /**
     * 取消监听有线耳机
     */
    private void unRegisterHeadsetReceiver() {
        try {
            // The receiver object exists after the first openPlayMode even if registration failed.
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch swallows.
            if (mHeadsetReceiver == null) {
                return;
            }
            mContext.unregisterReceiver(mHeadsetReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 取消监听蓝牙耳机
     */
    private void unRegisterBluetoothReceiver() {
        try {
            if (mBluetoothReceiver == null) {
                return;
            }
            mContext.unregisterReceiver(mBluetoothReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 取消注册HOME按键监听
     */
    private void unRegisterHomeKeyEventReceiver() {

        try {
            if (mHomeKeyEventReceiver == null) {
                return;
            }
            mContext.unregisterReceiver(mHomeKeyEventReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 蓝牙耳机监听器
     */
    class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The state is read from the adapter rather than from the intent extras. updateMode
            // runs only when that state differs from the cached value.
            boolean available = bluetoothHeadsetAvailable();
            if (available != mBluetoothAvailable) {
                mBluetoothAvailable = available;
                updateMode();
            }
        }
    }

    /**
     * 有线耳机变化监听器
     */
    class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Example: plugging in sends state 1, which differs from the stored 0, so it is stored
            // and updateMode picks the headset. A repeated 1 does nothing, and a missing extra
            // counts as 0.
            int headState = intent.getIntExtra("state", 0);
            if (mHeadSetState != headState) {
                mHeadSetState = headState;
                updateMode();
            }
        }
    }

    /**
     * HOME键监听器
     */
    class HomeKeyEventReceiver extends BroadcastReceiver {

        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {

            String intentAction = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(intentAction)) {
                return;
            }
            if (intentAction.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Both the home key and the recents key stop and release the shared
                // AudioRecordPlayer. Any other reason is ignored.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // 短按Home键
                    AudioRecordPlayer.INSTANCE.stopAndRelease();
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    // 长按Home键 或者 activity切换键
                    AudioRecordPlayer.INSTANCE.stopAndRelease();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys are consumed and step the music stream by one. Any other key returns false,
        // so the caller handles it.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            LogPrinter.e(TAG, "onKeyDown: KEYCODE_VOLUME_DOWN");
            lowerVolume();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            LogPrinter.e(TAG, "onKeyDown: KEYCODE_VOLUME_UP");
            raiseVolume();
            return true;
        }
        return false;
    }

    private void raiseVolume() {

        setVolume(true);
    }

    private void lowerVolume() {

        setVolume(false);
    }

    private void setVolume(boolean raise) {

        verifyAudioManager();
        if (mAudioManager == null) {
            LogPrinter.w(TAG, "setVolume error: mAudioManager is null");
            return;
        }

        // Steps by one and applies the value only inside 0..max. At a max of 15, raising to 16 or
        // lowering from 0 to -1 changes nothing. FLAG_SHOW_UI displays the system volume panel.
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (raise) {
            volume += 1;
        } else {
            volume -= 1;
        }

        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (volume >= 0 && volume <= maxVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
            LogPrinter.e(TAG, String.format("%s->volume:%d,maxVolume:%d",
                    raise ? "upVolume" : "downVolume", volume, maxVolume));
        }
    }

    /**
     * 判断蓝牙耳机是否存在
     */
    static boolean bluetoothHeadsetAvailable() {
        // False when the device has no Bluetooth adapter or no headset profile is connected.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                == BluetoothProfile.STATE_CONNECTED;
    }
}
