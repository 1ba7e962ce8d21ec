/*
 * Video settings kept as ints; isDrawable is true only when drawable is exactly 1.
 */
package com.nd.sdp.android.coursev5.data.model;

/**
 * 视频配置信息
 */

public class VideoConfig {
   public int drawable;
   public int progress_mode;
   public int video_report_interval;


   public boolean isDrawable(){
       return 1==drawable;
   }

}
