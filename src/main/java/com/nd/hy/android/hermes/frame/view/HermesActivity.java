/*
 * Base activity that hands every lifecycle step to a PageDelegate, which restores saved fields,
 * tracks posted action requests and holds back afterCreate until the application reports ready.
 * onCreate is final and fixes the order: register with PageManager, apply orientation, load intent
 * extras into fields, run the subclass's onBaseCreate, then call the delegate's create, start and
 * afterCreate. The delegate reaches back through callback(Bundle), which forwards to afterCreate,
 * so afterCreate may run at once or later when the ready event arrives.
 */
package com.nd.hy.android.hermes.frame.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;
import com.nd.hy.android.hermes.frame.base.PageManager;

import java.io.Serializable;

public abstract class HermesActivity extends FragmentActivity implements Navigatable, ICallback<Bundle> {

    /**
     * Runs during superclass construction, before any subclass field initializers, so an
     * overriding generatePageDelegate must not depend on subclass fields.
     */
    private PageDelegate pageDelegate = generatePageDelegate();

    protected PageDelegate generatePageDelegate() {
        return new PageDelegate(this, this);
    }

    public static int genLoaderId() {
        // Backed by one static counter in PageDelegate, so ids are unique across every activity
        // and fragment in the process.
        return PageDelegate.generateLoaderId();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageManager.INSTANCE.registerActivity(this);
        beforeCreate(savedInstanceState);
        // Intent extras are loaded into fields before onBaseCreate, so the subclass already sees
        // them while it builds its views.
        RestoreUtil.loadState(getIntent().getExtras(), this);
        onBaseCreate(savedInstanceState);
        pageDelegate.onCreate(savedInstanceState);
        // The delegate's first onStart is issued here; later starts come from onRestart, which
        // pairs each start with the onStop below.
        pageDelegate.onStart();
        pageDelegate.afterCreate(savedInstanceState);
    }

    protected void beforeCreate(Bundle savedInstanceState) {

        if (!isFixedOrientation()) {
            return;
        }

        // With fixed orientation on, phones are locked to portrait and tablets to landscape.
        if (!AndroidUtil.isTabletDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected abstract void onBaseCreate(Bundle savedInstanceState);

    /**
     * 在绑定监听器之前,先调用该方法,对子组件进行初始化操作。
     *
     * @param savedInstanceState
     */
    protected abstract void afterCreate(Bundle savedInstanceState);

    /**
     * 是否固定方向，返回true：手机固定竖屏，pad固定横屏，返回false：都不固定，随重力感应走(默认方式)
     *
     * @return
     */
    protected boolean isFixedOrientation() {
        return false;
    }

    @Override
    public void callback(Bundle t) {
        // Called by the delegate, either directly from afterCreate or once the application-ready
        // event fires.
        afterCreate(t);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Uses onRestart rather than onStart because the first start was already sent from
        // onCreate; overriding onStart would register receivers twice.
        pageDelegate.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pageDelegate.onSave(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pageDelegate.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageDelegate.onPause();
    }

    protected <Result extends Serializable> void postAction(final Action<Result> action, RequestCallback<Result> callback) {
        pageDelegate.postAction(action, callback);
    }

    @Override
    public Navigator nav() {
        // Builds a fresh Navigator on each call, with this activity as the source.
        return new Navigator(this);
    }

    protected <T extends Fragment> T findFragmentById(int id) {
        // Unchecked cast: a fragment of another type fails with ClassCastException only where the
        // caller assigns the result.
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    protected <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

}
