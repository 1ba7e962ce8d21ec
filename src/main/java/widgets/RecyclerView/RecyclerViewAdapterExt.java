/*
 * Splits adapter positions into a header range, real items and a footer range. The header count is
 * fixed at zero. The footer count is one while mFooterView is set. getItemViewType gives the
 * reserved header and footer types, and onCreateViewHolder routes on those. onBindViewHolder
 * routes on position instead. Subclasses supply the real item count, view types, creation and
 * binding.
 */
package widgets.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 新的RecycleView是没有addFooterView的 只有LayoutManager,Adapter,ViewHodler。
 */
public abstract class RecyclerViewAdapterExt<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	
	/**
	 * Reserved sentinel types. getRealItemViewType must not return either value, or a real item
	 * would be sent to header or footer creation.
	 */
	public final static int TYPE_HEADER = Integer.MIN_VALUE;
	public final static int TYPE_FOOTER = Integer.MIN_VALUE + 1;

	private View mFooterView;

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{	
		/* 若为表头则选择表头创建　*/
		if (viewType == TYPE_HEADER) {
			return onCreateHeaderViewHolder(parent, viewType);
		}
		/* 若为表尾则选择表尾创建 */
		else if (viewType == TYPE_FOOTER) {
			return onCreateFooterViewHolder(parent, viewType);
		}
		/* 否则创建正常view */
		else {
			return onCreateRealViewHolder(parent, viewType);
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		/* 若为表头则选择表头绑定　*/
		if (position < getHeaderCount()) {
			onBindHeaderViewHolder(holder, position);
		}
		/* 若为正常项则绑定正常view */
		else if (position < getItemCount() - getFooterCount()) {
			// The adapter position is passed unchanged. It equals the data index only because
			// getHeaderCount is zero.
			onBindRealViewHolder((VH) holder, position);
		}
		/* 否则选择表尾绑定 */
		else {
			onBindFooterViewHolder(holder, position);
		}
	}

	/* 获取view的Type */
	@Override
	public int getItemViewType(int position)
	{
		if (position < getHeaderCount()) {
			return TYPE_HEADER;
		}
		else if (position < getItemCount() - getFooterCount()) {
			// Example: with 0 headers, position 3 asks for the type of real item 3.
			return getRealItemViewType(getRealItemPosition(position));
		}
		else {
			return TYPE_FOOTER;
		}
	}

	private int getRealItemPosition(int position)
	{
		return position - getHeaderCount();
	}

	@Override
	public final int getItemCount()
	{
		return getHeaderCount() + getRealItemCount() + getFooterCount();
	}

	
	/* 获取表头个数 */
	public final int getHeaderCount()
	{
		// Final and fixed, so no header range ever exists and the header hooks are never reached.
		return 0;
	}

	/* 获取正常数据个数　*/
	public abstract int getRealItemCount();

	public abstract int getRealItemViewType(int position);

	/* 获取表尾个数　*/
	public final int getFooterCount()
	{
		// At most one footer is kept, so the footer range is either empty or the last position.
		return mFooterView != null ? 1 : 0;
	}

	/* 添加表尾 */
	public void addFooterView(View view)
	{
		if (view != null && mFooterView == null) {
			// The count is read before mFooterView is set, so it is the slot right after the last
			// real item. Example: 5 real items inserts at 5. A second add is ignored while a
			// footer exists.
			int insertPos = getItemCount();
			mFooterView = view;
			notifyItemInserted(insertPos);
		}
	}

	/*　移除表尾　*/
	public void removeFooterView()
	{
		if (mFooterView == null) return;
		// The count is read while the footer still counts. Example: 5 items plus footer gives 6,
		// so position 5 is removed.
		int delPos = getItemCount() - 1;
		mFooterView = null;		
		notifyItemRemoved(delPos);
	}

	/************************子类实现********************************/
	/* 实现表头View创建 */
	protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType)
	{
		return null;
	}

	/* 实现表头View绑定　*/
	protected void onBindHeaderViewHolder(RecyclerView.ViewHolder headerHolder, int position)
	{
	}

	/*　实现正常项View创建　*/
	public abstract RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType);

	/*　实现正常项View绑定　*/
	public abstract void onBindRealViewHolder(VH holder, int position);

	/* 实现表尾View创建 */
	protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType)
	{
		return null;
	}

	/*　实现表尾View绑定 */
	protected void onBindFooterViewHolder(RecyclerView.ViewHolder footerHolder, int position)
	{
	}
}
