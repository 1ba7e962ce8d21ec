/*
 * Holds one segment row's views: type tag, duration, title and thumbnail. bindData fills them in,
 * sizes the thumbnail to half the screen width at 16:9, loads the banner image with a default
 * placeholder, and sends image clicks to the callback. The title color is set separately by the
 * adapter through setSelectedColor.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.play.infs.ISegmentFragmentCallback;

public class ReplaySegmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView segImage;
    private TextView tvTag;
    private TextView tvDuration;
    private TextView tvTitle;

    /**
     * The views are looked up once here and reused on every later bind.
     */
    public ReplaySegmentViewHolder(View itemView) {
        super(itemView);
        segImage = itemView.findViewById(R.id.ivBroadcast);
        tvTag = itemView.findViewById(R.id.tvTag);
        tvDuration = itemView.findViewById(R.id.tvDuration);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public void onClick(View view) {
    }


    public void bindData(final ReplaySegment segment, final ISegmentFragmentCallback callback) {
        // A null segment leaves every view as it was.
        if (segment == null) {
            return;
        }

        final int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());

        // Only a type equal to the CLIP value shows the clip label; any other type, including
        // null, shows the full label.
        tvTag.setText(ReplaySegment.SegmentType.CLIP.getValue().equals(segment.getType()) ?
                R.string.ndl_replay_segment_clip : R.string.ndl_replay_segment_full);
        // Replaced on every bind so the click reports the segment currently shown, not one from an
        // earlier bind.
        segImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onDisplayInnerItemClick(segment);
            }
        });

        // 显示图片时长
        tvDuration.setText(TimeUtils.millis2TimeString(segment.getDuration() * 1000L));

        //显示标题
        tvTitle.setText(segment.getTitle());

        //显示banner图片
        int segImageViewDisplayWidth = screenWidth / 2 ;
        // Dividing before multiplying truncates: 540 / 16 = 33, so the height is 297 rather than
        // 303.
        int segImageViewDisplayHeight = segImageViewDisplayWidth / 16 * 9;

        // The existing layout params are changed in place and set again so the new size is
        // applied.
        ViewGroup.LayoutParams layoutParams = segImage.getLayoutParams();
        layoutParams.width = segImageViewDisplayWidth;
        layoutParams.height = segImageViewDisplayHeight;
        segImage.setLayoutParams(layoutParams);
        // The default host picture is shown while the banner loads.
        SmartLiveSDPManager.displayImage(segImage, segment.getBannerPath(), R.drawable.live_host_picture_default);

    }



    /**
     * Changes only the title text color; the adapter uses it to mark the focused segment.
     */
    public void setSelectedColor(int textColor){
        tvTitle.setTextColor(textColor);
    }

}
