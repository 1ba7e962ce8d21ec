/*
 * Hosts the settings page as a single fragment inside a full-screen RelativeLayout with id
 * R.id.root. The fragment is chosen from the life component's show_nickname property.
 */
package com.nd.pbl.pblcomponent.setting;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.setting.widget.PblNicknameSettingFragment;
import com.nd.pbl.pblcomponent.setting.widget.PblSettingFragment;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * 我的页面页面的容器页面
 */
public class PblSettingActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    protected void onBasicCreate(Bundle bundle) {
        final RelativeLayout frameLayout = new RelativeLayout(this);
        frameLayout.setId(R.id.root);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setContentView(frameLayout);
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // Stays "false" when LifeComponent.instance() is null, which selects PblSettingFragment.
        String showNickname = "false";
        ComponentBase component = LifeComponent.instance();
        if(component != null){
            showNickname = component.getProperty("show_nickname", "false");
        }

        // Compared ignoring case, so "TRUE" or "True" pick PblNicknameSettingFragment. Any other
        // value, including the "false" default, picks PblSettingFragment.
        if("true".equalsIgnoreCase(showNickname)){
            fragment = new PblNicknameSettingFragment();
        }else{
            fragment = new PblSettingFragment();
        }

        // replace depends on the container id set on the layout above. The transaction is
        // committed within onBasicCreate.
        fragmentTransaction.replace(R.id.root, fragment).commit();
    }

    @Override
    protected void afterCreate(Bundle bundle) {
    }

    @Override
    public void loadData() {
    }
}
