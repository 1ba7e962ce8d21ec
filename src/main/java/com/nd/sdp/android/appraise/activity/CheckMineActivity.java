/*
 * A menu screen with four tappable entries whose clicks are all handled in one onClick, switching
 * on the view id. The comment entry opens a page through AppFactory's page router using a fixed
 * component address. The presenter type is EmptyPresenter, so the screen loads no data of its own.
 */
package com.nd.sdp.android.appraise.activity;

import android.os.Bundle;
import android.view.View;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.smartcan.appfactory.AppFactory;

public class CheckMineActivity extends CustomLemonMvpDiActivity<CustomLemonView, EmptyPresenter> implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apc_activity_check_mine);

		// The activity is the listener for all four entries, and onClick tells them apart by id.
		findViewById(R.id.tv_comment).setOnClickListener(this);
		findViewById(R.id.tv_check_mine).setOnClickListener(this);
		findViewById(R.id.tv_check_others).setOnClickListener(this);
		findViewById(R.id.tv_check_others2me).setOnClickListener(this);
	}

	@Override
	public void inject(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(R.id.tv_comment == id){
			// goPage receives the component address as a literal string, with this activity as the
			// starting context.
			AppFactory.instance().getIApfPage().goPage(this,
					"cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id={bizId}&object_id={object_id}&object_name={object_name}");
		}else if(R.id.tv_check_mine == id){

		}else if(R.id.tv_check_others == id){

		}else if(R.id.tv_check_others2me == id){

		}
	}
}
