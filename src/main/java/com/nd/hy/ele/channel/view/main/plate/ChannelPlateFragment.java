/*
 * Shows a paged channel screen as a RecyclerView whose header area hosts a child ChannelFragment
 * built from a ChannelConfig. When the config's last section is of type 16 or 17, that section is
 * cut from a copy given to the header. Its type is kept in mLastDateType and sent with each
 * load-more request to OnLoadbottomListener. The row intermediary may then be looked up by that
 * type. Otherwise the list uses ChannelPlateListInterMediary and is reset to empty.
 * upDataChannelConfig reruns the same choice for a new config.
 */
package com.nd.hy.ele.channel.view.main.plate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPoll;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPollLoader;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.util.ListUtils;
import com.nd.hy.ele.channel.view.base.BaseRecylerPlateViewFragment;
import com.nd.hy.ele.channel.view.base.OnLoadbottomListener;
import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.channel.view.main.ChannelFragment;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 分页部分的Fragment
 */

public class ChannelPlateFragment extends BaseRecylerPlateViewFragment {

    /**
     * Static, so every instance shares one map. It is replaced by the arg map of whichever config
     * was set last, through initData or upDataChannelConfig.
     */
    public static Map<String, String> sargMap = new HashMap<>();
    public static final String TAG = ChannelPlateFragment.class.getSimpleName();
    public static final String TAGHead = "showHeadChannelFragment";
    /**
     * The key matches the one newInstance uses to store the config in the arguments. The field may
     * be null, and most methods check for that before use.
     */
    @Restore("key_channel_config")
    ChannelConfig mChannelConfig;
    OnLoadbottomListener mOnLoadbottomListener;
    OnGoPageClickListener mOnGoPageClickListener;
    ChannelTypeUiPoll mChannelTypeUiPoll;
    public void setOnGoPageClickListener(OnGoPageClickListener mOnGoPageClickListener) {
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }

    RecyclerView mRvChannelList;
    View mVieweHead;
    /**
     * Type of the trailing paged section (16 or 17) that was cut from the header, or -1 when there
     * is none. It is sent with each load-more request.
     */
    public int mLastDateType=-1;
    /**
     * True when the last header update found no fl_head_view container and could only push data to
     * an already attached child.
     */
    boolean isNoLoad=false;

    public void setOnLoadbottomListener(OnLoadbottomListener mOnLoadbottomListener) {
        this.mOnLoadbottomListener = mOnLoadbottomListener;
    }

    public static ChannelPlateFragment newInstance(ChannelConfig mChannelConfig) {

        ChannelPlateFragment diyFragment = new ChannelPlateFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("key_channel_config", mChannelConfig);
        diyFragment.setArguments(mBundle);
        return diyFragment;
    }

    public void setChannelTypeUiPoll(ChannelTypeUiPoll mChannelTypeUiPoll) {
        this.mChannelTypeUiPoll = mChannelTypeUiPoll;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_main_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here. The config's arg map and the RecyclerView reference are set before
        // the recycler is configured, and the header content is built last.
        initData();
        initView();
        initRecyclerView(new LoaderConfiguration.Builder().setisLoadMore(true).build());
        setListHeadData(true);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvChannelList;
    }

    @Override
    public void initRecyclerViewHeader(RecyclerViewHeaderFooterAdapter mAdapter) {
        // Inflated without a parent. The drawable is applied only when a config exists and it does
        // not ask for a transparent background.
        mVieweHead = LayoutInflater.from(getContext()).inflate(R.layout.el_channel_head_fragment, null);
        if(null!=mChannelConfig&&!mChannelConfig.isTransparentBg) {
            mVieweHead.setBackgroundResource(R.drawable.el_channel_bg_jb);
        }
        mAdapter.addHeader(mVieweHead);
    }

    /**
     * Types 16 and 17 mark a trailing section that is requested page by page through loadMoreData
     * instead of being shown in the header. A null section gives false.
     */
    private boolean isLastPageType( ChannelSectionVo mChannelSectionVos ) {
        if (mChannelSectionVos != null && (mChannelSectionVos.getType() == 16L || mChannelSectionVos.getType() == 17L)) {
            return true;
        }
        return false;
    }

    public void initData(){
        if(null!=mChannelConfig) {
            sargMap=mChannelConfig.argMap;
        }
    }

    private void initView() {
        mRvChannelList = findViewCall(R.id.rv_channel_list);
        if(null!=mChannelConfig&&!mChannelConfig.isTransparentBg) {
            mRvChannelList.setBackgroundResource(R.drawable.el_channel_bg_cs);
        }
    }

    @Override
    public Observable<List> getListDataByRemote(int page, int PageSize) {
        return null;
    }

    @Override
    public RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIRecyclerViewIntermediary() {
        return getListRecyclerViewIntermediary();
    }

