package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.frame.view.util.FragmentUtils;

/******************************************************************************
 * 
 * AbsSingleFragmentActivity 一个用来充当容器的Activity, 只用于盛放指定的{@link Fragment}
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
public abstract class AbsSingleFragmentActivity<F extends Fragment> extends AbsRxCompatActivity {

    protected F mFragment;

    @Override
    protected void onBaseCreate(final Bundle savedInstanceState) {
        // 处理容器
        FragmentUtils.generateContainerForActivity(this);
        // The container view has to exist before the fragment is added, so this call stays ahead
        // of setupFragment().
        setupFragment();
    }

    protected void setupFragment() {
        // This reuses a fragment already registered under the same tag, such as one the
        // FragmentManager restored after the activity was recreated. The cast is unchecked.
        mFragment = (F) getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        if (mFragment == null) {
            // onCreateFragment() runs only when no fragment with this tag exists.
            mFragment = onCreateFragment();
        }

        FragmentUtils.addFragmentToContentView(this, mFragment, getFragmentTag());
    }

    /**
     * The same tag is used both to look up and to add the fragment, so an override changes both.
     */
    protected String getFragmentTag() {
        return "_main";
    }

    /**
     * 创建要放入容器的 Fragment, 仅在按 tag 找不到已有的 Fragment 时调用
     *
     * @return 非空的 Fragment
     */
    protected abstract F onCreateFragment();

}
