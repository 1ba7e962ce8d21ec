/*
 * Hosts PblMeFragment in the pbl_me_page_root container, tagged so it can be found again.
 */
package com.nd.pbl.pblcomponent.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.home.fragment.PblMeFragment;
import com.nd.sdp.star.starmodule.ui.StarActivity;

public class PblMeActivity extends StarActivity {
	private static final String TAG = "PblMeActivity";
	
	public PblMeFragment mFragment;
	
	@Override
	protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pbl_layout_activity_me);
        // After recreation the fragment manager restores the tagged fragment, so adding another
        // would duplicate it; mFragment stays null in that case.
        if(savedInstanceState !=null && getSupportFragmentManager().findFragmentByTag("PblMeFragment") != null){
        	return;
        }
        mFragment = new PblMeFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
        		.beginTransaction();
        transaction.replace(R.id.pbl_me_page_root, mFragment,"PblMeFragment");
        // Allows the commit even after state was saved, at the cost that this transaction can be
        // lost on restore.
        transaction.commitAllowingStateLoss();
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
	}
	
}