    /**
     * Looks only at the last section. For type 16 or 17 with mobile display on, it tries the
     * instance pool first, then the shared ChannelTypeUiPollLoader pool, both keyed by the type
     * cast to int. Any miss falls back to a new ChannelPlateListInterMediary. Example: sections
     * ending in type 17 with mobileShow true and both pools null give the fallback. It reads
     * mChannelConfig without a null check, so a config must already be set.
     */
    private synchronized RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getListRecyclerViewIntermediary() {
        if (mChannelConfig.mChannelSectionVos != null && mChannelConfig.mChannelSectionVos.size() > 0) {
            ChannelSectionVo mChannelSectionVo=mChannelConfig.mChannelSectionVos.get(mChannelConfig.mChannelSectionVos.size() - 1);
            long type =mChannelSectionVo.getType() ;
            if(isJustLastTypeIsShow(mChannelSectionVo)) {
                if(null!=mChannelTypeUiPoll) {
                    RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary intermediary = mChannelTypeUiPoll.getViewIntermediaryPool().get((int) type);
                    if(null!=intermediary) {
                        return intermediary;
                    }
                }
                if(null!=ChannelTypeUiPollLoader.INSTANCE.getViewIntermediaryPool()) {
                    RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary intermediary= ChannelTypeUiPollLoader.INSTANCE.getViewIntermediaryPool().get((int) type);
                    if(null!=intermediary) {
                        return intermediary;
                    }
                }
            }
        }
        return new ChannelPlateListInterMediary(getContext());
    }

