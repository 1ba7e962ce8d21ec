/*
 * Keeps a static list of weak references to activities registered with putFragmentActivity.
 * closeActivities finishes them all, closeActivitiesBut finishes all but one, and
 * pullFragmentActivity drops a single entry. Weak references let finished activities be
 * garbage-collected, and entries already cleared are skipped.
 */
package utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StackManager {
	private static List<WeakReference<Activity>> fragmentActivityList = new ArrayList<WeakReference<Activity>>();

	/**
	 * An activity already in the list (by equals) is not added twice.
	 */
	public static void putFragmentActivity(Activity fragmentActivity) {
		if(fragmentActivity != null) {
			try {
				for(WeakReference<Activity> reff: fragmentActivityList) {
					if(reff == null) {
						continue;
					} else {
						Activity act = reff.get();
						if(act != null) {
							if(act.equals(fragmentActivity)) {
								return;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragmentActivityList.add(new WeakReference<Activity>(fragmentActivity));
		}
	}
	
	public static void closeActivities() {
		try {
			for(WeakReference<Activity> reff: fragmentActivityList) {
				if(reff == null) {
					continue;
				} else {
					Activity act = reff.get();
					if(act != null) {
						act.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is emptied after finishing, which also discards entries whose activity was
		// already collected.
		fragmentActivityList.clear();
	}
	
	public static void closeActivitiesBut(Activity actExcept) {
		boolean kept = false;
		try {
			for(WeakReference<Activity> reff: fragmentActivityList) {
				if(reff == null) {
					continue;
				} else {
					Activity act = reff.get();
					if(act != null) {
						if(actExcept != null) {
							if(act.equals(actExcept)) {
								kept = true;
								continue;
							}
						}
						act.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragmentActivityList.clear();
		// The excepted activity is re-registered only if it was found in the list, so passing an
		// unregistered activity leaves the list empty.
		if(kept) {
			fragmentActivityList.add(new WeakReference<Activity>(actExcept));
		}
	}
	
	public static void pullFragmentActivity(Activity fragmentActivity) {
		if(fragmentActivity != null) {
			try {
				for(WeakReference<Activity> reff: fragmentActivityList) {
					if(reff == null) {
						continue;
					} else {
						Activity act = reff.get();
						if(act != null) {
							if(act.equals(fragmentActivity)) {
								// Returning right after remove means the for-each never advances
								// over the changed list.
								fragmentActivityList.remove(reff);
								reff.clear();
								return;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
