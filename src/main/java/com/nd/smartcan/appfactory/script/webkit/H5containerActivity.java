/*
 * Hosts an H5 page as a single H5Fragment in this activity and adds an optional swipe gesture tied
 * to the app's floating-window feature. onCreate attaches the fragment, reads the main component's
 * "is_open_float" flag, and enables swipe-back only for non-tab pages when the float window
 * manager is enabled and initialised. Results, key-ups and up-navigation are forwarded to the
 * fragment. The sub page is taken from the fragment container in onResume and onActivityResult.
 * dispatchTouchEvent drives ApfDragManager using the slide offset that NdSwipeBackHelper reports
 * through the Delegate callbacks, and only when a listener was set through
 * setSwipeBackTouchListener.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.apf.h5.R;
import com.nd.sdp.android.apffloatview.ApfDragManager;
import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.sdp.android.apffloatview.inteface.OnSwipeBackTouchListener;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.swipebacklayout.NdSwipeBackHelper;
import com.nd.sdp.android.floatview.bridge.widget.BaseSwitchView;
import com.nd.sdp.android.floatview.bridge.widget.OnTouchRangeListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;

/**
 * H5 Container Activity
 *
 */
public class H5containerActivity extends CommonBaseCompatActivity implements ISubpageContainer, NdSwipeBackHelper.Delegate {
    /**
     * Tag used to find a fragment the FragmentManager already restored after recreation, so a
     * second copy is not added to the container.
     */
    private static final String FRAGMENT_TAG = "H5Fragment";

    private static final String TAG = H5containerActivity.class.getSimpleName();

    /**
     * Cleared again in onCreate for tab pages or when the float window manager is disabled or not
     * initialised, so true here means every float condition held.
     */
    private boolean isOpenFloat;// 是否开启webview悬浮窗功能

    private IH5SubPage mSubPage;

    private boolean isTabWebview;// 当前webview是否是tab页面上的

