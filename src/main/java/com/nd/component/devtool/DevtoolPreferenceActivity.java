package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.component.R;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * 开发工具设置：下次启动时是否跟踪懒加载组件的调用（LazyComTrackMgr 启动时读取并清除该开关）
 */
public class DevtoolPreferenceActivity extends Activity {

    static final String PREF_NAME = "ApfDev";
    static final String KEY_LAZY_COM_TRACK = "lazyComponentTrackIsOpen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferencesUtil pref = new SharedPreferencesUtil(this, PREF_NAME);
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.maincomponent_devtool_lazy_com_track_next_start);
        checkBox.setChecked(pref.getBoolean(KEY_LAZY_COM_TRACK, false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pref.putBoolean(KEY_LAZY_COM_TRACK, isChecked);
            }
        });
        setContentView(checkBox);
    }
}
