/*
 * Hosts a fragment supplied by a key-value data provider inside a RecyclerView row. When a row is
 * bound, its holder reads the section's Setting.Data and shows the row only if a fragment can be
 * created for it. The fragment is placed into the row's container later, when the row is attached
 * to the window. It is found again through a tag built from the provider name, the object key and
 * the section id. On detach, the fragment found by that tag is marked not visible to the user.
 * Every holder shares the FragmentManager passed to the constructor.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.view.wighet.ChildViewHeightLayout;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinderEx;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;
import com.nd.smartcan.core.restful.LogHandler;

public class FragmentExpandPlate extends ChannelStickyViewBinderEx<FragmentExpandPlate.FragmentViewHolder> {
    public static final int FRAGMENT_EXPAND_PLATE_ID = 20;

    /**
     * All holders use this one manager to look up fragments by tag and to commit the transactions
     * that add or replace them.
     */
    private FragmentManager mFragmentManager;
    private Context mContext;
    public static final String TAG = FragmentExpandPlate.class.getSimpleName();
    public FragmentExpandPlate(Context context, FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        mContext = context;
    }

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_list_item_fragment_expand_ui, parent, false);
        return new FragmentViewHolder(root, viewType);
    }

    /**
     * 返回 -1 则不吸顶
     */
    @Override
    public long getHeaderId() {
        return -1;
    }

    /**
     * 是否是唯一的providerType
     * @return true为会独立出一个providerType
     */
    @Override
    public boolean isUniqueProviderType() {
        // Returning true makes ItemVbProviderFactory.isUniqueProviderType register this binder
        // under a fresh type number (11001, 11002, ...) on each call, instead of reusing the type
        // it was asked about.
        return true;
    }

    /**
     * 不吸顶
     */
    @Override
    public ChannelStickyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }






    /**
     * Holds the state of one row between bind and attach/detach. The fields stay null when the
     * last bind found no settings, so the window callbacks then do nothing.
     */
    public class FragmentViewHolder extends ChannelStickyViewHolder {
        private ChildViewHeightLayout mChildViewHeightLayout;
        private Setting.Data mFragmentData;
        private ChanelPageData mChanelPageData;
        private ChannelSectionVo mChannelSectionVo;

        public FragmentViewHolder(View itemView, int id) {
            super(itemView);
            mChildViewHeightLayout = itemView.findViewById(R.id.ff_view);
            // The container takes the viewType as its view id, and
            // FragmentExpandUtil.showExpandFragment commits into the view with that id. With
            // unique provider types, each such row type gets its own container id.
            mChildViewHeightLayout.setId(id);
        }

        private String getChannelId(){
            // Returns "" when no data is bound, so the provider receives an empty id rather than
            // null.
            return  mChanelPageData != null ? mChanelPageData.getChannelId() : "";
        }

        private String getPalteId(){
            return mChannelSectionVo != null ? mChannelSectionVo.getId() : "";
        }


        @Override
        public void bindViewHolder(int position, Object data) {
            // Data of any other type returns early and leaves the previous bind's fields in place.
            if (data == null || !(data instanceof ChanelPageData)){
                return;
            }
            ChanelPageData chanelPageData = (ChanelPageData) data;
            if (!(chanelPageData.getData() instanceof ChannelSectionVo)){

                return;
            }

            //获取 ChannelSectionVo 具体数据
            ChannelSectionVo channelSectionVo =(ChannelSectionVo) chanelPageData.getData();
            Setting setting = channelSectionVo.getSetting();

            // Clearing the fields keeps a recycled row from mounting or hiding the fragment of the
            // section it showed before.
            if (setting == null || setting.getData() == null){
                mFragmentData = null;
                mChannelSectionVo = null;
                mChanelPageData = null;
                showConentView(View.GONE);
                return;
            }
            mChanelPageData = chanelPageData;
            mChannelSectionVo = channelSectionVo;

            mFragmentData = setting.getData();
            // The created fragment is only tested for null to decide visibility and is not added
            // here. Mounting happens in onViewAttachedToWindow, which asks the provider again.
            Fragment fragment = FragmentExpandUtil.createExpandFragment(mFragmentData.getProviderName(), mFragmentData.getProviderObjectKey(), mFragmentData.getExtParam(), chanelPageData.getChannelId(), channelSectionVo.getId());
            if(fragment == null){
                showConentView(View.GONE);
            }else{
                showConentView(View.VISIBLE);
            }



        }


        /**
         * Hides the whole item view as well as the container, so an empty row takes no visible
         * space.
         */
        private void showConentView(int visible){
            itemView.setVisibility(visible);
            mChildViewHeightLayout.setVisibility(visible);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            int id = mChildViewHeightLayout.getId();
            if (mFragmentData != null){

                // The tag is the provider name, the object key and the section id joined together;
                // for example "p", "k" and "s" give "pks". Reusing the same tag lets
                // showExpandFragment find an existing fragment instead of creating a second one.
                String expandFragmentTag = FragmentExpandUtil.getExpandFragmentTag(mFragmentData, mChannelSectionVo);
                FragmentExpandUtil.showExpandFragment(id, mFragmentData.getProviderName(), mFragmentData.getProviderObjectKey(), mFragmentData.getExtParam(), expandFragmentTag, mFragmentManager, getChannelId(), getPalteId());

            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // isErrParam also returns true when mFragmentData is null, which covers rows whose
            // bind found no settings.
            if (FragmentExpandUtil.isErrParam(mFragmentData)) {
                LogHandler.w(TAG, "onViewDetachedFromWindow: isErrParam");

                return;
            }
            String expandFragmentTag = FragmentExpandUtil.getExpandFragmentTag(mFragmentData, mChannelSectionVo);
           Fragment fragment = mFragmentManager.findFragmentByTag(expandFragmentTag);
            if (fragment != null){
                // This undoes the true values that showExpandFragment sets after it shows the
                // fragment.
                fragment.setUserVisibleHint(false);
                fragment.setMenuVisibility(false);
            }
        }
    }
}
