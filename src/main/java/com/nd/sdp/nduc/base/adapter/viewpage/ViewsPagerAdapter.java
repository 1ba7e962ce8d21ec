/*
 * Supplies ViewPager pages from a list of data-binding items. Each page is inflated from that
 * item's own layout and bound to the item through the binding variable. The root view is returned
 * as the page key, so adding, matching and removing a page all use that same View object.
 */
package com.nd.sdp.nduc.base.adapter.viewpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPage页面切换的适配器类
 */
public class ViewsPagerAdapter extends PagerAdapter {

    private List<? extends IDataBindingAdapterItem> mData;
    private List<View> mViews;

    public ViewsPagerAdapter(List<? extends IDataBindingAdapterItem> data) {
        mData = data;
        mViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, which is kept by reference
        // rather than copied.
        return mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This identity check works because instantiateItem returns the inflated root view itself
        // as the page key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IDataBindingAdapterItem item = mData.get(position);
        // The layout is inflated with attach set to false and then added explicitly below, so the
        // view joins the container exactly once.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                item.getItemLayoutId(), container, false);
        binding.setVariable(BR.binding, item);
        View view = binding.getRoot();
        container.addView(view);
        return view;
    }
}
