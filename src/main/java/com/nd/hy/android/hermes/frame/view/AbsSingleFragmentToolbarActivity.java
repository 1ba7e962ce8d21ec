/*
 * Extends the single-fragment container with a toolbar. onBaseCreate builds the container from a
 * layout that holds a toolbar, looks the toolbar up and stores it, and only then places the
 * fragment. Subclasses can swap the layout and the toolbar id through getContainerLayout and
 * getToolbarId, and the two must agree.
 */
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.compat.R;
import com.nd.hy.android.hermes.frame.view.util.FragmentUtils;

/******************************************************************************
 * 
 * AbsSingleFragmentToolbarActivity
 * <p></p>
 * <p>
 * 要使用本类时, 必须实现如下内容, 下面列举几个常用的<br/>
 * <ul>
 * <li>继承本类</li>
 * <li>实现方法 onCreateFragment, 必须返回一个非空值</li>
 * <li>[可选 ]在AndroidManifest里面配置 {@link #onCreateFragment()} 指定的界面, 以使用 title/actionbar/android:label等属性。
 *      当然, 也可以配置成系统默认的[仅一句代码], 或者使用自定义的模板 </li>
 * </ul>
 * </p>
 * 
 * <p></p>
 * <pre>
 *     <activity android:name="com.nd.demo.DemoActivity" android:theme="@android:Theme.Light.NoTitleBar" 
 *         android:label="@string/demo_title"/>
 * </pre>
 * <p></p>
 * <p></p>
 * *******************************************************************************
 */
public abstract class AbsSingleFragmentToolbarActivity<F extends Fragment> extends AbsSingleFragmentActivity<F>  implements IToolbarPage {

    protected Toolbar mToolbar;

    /**
     * Replaces the parent's container setup instead of calling super, so the toolbar layout is
     * used in place of the plain container. mToolbar is assigned before setupFragment, so
     * onCreateFragment can already read getToolbar.
     */
    @Override
    protected void onBaseCreate(final Bundle savedInstanceState) {
        // 处理容器
        FragmentUtils.generateContainerForToolbarActivity(this, getContainerLayout());
        mToolbar = this.setupToolbar();
        setupFragment();
    }

    @LayoutRes
    protected int getContainerLayout() {
        // Whatever layout is returned must contain a view with the id from getToolbarId, because
        // setupToolbar casts that view to Toolbar.
        return R.layout.hms_activity_single_fragment_with_toolbar;
    }

    @Override
    public Toolbar setupToolbar() {
        // Looked up once in onBaseCreate and cached in mToolbar; getToolbar returns that cached
        // reference.
        return (Toolbar) findViewCall(getToolbarId());
    }

    @IdRes
    protected int getToolbarId() {
        return R.id.tb_common;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 设置左上角的点击 click事件
     */
    protected void setClickNavigationToFinish() {
        // Returns quietly when no toolbar was stored, so pages without one can still call this.
        if (getToolbar() == null) {
            return;
        }

        getToolbar().setNavigationOnClickListener(v -> finish());
    }
}
