/*
 * Runs a fixed create sequence: layout, intent, toolbar, view, data, then registration in a
 * process-wide weak-reference activity stack. It also keeps the saved-state bundle for subclasses,
 * offers keyboard hiding and typed view lookup, and lets a subclass finish every registered
 * activity at once. The loading dialog is shared through a retain count, and its show and hide run
 * as posts to the decor view.
 */
package com.nd.setting.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.widget.dialog.LoadingDialog;
import com.elnerel.nd.social.settingui.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Stack;

public abstract class SettingBaseActivity extends SocialBaseCompatActivity {

    public static final String INTENT_KEY_IS_ROOT_PAGE = SettingBaseActivity.class.getName() + ".INTENT_KEY_IS_ROOT_PAGE";

    private Bundle savedBundle;
    private LoadingDialog loadingDialog;
    private int loadingDialogRetainCount;
    private Toolbar toolbar;

    /**
     * Null when the activity starts fresh rather than being recreated from saved state.
     */
    public Bundle getSavedBundle() {
        return savedBundle;
    }

    protected void handleBackEvent() {
    }

    protected abstract int getContentViewLayout();

    protected abstract void initIntent();

    private void initToolBar() {

        String action = getIntent().getStringExtra(INTENT_KEY_IS_ROOT_PAGE);
        // Root only when the extra's value equals the key string itself; root pages get no up
        // arrow.
        boolean isRootPage = !TextUtils.isEmpty(action) && action.equals(INTENT_KEY_IS_ROOT_PAGE);

        // No title is set here; setToolBarTitle must be called separately.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ap = getSupportActionBar();
            if (ap != null) {
                ap.setDisplayHomeAsUpEnabled(!isRootPage);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected abstract void initView();


    protected abstract void initData();

    @Override
    public final void onBackPressed() {
        handleBackEvent();
        super.onBackPressed();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Hides the dialog only when the count reaches zero; hide keeps the dialog object,
            // which onDestroy later dismisses.
            if (--loadingDialogRetainCount <= 0) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.hide();
                    }
                });
            }
        }
    }

    /**
     * Finishes every live activity registered by this class and empties the stack.
     */
    protected void finishAllActivities()
    {
        ActivityStack.INSTANCE.finishAll();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        View currentFocusView = getCurrentFocus();
        if (null != currentFocusView) {
            // Focus is cleared before the keyboard is hidden; with nothing focused the call does
            // nothing.
            currentFocusView.clearFocus();
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    protected <T extends View> T lookupViewById(int viewId) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) findViewById(viewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        // Stored before the init hooks so they can read it through getSavedBundle.
        savedBundle = savedInstanceState;
        setContentView(getContentViewLayout());

        initIntent();
        initToolBar();
        initView();
        initData();
        ActivityStack.INSTANCE.push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.remove(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    protected void setToolBarTitle(String title) {
        if (toolbar != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setToolBarTitle(int stringResid) {
        // Ids of zero or below are ignored, leaving the current title.
        if (toolbar != null && getSupportActionBar() != null && stringResid > 0) {
            getSupportActionBar().setTitle(getString(stringResid));
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A count of zero or below means no caller holds the dialog, so the show is posted and the
        // count restarts at 1; later calls only increment it.
        if (loadingDialogRetainCount <= 0) {
            // Posting runs show on the UI thread, queued in call order with the hide posts.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                }
            });
            loadingDialogRetainCount = 1;
        } else {
            loadingDialogRetainCount++;
        }
    }

    private static enum ActivityStack {
        INSTANCE;
        private final Stack<WeakReference<Activity>> stack = new Stack<>();
        private final Map<String, WeakReference<Activity>> stackIndex = new ArrayMap(10);

        private ActivityStack() {
        }


        private void finishAll() {
            for (WeakReference<Activity> reference : stack) {
                Activity activity = reference.get();
                if (activity != null) {
                    activity.finish();
                }
            }
            // Both collections are cleared after the loop, so later onDestroy calls of the
            // finished activities find nothing to remove.
            stack.clear();
            stackIndex.clear();
        }


        private void push(Activity activity) {
            WeakReference reference = new WeakReference(activity);
            this.stackIndex.put(activity.getClass().getName(), reference);
            this.stack.push(reference);
        }

        private void remove(Activity activity) {
            // Fast path: if the class-name entry points at this instance, that reference is
            // removed directly. Otherwise, e.g. after a newer instance of the same class replaced
            // the entry, the stack is scanned from the top for this instance.
            WeakReference reference = (WeakReference) this.stackIndex.get(activity.getClass().getName());
            if (reference != null && reference.get() == activity) {
                this.stack.remove(reference);
            } else {
                for (int i = this.stack.size() - 1; i >= 0; i--) {
                    if (this.stack.get(i).get() == activity) {
                        this.stack.remove(i);
                        break;
                    }
                }
            }

        }
    }


}
