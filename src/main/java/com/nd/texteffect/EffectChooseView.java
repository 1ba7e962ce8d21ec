/*
 * A paged picker of text effects. The list from EffectFactory is cut into pages of six, and each
 * page is a three-column grid inside a ViewPager. A row of radio dots under it marks the page, and
 * pager and dots keep each other in step. Choosing an effect, by a tap or by setSelectedEffect,
 * finds its page and slot, highlights it in that page's adapter, clears every other page, then
 * reports the type to IEffectEvent; the random type is swapped for a randomly drawn effect type.
 */
package com.nd.texteffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.texteffect.base.EffectFactory;
import com.nd.texteffect.bean.Effect;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.IdUtils;
import com.nd.texteffect.widget.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EffectChooseView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {


    private static final String TAG = "EffectChooseView";

    /**
     * 每页显示两行3列，故显示6个
     */
    private static final int PAGE_SIZE = 6;

    private WrapContentViewPager mVpEffects;
    private RadioGroup mDotGroup;

    private List<Effect> mEffectList;
    /**
     * One adapter per page, stored at that page's index, so a page index picks the adapter
     * directly.
     */
    private List<EffectChooseItemAdapter> mItemAdapterList;

    private IEffectEvent mEffectEvent;


    public EffectChooseView(Context context) {
        this(context, null);
    }

    public EffectChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        initData();
    }

    private void initView(Context context) {
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.texteffect_choose_view_bg);
        inflate(context, R.layout.texteffect_choose_view, this);

        this.mVpEffects = (WrapContentViewPager) findViewById(R.id.vpEffects);
        this.mDotGroup = (RadioGroup) findViewById(R.id.rgDot);

        mVpEffects.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                checkRadioGroup(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initData() {
        this.mEffectList = EffectFactory.getEffectList();
        // Ceiling division: 14 effects give 14 % 6 = 2, so 14 / 6 + 1 = 3 pages; 12 effects give
        // exactly 2.
        int viewSize = (mEffectList.size() % PAGE_SIZE == 0) ? (mEffectList.size() / PAGE_SIZE)
                : (mEffectList.size() / PAGE_SIZE + 1);
        ViewGroup.LayoutParams rlParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams gvParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Cleared when it already exists, so adapter indices keep matching page indices if the
        // pages are built again.
        if (mItemAdapterList == null) {
            mItemAdapterList = new ArrayList<>();
        } else {
            mItemAdapterList.clear();
        }

        // 初始化ViewPager内容
        List<View> views = new ArrayList<>();
        for (int i = 0; i < viewSize; i++) {
            LinearLayout rlItem = new LinearLayout(getContext());
            rlItem.setLayoutParams(rlParam);

            NoScrollGridView gridView = new NoScrollGridView(getContext());
            gridView.setNumColumns(3);
            gridView.setSelector(android.R.color.transparent);
            gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.effecttext_chooseview_viewpager_padding));
            gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.effecttext_chooseview_viewpager_padding));

            int fromIndex = i * PAGE_SIZE;
            // Clamps the last page: for 14 effects, page 2 covers indices 12 to min(18, 14) = 14,
            // so it holds 2 effects.
            int toIndex = (i + 1) * PAGE_SIZE > mEffectList.size() ? mEffectList.size() : (i + 1) * PAGE_SIZE;
            List<Effect> sublist = mEffectList.subList(fromIndex, toIndex);
            EffectChooseItemAdapter adapter = new EffectChooseItemAdapter(getContext(), sublist);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looks up the tapped effect through this page's adapter and selects it by
                    // type value. That goes through setSelectedEffect, so a tap also notifies the
                    // listener.
                    Effect effect = (Effect) parent.getAdapter().getItem(position);
                    setSelectedEffect(effect.getmType().getValue());
                }
            });
            mItemAdapterList.add(adapter);
            rlItem.addView(gridView, gvParam);
            views.add(rlItem);
        }

        EffectChoosePagerAdapter adapter = new EffectChoosePagerAdapter(views);
        this.mVpEffects.setAdapter(adapter);

        // 初始化指示器
        initDot();
    }

    /**
     * 初始化指示器
     */
    private void initDot() {
        mDotGroup.removeAllViews();
        // One dot per page; with one page or none, no indicator is shown.
        int dotSize = mVpEffects.getAdapter().getCount();
        if (dotSize <= 1) {
            return;
        }

        int margin = dp2Px(getContext(), 5);
        int radioGroupSize = dp2Px(getContext(), 8);

        for (int i = 0; i < dotSize; i++) {
            RadioButton rb = new RadioButton(getContext());
            // Each button needs its own id so the RadioGroup can keep exactly one checked.
            rb.setId(IdUtils.generateViewId());
            rb.setOnCheckedChangeListener(this);
            rb.setButtonDrawable(R.drawable.effecttext_choose_view_dot);

            RadioGroup.LayoutParams rgParam = new RadioGroup.LayoutParams(radioGroupSize, radioGroupSize);
            rgParam.rightMargin = margin;
            rgParam.leftMargin = margin;

            this.mDotGroup.addView(rb, rgParam);
        }

        int currentItem = mVpEffects.getCurrentItem();// 初始化index为0
        // Checking the dot calls onCheckedChanged, which sets the pager to the page it is already
        // on.
        checkRadioGroup(currentItem);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previous dot also fires this callback with false; only the newly checked
        // dot moves the pager.
        if (isChecked) {
            // The dot's index is its page index, because the dots were added in page order.
            int i = mDotGroup.indexOfChild(buttonView);
            mVpEffects.setCurrentItem(i);
        }
    }

    private void checkRadioGroup(int pageIndex) {
        // getChildAt returns null for an index with no dot, such as any page when only one page
        // exists and no dots were added.
        View childAt = mDotGroup.getChildAt(pageIndex);
        if (childAt != null) {
            RadioButton rb = (RadioButton) childAt;
            rb.setChecked(true);
        }
    }

    /**
     * 获取随机标识
     */
    private Effect getRandomEffect() {
        ArrayList<Effect> randomEffectList = EffectFactory.getRandomEffectList();
        Random random = new Random();
        // nextInt needs a positive bound, so the random list must not be empty.
        return randomEffectList.get(random.nextInt(randomEffectList.size()));
    }

    private void setSelectedEffectItem(int pageIndex, int itemIndex) {
        if (mItemAdapterList != null) {
            checkRadioGroup(pageIndex);
            // Every page adapter is updated, so across all pages only the chosen slot shows as
            // selected.
            for (int i = 0; i < mItemAdapterList.size(); i++) {
                if (i == pageIndex) {
                    mItemAdapterList.get(i).setSelectedItem(itemIndex);
                } else {
                    mItemAdapterList.get(i).setSelectedItem(-1);
                }
            }
        }
    }

    public void init(IEffectEvent effectEvent) {
        this.mEffectEvent = effectEvent;
        setSelectedEffect(-1);
    }

    public void setSelectedEffect(int effectType) {
        int effectSize = (mEffectList == null) ? 0 : mEffectList.size();
        // An effect at list index 8 lands on page 8 / 6 = 1, slot 8 % 6 = 2. If no type matches,
        // the last pass falls back to page 0, slot 0; an empty list highlights nothing.
        for (int i = 0; i < effectSize; i++) {
            Effect effect = mEffectList.get(i);
            if (effect.getmType().getValue() == effectType) {
                int pageIndex = i / PAGE_SIZE;
                int itemIndex = i % PAGE_SIZE;
                setSelectedEffectItem(pageIndex, itemIndex);
                break;
            } else if (i == effectSize - 1) {
                setSelectedEffectItem(0, 0);
            }
        }

        if (mEffectEvent != null) {
            // The listener receives the requested type and the type to use; only the random type
            // gets a different second value.
            if (effectType == EffectType.RANDOM.getValue()) {
                mEffectEvent.onSelected(effectType, getRandom());
            } else {
                mEffectEvent.onSelected(effectType, effectType);
            }
        }
    }

    public int getRandom() {
        return getRandomEffect().getmType().getValue();
    }


    public static int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, so 14.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Serves a fixed list of prebuilt page views, adding each to the container when the pager asks
     * for it and removing it when the pager lets it go.
     */
    private class EffectChoosePagerAdapter extends PagerAdapter {

        private List<View> mViews;

        public EffectChoosePagerAdapter(List<View> views) {
            this.mViews = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mViews == null ? 0 : mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * GridView的滚动冲突问题
     */
    static class NoScrollGridView extends GridView {

        public NoScrollGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest
            // size allowed. With AT_MOST, the grid measures its full height instead of scrolling,
            // and the pager can wrap to it.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
