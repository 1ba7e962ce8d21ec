/*
 * Lists attendance points grouped by their type, each group shown as a header row followed by one
 * detail row per point. setmDatas turns the raw point list into a flat list of wrapped items, each
 * tagged with a view type. The adapter methods read that list for the item count, the row type and
 * the binding, and until setmDatas is called the list reports no items. Header rows show a sign-in
 * or sign-out label, while detail rows show the name, time range and location. Tapping a detail
 * row that has both a page URL and a name opens a QR-code web page through the attendance gateway
 * host, but only when that host is set.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.data.SignPointViewTypeData;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ELessonSignAdapter extends RecyclerView.Adapter<ELessonSignAdapter.ViewHolder> {

    public static final int VIEWTYPE_TYPE = 1;//考勤类型
    public static final int VIEWTYPE_INFO = 2;//考勤信息
    private Context mContext;
    /**
     * Flat row list built by setmDatas; it is null until then, and getItemCount reports that as
     * zero rows.
     */
    private List<SignPointViewTypeData> signPointViewTypeDatas;

    public ELessonSignAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each wrapped item's own tag decides its row type, so headers and details interleave in
        // the order setmDatas arranged them.
        return signPointViewTypeDatas.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types fall back to the base holder over an empty layout, and that holder's
        // bindData does nothing.
        switch (viewType) {
            case VIEWTYPE_TYPE:
                return new TypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_item_sign_type, parent, false));
            case VIEWTYPE_INFO:
                return new InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_item_sign_info, parent, false));
            default:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_item_sign_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(signPointViewTypeDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return signPointViewTypeDatas == null ? 0 : signPointViewTypeDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(SignPointViewTypeData signPointData,int index) {

        }
    }

    public class TypeViewHolder extends ViewHolder {

        private View mCutLine;
        private TextView mTvName;


        public TypeViewHolder(View itemView) {
            super(itemView);
            mCutLine = itemView.findViewById(R.id.e_lesson_cutline);
            mTvName = (TextView) itemView.findViewById(R.id.e_lesson_name);
        }

        @Override
        public void bindData(SignPointViewTypeData signPointData, int index) {
            // The first row hides its divider so the list does not open with a line; every later
            // header shows its divider to separate one group from the next.
            if (index == 0) {
                mCutLine.setVisibility(View.GONE);
            } else {
                mCutLine.setVisibility(View.VISIBLE);
            }

            // Type 1 is labelled as sign-in and type 3 as sign-out; any other type passes an empty
            // name to setEmptyTx.
            int type = signPointData.getType();
            String typeName = "";
            switch (type) {

                case 1:
                    typeName = mContext.getString(R.string.e_lesson_sign_in_point);
                    break;
                case 3:
                    typeName = mContext.getString(R.string.e_lesson_sign_out_point);
                    break;
                default:
                    break;
            }
            CourseViewUtil.setEmptyTx(mTvName, typeName);
        }
        }

    public class InfoViewHolder extends ViewHolder {

        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvLocation;


        public InfoViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.e_lesson_name);
            mTvTime = (TextView) itemView.findViewById(R.id.e_lesson_time);
            mTvLocation = (TextView) itemView.findViewById(R.id.e_lesson_detail_location);
        }

        @Override
        public void bindData(SignPointViewTypeData signPointViewTypeData,int index){
            // The click listener is only attached when the item carries point data.
            SignPointData signPointData = signPointViewTypeData.getSignPointData();
            if (null != signPointData) {
                String name = signPointData.getName();
                String signStartTime = signPointData.getSignStartTime();
                String signEndTime = signPointData.getSignEndTime();
                String location = signPointData.getLocation();
                String detailLocation = signPointData.getDetailLocation();

                // Both ends of the range are converted with TimeUtils.getIsoChinaTime and then
                // passed as the two arguments of the screenings-time string.
                String chinaTime = TimeUtils.getIsoChinaTime(signStartTime);
                String chinaEndTime = TimeUtils.getIsoChinaTime(signEndTime);
                CourseViewUtil.setEmptyTx(mTvName, name);
                mTvTime.setText(mContext.getString(R.string.e_lesson_screenings_time, chinaTime, chinaEndTime));
                // Null location parts become empty strings, so the formatted split string never
                // shows the word null.
                String locationText = "";
                String detailText = "";
                if (location != null) {
                    locationText = location;
                }
                if (detailLocation != null) {
                    detailText = detailLocation;
                }
                mTvLocation.setText(mContext.getString(R.string.e_lesson_com_split_space, locationText, detailText));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL and title are read from the bound point at click time; both must
                        // be non-empty, otherwise the tap does nothing.
                        String h5Url = signPointData.getH5Url();
                        String title = signPointData.getName();
                        if (!TextUtils.isEmpty(h5Url) && !TextUtils.isEmpty(title)) {
                            showQrCode(h5Url, title);
                        }

                    }
                });
            }
        }

        /**
         * Builds the gateway QR page URL and opens it as a common web component page; when the
         * gateway host is empty, nothing happens.
         */
        private void showQrCode(String qrcodeH5Url, String title) {
            String eAttendanceGatewayHost = CourseLaunchUtil.eAttendenceGatewayHost;
            if (!TextUtils.isEmpty(eAttendanceGatewayHost)) {
                // The inner URL parameters are percent-encoded. The whole URL is then
                // Base64-encoded below, so its own '?' and '&' do not split the cmp query. The
                // title is percent-encoded before it is appended to the cmp query.
                String h5Url = new StringBuilder(eAttendanceGatewayHost).append("/").append("h5/sign/qr").append("?h5_url=")
                        .append(URLEncoder.encode(qrcodeH5Url)).append("&title=").append(URLEncoder.encode(title)).toString();
                // The encoded title doubles as the page name, and customtype is passed as
                // viewsave.
                ELessonGoPageUtil.goPage(mContext, "cmp://com.nd.sdp.component.elearning-h5/commonweb?name=" + URLEncoder.encode(title)
                        + "&url=" + Base64Coder.encodeString(h5Url) + "&customtype=viewsave");

            }

        }
    }

    /**
     * Rebuilds the row list from scratch on each call. Points are bucketed by type, keeping input
     * order within each bucket, and then each bucket emits one header item and one detail item per
     * point. Bucket order follows HashMap iteration, not the order in which types first appear.
     * Example: input types 3, 1, 3 give two buckets and five rows: a header and one detail for
     * type 1, and a header and two details for type 3, in whatever bucket order the map yields.
     */
    public void setmDatas(List<SignPointData> dataList) {
         this.signPointViewTypeDatas = new ArrayList<>();
         // 按type分组
        Map<Integer,List<SignPointData>>  signPointDataMap = new HashMap<>();
        Iterator<SignPointData> iterator = dataList.iterator();
        while (iterator.hasNext()){
            SignPointData signPointData =  iterator.next();
            int type = signPointData.getType();
            if(signPointDataMap.containsKey(type)){
                List<SignPointData> signPointDataList = signPointDataMap.get(type);
                signPointDataList.add(signPointData);
            }else {
                List<SignPointData> signPointDataList = new ArrayList<>();
                signPointDataList.add(signPointData);
                signPointDataMap.put(type, signPointDataList);
            }
        }
        // 每个分组生成一个类型项及其考勤信息项
        Iterator<Map.Entry<Integer, List<SignPointData>>> entries = signPointDataMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, List<SignPointData>> entry = entries.next();
            Integer type = entry.getKey();
            List<SignPointData> value = entry.getValue();
            SignPointViewTypeData signPointViewTypeData = new SignPointViewTypeData();
            // Header items carry only the type and detail items only the point, which matches what
            // each holder's bindData reads.
            signPointViewTypeData.setViewType(VIEWTYPE_TYPE);
            signPointViewTypeData.setType(type);
            signPointViewTypeDatas.add(signPointViewTypeData);
            for (SignPointData data :
                    value) {
                SignPointViewTypeData signPointViewTypeData1 = new SignPointViewTypeData();
                signPointViewTypeData1.setViewType(VIEWTYPE_INFO);
                signPointViewTypeData1.setSignPointData(data);
                signPointViewTypeDatas.add(signPointViewTypeData1);
            }
        }
    }
}
