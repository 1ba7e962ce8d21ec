/*
 * Supplies the pages of a tabbed study screen to a ViewPager from a list of StudyTabItem entries,
 * each giving a title string resource, a fragment class with optional arguments, and an id.
 * Fragments are created by reflection in getItem. FragmentPagerAdapter keys them by getItemId, so
 * an existing page is found by tab id rather than position. getItemPosition reports every page as
 * changed, so the pager rebuilds them when the data changes.
 */
package com.nd.hy.android.lesson.core.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;

import java.util.List;

public class StudyTabPagerAdapter extends FragmentPagerAdapter {
  Context mContext;
  FragmentManager mFragmentManager;
  List< StudyTabItem > mTabItems;

  public StudyTabPagerAdapter(Context context, FragmentManager fragmentManager, List<StudyTabItem> tabItems) {
    super(fragmentManager);
    this.mContext = context;
    this.mTabItems = tabItems;
    this.mFragmentManager = fragmentManager;
  }

  @Override public CharSequence getPageTitle(int position) {
    StudyTabItem tabItem = mTabItems.get(position);
    int titleResId = tabItem.getTitleResId();
    return mContext.getString(titleResId);
  }

  private Fragment buildItem(int position) {
    Fragment fragment = null;
    StudyTabItem tabItem = mTabItems.get(position);
    try {
      // newInstance needs a public no-argument constructor; if creation or setArguments throws,
      // the stack trace is printed and null is returned.
      fragment = (Fragment) tabItem.getFragmentClazz().newInstance();
      if (tabItem.getArguments() != null) {
        fragment.setArguments(tabItem.getArguments());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return fragment;
  }

  @Override public int getCount() {
    return mTabItems.size();
  }

  /**
   * FragmentPagerAdapter builds its fragment tag from this id, so items sharing an id get the same
   * fragment.
   */
  @Override public long getItemId(int position) {
    return mTabItems.get(position).getId();
  }

  @Override public Fragment getItem(int position) {
    return this.buildItem(position);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }

  public View getTabView() {
    View tabView = LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_custom_tab,null);
    return tabView;
  }

  @Override public int getItemPosition(Object object) {
    /* 返回 POSITION_NONE，数据变化时让 ViewPager 重新创建页面 */
    return POSITION_NONE;
  }

  private void removeFragment(ViewGroup container,int position){
    String name = getFragmentName(container.getId(), position);
    Fragment fragment = mFragmentManager.findFragmentByTag(name);
    if (fragment != null){
      FragmentTransaction transaction = mFragmentManager.beginTransaction();
      transaction.remove(fragment).commitAllowingStateLoss();
      mFragmentManager.executePendingTransactions();
    }
  }

  /**
   * Builds a tag in FragmentPagerAdapter's form, for example container id 5 and value 2 give
   * android:switcher:5:2.
   */
  private String getFragmentName(int containerId, int id){
    String fragmentContainerPaneMetadata = "android:switcher:";
    return fragmentContainerPaneMetadata + containerId + ":" + id;
  }

  public List< StudyTabItem > getTabItems() {
    return mTabItems;
  }

  /**
   * Only replaces the list reference; the pager sees the new list after notifyDataSetChanged is
   * called.
   */
  public void setData(List< StudyTabItem > data) {
    this.mTabItems = data;
  }
}
