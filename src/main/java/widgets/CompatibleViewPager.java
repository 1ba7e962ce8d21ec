/*
 * ViewPager whose touch handlers catch IllegalArgumentException and ArrayIndexOutOfBoundsException
 * from the base ViewPager and report the event as unhandled.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 捕获触摸事件处理中抛出的 IllegalArgumentException 和 ArrayIndexOutOfBoundsException 的 ViewPager
 */
public class CompatibleViewPager extends ViewPager
{

    public CompatibleViewPager(Context context)
    {
        super(context);
    }

    public CompatibleViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Starts false, so a caught exception reports the event as not intercepted; other
        // exception types still propagate.
        boolean result = false;
        try
        {
            result = super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Handled the same way: after a caught exception the event counts as not consumed.
        boolean result = false;
        try
        {
            result = super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
        return result;
    }

}
