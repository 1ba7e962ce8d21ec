package com.nd.android.sdp.photoviewpager.longclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import rx.Observable;

/**
 * 长按对话框操作项
 */
public interface ILongClickItem {


  /**
   * 获取标签
   *
   * @param context
   * @return
   */
  String getLable(Context context);

  /**
   * 是否可用
   *
   * @param context
   * @return
   */
  Observable<Boolean> isAvailable(Context context, String filePath, File file, Bitmap fileContent);


  /**
   * 点击事件
   *
   * @param filePath
   * @param file
   * @param fileContent
   */
  void onClick(Context context, String filePath, File file, Bitmap fileContent);

}
