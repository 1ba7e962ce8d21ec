/*
 * Shows a list of label/value items supplied by the host in a RecyclerView wrapped in a
 * SwipyRefreshLayout, and reports taps and pulls back through IModelCallBack. The host fills the
 * list with setmDictList, or changes the list from getmDictList, and then calls notifyDataSet. The
 * no-data view appears whenever that notification finds the list null or empty. Pull refresh
 * starts disabled and reacts only after setRefreshEnable(true).
 */
package nd.sdp.elearning.autoform.view.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxFragment;
import nd.sdp.common.leaf.core.bus.EventBus;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.R2;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.uitl.CommonUtil;
import nd.sdp.elearning.autoform.widget.CommonNoDataView;

public class ListFragment extends BaseRxFragment implements SwipyRefreshLayout.OnRefreshListener {

    static String TAG = ListFragment.class.getSimpleName();

    @BindView(R2.id.rv_results)
    RecyclerView mRvResults;

    @BindView(R2.id.swipe_refresh_widget)
    protected SwipyRefreshLayout mSwipeRefreshView;

    @BindView(R2.id.view_no_data)
    CommonNoDataView mNoDataView;

    AchivementListAdapter mAdapter;

    List<DictData> mDictList;

    /**
     * Cleared in onDestroyView, so the host must set it again after the view is recreated.
     */
    IModelCallBack mCallBack = null;

    public static ListFragment getInstance(){
        return new ListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.autoform_fragment_list_picker, null);
        ButterKnife.bind(this, root);
        // Applies a tip set through setNonDataTip before the view existed.
        if (nonTipString != null) {
            mNoDataView.setNoDataText(nonTipString);
        }
        // Keeps a list set before onCreateView; otherwise it starts empty so the adapter has
        // something to count.
        if (mDictList == null) {
            mDictList = new ArrayList<>();
        }
        mRvResults.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AchivementListAdapter();
        // Only onChanged is watched, so the no-data view follows notifyDataSetChanged, which
        // notifyDataSet uses, and not item-range notifications.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mNoDataView.setVisibility(mDictList == null || mDictList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        mRvResults.setAdapter(mAdapter);

        mSwipeRefreshView.setColorSchemeResources(CommonUtil.SWIPY_COLOR_SCHEME);
        // Gestures start disabled; the BOTH direction lets pulls from either edge reach onRefresh
        // once they are enabled.
        mSwipeRefreshView.setEnabled(false);
        mSwipeRefreshView.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefreshView.setOnRefreshListener(this);

        EventBus.register(this);
        return root;
    }

    /**
     * 刷新控件拦截手势
     */
    public void setRefreshEnable(boolean enable) {
        if (mSwipeRefreshView != null) {
            mSwipeRefreshView.setEnabled(enable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view does not register twice.
        EventBus.unregister(this);
        if (mCallBack !=null ) {
            mCallBack = null;
        }
    }

    private void refresh() {
        if (mCallBack != null) {
            mCallBack.pullDown();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // Example: a pull at the top edge gives TOP and calls pullDown through refresh, while a
        // pull at the bottom edge gives BOTTOM and calls pullUp; with no callback set, nothing
        // happens.
        switch (swipyRefreshLayoutDirection) {
            case TOP:
                refresh();
                break;
            case BOTTOM:
                if (mCallBack != null) {
                    mCallBack.pullUp();
                }
                break;
            default:
                break;
        }
    }

    public List<DictData> getmDictList() {
        return mDictList;
    }

    /**
     * Stores the reference, not a copy; the adapter reads this list on every bind, so call
     * notifyDataSet after replacing or changing it.
     */
    public void setmDictList(List<DictData> mDictList) {
        this.mDictList = mDictList;
    }

    public void notifyDataSet() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setNonDataTip(String nonTip) {
        nonTipString = nonTip;
        // If the view is not bound yet, the text is applied when it is.
        if (mNoDataView != null) {
            mNoDataView.setNoDataText(nonTip);
        }
    }

    String nonTipString;

    /**
     * Needs the bound view, because mSwipeRefreshView is null before onCreateView.
     */
    public void setRefreshing(boolean refresh){
        mSwipeRefreshView.setRefreshing(refresh);
    }

    public IModelCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(IModelCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Implemented by the host: onItemClicked receives the tapped item's label and value, pullDown
     * follows a top-edge pull and pullUp follows a bottom-edge pull.
     */
    public interface IModelCallBack {
        void onItemClicked(String label, String value);
        void pullUp();
        void pullDown();
    }

    class ListItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R2.id.tv_name)
        TextView tvName;

        public ListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class AchivementListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.autoform_item_picker_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item is captured at bind time, but mCallBack is read at click time, so a
            // callback set later still receives clicks.
            final DictData iPickerDict = mDictList.get(position);
            ListItemHolder listItemHolder = (ListItemHolder) holder;
            listItemHolder.tvName.setText(iPickerDict.getLabel());
            listItemHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String label = iPickerDict.getLabel();
                    String value = iPickerDict.getValue();
                    if (mCallBack != null)
                        mCallBack.onItemClicked(label, value);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same view type, so every holder is a ListItemHolder and the cast
            // in onBindViewHolder holds.
            return 1;
        }

        @Override
        public int getItemCount() {
            return mDictList.size();
        }
    }

}
