/*
 * Forwards activity and fragment lifecycle callbacks to each extension in a collection. Each
 * method returns at once on a null collection or, where one is taken, a null context. It wraps the
 * whole loop in one try. On an exception it prints the error and reports it through
 * ErrorUtils.uploadError under "im-component", code 1002 and the method's name. Optional callbacks
 * for back press, the big picture view and memory reach only extensions that also implement the
 * matching listener interface.
 */
package com.nd.module_im.im.util;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.im.extend.interfaces.IActivityLifeCycle;
import com.nd.android.im.extend.interfaces.IChatShowBigPicListener;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.IOnBackpressListener;
import com.nd.android.im.extend.interfaces.IOnMemoryLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.android.im.extend.interfaces.context.IContext;

import java.util.Collection;

public class LifeCycleUtils {

    /**
     * Extensions are called in the collection's iteration order. For a List that is element order;
     * other collection types may order differently.
     */
    public static <T extends IActivityLifeCycle> void onCreate(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        // The try surrounds the loop rather than each call. If the second of three extensions
        // throws, the third is not called for this event.
        try {
            for (T li : collection) {
                li.onCreate(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // All reports share the same category and code, so the method name passed here is what
            // tells which callback failed.
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onCreate", e);
        }
    }

    public static <T extends IActivityLifeCycle> void onStart(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onStart(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onStart", e);
        }
    }

    public static <T extends IActivityLifeCycle> void onResume(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onResume(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onResume", e);
        }
    }

    public static <T extends IActivityLifeCycle> void onPause(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onPause(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onPause", e);
        }
    }

    public static <T extends IActivityLifeCycle> void onStop(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onStop(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onStop", e);
        }
    }

    public static <T extends IActivityLifeCycle> void onFinish(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onFinish(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onFinish", e);
        }
    }

    /**
     * An empty collection, like a null one, results in no calls and no report.
     */
    public static <T extends IActivityLifeCycle> void onDestroy(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onDestroy(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onDestroy", e);
        }
    }

    /**
     * Returns true when at least one IOnBackpressListener reports that it handled the press.
     * Extensions not implementing that interface are skipped. Listeners returning false, true,
     * false give true, and all three run.
     */
    public static <T extends IActivityLifeCycle> boolean onBackpress(Collection<T> collection, IChatContext context) {
        // Starts false, so an empty collection, or one with no back-press listeners, reports the
        // press as unhandled.
        boolean result = false;
        if (collection == null || context == null)
            return false;

        try {
            for (T li : collection) {
                if (li instanceof IOnBackpressListener) {
                    // every listener is notified, even after one has handled it
                    if (((IOnBackpressListener)li).onBackpress(context)) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            // If a listener throws, result keeps whatever earlier listeners set, so a press
            // handled before the failure still returns true.
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onBackpress", e);
        }

        return result;
    }

    /**
     * Unlike the methods above, this one takes collections bounded by IFragmentLifeCycle rather
     * than IActivityLifeCycle.
     */
    public static <T extends IFragmentLifeCycle> void onActivityCreated(Collection<T> collection, IContext context) {
        if (collection == null || context == null)
            return;

        try {
            for (T li : collection) {
                li.onActivityCreated(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onActivityCreated", e);
        }
    }

    /**
     * Only the collection is checked for null. picAbsolutePath is handed to the listeners as
     * given, even when null.
     */
    public static <T extends IFragmentLifeCycle> void onChatShowBigPicIn(Collection<T> collection, String picAbsolutePath) {
        if (collection == null)
            return;

        try {
            for (T li : collection) {
                if (li instanceof IChatShowBigPicListener) {
                    ((IChatShowBigPicListener)li).onChatShowBigPicIn(picAbsolutePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onChatShowBigPicIn", e);
        }
    }

    /**
     * Sent to the same IChatShowBigPicListener implementers as onChatShowBigPicIn, with the same
     * kind of path argument.
     */
    public static <T extends IFragmentLifeCycle> void onChatShowBigPicOut(Collection<T> collection, String picAbsolutePath) {
        if (collection == null)
            return;

        try {
            for (T li : collection) {
                if (li instanceof IChatShowBigPicListener) {
                    ((IChatShowBigPicListener)li).onChatShowBigPicOut(picAbsolutePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onChatShowBigPicOut", e);
        }
    }

    /**
     * Reaches only extensions implementing IOnMemoryLifeCycle. Other extensions in the collection
     * are passed over without error.
     */
    public static <T extends IFragmentLifeCycle> void onLowMemory(Collection<T> collection) {
        if (collection == null)
            return;

        try {
            for (T li : collection) {
                if (li instanceof IOnMemoryLifeCycle) {
                    ((IOnMemoryLifeCycle)li).onLowMemory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onLowMemory", e);
        }
    }

    /**
     * level is forwarded unchanged and is not checked or mapped here.
     */
    public static <T extends IFragmentLifeCycle> void onTrimMemory(Collection<T> collection, int level) {
        if (collection == null)
            return;

        try {
            for (T li : collection) {
                if (li instanceof IOnMemoryLifeCycle) {
                    ((IOnMemoryLifeCycle)li).onTrimMemory(level);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.uploadError("im-component", 1002, "LifeCycleUtils.onTrimMemory", e);
        }
    }
}
