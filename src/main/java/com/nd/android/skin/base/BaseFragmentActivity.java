/*
 * FragmentActivity base that creates a Skin with theme id 0 after the platform onCreate and
 * destroys it in onDestroy. Subclasses reach the skin through the protected mSkin field.
 */
package com.nd.android.skin.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.skin.Skin;

/**
 * 用户凡是要使用换肤功能需要用到FragmentActivity的地方，都应该继承这个类
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected Skin	mSkin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSkin = Skin.create(this, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSkin.destroy();
	}

}
