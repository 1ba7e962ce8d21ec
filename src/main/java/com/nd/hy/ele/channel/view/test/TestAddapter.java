/*
 * Binds a RecyclerView whose rows come from a list of Data items. Each item's type picks the row
 * layout, and type 1 rows host a ChannelFragment in the content_info11 container through the host
 * fragment's child FragmentManager. Each bind looks the child fragment up by a tag built from the
 * item type, then commits one transaction that re-adds it, rebuilds it, or only refreshes its
 * sections. Item count, view type and binding all read mData, so setData(List, List) must run
 * before rows can appear. A nested pager adapter builds ChannelFragment pages from a fixed id.
 */
package com.nd.hy.ele.channel.view.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.channel.view.main.ChannelFragment;
import com.nd.hy.ele.channel.view.wighet.WrapContentHeightViewPager;

import java.util.List;

public class TestAddapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Row items; null until setData(List, List) runs, and getItemCount reports zero until then.
     */
    private List<Data> mData;
    /**
     * Section list handed to every ChannelFragment this adapter creates or refreshes; it may stay
     * null if neither setData was called.
     */
    List<ChannelSectionVo> mChannelSectionVos;
    /**
     * Host whose child FragmentManager owns the fragments placed in type 1 rows.
     */
    Fragment mFragment;
    ChildPagerAdapter mChildPagerAdapter ;

    public TestAddapter(Fragment mFragment) {
        this.mFragment = mFragment;
    }


    /**
     * Replaces only the sections and leaves mData as it was; no notify call is made, so the caller
     * must refresh the list itself.
     */
    public void setData(List<ChannelSectionVo> mChannelSectionVos) {
        this.mChannelSectionVos = mChannelSectionVos;
    }

    /**
     * Sets both lists without notifying the RecyclerView; the caller must trigger a refresh for
     * new rows to show.
     */
    public void setData(List<Data> data, List<ChannelSectionVo> mChannelSectionVos) {
        mData = data;
        this.mChannelSectionVos = mChannelSectionVos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the layout whose FrameLayout hosts a child fragment; every other type gets
        // the plain test layout, which needs no binding work.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_add_fragment, parent, false);
            return new FragmentHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_test_fragment, parent, false);
            return new CommentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, which is above zero only once
        // mData is set.
        Data data = mData.get(position);
        if (holder instanceof FragmentHolder) {
            this.showFragment(holder ,data);
        }
    }
    private void showFragment(RecyclerView.ViewHolder holder ,Data data) {
        // Child fragments go through the host's child manager so they follow the host's lifecycle.
        FragmentManager fragmentManager =  mFragment.getChildFragmentManager();
        // The tag is the item type followed by sas, so a type of 1 yields 1sas; every add below
        // uses the same tag so later binds find the fragment again.
        Fragment fragment = fragmentManager.findFragmentByTag(data.getType() + "sas");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(fragment !=null){
            // Found but detached: the same instance is re-added rather than a new one being built.
            if (!fragment.isAdded()) {
                transaction.add(R.id.content_info11, fragment, data.getType() + "sas");

            }else {
               // the existing fragment has no laid-out view, so replace it with a fresh one
               if(fragment.getView() == null || fragment.getView().getWidth() == 0 ){
                   transaction.remove(fragment);
                   // The rebuilt fragment gets types 1, 11, 13, 2 and 10 plus the current
                   // sections, under the same tag and container.
                   fragment = ChannelFragment.newInstance(ChannelConfig.createConfig()
                           .addType(1)
                           .addType(11)
                           .addType(13)
                           .addType(2)
                           .addType(10)
                           .setIamgeType(DataSessionBase.BannerIamgeType.INDENT_SCREEN)
                           .setChannelSectionVos(mChannelSectionVos)
                           .build());
                   transaction.add(R.id.content_info11, fragment, data.getType() + "sas");
               } else {
                   // View is laid out, so the instance is kept and only given the latest sections.
                   if(fragment instanceof ChannelFragment){
                       ((ChannelFragment)fragment).setChannelSectionVos(mChannelSectionVos);
                   }
               }
            }
        }else {
            // No fragment with this tag yet: one is created with types 1, 11, 3, 13, 2 and 10 and
            // the current sections.
            fragment = ChannelFragment.newInstance(ChannelConfig.createConfig()
                    .addType(1)
                    .addType(11)
                    .addType(3)
                    .addType(13)
                    .addType(2)
                    .addType(10)
                    .setIamgeType(DataSessionBase.BannerIamgeType.INDENT_SCREEN)
                    .setChannelSectionVos(mChannelSectionVos)
                    .build());
            transaction.add(R.id.content_info11, fragment, data.getType() + "sas");
        }

        // A fragment hidden by an earlier transaction would stay invisible after being re-added,
        // so it is shown explicitly.
        if(fragment!=null && fragment.isHidden()){
            transaction.show(fragment);
        }



        // Unlike commit, this does not throw if the host has already saved its state; the
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();


    }




    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's raw type, which onCreateViewHolder compares against 1.
        return mData.get(position).type;
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Looks up the fragment container and the head pager in the row layout; binding places the
     * fragment by container id through the transaction, not through these fields.
     */
    class FragmentHolder extends RecyclerView.ViewHolder {
        FrameLayout mFrameLayout ;
        WrapContentHeightViewPager mBannerViewPager ;

        public FragmentHolder(View itemView) {
            super(itemView);
            mFrameLayout = itemView.findViewById(R.id.content_info11);
            mBannerViewPager = itemView.findViewById(R.id.head_viewpager);

        }
    }

    /**
     * getCount fixes two pages, and getItem builds a new ChannelFragment for the same id at each
     * position.
     */
    class ChildPagerAdapter extends FragmentPagerAdapter {

        public ChildPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Ln.d("position11a:"+position);

            switch (position) {
                case 0:
                    return ChannelFragment.newInstance("b780579d-f5ab-45ac-ab2a-55cc231a9fd0");
                case 1:
                    return ChannelFragment.newInstance("b780579d-f5ab-45ac-ab2a-55cc231a9fd0");
                default:
                    return ChannelFragment.newInstance("b780579d-f5ab-45ac-ab2a-55cc231a9fd0");
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Always two pages, so getItem is only asked for positions 0 and 1.
            return 2;
        }

    }
}
