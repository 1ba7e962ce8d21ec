/*
 * Toolbar activity base with the same theme and skin flow as the other base activities. It
 * attaches a language-adjusted context. setTheme records the theme id when skin support is
 * present. preCreate builds the skin from that id and re-applies it if required, and onDestroy
 * releases it. Ready callbacks from the lazy delegate reach empty subclass hooks, and two
 * event-bus events become project notices.
 */
package com.nd.ele.android.view.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.nd.android.skin.util.LanguageUtils;
import com.nd.ele.android.view.EleCommonsManager;
import com.nd.ele.android.view.base.lazy.IReadyCallback;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.notice.EleNotice;
import com.nd.ele.android.view.base.notice.INoticePage;
import com.nd.ele.android.view.base.wrapper.SkinWrapper;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.view.AbsRxToolbarActivity;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;

public abstract class BaseEleToolbarActivity extends AbsRxToolbarActivity implements INoticePage, IReadyCallback {

    private LazyActivityPageDelegate mLazyPageDelegate;
    /**
     * Visibility flag, true from onResume until onPause.
     */
    private boolean mIsPageShow;
    /**
     * NONE until preCreate assigns the real wrapper; onDestroy relies on it being non-null.
     */
    protected SkinWrapper mSkin = SkinWrapper.NONE;

    /**
     * Theme id stored by setTheme when skins are present; zero if nothing was stored.
     * SkinUtils.create and fixedTheme both read it.
     */
    @Restore
    private int mSaveThemeId = 0x00000000;

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this);
    }

    /**
     * Lazily casts the framework delegate and caches it. There is no fallback instance, so the
     * result is null if the delegate type differs.
     */
    private LazyActivityPageDelegate getLazyPageDelegate() {
        if (mLazyPageDelegate != null) {
            return mLazyPageDelegate;
        }

        if (mRxPageDelegate instanceof LazyActivityPageDelegate) {
            mLazyPageDelegate = (LazyActivityPageDelegate) mRxPageDelegate;
        }
        return mLazyPageDelegate;
    }

    @Override
    public boolean isPageShow() {
        return mIsPageShow;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mIsPageShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPageShow = false;
    }

    @Override
    public void onHandleReadyResume() {
        onReadyResume();
    }

    @Override
    public void onHandleReadyStart() {
        onReadyStart();
    }

    /**
     * 监听页面可用性回调，订阅 {@link IReadyCallback#onReadyResume()} 与 {@link IReadyCallback#onReadyStart()} 都会同时回调
     */
    protected Observable<?> getReadyObs() {
        // Collapses the ready stream to its last item, or null if none, then binds it with the
        // page's transformer.
        return getLazyPageDelegate().getAllReadyObs().lastOrDefault(null).compose(this.transformer());
    }

    @Override
    protected void preCreate(Bundle savedInstanceState) {
        super.preCreate(savedInstanceState);

        // Must run after any setTheme call whose id should reach the skin, because mSaveThemeId is
        // read here.
        mSkin = SkinUtils.create(this, getDelegate(), mSaveThemeId);
        fixedTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the skin wrapper once the superclass is torn down.
        mSkin.destroy();
    }

    @ReceiveEvents(name = "EleProjectNotAvailable")
    private void onProjectNotAvailable(String eventName, String eventContent) {
        onShowProjectNotice(EleNotice.Type.PROJECT_NOT_AVAILABLE, eventContent);
    }

    @ReceiveEvents(name = "EleProjectMustUpgrade")
    private void onProjectMustUpgrade(String eventName, String eventContent) {
        onShowProjectNotice(EleNotice.Type.PROJECT_MUST_UPGRADE, eventContent);
    }

    /**
     * 显示信息
     *
     * @param notice  信息类型
     * @param message 信息内容
     */
    @Override
    public void onShowProjectNotice(EleNotice.INotice notice, String message) {
        EleNotice.show(this, notice, message);
    }

    private void fixedTheme() {
        // When required, the stored theme is pushed to the platform through setSysTheme rather
        // than setTheme, which would only store it again.
        if (mSkin.mustFixed()) {
            Log.v("skin-support", "fixed theme!!");
            setSysTheme(mSaveThemeId);
        }
    }

    @Override
    public void setTheme(int resid) {
        // Skins present: only remember resid. Skins absent: apply it. For example, setTheme(id)
        // with skins leaves the visible theme unchanged.
        if (EleCommonsManager.INSTANCE.isHasSkin(this)) {
            this.mSaveThemeId = resid;
        } else {
            super.setTheme(resid);
        }
    }

    /**
     * Calls the platform setTheme directly, skipping the skin-time recording.
     */
    public void setSysTheme(int resid) {
        super.setTheme(resid);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands the superclass a language-adjusted context instead of the raw one.
        super.attachBaseContext(LanguageUtils.getContextSinceAPI24(newBase));
    }

    protected void onReadyResume() {

    }

    protected void onReadyStart() {

    }

}
