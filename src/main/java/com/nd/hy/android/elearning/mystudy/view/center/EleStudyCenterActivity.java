/*
 * Hosts the study center fragment, reading is_show_title from the launch intent, applying the
 * font-size style at creation and clearing an input method leak on destroy. Once key events have
 * arrived through ndDispatchKeyEvent, the back key no longer closes the activity and its key-up is
 * reported as not handled.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.util.CleanLeakUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;

/**
 * 学习中心.
 */
public class EleStudyCenterActivity extends BaseSingleFragmentActivity<EleStudyCenterFragment> implements IKeyEventInterface {

    @Restore("is_show_title")
    private boolean isShowTitle;

    private boolean isRunContainer = false;
    private boolean isReplaceDefault = false;

    @Override
    protected EleStudyCenterFragment onCreateFragment() {
        return EleStudyCenterFragment.newInstance(isShowTitle, false);
    }
    public static void start(Context activityContext, boolean isShowTitle) {
        Intent intent = new Intent(activityContext, EleStudyCenterActivity.class);
        intent.putExtra("is_show_title", isShowTitle);
        activityContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        isRunContainer=false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // After any key event has come through ndDispatchKeyEvent this flag stays true until
        // onDestroy, so every later back press only sets isReplaceDefault instead of finishing.
        if (isRunContainer) {
            isReplaceDefault=true;
        } else {
            isReplaceDefault=false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){

            // super.onKeyUp runs before the flag is read because the platform's handling of a back
            // key-up can call onBackPressed, which sets isReplaceDefault; the flag is then reset
            // so it covers one key-up only.
            boolean onKeyUp=super.onKeyUp(keyCode, event);
            if (isReplaceDefault) {
                isReplaceDefault=false;
                return  false;
            }else {
                isReplaceDefault=false;
                return onKeyUp;
            }

        }else {
            return super.onKeyUp(keyCode, event);
        }


    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        isRunContainer=true;
        return dispatchKeyEvent(event);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }
}
