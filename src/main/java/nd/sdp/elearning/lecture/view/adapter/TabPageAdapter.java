/*
 * Supplies a fixed list of lecture fragments to a ViewPager through FragmentPagerAdapter, with one
 * tab title per fragment at the same index. Titles come either as string resource ids resolved
 * through the context or as plain strings.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

public class TabPageAdapter extends FragmentPagerAdapter {

    private List<LectureBaseFragment> mFragments;
    private List<String> mTitles = new ArrayList<>();
    private Context mContext;

    public TabPageAdapter(FragmentManager fm, Context context, List<LectureBaseFragment> mFragments, int[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = mFragments;
        // Each resource id is resolved once at construction, which keeps the titles in array
        // order.
        for (int i = 0, l = titles.length; i < l; i++) {
            this.mTitles.add(mContext.getString(titles[i]));
        }
    }

    public TabPageAdapter(FragmentManager fm, Context context, List<LectureBaseFragment> mFragments, String[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = mFragments;
        // Arrays.asList wraps the given array in a fixed-size list, replacing the empty list
        // created at the field.
        this.mTitles = Arrays.asList(titles);
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone; getPageTitle needs at least as many
        // titles, or get throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
