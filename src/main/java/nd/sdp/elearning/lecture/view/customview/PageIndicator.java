package nd.sdp.elearning.lecture.view.customview;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views number
 * and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Binds the <code>ViewPager</code> to the indicator. This indicator
     * should not be null otherwise throw IllegalStateException will
     * happen.
     *
     * @param view the ViewPager.
     * @throws IllegalStateException
     */
    void setViewPager(ViewPager view);

    /**
     * Binds like setViewPager(ViewPager), then selects initialPosition.
     */
    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    /**
     * This listener receives the page events the indicator forwards.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
