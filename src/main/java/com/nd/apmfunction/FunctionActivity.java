/*
 * Drives the APM library from a test screen: three toggle buttons turn its block, network and
 * crash monitors on or off, and plain buttons deliberately trigger the events those monitors watch
 * for. onCreate wires every view to this activity, so onClick and onCheckedChanged each dispatch
 * on the view id. Clicks either fire a fault on the UI thread (a six-second sleep, a divide by
 * zero, a native call), change the reported user id, enable debug logging, hand over a made-up
 * network record, or open NetworkActivity or DatabaseActivity.
 */
package com.nd.apmfunction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.apmfunction.database.DatabaseActivity;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.breakjni.BreakJni;
import com.nd.sdp.transition.InvadeNetworkSupport;

/**
 *
 * 模拟崩溃和anr发生的类
 */
public class FunctionActivity extends Activity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{

    private static final String TAG = "FunctionActivity";

    /**
     * Each toggle's checked state is mirrored into the matching PlutoApm enable or disable call by
     * onCheckedChanged.
     */
    private ToggleButton btn_switch_block;
    private ToggleButton btn_switch_network;
    private ToggleButton btn_switch_crash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        findViewById(R.id.btn_block).setOnClickListener(this);
        findViewById(R.id.btn_http_submit).setOnClickListener(this);
        findViewById(R.id.btn_crash).setOnClickListener(this);
        findViewById(R.id.btn_native_crash).setOnClickListener(this);
        findViewById(R.id.btn_switch_uid).setOnClickListener(this);
        findViewById(R.id.btn_open_logcat).setOnClickListener(this);
        findViewById(R.id.btn_network).setOnClickListener(this);
        findViewById(R.id.btn_database).setOnClickListener(this);

        // Listeners are attached after the layout is inflated, and setting a listener does not
        // fire it, so no monitor call happens until the user flips a toggle.
        btn_switch_block = (ToggleButton) findViewById(R.id.btn_switch_block);
        btn_switch_block.setOnCheckedChangeListener(this);
        btn_switch_network = (ToggleButton) findViewById(R.id.btn_switch_network);
        btn_switch_network.setOnCheckedChangeListener(this);
        btn_switch_crash = (ToggleButton) findViewById(R.id.btn_switch_crash);
        btn_switch_crash.setOnCheckedChangeListener(this);
    }

    /**
     * Notification that the on/off state has changed.
     *
     * @param buttonView The button view whose state has changed.
     * @param isChecked  The new on/off state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle first shows its new state as a message, then calls the enable or disable
        // method of its own monitor; any other view id falls through and does nothing.
        int id = buttonView.getId();
        if (id == R.id.btn_switch_block) {
            RemindUtils.instance.showMessage(this,"btn_switch_block="+isChecked);
            if(isChecked){
                PlutoApm.enableBlockMonitor();
            } else {
                PlutoApm.disableBlockMonitor();
            }
        } else if (id == R.id.btn_switch_network) {
            RemindUtils.instance.showMessage(this,"btn_switch_network="+isChecked);
            if(isChecked){
                PlutoApm.enableNetworkMonitor();
            } else {
                PlutoApm.disableNetworkMonitor();
            }
        } else if (id == R.id.btn_switch_crash) {
            RemindUtils.instance.showMessage(this,"btn_switch_crash="+isChecked);
            if(isChecked){
                PlutoApm.enableCrashMonitor();
            } else {
                PlutoApm.disableCrashMonitor();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_block) {//造成anr
            makeAnr();
        } else if (id == R.id.btn_crash) { //造成crash
            makeCrash();
        } else if (id == R.id.btn_native_crash) { //进行jni crash捕获
            makeSoCrash();
        } else if (id == R.id.btn_switch_uid) { //切换用户，使用debug模式只能查看
            switchUid();
        } else if (id == R.id.btn_open_logcat) {
            openLogcat();
        } else if (id == R.id.btn_network) {
            startActivity(new Intent(this,NetworkActivity.class));
        } else if (id == R.id.btn_http_submit) {
            httpSubmit();
        } else if (id == R.id.btn_database) {
            startActivity(new Intent(this,DatabaseActivity.class));
        }
    }

    private void httpSubmit() {
        // Hands the network monitor a request record directly, without performing any request; the
        // numeric arguments are passed through unchanged, so their meaning is set by
        // InvadeNetworkSupport.collectNetwork.
        InvadeNetworkSupport.collectNetwork(this, "http://qc-for-test.com", "Get","nonono",
                300, 1000L, 400L, 100L,null,null);
    }

    private void openLogcat() {
        //main测试启动logcat接收
        PlutoApm.setDebug(true);
    }

    /**
     * Counter behind switchUid: it starts at 1 and is pre-incremented, so the first click sets
     * unique id "2", the next "3". It is an instance field, so it restarts at 1 when the activity
     * is recreated.
     */
    int uid =1;
    private void switchUid() {
        PlutoApm.setUniqueID(String.valueOf(++uid));
    }

    /**
     * Sleeps the calling thread for 6000 ms; reached from onClick it runs on the UI thread, which
     * stops input handling past the system's five-second input timeout so a block or
     * not-responding event can be recorded. An interrupt only ends the sleep early and prints the
     * stack.
     */
    private void makeAnr() {
        try {
            Thread.sleep(6000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 会造成java层崩溃
     */
    private void makeCrash() {
        // Integer division by zero throws ArithmeticException, which nothing here catches, so the
        // exception ends the app's main thread and reaches the crash monitor.
        int i = 1/0;
    }

    /**
     * 通过jni来测试捕获jni层崩溃
     */
    private void makeSoCrash() {
        // Delegates entirely to BreakJni; how the process fails depends on that native call.
        BreakJni.makeJniCrash();
    }
}
