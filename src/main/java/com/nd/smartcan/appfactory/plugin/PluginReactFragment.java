/*
 * Passes a LightAppComponent, which cannot go into a Bundle, to the fragment through a static map.
 * The fragment's arguments carry only the map key. onCreate looks the component up and initializes
 * the React container with it. onDestroy drops the entry unless the activity is being recreated
 * for a configuration change. Reload, show and back events are forwarded to the hosting
 * PluginActivity.
 */
package com.nd.smartcan.appfactory.plugin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.react.LightAppInitTask;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

import java.util.HashMap;
import java.util.Map;

public class PluginReactFragment extends ReactContainerFragment {

	public static final String INTENT_LIGHT_INDEX = "intent_light_index";

	private static Map<Long, LightAppComponent> sLightAppComponentCache = new HashMap<>();

	public static Fragment getReactFragment(String strUri, LightAppComponent lightAppComponent) {
		Fragment fragment = new PluginReactFragment();
		// The creation time in milliseconds is the map key. Storing it in the arguments lets a
		// recreated fragment find the same entry.
		long index = System.currentTimeMillis();
		sLightAppComponentCache.put(index, lightAppComponent);
		Bundle bundle = new Bundle();
		bundle.putString(PluginActivity.INTENT_URI, strUri);
		bundle.putLong(INTENT_LIGHT_INDEX, index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long index = this.getArguments().getLong(INTENT_LIGHT_INDEX);
		LightAppComponent lightAppComponent = sLightAppComponentCache.get(index);
		// No entry, for example after the static map was emptied by a new process, means onAppInit
		// is skipped.
		if (null != lightAppComponent) {
			onAppInit(lightAppComponent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The entry is kept across a configuration change because the recreated fragment reads it
		// again in onCreate.
		if (getActivity() == null || !getActivity().isChangingConfigurations()) {
			sLightAppComponentCache.remove(getArguments().getLong(INTENT_LIGHT_INDEX));
		}
	}

	@Override
	public LightAppInitTask runInitialTask() {
		// No init task is needed, because the component arrives already built through the cache.
		return null;
	}

	@Override
	public void reload(LightAppComponent lightAppComponent) {
		if (getActivity() instanceof IPluginActivity) {
			((IPluginActivity) getActivity()).reload(lightAppComponent);
		}
	}

	@Override
	public void onShow() {
		// The host's loadCompleted dismisses the loading dialog it showed in onCreate or reload.
		if (getActivity() instanceof IPluginActivity) {
			((IPluginActivity) getActivity()).loadCompleted();
		}
	}

	@Override
	public void invokeDefaultOnBackPressed() {
		if (getActivity() instanceof PluginActivity) {
			((PluginActivity) getActivity()).invokeDefaultOnBackPressed();
		}
	}
}
