/*
 * Hosts a single EleXLearningFragment, built with the is_show_title flag that start puts in the
 * intent and @Restore reads back. It also lets the container route key events in.
 * ndDispatchKeyEvent marks that the container is in use. After that, onBackPressed only records
 * that the default back action was replaced, and onKeyUp reports the back key as not consumed.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.util.CleanLeakUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;

public class EleXLearningActivity extends BaseSingleFragmentActivity<EleXLearningFragment> implements IKeyEventInterface {
    /**
     * Set by ndDispatchKeyEvent and cleared only in onDestroy, so after the first routed key every
     * later back press skips the default action.
     */
    private boolean isRunContainer = false;
    /**
     * Handed from onBackPressed to onKeyUp within one back press, and reset by onKeyUp each time.
     */
    private boolean isReplaceDefault = false;

    @Restore("is_show_title")
    private boolean isShowTitle;

    @Override
    protected EleXLearningFragment onCreateFragment() {
        return EleXLearningFragment.newInstance(isShowTitle, false);
    }

    public static void start(Context context, boolean isShowTitle) {
        Intent intent = new Intent(context, EleXLearningActivity.class);
        intent.putExtra("is_show_title", isShowTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        isRunContainer = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isRunContainer) {
            isReplaceDefault = true;
        } else {
            isReplaceDefault = false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // super.onKeyUp runs first because the back handling it triggers can set
            // isReplaceDefault, which is read just below.
            boolean superOnKey = super.onKeyUp(keyCode, event);
            if (isReplaceDefault) {
                isReplaceDefault = false;
                // Returning false reports the back key as not consumed when the default back was
                // replaced.
                return false;
            } else {
                isReplaceDefault = false;
                return superOnKey;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        // The flag is set before dispatching, so onBackPressed reached through this event already
        // sees it.
        isRunContainer = true;
        return dispatchKeyEvent(event);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        this.getTheme().applyStyle(FontPref.getFontStyle(), true);
    }


}
