/*
 * Hosts the sign-in screen: it builds a bare RelativeLayout container and fills it with one of
 * three sign fragments chosen by the sign_type property. "fjt" and "star" each select their own
 * fragment; any other value, or a missing LifeComponent, gives the default PblSign99uFragment.
 */
package com.nd.pbl.pblcomponent.sign;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.base.LifeComponent;

import javax.inject.Singleton;

@Singleton
public class PblSignActivity extends BaseActivity {

    @Override
    public void loadData() {

    }

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        //layout
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // The container gets the id root so the fragment transaction in afterCreate can target it.
        relativeLayout.setId(R.id.root);
        setContentView(relativeLayout);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        //有"star"属性初始化star样式，有"fjt"属性初始化FJT样式, 否则为默认样式
        String signType = LifeComponent.instance() != null ? LifeComponent.instance().getProperty("sign_type", "def") : "def";
        BaseFragment fragment;
        // signType falls back to "def" when LifeComponent is missing, which leads to the default
        // fragment.
        if ("fjt".equals(signType)) {
            fragment = new PblSignFJTFragment();
        } else if ("star".equals(signType)) {
            fragment = new PblSignStarFragment();
        } else {
            fragment = new PblSign99uFragment();
        }

        //fragment replace
        fragmentTransaction.replace(R.id.root, fragment).commit();
    }
}
