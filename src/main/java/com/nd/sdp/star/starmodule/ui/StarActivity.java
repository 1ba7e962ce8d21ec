/*
 * Base activity that adds portrait locking, soft-keyboard helpers, a weakly referencing handler
 * and a queue of run-on-resume tasks on top of StarCompatActivity. Creation arrives through
 * onBaseCreate, which applies the orientation choice and then calls the subclass's onBasicCreate.
 * onStop records whether the keyboard was showing, and onRestart reopens it after a delay through
 * the shared handler, whose pending work onDestroy clears. Runnables queued with addRunOnResume
 * run once, either at once while the activity is resumed or on the next onResume.
 */
package com.nd.sdp.star.starmodule.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 *  Activity的封装
 *  1. Handler 内存泄漏
 *  2. 软键盘显示
 *  3. 锁定竖屏
 */
@SuppressWarnings("deprecation")
public abstract class StarActivity extends StarCompatActivity implements StarHandler.HandleListener, StarCallBackWeakFactory.WeakWrapper {
    /**
     * Produces the weakly wrapped callbacks returned by weakWrap.
     */
    private StarCallBackWeakFactory mCallBackFactory = new StarCallBackWeakFactory();
    /**
     * Created lazily by getHandler and null until first requested, so onDestroy clears it only
     * when it exists.
     */
    private Handler mHandler;
    /**
     * Written in onStop only when the activity is not finishing, and read in onRestart.
     */
    private boolean mSoftInputOnStop = false;
    /**
     * Insertion-ordered and synchronized, so tasks run in the order they were added and a Runnable
     * added twice is queued once.
     */
    private final Set<Runnable> runList = Collections.synchronizedSet(new LinkedHashSet<Runnable>());
    /**
     * True between onResume and onPause; runOnResume does nothing while it is false.
     */
    private boolean isResume = false;


    @Override
    public <T> StarCallBack<T> weakWrap(StarCallBack<T> callBack) {
        return mCallBackFactory.weakWrap(callBack);
    }

    /**
     * StarHandler keeps only a weak reference to this activity and forwards messages to
     * handleMessage(int, Message).
     */
    public Handler getHandler(){
        if(mHandler == null){
            mHandler = new StarHandler(this);
        }

        return mHandler;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // A subclass returns false from lockScreenOrientation to keep the system orientation; the
        // default locks the screen to portrait.
        if(lockScreenOrientation(savedInstanceState)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        onBasicCreate(savedInstanceState);
    }

    /**
     * Call after setContentView: it takes the first child of android.R.id.content and, only if
     * that child has no click listener yet, makes a tap on it hide the keyboard.
     */
    protected void bindHideSoftInputOnRootClick(){
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        if(root != null && root.getChildCount() > 0){
            View content = root.getChildAt(0);
            if(!content.hasOnClickListeners()){
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput();
                    }
                });
            }
        }
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so nothing happens when no view has focus.
        if(imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken()!= null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only a focused EditText is asked to show the keyboard.
        if(imm != null && getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    /**
     * Treats the keyboard as visible when the visible display frame is under 80% of the decor view
     * height; for example, 1000 of 1920 pixels gives about 0.52, so the result is true.
     */
    protected boolean isSoftInputVisible(){
        final View contentView = getWindow().getDecorView();
        Rect windowRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(windowRect);
        double h = (double) (windowRect.bottom - windowRect.top)
                / contentView.getHeight();
        return h < 0.8;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check is skipped while finishing, because the activity will not restart.
        if(!isFinishing()){
            mSoftInputOnStop = isSoftInputVisible();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mSoftInputOnStop){
            // The 500 ms delay gives the window time to regain focus before the keyboard is shown,
            // and the task is dropped if onDestroy runs first.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInput();
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        if(mHandler != null){
            // A null token removes every pending callback and message, so nothing runs after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The default ignores messages from StarHandler; subclasses override it to handle them.
     */
    @Override
    public void handleMessage(int what, Message msg) {
    }

    protected abstract void onBasicCreate(Bundle savedInstanceState);

    /**
     * Receives the saved state so a subclass can decide on each launch; true means portrait.
     */
    protected boolean lockScreenOrientation(Bundle savedInstanceState) {
        return true;
    }

    /**
     * 添加在onResume之后执行的任务，若当前已处于resume状态则立即执行。
     */
    public void addRunOnResume(Runnable runnable){
        if(runnable != null){
            runList.add(runnable);
        }
        runOnResume();
    }

    public void removeRunOnResume(Runnable runnable){
        if(runnable != null){
            runList.remove(runnable);
        }
    }

    private void runOnResume(){
        if(isResume){
            // Iterates over a snapshot so a task may add or remove tasks during the loop, and
            // removing a task before running it means each task runs only once, even if another
            // pass already took it.
            Runnable[] runnables = runList.toArray(new Runnable[runList.size()]);
            for(Runnable runnable : runnables){
                if(runList.remove(runnable)){
                    runnable.run();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before draining, so a task added from inside a running task runs at
        // once.
        isResume = true;
        runOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a pause, newly added tasks wait for the next onResume.
        isResume = false;
    }

}
