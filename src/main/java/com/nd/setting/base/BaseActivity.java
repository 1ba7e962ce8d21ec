/*
 * Supplies a fixed onCreate sequence for settings screens: it inflates the subclass layout, reads
 * the intent, sets up an optional toolbar, then calls the view, listener and data hooks in turn.
 * Back presses from the system or the toolbar arrow both pass through handleBackEvent first. One
 * loading dialog is shared by nested callers through a retain count. Each instance that finishes
 * onCreate is recorded in a process-wide stack of weak references and removed again in onDestroy.
 */
package com.nd.setting.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.widget.dialog.LoadingDialog;
import com.elnerel.nd.social.settingui.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Stack;

public abstract class BaseActivity extends SocialBaseCompatActivity {

    public static final String INTENT_KEY_IS_ROOT_PAGE = BaseActivity.class.getName() + ".INTENT_KEY_IS_ROOT_PAGE";

    protected LoadingDialog mDialog;
    /**
     * Number of showLoadDialog calls not yet matched by hideLoadDialog; zero or below means no
     * caller wants the dialog.
     */
    private int loadingDialogRetainCount;
    private Toolbar toolbar;

    protected void handleBackEvent() {
    }

    protected abstract int getContentViewLayout();

    protected boolean forceOrientationPortrait() {
        return false;
    }

    protected abstract void initIntent();

    private void initToolBar() {

        boolean isRootPage = isRootPageNow();

        // A missing toolbar id yields null and any lookup failure is swallowed, so layouts without
        // a toolbar skip the setup below.
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        } catch (Exception exp) {
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ap = getSupportActionBar();
            if (ap != null) {
                // Root pages hide the up arrow; all other pages show it.
                ap.setDisplayHomeAsUpEnabled(!isRootPage);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        setToolBarTitle(getPageTitle());
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Final, so every back press, including the toolbar arrow, runs handleBackEvent before the
     * default behavior.
     */
    @Override
    public final void onBackPressed() {
        handleBackEvent();
        super.onBackPressed();
    }

    public void hideLoadDialog() {
        if (mDialog != null) {
            // The dialog closes only when the last holder releases it; e.g. two shows bring the
            // count to 2, the first hide leaves 1 and the dialog open, and the second reaches 0
            // and posts the dismiss.
            if (--loadingDialogRetainCount <= 0) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * True only when the extra named INTENT_KEY_IS_ROOT_PAGE holds that same string as its value;
     * an absent extra or any other value, such as "true", gives false.
     */
    protected boolean isRootPageNow() {
        String action = getIntent().getStringExtra(INTENT_KEY_IS_ROOT_PAGE);
        return !TextUtils.isEmpty(action) && action.equals(INTENT_KEY_IS_ROOT_PAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        // The layout is set before initToolBar and initView so their findViewById calls can find
        // views.
        setContentView(getContentViewLayout());
        initIntent();
        initToolBar();
        initView();
        initListener();
        initData();
        // Registered only after all init hooks return, so an exception thrown by a hook leaves the
        // activity out of the stack.
        ActivityStack.INSTANCE.push(this);
    }

    protected boolean isActivityThemeTransparent() {
        return false;
    }

    /**
     * Weak references let the stack track activities without keeping them alive; stackIndex maps
     * each class name to its latest instance, so a second instance of one class replaces the first
     * entry.
     */
    private static enum ActivityStack {
        INSTANCE;
        private final Stack<WeakReference<Activity>> stack = new Stack<>();
        private final Map<String, WeakReference<Activity>> stackIndex = new ArrayMap(10);

        private ActivityStack() {
        }

        private void push(Activity activity) {
            WeakReference reference = new WeakReference(activity);
            this.stackIndex.put(activity.getClass().getName(), reference);
            this.stack.push(reference);
        }

        private void remove(Activity activity) {
            // Removes the reference that points at this exact instance.
            for (int i = this.stack.size() - 1; i >= 0; i--) {
                if (this.stack.get(i).get() == activity) {
                    this.stack.remove(i);
                    break;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.remove(this);
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void setToolBarTitle(String title) {
        if (toolbar != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected abstract String getPageTitle();

    public void showLoadDialog(final String msg) {
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
        }
        if (loadingDialogRetainCount <= 0) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    mDialog.setSubtitle(msg);
                    mDialog.show();
                }
            });
            loadingDialogRetainCount = 1;
        } else {
            loadingDialogRetainCount++;
        }
    }
}
