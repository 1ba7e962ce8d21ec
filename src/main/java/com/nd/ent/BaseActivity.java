/*
 * Base Activity that applies a theme and a dynamic Skin, sets up a toolbar, and adapts to running
 * embedded inside a container Activity. onCreate creates the Skin, but only when AppFactory is
 * initialized, and sets the theme before super.onCreate. setContentView then looks up the toolbar,
 * and onDestroy releases the Skin. When the parent implements IContainInterface, the theme
 * context, activity starts and the hosting Activity all go through the parent, and the toolbar's
 * back icon is hidden. Subclasses supply the theme and title and may override error text and
 * status bar color.
 */
package com.nd.ent;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.skin.Skin;
import com.nd.ent.base.R;
import com.nd.ent.presenter.MVPView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;

/**
 * 要求帝国动态换肤的父Activity
 * <br>The following methods can be overridden by subclass:<br><br>
 * {@link MVPView#showError(Throwable)}<br>
 * {@link IStatusBarInterface#getStatusBarColor()}<br>
 */
public class BaseActivity extends AppCompatActivity implements MVPView, IStatusBarInterface {

    // Skin
    private ContextThemeWrapper mContextThemeWrapper;
    /**
     * Null when AppFactory was not initialized at onCreate; getSkin hands it out as is.
     */
    private Skin mSkin;

    //定义一个Toolbar对象
    private Toolbar mToolbar;
    //定义返回图标。
    protected Drawable mNavigationIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Skin creation and setTheme both come before super.onCreate, since the theme has to be in
        // place before the Activity and its delegate initialize.
        dynamicSkinOnCreate();
        setTheme(initThemeRes());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar only exists once the layout is inflated; only this layout-id overload sets
        // it up, the View overloads do not.
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dynamicSkinOnDestroy();
    }

    /**
     * Final and served by a lazily built ContextThemeWrapper over initThemeRes, based on the
     * parent when embedded, so the returned theme is not the one setTheme applied to this
     * Activity.
     */
    public final Resources.Theme getTheme() {
        return getContextThemeWrapper().getTheme();
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // When embedded, the container parent starts the activity, so the request and its result
        // belong to the parent rather than this Activity.
        if (isInAppFactoryTopInterface()) {
            getParent().startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (isInAppFactoryTopInterface()) {
            getParent().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * ------------------ 切换皮肤 ------------------
     */

    private void dynamicSkinOnCreate() {
        // Without an initialized AppFactory no Skin is made and mSkin stays null, which
        // dynamicSkinOnDestroy checks and getSkin callers must handle.
        if (AppFactory.instance().isInited()) {
            mSkin = Skin.create(this, getDelegate(), initThemeRes());
        }
    }

    private void dynamicSkinOnDestroy() {
        if (null != mSkin) {
            mSkin.destroy();
        }
    }

    private void setupToolbar() {
        View view = findViewById(R.id.toolbar);
        // With no view of id toolbar, or a non-Toolbar view there, mToolbar stays null;
        // hideNavigationIcon and showNavigationIcon dereference it and must not be called then.
        if (!(view instanceof Toolbar)) {
            return;
        }
        // 设置一个Toolbar的对象
        mToolbar = (Toolbar) view;
        mToolbar.setTitle(initToolbarTitle());
        if (isInAppFactoryTopInterface()) {
            // Embedded pages hide the back icon, keeping it in mNavigationIcon so
            // showNavigationIcon can restore it.
            hideNavigationIcon();
        }
        //为这个对象添加一个返回监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarUp();
            }
        });
    }

    private ContextThemeWrapper getContextThemeWrapper() {
        // Built on first use and cached, so whether the Activity is embedded is decided once, at
        // the first getTheme call.
        if (null == mContextThemeWrapper) {
            if (isInAppFactoryTopInterface()) {
                //在AppFactory中以父Activity作为主题Context的基础
                mContextThemeWrapper = new ContextThemeWrapper(getParent(), initThemeRes());
            } else {
                mContextThemeWrapper = new ContextThemeWrapper(this, initThemeRes());
            }
        }
        return mContextThemeWrapper;
    }


    /**
     ***********************for sub class**********************
     */

    /**
     * 初始化主题 style
     *
     * @return 对应的主题 style
     */
    @StyleRes
    protected int initThemeRes() {
        // Read for the skin, setTheme, the theme wrapper and the status bar color, so an override
        // should return the same style each time.
        return R.style.entbase_Theme;
    }

    @StringRes
    protected int initToolbarTitle() {
        return R.string.entbase_title;
    }

    protected final Toolbar getToolbar() {
        return mToolbar;
    }

    protected void hideNavigationIcon() {
        // 隐藏ToolBar中的返回Icon
        mNavigationIcon = mToolbar.getNavigationIcon();
        // mNavigationIcon starts null, so calling showNavigationIcon before this clears the icon
        // instead of restoring one.
        mToolbar.setNavigationIcon(null);
    }

    protected void showNavigationIcon() {
        mToolbar.setNavigationIcon(mNavigationIcon);
    }

    protected void onToolbarUp() {
        finish();
    }

    /**
     * 运行在AppFactory里面
     */
    protected final boolean isInAppFactoryTopInterface() {
        // Embedded means the parent implements IContainInterface; with no parent this is false.
        return getParent() instanceof IContainInterface;
    }

    /**
     * 运行在AppFactory里面但是不是在栈底
     */
    protected final boolean isInAppfactoryTopInterfaceAndNotTaskRoot() {
        return getParent() instanceof IContainInterface && !getParent().isTaskRoot();
    }

    /**
     * 返回实际承载界面的Activity：在AppFactory中为父Activity，否则为自身
     */
    protected Activity getCorrectActivity() {
        return isInAppFactoryTopInterface() ? getParent() : this;
    }

    /**
     * 返回实际承载界面的FragmentActivity，不是FragmentActivity时返回自身
     */
    protected FragmentActivity getCorrectFragmentActivity() {
        return getCorrectActivity() instanceof FragmentActivity ? (FragmentActivity) getCorrectActivity() : this;
    }

    public Skin getSkin() {
        return mSkin;
    }

    protected void enableTranslucent() {
        // Does nothing below Lollipop or when embedded. It reads the first child of the content
        // frame, so call it after setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !isInAppFactoryTopInterface()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View rootView = contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            // The root view shows through the translucent status bar, so it is painted with the
            // status bar color.
            rootView.setBackgroundColor(getStatusBarColor());
        }
    }

    /**
     ***********************default implements**********************
     */

    @Override
    public void showError(Throwable e) {
        // With the default getErrorHint the hint passed is an empty string; subclasses override
        // getErrorHint to supply text.
        EntToastUtil.show(getCorrectActivity(), getErrorHint(e));
    }

    @Override
    public int getStatusBarColor() {
        // Starts from black; on Lollipop and later it takes statusBarColor from the initThemeRes
        // style, keeping black when that style does not define it.
        int statusBarColor = ContextCompat.getColor(this, android.R.color.black);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray typedArray = obtainStyledAttributes(initThemeRes(),
                    new int[]{android.R.attr.statusBarColor});
            statusBarColor = typedArray.getColor(0, statusBarColor);
            // Returns the TypedArray for reuse; it must not be read after this call.
            typedArray.recycle();
        }
        return statusBarColor;
    }

    protected String getErrorHint(Throwable e) {
        return "";
    }




}
