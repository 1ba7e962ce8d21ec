/*
 * Activity base that creates a Skin with theme id 0 after the platform onCreate, exposes it
 * through getSkin and destroys it in onDestroy.
 */
package com.nd.android.skin.base;

import android.app.Activity;
import android.os.Bundle;

import com.nd.android.skin.Skin;

/**
 * Activity基类, 如果用户需要使用换肤框架，则应该继承这个类
 */
public abstract class BaseActivity extends Activity implements SkinActivityImpl {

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

	@Override
	public Skin getSkin() {
		return mSkin;
	}

}
