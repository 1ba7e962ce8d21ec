/*
 * A popup that lists string values, marks one as selected and reports item clicks through
 * TimeItemClick. initPop inflates the content once and attaches a RecyclerView backed by
 * TimeAdapter. showPopupWindow works as a toggle. When the popup is hidden, it loads data,
 * selection and callback into the adapter, sizes the popup to its content up to a cap, and places
 * it below the anchor, or above it when there is too little room below. When the popup is already
 * showing, the call dismisses it.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;

import java.util.List;

public class DownloadTimeSelectPopWindow extends PopupWindow {

    private Context context;

    private RecyclerView rcvList;
    private TimeAdapter timeAdapter;

    private View contentView;

    public DownloadTimeSelectPopWindow(Context context) {
        super(context);
        this.context = context;
        initPop();
    }

    public void initPop() {
        // 填充布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.e_course_select_time_popwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置不强制获取焦点
        setFocusable(false);
        //设置点击除此以外的地方，可以让pop消失
        setOutsideTouchable(true);
        update();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // seen.
        setBackgroundDrawable(new ColorDrawable(0));

        rcvList = (RecyclerView) contentView.findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(context));
        timeAdapter = new TimeAdapter();
        rcvList.setAdapter(timeAdapter);
    }

    public void showPopupWindow(View parentView, View anchorView, List<String> datas, String selectedValue, TimeItemClick itemClick, boolean translationX) {
        if (!isShowing()) {
            timeAdapter.setDatas(datas);
            timeAdapter.setSelectedValue(selectedValue);
            timeAdapter.setItemClick(itemClick);
            timeAdapter.notifyDataSetChanged();
            // Scrolls so the selected value's row is in view when the popup opens.
            rcvList.scrollToPosition(datas.indexOf(selectedValue));
            // Measuring the content with no constraints gives its natural height before the popup
            // is shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popH = contentView.getMeasuredHeight();
            // The height is capped at the e_course_pad_386px dimension. A taller list scrolls
            // inside the RecyclerView.
            if (popH > context.getResources().getDimensionPixelSize(R.dimen.e_course_pad_386px)) {
                popH = context.getResources().getDimensionPixelSize(R.dimen.e_course_pad_386px);
            }
            setHeight(popH);
            // With clipping off, the popup may extend past the screen edges instead of being
            // shifted back inside them.
            setClippingEnabled(false);
            int[] overAll = new int[2];
            anchorView.getLocationOnScreen(overAll);
            int[] local = new int[2];
            anchorView.getLocationInWindow(local);
            // translationX picks window-relative coordinates for placement. The room check below
            // still uses the screen-relative position.
            int[] location = translationX ? local : overAll;
            // Room below is the screen height minus the anchor top minus the anchor height. For
            // example, with a 1920 px screen, an anchor top of 1700 and an anchor height of 100,
            // there are 120 px below. A 300 px popup then opens above, at y = 1700 - 300.
            if (DimensUtil.getScreenHeight(context) - overAll[1] - anchorView.getHeight() < popH) {
                showAtLocation(parentView, Gravity.TOP | Gravity.START, location[0], location[1] - popH);
            } else {
                showAtLocation(parentView, Gravity.TOP | Gravity.START, location[0], location[1] + anchorView.getHeight());
            }
        } else {
            dismiss();
        }
    }

    private class TimeAdapter extends RecyclerView.Adapter<TimeViewHoler> {

        private List<String> datas;
        private String selectedValue;
        private TimeItemClick itemClick;

        @Override
        public TimeViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimeViewHoler(LayoutInflater.from(context).inflate(R.layout.e_course_dl_item_time, parent, false));
        }

        @Override
        public void onBindViewHolder(TimeViewHoler holder, int position) {
            final String value = datas.get(position);
            holder.tvTime.setText(value);
            // Selection is decided by equals, so every entry equal to selectedValue is shown as
            // selected.
            holder.tvTime.setSelected(value.equals(selectedValue));
            holder.tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback only reports the value; the popup is not dismissed here.
                    itemClick.onClick(value);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas != null ? datas.size() : 0;
        }

        public void setDatas(List<String> datas) {
            this.datas = datas;
        }

        public void setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
        }

        public void setItemClick(TimeItemClick itemClick) {
            this.itemClick = itemClick;
        }
    }

    private class TimeViewHoler extends RecyclerView.ViewHolder {

        TextView tvTime;

        public TimeViewHoler(View itemView) {
            super(itemView);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface TimeItemClick {
        void onClick(String value);
    }
}
