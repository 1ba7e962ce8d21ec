/*
 * Lazily creates one shared holder for title menus registered at runtime; DynTitleMenuUtils
 * appends these after provider menus whose URL differs.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu;

import java.util.ArrayList;
import java.util.List;

public class DynTitleMenuFactory {

	private List<ITitleMenu> mTitleMenus = new ArrayList<>();
	private volatile static DynTitleMenuFactory instance;

	private DynTitleMenuFactory() {

	}

	public static DynTitleMenuFactory getInstance() {
		if (null == instance) {
			synchronized (DynTitleMenuFactory.class) {
				if (null == instance) {
					instance = new DynTitleMenuFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * Duplicates are detected with the menu's equals, so re-adding an equal menu returns false and
	 * leaves the order unchanged.
	 */
	public boolean addTitleMenu(ITitleMenu newMenu) {
		if (mTitleMenus.contains(newMenu)) {
			return false;
		} else {
			mTitleMenus.add(newMenu);
			return true;
		}
	}

	/**
	 * Returns the live backing list, so callers see later additions and clears.
	 */
	public List<ITitleMenu> getDynTitleMenus() {
		return mTitleMenus;
	}

	public void close(){
		mTitleMenus.clear();
	}
}
