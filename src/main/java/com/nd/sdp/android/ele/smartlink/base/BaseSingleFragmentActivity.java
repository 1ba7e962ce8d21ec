/*
 * Abstract single-fragment activity base, typed by the fragment it hosts, that also takes on the
 * skin delegate contract; its create and destroy hooks only pass through to the parent.
 */
package com.nd.sdp.android.ele.smartlink.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;

public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {
	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
