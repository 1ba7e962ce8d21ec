/*
 * Shows a single loading footer on top of the footer support inherited from
 * RecyclerViewAdapterExt. The footer view is inflated on first use and cached. Its holder is built
 * only when the list asks for the footer type. mbFinish chooses between the spinner with the
 * load-more text and the hidden spinner with the finish text. showFooterView applies that choice
 * when the footer is added, marked finished or its holder is created. onDestroy or
 * removeDefaultFooterView stops the spinner.
 */
package widgets.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonResource.R;
import com.nd.sdp.android.common.res.widget.NdLoading;

/**
 *  支持自动默认底部，不是一套新的RecycleView的Adaper。
 *
 */
public abstract class LoadMoreRecycleViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewAdapterExt<VH>
{
	private Context mContext;
	//设置默认实现
	private View mDefaultFooterView;
	private DefaultFooterViewHolder mDefaultFooterViewHolder;
    /**
     * Read only by showFooterView. It is set before any add, so a holder created later still shows
     * the right state.
     */
    protected boolean mbFinish;	//是否完成所有数据

	public LoadMoreRecycleViewAdapter(Context context)
	{
        this.mContext = context;
	}

	//默认的FooterView
	public View getDefaultFooter()
	{
		if (mDefaultFooterView == null) {
			// Inflated once and reused while it is not attached to a parent. With a null
			// root the inflated view may have no layout params, so full width and wrap height are
			// set here.
			mDefaultFooterView = LayoutInflater.from(mContext).inflate(R.layout.common_load_more, null);
			ViewGroup.LayoutParams lp = mDefaultFooterView.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			else {
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			mDefaultFooterView.setLayoutParams(lp);
		}
		return mDefaultFooterView;
	}

	public void addDefaultFooterView()
	{
		mbFinish = false;
		// If a footer is already present, addFooterView does nothing, but the existing holder is
		// still switched back to loading.
		addFooterView(getDefaultFooter());
		showFooterView();
	}

	public void setFinishFooterView()
	{
		mbFinish = true;
		// Same footer view as the loading state, so switching to finished only changes the text
		// and spinner visibility.
		addFooterView(getDefaultFooter());
		showFooterView();
	}
	
	public void removeDefaultFooterView()
	{
		removeFooterView();

		//取消加载动画
		if (mDefaultFooterViewHolder != null) {
			// Stops only the animation. The holder stays cached and will be reused if the footer
			// is added again.
			mDefaultFooterViewHolder.mNdLoading.finishLoading(false, null);
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType)
	{
		// An Android view can have only one parent, so a cached view still attached elsewhere is
		// dropped and a fresh one is inflated.
		if (getDefaultFooter().getParent() != null) {
			mDefaultFooterView = null;
		}
		mDefaultFooterViewHolder = new DefaultFooterViewHolder(getDefaultFooter());
		// The holder is created after mbFinish may already have been set, so the stored state is
		// applied at once.
		showFooterView();
		
		return mDefaultFooterViewHolder;
	}

	private void showFooterView()
	{
		// Before the list has created the footer holder there is nothing to update. The state
		// waits in mbFinish.
		if (mDefaultFooterViewHolder == null) {
			return;
		}
		else {
            if(mbFinish){
                mDefaultFooterViewHolder.mNdLoading.setVisibility(View.GONE);
                mDefaultFooterViewHolder.mTVHint.setText(mContext.getString(R.string.social_common_finish));
            }else {
                mDefaultFooterViewHolder.mTVHint.setText(mContext.getString(R.string.common_load_more));
                mDefaultFooterViewHolder.mNdLoading.setVisibility(View.VISIBLE);
                // Restarts the animation each time loading is shown, including after a
                // finishLoading call.
                mDefaultFooterViewHolder.mNdLoading.startLoading();
            }
		}
	}
	
	public void onDestroy()
	{
		if (mDefaultFooterViewHolder != null) {
			mDefaultFooterViewHolder.mNdLoading.finishLoading(false, null);
		}
	}

	private static class DefaultFooterViewHolder extends RecyclerView.ViewHolder
	{
		public View mFooterView;
		public NdLoading mNdLoading;
		public TextView mTVHint;

		public DefaultFooterViewHolder(View footerView)
		{
			super(footerView);
			mFooterView = footerView;
			mNdLoading = (NdLoading) mFooterView.findViewById(R.id.ndLoading);
			mTVHint = (TextView) mFooterView.findViewById(R.id.txt_loading);
		}
	}
}
