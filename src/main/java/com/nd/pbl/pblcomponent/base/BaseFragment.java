package com.nd.pbl.pblcomponent.base;

import com.nd.sdp.star.starmodule.ui.StarFragment;

/**
 * Base of the component's page fragments: the layout, findView/findById and weakWrap come from
 * StarFragment; each page loads its own data and keeps its own analytics.
 */
public abstract class BaseFragment extends StarFragment {
}