    /**
     * Gates the swipe-add handling in dispatchTouchEvent. It is set true only together with
     * mSwipeBackHelper, and onConfigurationChanged recomputes it.
     */
    private boolean isSupportSwipeBack;
    /**
     * Latest slide offset reported by NdSwipeBackHelper through onSwipeBackLayoutSlide; it is
     * passed to ApfDragManager on each touch event.
     */
    private float mSideOffet;
    private H5Fragment mFragment;
    /**
     * Created only on the float-enabled branch of onCreate and null otherwise, which is why every
     * use checks for null.
     */
    private NdSwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5container);

        // Reuses a fragment restored under FRAGMENT_TAG; only a fresh start builds a new one from
        // the launching intent.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        mFragment = (H5Fragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = H5Fragment.newInstance(getIntent());
        }
        // Adds the fragment only if it is not attached yet, so recreation does not stack two H5
        // fragments in the container.
        if (!mFragment.isAdded()) {
            mTransaction.add(R.id.ll_h5_fragment_contanier, mFragment, FRAGMENT_TAG);
            mTransaction.commit();
        }

        // Paired with the unregister call in onDestroy.
        WebViewActivityUtils.registerFinishActivityWhenLogout(this);

        // 从主组建构建LazyComponentBase
        LazyComponentBase componentBase = AppFactory.instance()
                .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        // 是否要开启webview悬浮窗功能
        if (componentBase != null) {
            isOpenFloat = componentBase.getComponentConfigBean().getPropertyBool("is_open_float",
                    false);
            Logger.i(TAG, "是否开启webview悬浮窗功能" + " = " + isOpenFloat);
        }

        // 是否是嵌套在tab页面的webview
        isTabWebview = WebViewUtils.isTabWebView(this);
        Logger.i(TAG, "当前webview是否是tab页面上的" + " = " + isTabWebview);

        // Tab pages never use the float feature, whatever the component config says.
        if (isTabWebview) {
            isOpenFloat = false;
        }

        // Both manager checks must pass as well as the config flag; otherwise the else branch
        // forces float and swipe-back off.
        if (isOpenFloat && ApfFloatWindowManager.instance().isEnableFloat()
                && ApfFloatWindowManager.instance().isInitFloatWindow()) {
            // tabWebview上面不能有滑动添加功能
                this.isSupportSwipeBack = true && !isTabWebview;
                mSwipeBackHelper = new NdSwipeBackHelper(this, this);
        } else {
            isOpenFloat = false;
            this.isSupportSwipeBack = false;
        }

        // The extra is parsed as an integer orientation constant. A non-numeric value such as
        // "abc" throws NumberFormatException, which is logged, and the default orientation is
        // kept.
        String oris = getIntent().getStringExtra("_maf_android_orientation");
        if (!TextUtils.isEmpty(oris)) {
            try {
                setRequestedOrientation(Integer.valueOf(oris));// Android
                // 对参数进行转换
            } catch (Exception e) {
                Logger.w(TAG, "transfer " + "_maf_android_orientation" + " error : " + e.getMessage());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onStart ");
        super.onStart();
    }

    @Override
    public IH5SubPage getSubPage() {
        return mSubPage;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onPostCreate ");
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // restore nativeUi orientation
        int uiOri = this.getRequestedOrientation();
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onResume "+uiOri);
        try {
            setRequestedOrientation(uiOri);
        } catch (Exception e) {
            Logger.e(TAG, "setRequestedOrientation Exception e:" + e.getMessage());
        }
        super.onResume();
        // The sub page is looked up from the container on every resume. Before the first resume it
        // may be null, so every forward to it checks for null.
        mSubPage = (IH5SubPage) getSupportFragmentManager().findFragmentById(R.id.ll_h5_fragment_contanier);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onConfigurationChanged ");
        super.onConfigurationChanged(newConfig);
        if (isOpenFloat && mSwipeBackHelper != null && !isTabWebview) {
            // Landscape turns swipe-back off and any other orientation turns it back on. For
            // example, rotating to landscape makes dispatchTouchEvent skip the swipe-add handling
            // until the next change.
            isSupportSwipeBack = (isOpenFloat && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            mSwipeBackHelper.setSwipeBackEnable(isSupportSwipeBack);
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onPause ");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onStop ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "h5 life cycle =============H5containerActivity : onDestroy ");
        // Runs before super.onDestroy while the activity is still valid.
        H5WebViewUtils.fixInputMethodManagerLeak(this);
        WebViewActivityUtils.unRegisterFinishActivityWhenLogout(this);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result can arrive before onResume has looked the sub page up, so the lookup is
        // repeated here.
        if (mSubPage == null) {
            mSubPage = (IH5SubPage) getSupportFragmentManager().findFragmentById(R.id.ll_h5_fragment_contanier);
        }
        if (mSubPage != null) {
            mSubPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-ups whose down event was not tracked go straight to the default handling and never
        // reach the sub page.
        if (event != null && !event.isTracking()) {
            return super.onKeyUp(keyCode, event);
        }
        // The sub page gets the first chance, and a true return consumes the event.
        if (mSubPage != null) {
            if (mSubPage.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With no sub page yet, this reports the navigation as handled without leaving the page.
        if (mSubPage != null) {
            return mSubPage.onSupportNavigateUp();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to mFragment, which onCreate always sets, rather than to mSubPage, which may
        // still be null.
        mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Set by setSwipeBackTouchListener; while null, touches skip the swipe-add handling entirely.
     */
    private OnWebSwipeBackTouchListener backTouchListener;

    /**
     * canSwipeBack is checked on each touch event. onTouchUpInRange returns true when it handled a
     * release in the add area itself; false lets the activity close the swipe panel.
     */
    public static interface OnWebSwipeBackTouchListener {
        boolean canSwipeBack();

        boolean onTouchUpInRange();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Both the listener and the swipe-back flag are required before ApfDragManager sees the
        // event.
        if (backTouchListener == null || !isSupportSwipeBack) {
            return super.dispatchTouchEvent(ev);
        }
        if (!backTouchListener.canSwipeBack()) {
            return super.dispatchTouchEvent(ev);
        }
        // Registers every qualifying event with the current slide offset. The range callback swaps
        // the add icon between its selected and normal drawables.
        ApfDragManager.instance().registerSwipeAdd(this, ev, mSideOffet, new OnTouchRangeListener() {
            @Override
            public void touchInRange(boolean inRange, BaseSwitchView baseSwitchView) {
                ImageView imageView = (ImageView) baseSwitchView.findViewById(R.id.iv_add);

                imageView.setImageResource(inRange ? R.drawable.apf_float_add_selected : R.drawable
                        .apf_float_add_normal);
            }

            @Override
            public void touchUpInRange() {
                // 执行back,直接关闭当前的页面
                if (!backTouchListener.onTouchUpInRange()) {
                    if (mSwipeBackHelper != null) {
                        mSwipeBackHelper.closePanel();
                    }
                }
            }
        }, new OnSwipeBackTouchListener() {
            @Override
            public void setSwipeBackEnable(boolean enable) {
                // Toggling swipe-back also resets the page.
                if (mSwipeBackHelper != null) {
                    mSwipeBackHelper.setSwipeBackEnable(enable);
                    mSwipeBackHelper.resetPage();
                }
            }
        });
        // The event is always dispatched normally as well, so the page still receives the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return isSupportSwipeBack;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        this.mSideOffet = slideOffset;
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Called when the swipe gesture completes, to finish the backward navigation.
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.swipeBackward();
        }
    }

    public void setSwipeBackTouchListener(OnWebSwipeBackTouchListener onTouchListener) {
        backTouchListener = onTouchListener;
    }
}
