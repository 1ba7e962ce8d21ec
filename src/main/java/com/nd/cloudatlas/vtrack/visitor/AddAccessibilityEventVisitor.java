/*
 * Installs a tracking accessibility delegate on each view that the path search hands to
 * accumulate, so that when the system sends an accessibility event whose type code matches the
 * configured one, the bound event is reported through fireEvent. Each new delegate wraps whatever
 * delegate the view already had, which forms a chain, and every sendAccessibilityEvent call is
 * passed down to the wrapped delegate or to the default handling. Wrapped views and their
 * delegates are kept in a weak-keyed map so cleanup can later unhook them, either by restoring the
 * wrapped delegate or by splicing the delegate out of a chain that was stacked on afterwards.
 */
package com.nd.cloudatlas.vtrack.visitor;

import android.view.View;

import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.ViewEventType;
import com.nd.cloudatlas.vtrack.OnEventListener;
import com.nd.cloudatlas.vtrack.util.VTrackLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 在此类增加无障碍事件下，系统会回调sendAccessibilityEvent，拿到回调中的eventType
 * 与注册添加事件时的eventType进行比较，从而决定是否触发事件
 */
public class AddAccessibilityEventVisitor extends EventTriggeringVisitor {

    private static final String LOGTAG = AddAccessibilityEventVisitor.class.getSimpleName();

    /**
     * Weak keys let views that are no longer referenced drop out without cleanup. Only views this
     * visitor has wrapped are stored, each with its own delegate.
     */
    private final WeakHashMap<View, TrackingAccessibilityDelegate> mWatching;
    private int mAccessibilityEventType;
    private String mEventType;

    public AddAccessibilityEventVisitor(
            BindingEvent bindingEvent,
            ViewEventType accessibilityEventType,
            OnEventListener listener) {
        // Debounce is fixed to false, so every event this visitor fires is reported with debounce
        // off.
        super(bindingEvent.getPath(), bindingEvent.getEventCode(), listener, false);
        mEventType = accessibilityEventType.getTypeName();
        mAccessibilityEventType = accessibilityEventType.getTypeCode();
        mWatching = new WeakHashMap<>();
    }

    @Override
    public String name() {
        return mEventType + " event '" + getEventName() + "'";
    }

    @Override
    public void accumulate(View view) {
        View.AccessibilityDelegate oldDelegate = getOldDelegate(view);
        boolean oldDelegateIsNull = oldDelegate == null;
        boolean oldDelegateIsTrack = oldDelegate instanceof TrackingAccessibilityDelegate;
        String eventName = getEventName();
        boolean doubleTrack = false;
        // If any tracking delegate already in the chain belongs to a visitor with the same event
        // name, adding another wrapper would report each matching event twice, so the view is
        // skipped.
        if (!oldDelegateIsNull && oldDelegateIsTrack) {
            doubleTrack = ((TrackingAccessibilityDelegate) oldDelegate).willFireEvent(eventName);
        }
        VTrackLog.d(LOGTAG, "eventName:" + eventName +
                ",viewClass:" + view.getClass().getCanonicalName() +
                ",viewId:" + view.getId() +
                ",oldDelegateIsNull:" + oldDelegateIsNull +
                ",oldDelegateIsTrack:" + oldDelegateIsTrack +
                ",doubleTrack:" + doubleTrack);
        if (doubleTrack) {
            return;
        }

        VTrackLog.i(LOGTAG, "设置辅助功能代理," +
                "eventName:" + eventName +
                ",viewClass:" + view.getClass().getCanonicalName() +
                ",viewId:" + view.getId()
        );

        // The old delegate, possibly null, is kept inside the new one so that it keeps receiving
        // every event.
        TrackingAccessibilityDelegate newDelegate = new TrackingAccessibilityDelegate(
                oldDelegate);
        view.setAccessibilityDelegate(newDelegate);
        mWatching.put(view, newDelegate);
    }

    /**
     * Returns null when the method cannot be found or accessed, so accumulate then treats the view
     * as having no delegate and chains nothing.
     */
    private View.AccessibilityDelegate getOldDelegate(View view) {
        try {
            // 通过反射获取当前设置的代理
            Method method = view.getClass().getMethod("getAccessibilityDelegate");
            return (View.AccessibilityDelegate) method.invoke(view);
        } catch (NoSuchMethodException e) {

        } catch (IllegalAccessException e) {

        } catch (InvocationTargetException e) {
            VTrackLog.w(LOGTAG, "getAccessibilityDelegate threw an exception when called.", e);
        }
        return null;
    }

    @Override
    public void cleanup() {
        for (Map.Entry<View, TrackingAccessibilityDelegate> entry : mWatching.entrySet()) {
            final View v = entry.getKey();
            final TrackingAccessibilityDelegate delegate = entry.getValue();

            // If this visitor's delegate is still on top, the wrapped delegate is restored. If
            // another tracking delegate was stacked above it, that chain splices it out. If any
            // other delegate has replaced it, the view is left unchanged.
            View.AccessibilityDelegate currentDelegate = getOldDelegate(v);
            if (currentDelegate == delegate) {
                v.setAccessibilityDelegate(delegate.getRealDelegate());
            } else if (currentDelegate instanceof TrackingAccessibilityDelegate) {
                ((TrackingAccessibilityDelegate) currentDelegate).removeFromDelegateChain(delegate);
            }
        }
        // The map is emptied so that a later cleanup does not touch views that have already been
        // unhooked.
        mWatching.clear();
    }

    private class TrackingAccessibilityDelegate extends View.AccessibilityDelegate {
        private View.AccessibilityDelegate mRealDelegate;

        TrackingAccessibilityDelegate(View.AccessibilityDelegate realDelegate) {
            mRealDelegate = realDelegate;
        }

        View.AccessibilityDelegate getRealDelegate() {
            return mRealDelegate;
        }

        /**
         * getEventName here is the owning visitor's name, so the check walks down the chain and
         * stops at the first delegate that is null or not a tracking delegate.
         */
        boolean willFireEvent(String eventName) {
            return getEventName().equals(eventName) ||
                    mRealDelegate instanceof TrackingAccessibilityDelegate &&
                            ((TrackingAccessibilityDelegate) mRealDelegate).willFireEvent(eventName);
        }

        /**
         * Walks down to the link that points at the given delegate and bypasses it. For example, a
         * chain A→B→C with B removed becomes A→C.
         */
        void removeFromDelegateChain(TrackingAccessibilityDelegate delegate) {
            if (mRealDelegate == delegate) {
                mRealDelegate = delegate.getRealDelegate();
            } else if (mRealDelegate instanceof TrackingAccessibilityDelegate) {
                ((TrackingAccessibilityDelegate) mRealDelegate).removeFromDelegateChain(delegate);
            }
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            // Only the type code is compared. The event is fired before forwarding, and forwarding
            // happens whether or not the event matched.
            if (eventType == mAccessibilityEventType) {
                fireEvent(host);
            }
            // Forwarding preserves the behaviour of the wrapped delegate. With none, the base
            // class supplies the default handling.
            if (mRealDelegate != null) {
                mRealDelegate.sendAccessibilityEvent(host, eventType);
            } else {
                super.sendAccessibilityEvent(host, eventType);
            }
        }
    }

}
