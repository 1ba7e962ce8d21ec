/*
 * Paged grid of chat bottom functions with a dot indicator underneath. setBottomMenuData splits
 * the list into pages of eight, each shown as a four-column grid in a ViewPager, then rebuilds the
 * RadioGroup dots. Pages and dots stay in sync both ways: selecting a page checks its dot, and
 * checking a dot moves the pager. A tap runs a message-permission check and then either calls the
 * function's onClick on the main thread or shows a toast.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.R;
import com.nd.module_im.im.adapter.ChatBottomMenuAdapter;
import com.nd.module_im.im.util.ViewIdGenerator;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.compat.ui.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class ChatBottomViewPager extends LinearLayout
{

	/**
	 * Eight items in four columns gives two rows per page.
	 */
	private static final int PAGE_SIZE = 8;
	/**
	 * Layout direction value from the org-tree adapter that is treated as right-to-left.
	 */
	private static final int RTL_TYPE = 1;

	private Context mContext;
	/**
	 * The list from the last setBottomMenuData call; it stays null until then and is what
	 * refreshAfterConversationReInited iterates.
	 */
	private List<IBottomFunction> mListBottom = null;

	private ViewPager mViewPager;
	private RadioGroup mDotGroup;

	public ChatBottomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
        this.setBackgroundResource(R.color.im_chat_activity_chat_bottom_bg);
        this.setOrientation(VERTICAL);
		mContext = context;

		final int padding = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding);

		//ViewPager所在的LinearLayout
		LinearLayout vpLayout = new LinearLayout(context);
		vpLayout.setId(ViewIdGenerator.generateViewId());
		vpLayout.setPadding(padding, padding, padding, padding);
		vpLayout.setGravity(Gravity.CENTER);

		//ViewPager
		mViewPager = new WrapContentViewPager(context);
		mViewPager.setId(ViewIdGenerator.generateViewId());
		//ViewPager的LinearLayout.LayoutParams
		LinearLayout.LayoutParams vpParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		//ViewPager所在的LinearLayout的LinearLayout.LayoutParams
		LinearLayout.LayoutParams vpLyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A weight of 1 lets the pager area take the vertical space left above the dot row.
		vpLyParams.weight = 1;

		//组装
		vpLayout.addView(mViewPager, vpParams);
		this.addView(vpLayout, vpLyParams);

		//圆点所在的RadioGroup
		final LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mDotGroup = new RadioGroup(context);
		mDotGroup.setId(ViewIdGenerator.generateViewId());
		mDotGroup.setOrientation(RadioGroup.HORIZONTAL);
		mDotGroup.setPadding(0, padding, 0, padding);
		mDotGroup.setGravity(Gravity.CENTER);
		this.addView(mDotGroup, rgParams);

		initEvent();
	}

	private void initEvent() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Keeps the dots in step with swipes. Checking a dot also fires
				// checkedChangeListener, which requests the page that is already current.
				checkRadioGroup(index);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

		});
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The item comes from the tapped grid's own adapter, so the position is relative to
			// that page's slice.
			IBottomFunction function = (IBottomFunction) parent.getAdapter().getItem(position);
			if(function != null)
			{
				preCheckOnClick(function);
			}
		}
	};

	/**
	 * 通知上层 底部功能显示 按钮被点击
	 * @param function
	 */
	private void doOnAllowClick(IBottomFunction function){
        try
        {
            // The function receives the activity behind the themed context. Exceptions it throws
            // are printed and do not leave the click handler.
            function.onClick(StyleUtils.contextThemeWrapperToActivity(getContext()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	protected void doOnNotAllowClick(IBottomFunction function){
		// Only shows the permission toast; it is protected so subclasses can react differently.
		UserPermissionChecker.getInstance().showToastInUIThread();
	}

    private void preCheckOnClick(final IBottomFunction function)
	{
		UserPermissionChecker checker = UserPermissionChecker.getInstance();
		// The result is delivered on the main thread. An error in the permission check is treated
		// as allowed, and false shows the toast.
		checker.checkForMessagePermission()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Boolean>(){
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {

						doOnAllowClick(function);
					}

					@Override
					public void onNext(Boolean aBoolean) {
						if(aBoolean){
							doOnAllowClick(function);
						}else {
							doOnNotAllowClick(function);

						}
					}
				});
	}

	public void setBottomMenuData(List<IBottomFunction> listBottom)
	{
		// A null or empty list is ignored, leaving the previous pages and mListBottom in place.
		if (listBottom == null || listBottom.size() == 0) return;

		mListBottom = listBottom;

		// Ceiling division: 9 items gives 9/8 + 1 = 2 pages, while 16 items gives exactly 2.
		int totalPage = mListBottom.size() % PAGE_SIZE == 0 ? mListBottom.size() / PAGE_SIZE
				: mListBottom.size() / PAGE_SIZE + 1;

		List<View> pageViews = new ArrayList<View>();

		ViewGroup.LayoutParams pageParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < totalPage; i++)
		{
			LinearLayout pageView = new LinearLayout(mContext);
			pageView.setId(ViewIdGenerator.generateViewId());
			pageView.setGravity(Gravity.CENTER);

			pageView.setLayoutParams(pageParams);

			NoScrollGridView gridView = new NoScrollGridView(mContext);
			gridView.setId(ViewIdGenerator.generateViewId());
			gridView.setNumColumns(4);
			gridView.setSelector(R.color.im_chat_transparent);

			final int padding = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding);
			gridView.setVerticalSpacing(padding);

			// In right-to-left layout the grid gets no horizontal spacing.
			if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == RTL_TYPE) {
				gridView.setHorizontalSpacing(0);
			} else {
				gridView.setHorizontalSpacing(padding);
			}

			//提取每一页adapter的数据源
			int startIndex = i * PAGE_SIZE;
			// Page i covers [i*8, min((i+1)*8, size)); e.g. with 9 items, page 1 gets subList(8,
			// 9), a single function.
			int endIndex = (i + 1) * PAGE_SIZE;
			if (endIndex > mListBottom.size()) {
				endIndex = mListBottom.size();
			}
			List<IBottomFunction> gridViewFunction = mListBottom.subList(startIndex, endIndex);
			ChatBottomMenuAdapter adapter = new ChatBottomMenuAdapter(getContext(),gridViewFunction);

			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(itemClickListener);
			pageView.addView(gridView, gridParams);
			pageViews.add(pageView);
		}

		// Each call builds a new adapter, replacing every page from the previous data.
		MenuViewPagerAdapter mAdapter =  new MenuViewPagerAdapter(pageViews);
		mViewPager.setAdapter(mAdapter);
		initDot();
	}

	/**
	 * Ignored when the conversation is null or its id or chatter URI is empty. Only functions from
	 * the last setBottomMenuData call are notified.
	 */
	public void refreshAfterConversationReInited(IConversation conv){
		if(conv == null)
			return;
		if(TextUtils.isEmpty(conv.getConversationId())
				|| TextUtils.isEmpty(conv.getChatterURI()))
			return;
		if(mListBottom != null && mListBottom.size() > 0){
			for(IBottomFunction function : mListBottom){
				function.onConversationInited(conv.getConversationId(), conv.getChatterURI());
			}
		}
	}

	private void initDot()
	{
		// Old dots are always removed first; with one page or none, no dots are shown.
		mDotGroup.removeAllViews();
		int dotCounts = mViewPager.getAdapter().getCount();
		if (dotCounts <= 1) return;

		final int margin = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_dot_padding);
		final int width = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding);

		for (int i = 0; i < dotCounts; i++)
		{
			RadioButton rb = new RadioButton(mContext);
			rb.setId(ViewIdGenerator.generateViewId());
			rb.setOnCheckedChangeListener(checkedChangeListener);
			rb.setButtonDrawable(R.drawable.chat_bottom_menu_view_dot);

			// Each dot is a square as wide as the pager padding, with the dot margin on both
			// sides.
			RadioGroup.LayoutParams rbParams = new RadioGroup.LayoutParams(width, width);
			rbParams.rightMargin = margin;
			rbParams.leftMargin = margin;

			mDotGroup.addView(rb, rbParams);
		}

		// Marks the dot for the current page, which also fires the dot listener.
		checkRadioGroup(mViewPager.getCurrentItem());
	}

	private void checkRadioGroup(int index)
	{
		// An index with no dot yields null, and nothing is checked.
		View view = mDotGroup.getChildAt(index);
		if (view != null) ((RadioButton) view).setChecked(true);
	}

	/**
	 * Pager adapter over prebuilt page views. Each view is added on instantiation, removed on
	 * destruction, and serves as its own key object.
	 */
	public static class MenuViewPagerAdapter extends PagerAdapter
	{
		private List<View> mViews;


		public MenuViewPagerAdapter(List<View> views) {
			this.mViews = views;
		}

		public Object instantiateItem(ViewGroup view, int position) {
			View v = mViews.get(position);
			view.addView(v);
			return v;
		}

		public void destroyItem(ViewGroup view, int position, Object arg2) {
			view.removeView((View) arg2);
		}

		@Override
		public int getCount() {
			return mViews == null ? 0 : mViews.size();
		}

		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

	}

	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				// The dot's child index equals its page index, because initDot adds one dot per
				// page in page order.
				int position = mDotGroup.indexOfChild(buttonView);
				mViewPager.setCurrentItem(position);
			}
		}
	};

	/**
	 * Grid that reports its full content height, so the pager can size itself to the grid's rows.
	 */
	static class NoScrollGridView extends GridView {

		public NoScrollGridView(Context context) {
			super(context);
		}

        @Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measure with a very large AT_MOST height so the grid wraps all its content vertically and never scrolls
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			// Shifting by 2 keeps the size inside the 30 bits MeasureSpec leaves for the size next
			// to its 2 mode bits.
			super.onMeasure(widthMeasureSpec, expandSpec);

		}

	}

	/**
	 * 重写后，可以根据不同的子view高度 来动态调整 viewpager的高度
	 */
	public static class WrapContentViewPager extends RtlViewPager {

		public WrapContentViewPager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public WrapContentViewPager(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measures each attached page with unlimited height and forces the pager to exactly
			// the tallest; with no children the height is 0.
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int h = child.getMeasuredHeight();
				if (h > height)
					height = h;
			}

			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