    /**
     * True only for type 16 or 17 with a non-null display setting whose mobile flag is on. A
     * missing setting or display gives false.
     */
    private boolean isJustLastTypeIsShow(ChannelSectionVo mChannelSectionVo) {
        boolean isLastType= isLastPageType(mChannelSectionVo);
        if(isLastType) {
            Setting mSetting = mChannelSectionVo.getSetting();
            if(mSetting!=null&&null!=mSetting.getDisplay()) {
                if( mSetting.getDisplay().getMobileShow() )
                {
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * There are three outcomes. Sections [A type 1, B type 16] give the header [A] and
     * mLastDateType 16, with the list left as is. Sections [A type 1] give the header [A], an
     * emptied list and -1. A null config or empty sections passes the config unchanged, empties
     * the list and sets -1. The isFirstPage argument is not read.
     */
    private synchronized void setListHeadData(boolean isFirstPage){
        List  mList= new ArrayList();
        if (mChannelConfig != null &&mChannelConfig.mChannelSectionVos != null && mChannelConfig.mChannelSectionVos.size() > 0) {
            // The head gets a copy of the config (wrapped in a one-element list for deepCopy), so
            // the removal below leaves this fragment's config and the caller's whole.
            ChannelConfig mHeadConfig= ListUtils.deepCopy(Collections.singletonList(mChannelConfig)).get(0);
            ChannelSectionVo mChannelSectionVo=mHeadConfig.mChannelSectionVos.get(mHeadConfig.mChannelSectionVos.size() - 1);
            long type =mChannelSectionVo.getType() ;
            if(isLastPageType(mChannelSectionVo)) {
                // Only the copy loses the trailing section, so the header leaves out the content
                // that load-more requests by type.
                mHeadConfig.mChannelSectionVos.remove(mHeadConfig.mChannelSectionVos.size() - 1);
                showHeadChannelFragment(mHeadConfig,TAGHead);
                mLastDateType=(int)type;
            }else{
                showHeadChannelFragment(mHeadConfig,TAGHead);
                setListDataInit(null);
                mLastDateType=-1;
            }
        }else{
            showHeadChannelFragment(mChannelConfig,TAGHead);
            setListDataInit(null);
            mLastDateType=-1;
        }
    }



    private void showHeadChannelFragment(ChannelConfig mChannelConfig,String tag) {
        // If the container cannot be found, the config is only pushed to an already attached
        // child, and isNoLoad is set.
        View viewg=findViewCall(R.id.fl_head_view);
        if(null==viewg) {
            Log.e(TAG,"showHeadChannelFragment fl_head_view null");
            setHeadChannelFragmentData(mChannelConfig,tag);
            isNoLoad=true;
            return;
        }
        isNoLoad=false;
        FragmentManager mFragmentManager = getChildFragmentManager();
        Fragment mFragmentByTag = mFragmentManager.findFragmentByTag(tag);
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // The first call adds a new ChannelFragment under the tag. Later calls reuse that child
        // and hand it the new config and click listener.
        if (mFragmentByTag == null) {
            mFragmentByTag = createHeadFragment(mChannelConfig);
            if (null == mFragmentByTag) {
                return;
            }
            mFragmentTransaction.add(R.id.fl_head_view, mFragmentByTag, tag);
        } else {
            ((ChannelFragment) mFragmentByTag).setOnGoPageClickListener(mOnGoPageClickListener);
            ((ChannelFragment) mFragmentByTag).upDataChannelConfig(mChannelConfig, mOnGoPageClickListener);
        }
        if (null!=mFragmentByTag&&mFragmentByTag.isHidden()) {
            mFragmentTransaction.show(mFragmentByTag);
        }
        // Allowing state loss lets the update commit even after state is saved.
        // executePendingTransactions applies it at once, so a later findFragmentByTag sees the
        // child.
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * Runs when the container is absent. It updates an existing ChannelFragment child found by
     * tag, and does nothing when none is attached.
     */
    private void setHeadChannelFragmentData(ChannelConfig mChannelConfig,String tag) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        Fragment mFragmentByTag = mFragmentManager.findFragmentByTag(tag);
        if(null!=mFragmentByTag && mFragmentByTag instanceof ChannelFragment) {
            Log.e(TAG,"set Data fl_head_view");
            ((ChannelFragment) mFragmentByTag).upDataChannelConfig(mChannelConfig);
        }
    }

    /**
     * The UI pool is passed only here, at creation, so a pool set later does not reach an existing
     * child. The click listener, by contrast, is refreshed on each reuse.
     */
    public Fragment createHeadFragment(ChannelConfig mChannelConfig ) {
        ChannelFragment fmFragment = ChannelFragment.newInstance(mChannelConfig);
        fmFragment.setOnGoPageClickListener(mOnGoPageClickListener);
        fmFragment.setChannelTypeUiPoll(mChannelTypeUiPoll);
        return fmFragment;
    }

    /**
     * Does nothing until a first config exists. The row intermediary is swapped only when the
     * newly chosen one has a different class, and a swap to the fallback empties the list. The
     * header is then rebuilt from the new config. Unlike the one-argument overload, this also
     * stores the new click listener before the header rebuild, so the reused child receives it.
     */
    public synchronized void upDataChannelConfig(ChannelConfig mChannelConfig, OnGoPageClickListener mOnGoPageClickListener) {
        if (null != this.mChannelConfig) {
            this.mChannelConfig = mChannelConfig;
            sargMap = mChannelConfig.argMap;
            if (null != mInterMediary && null != mAdapter) {
                RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary intermediary = getListRecyclerViewIntermediary();
                if (null != intermediary) {
                    if (mInterMediary.getClass() != intermediary.getClass()) {
                        mInterMediary = intermediary;
                        mAdapter.setIntermediary(mInterMediary);
                        if(mInterMediary instanceof ChannelPlateListInterMediary) {
                            setListDataInit(null);
                        }
                    }
                }
            }
            this.mOnGoPageClickListener = mOnGoPageClickListener;
            setListHeadData(true);
        }
    }

    /**
     * Same steps as the overload above, but the current click listener is kept.
     */
    public synchronized void upDataChannelConfig(ChannelConfig mChannelConfig) {
        if (null != this.mChannelConfig) {
            this.mChannelConfig = mChannelConfig;
            sargMap = mChannelConfig.argMap;
            if (null != mInterMediary && null != mAdapter) {
               RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary intermediary = getListRecyclerViewIntermediary();
                if (null != intermediary) {
                    if (mInterMediary.getClass() != intermediary.getClass()) {
                        mInterMediary = intermediary;
                        mAdapter.setIntermediary(mInterMediary);
                        if(mInterMediary instanceof ChannelPlateListInterMediary) {
                            setListDataInit(null);
                        }
                    }
                }
            }
            setListHeadData(true);
        }
    }
    @Override
    public void doActionData(boolean isFirstPage, List listData) {

    }
    @Override
    public void loadMoreData() {
        // Sends the trailing section type (or -1) together with the page number from
        // getRequestPage. Without a listener, load-more does nothing.
        if(null!=mOnLoadbottomListener) {
            mOnLoadbottomListener.onLoadbottom(mLastDateType,getRequestPage());
         }
    }
    @Override
    public void setListDataInit(List listData) {
        super.setListDataInit(listData);
    }
    @Override
    public void doActionByFailData(boolean isFirstPage, List listData) {

    }

    @Override
    public void setListDataisFirstPage(List listData, boolean isFirstPage) {

        // With the fallback intermediary, incoming data is dropped and the list is reset to empty.
        // Other intermediaries get the base class handling. With no intermediary, nothing happens.
        if(null!=mInterMediary) {
            if( !( mInterMediary instanceof ChannelPlateListInterMediary)) {
                super.setListDataisFirstPage(listData,isFirstPage);
            }else{
                setListDataInit(null);
            }
        }

    }
    /**
     * Only refreshes an attached ChannelFragment child; its config is not changed.
     */
    public void notifyHeadChannelFragmentData() {
        FragmentManager mFragmentManager = getChildFragmentManager();
        Fragment mFragmentByTag = mFragmentManager.findFragmentByTag(TAGHead);
        if(null!=mFragmentByTag && mFragmentByTag instanceof ChannelFragment) {
            Log.e(TAG,"set Data fl_head_view");
            ((ChannelFragment) mFragmentByTag).notifyDataSetChanged();
        }

    }

    public List getListData(){
        return data;
    }
    /**
     * The new list replaces the data reference only when the adapter exists. Without an adapter,
     * both the data change and the notification are skipped.
     */
    public void notifyItemChanged(List data,int position){
        if(null!=mAdapter){
            this.data=data;
            mAdapter.notifyItemChanged(position);
        }

    }

    /**
     * As with notifyItemChanged, the data reference is replaced only when an adapter exists.
     */
    public void notifyItemRemoved(List data,int position) {
        if(null!=mAdapter){
            this.data=data;
            mAdapter.notifyItemRemoved(position);
        }

    }
}
