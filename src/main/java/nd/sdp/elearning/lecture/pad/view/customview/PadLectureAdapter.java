/*
 * Supplies LectureItemView cells for a GridView from a list of LecturerBean, treating a null list
 * as empty. Recycled views are reused through a holder kept in the view's tag, so each call only
 * has to rebind data.
 */
package nd.sdp.elearning.lecture.pad.view.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.view.customview.LectureItemView;

/**
 * 名师堂讲师列表adapter
 *
 */
public class PadLectureAdapter extends BaseAdapter {

    private List<LecturerBean> mDatas;
    private Context mContext;

    public PadLectureAdapter(List<LecturerBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh view is built for this position and its holder is kept in the view's tag so
            // the view can be rebound when it is recycled.
            convertView = new LectureItemView(mContext, mDatas.get(position));
            holder = new ViewHolder();
            holder.lectureItemView = (LectureItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled views alike, so a recycled cell never keeps the lecturer from
        // its previous position.
        holder.lectureItemView.setData(mDatas.get(position));
        return convertView;
    }

    private class ViewHolder {
        LectureItemView lectureItemView;
    }
}
