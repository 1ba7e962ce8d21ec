/*
 * Renders a row of equal-width tabs above a colored underline bar that follows a ViewPager as it
 * scrolls. setViewPager reads the adapter, inflates one weighted tab per page with that page's
 * title, registers this view as the pager's page-change listener and highlights the first tab.
 * Page events move the underline and recolor the tabs, then pass on to an optional outside
 * listener. The underline itself is added only during the first onDraw, once the measured width is
 * known, so count must already have been set by setViewPager before the view is drawn.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.elearning.lecture.R;

/**
 * 自定义View pagerIndicator
 *
 */

public class TabWithUnderLineIndicator extends LinearLayout implements PageIndicator {
    /**
     * Bound pager. setCurrentItem throws until it is set, and tab clicks and the scroll math read
     * it.
     */
    private ViewPager mViewPager;
    private int count;
    private int tabUnderlineColor;
    private LinearLayout slideContainView;
    private LinearLayout tabContainView;
    private View slideView;
    private int displayWidth;
    private int tabWidth;
    private Map<Integer, View> tabViews = new HashMap<>();
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Set after the first draw adds the underline, so later draws don't add it again.
     */
    boolean isAdded;
    private int tabTextNormalColor, tabTextChooseColor;
    private float textSize;
    /**
     * Measured width of this view, used to scale pager scroll offsets into underline movement.
     */
    private float width;
    /**
     * Adapter taken from the pager; it must be a FragmentPagerAdapter, or the cast in setViewPager
     * throws ClassCastException.
     */
    FragmentPagerAdapter adapter;


    public TabWithUnderLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attributes are read after the layout has been inflated. Text size defaults to 20 pixels,
        // and all three colors default to the black color resource.
        initArri(attrs);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lecture_view_indicator, this);
        tabContainView = (LinearLayout) view.findViewById(R.id.tabcontainer_view);
        slideContainView = (LinearLayout) view.findViewById(R.id.slidecontainer_view);
        slideView = new View(getContext());
        setWillNotDraw(false);
    }

    private void initArri(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.LectureIndicator);
        textSize = typedArray.getDimension(R.styleable.LectureIndicator_lecture_tabTextSize, 20);
        tabTextNormalColor = typedArray.getColor(R.styleable.LectureIndicator_lecture_tabTextNormalColor,
                getResources().getColor(R.color.black));
        tabTextChooseColor = typedArray.getColor(R.styleable.LectureIndicator_lecture_tabTextChooseColor,
                getResources().getColor(R.color.black));
        tabUnderlineColor = typedArray.getColor(R.styleable.LectureIndicator_lecture_tabUnderlineColor,
                getResources().getColor(R.color.black));
        typedArray.recycle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The page offset is scaled from the pager's width to this view's width, then divided
        // among the tabs. For example, with width 1080, pager 1080 and count 3: tabWidth is 360,
        // and position 1 with offset 540 gives a translation of 540/3 + 360 = 540.
        float ratio = width / mViewPager.getWidth();
        slideView.setTranslationX(positionOffsetPixels * ratio / count + tabWidth * position);
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public static int getPhoneWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE)));
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Returns the shorter side of the display, so the value doesn't change with orientation.
        return displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }


    @Override
    public void onPageSelected(int position) {
        // Recolors the tabs before forwarding the event to the outside listener.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void notifyDataSetChanged() {


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once: the first real draw sizes the underline from the measured width, and edit
        // mode skips this step.
        if (isInEditMode() || isAdded) {
            return;
        }
        isAdded = true;
        width = getMeasuredWidth();
        // The underline and each tab take the same share of the width; for example, 1080 pixels
        // over 3 tabs gives 360, so the left margin works out to 0.
        displayWidth = tabWidth = getMeasuredWidth() / count;
        LinearLayout.LayoutParams layoutParams = new LayoutParams(displayWidth, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins((tabWidth - displayWidth) / 2, 0, 0, 0);
        slideView.setBackgroundColor(tabUnderlineColor);
        slideContainView.addView(slideView, layoutParams);
    }

    @Override
    public void setViewPager(final ViewPager view) {
        mViewPager = view;
        adapter = (FragmentPagerAdapter) view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Registering this view lets onPageScrolled and onPageSelected drive the underline and the
        // tab colors.
        view.addOnPageChangeListener(this);
        initData(adapter);
        setCurrentItem(0);
    }

    private void initData(PagerAdapter adapter) {
        count = adapter.getCount();
        for (int i = 0; i < count; ++i) {
            addTab(i, adapter.getPageTitle(i));
        }
    }

    private void addTab(final int index, CharSequence text) {

        // Each tab gets weight 1 at full height, so the tabs split the container width equally; a
        // click moves the pager to this tab's index.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.lecture_view_item_indicator, null);
        TextView countTv = (TextView) tabView.findViewById(R.id.title_tv);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countTv.setText(text);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        layoutParams.weight = 1;
        tabContainView.addView(tabView, layoutParams);
        // Keyed by page index, so setCurrentItem and getTabAt can find a tab by its position.
        tabViews.put(index, tabView);
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // setViewPager first highlights tab 0, then this call moves the highlight to the initial
        // position; only the colors change, not the pager's current page.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Every tab is reset to the normal color first, so afterwards only the selected tab's
        // title and count show the chosen color.
        for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
            View v = entry.getValue();
            TextView countTv = (TextView) v.findViewById(R.id.title_tv);
            TextView textView1 = (TextView) v.findViewById(R.id.count_tv);
            countTv.setTextColor(tabTextNormalColor);
            textView1.setTextColor(tabTextNormalColor);
        }
        View v1 = tabViews.get(item);
        TextView countTv = (TextView) v1.findViewById(R.id.title_tv);
        TextView textView = (TextView) v1.findViewById(R.id.count_tv);
        countTv.setTextColor(tabTextChooseColor);
        textView.setTextColor(tabTextChooseColor);

    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }


    public TextView getTabAt(int index) {
        View containView = tabViews.get(index);
        // Returns the count text view of the tab, not its title.
        return (TextView) containView.findViewById(R.id.count_tv);
    }

    public int getTabCount() {
        // Number of tabs added so far, as kept in the map.
        return tabViews.size();
    }

}
