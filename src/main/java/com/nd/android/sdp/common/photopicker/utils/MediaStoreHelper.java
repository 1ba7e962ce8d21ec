/*
 * Queries the external MediaStore Files table and turns rows into Photo items or PhotoDirectory
 * summaries, with an IStrategy supplying the media-type filter, labels and an extra video entry.
 * getMedias streams one folder's items or all items in pages, getPhotoDirs groups rows by parent
 * folder and prepends an aggregate entry, and toPhotos resolves given paths back to Photos. Each
 * query runs inside Observable.create, so it executes when subscribed, and each cursor is closed
 * in a finally block. cursorToPhoto is the shared row filter: it drops empty paths, missing or
 * empty files and files in .thumbnails folders.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 媒体文件收集工具类
 */
public class MediaStoreHelper {
    /**
     * Parent id of the combined entry; getMedias treats it, like any negative id other than -2, as
     * no folder restriction.
     */
    public static final int ID_ALL_PHOTO_PARENT = -1;

    /**
     * cursorToPhoto reads _ID, DATA and MEDIA_TYPE by name, so a cursor lacking any of these
     * columns would throw there.
     */
    private static final String[] IMAGE_PROJECTION = {            //查询图片需要的数据列
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
    };

    /**
     * Adds PARENT to the photo columns so rows can be grouped by folder id in getPhotoDirs.
     */
    private static final String[] DIR_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.PARENT,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
    };

    /**
     * Emits matching Photos newest first, one page per subscription when limit is positive and
     * offset is not negative. A non-null path also drops rows lying deeper than that folder's
     * depth.
     */
    public static Observable<Photo> getMedias(Context context, int parentId, String path, final ArrayList<String> cannotSelects,
                                              IStrategy strategy, final int offset, final int limit) {
        return Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                Cursor data = null;
                try {
                    Uri images = MediaStore.Files.getContentUri("external"); //指定要查询的uri资源
                    ContentResolver contentResolver = context.getContentResolver();

                    // 定义筛选条件
                    String selection;
                    String[] selectionArgs = null;
                    // -2 表示全部视频目录
                    if (parentId == -2) {
                        // This branch ignores the strategy's selection and the folder path,
                        // listing every video with nonzero size whatever strategy is active.
                        selection = MediaStore.Files.FileColumns.SIZE + ">0 AND "; // 去除大小为0的图片
                        selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    } else {
                        selection = MediaStore.Files.FileColumns.SIZE + ">0 AND ";
                        selection += strategy.getSelection();
                        // Only a real folder id adds the path filter, and the pattern is bound as
                        // an argument; for example, "/sdcard/DCIM" and "/sdcard/DCIM/" both give
                        // "/sdcard/DCIM/%".
                        if (parentId >= 0) {
                            selection += " AND " + MediaStore.Files.FileColumns.DATA + " like ?";
                            selectionArgs = new String[]{path.endsWith("/") ? path + "%" : path + "/%"};
                        }
                    }

                    // 定义排序
                    String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // 低版本将分页参数拼接在排序语句后
                        if (limit > 0 && offset >= 0) {
                            // For example, offset 40 and limit 20 give "date_added DESC limit
                            // 40,20"; with no valid paging the query returns every matching row.
                            sortOrder += " limit " + offset + "," + limit;
                        }
                        data = contentResolver.query(images, IMAGE_PROJECTION, selection, selectionArgs, sortOrder);
                    } else {
                        // Android 11.0及以上通过queryArgs传递分页参数
                        Bundle queryArgs = createSqlQueryBundle(selection, selectionArgs, sortOrder, offset, limit);
                        // sortOrder is never null here, so createSqlQueryBundle always returns a
                        // bundle rather than null.
                        data = contentResolver.query(images, IMAGE_PROJECTION, queryArgs, null);
                    }

                    if (null != data) {
                        int index = data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                        while (data.moveToNext()) {
                            if (path != null) {
                                String piPath = data.getString(index);
                                // The LIKE pattern also matches subfolders, so rows whose last
                                // slash lies past the path's length are skipped. For
                                // "/sdcard/DCIM" (length 12), "/sdcard/DCIM/a.jpg" has its last
                                // slash at 12 and is kept, while "/sdcard/DCIM/x/b.jpg" has it at
                                // 14 and is skipped. Because this filtering comes after paging, a
                                // page can emit fewer than limit items.
                                if (piPath != null && piPath.lastIndexOf('/') > path.length()) {
                                    continue;
                                }
                            }
                            // Rows rejected by cursorToPhoto are dropped without ending the
                            // stream.
                            Photo item = cursorToPhoto(data, cannotSelects);
                            if(item == null){
                                continue;
                            }
                            subscriber.onNext(item);
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    if(data != null){
                        PlutoSqliteInstrumentation.cursorClose(data);
                    }
                }
            }
        });
    }

    /**
     * 构建分页查询参数bundle
     */
    private static Bundle createSqlQueryBundle(String selection,
                                                      String[] selectionArgs,
                                                      String sortOrder,
                                                      int offset, int limit) {
        // Returns null only when selection, arguments and sort order are all absent; in that case
        // any paging values are ignored too.
        if (selection == null && selectionArgs == null && sortOrder == null) {
            return null;
        }

        Bundle queryArgs = new Bundle();
        if (selection != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }
        if (selectionArgs != null) {
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        }
        if (sortOrder != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        }
        // The limit is set only when limit > 0 and offset >= 0, e.g. limit 20 and offset 40 give "20 offset 40".
        if (limit > 0 && offset >= 0) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, limit + " offset " + offset);
        }
        return queryArgs;
    }

    // 根据光标组装照片对象
    private static Photo cursorToPhoto(Cursor mPhotoCursor, ArrayList<String> cannotSelects) {
        Photo item = null;
        int dataIndex = mPhotoCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        String path = mPhotoCursor.getString(dataIndex);
        // A row without a path cannot be checked on disk, so it yields null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int idIndex = mPhotoCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
        if (idIndex == -1) {
            return null;
        }
        int id = mPhotoCursor.getInt(idIndex);

        // 去除不存在的文件和.thumbnails文件夹的文件
        File file = new File(path);
        String parentFolder = file.getParentFile().getName();
        // Rows whose file is gone or empty on disk are dropped even when MediaStore still lists
        // them, which costs one file check per row.
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        if (parentFolder.equalsIgnoreCase(".thumbnails")) {
            return null;
        }
        int mediaTypeIndex = mPhotoCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
        int mediaType = mPhotoCursor.getInt(mediaTypeIndex);
        item = new Photo(id, path, mediaType);
        // A path in cannotSelects still yields a Photo, only flagged as unselectable, so it is
        // still emitted.
        if (cannotSelects != null && cannotSelects.contains(path)) {
            item.setCannotSelect(true);
        }
        return item;
    }

    /**
     * One queried row. count starts at 1 for the row itself and grows as getListByGroup folds
     * later rows of the same parent into it.
     */
    public static class DirItem {
        public long _ID;
        public String DATA;
        public int PARENT;
        public String DATE_ADDED;
        public int count = 1;
        public int MEDIA_TYPE;

        public DirItem(long _id, String data, int parent, String dateAdded, int mediaType) {
            this._ID = _id;
            this.DATA = data;
            this.PARENT = parent;
            this.DATE_ADDED = dateAdded;
            this.MEDIA_TYPE = mediaType;
        }

        public void increase() {
            this.count++;
        }
    }

    /**
     * Groups rows by PARENT, keeping the first row seen for each folder and counting the rest into
     * it; since rows arrive newest first, the kept row is the folder's newest file. For example,
     * parents 5, 7, 5 give folder 5 with count 2 and folder 7 with count 1. The result follows
     * HashMap iteration order, not date order.
     */
    private static List<DirItem> getListByGroup(List<DirItem> fileList) {
        List<DirItem> list = new ArrayList<>();
        Map<Integer, DirItem> map = new HashMap<Integer, DirItem>();
        for (DirItem file : fileList) {
            if (map.containsKey(file.PARENT)) {
                DirItem dirItem = map.get(file.PARENT);
                dirItem.increase();
                map.put(file.PARENT, dirItem);
            } else {
                map.put(file.PARENT, file);
            }
        }
        Set<Map.Entry<Integer, DirItem>> set = map.entrySet();
        for (Map.Entry<Integer, DirItem> entry : set) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * 获取所有照片的目录
     */
    public static Observable<List<PhotoDirectory>> getPhotoDirs(final Context context,
                                                                final IStrategy strategy) {
        return Observable.create(new Observable.OnSubscribe<PhotoDirectory>() {
            @Override
            public void call(Subscriber<? super PhotoDirectory> subscriber) {
                Cursor data = null;
                try {
                    Uri imageUri = MediaStore.Files.getContentUri("external");
                    ContentResolver contentResolver = context.getContentResolver();

                    String sqlSelection;
                    sqlSelection = MediaStore.Files.FileColumns.SIZE + ">0 AND "; // 去除大小为0的图片
                    sqlSelection += strategy.getSelection();

                    // Sorting newest first is what lets getListByGroup pick each folder's newest
                    // row as its cover.
                    data = contentResolver.query(imageUri,
                            DIR_PROJECTION,
                            sqlSelection, null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    // A null cursor completes with no directories, so the map step returns the
                    // empty list unchanged, and only the strategy's video entry can still be
                    // added.
                    if (null == data) {
                        subscriber.onCompleted();
                        return;
                    }
                    List<DirItem> items = new ArrayList<>();
                    while (data.moveToNext()) {
                        int parent = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.PARENT));
                        long id = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                        String data2 = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        int media_type = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                        String date_added = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                        DirItem dirItem = new DirItem(id, data2, parent, date_added, media_type);
                        items.add(dirItem);
                    }

                    List<DirItem> dirItemList = getListByGroup(items);

                    if (dirItemList == null || dirItemList.isEmpty()) {
                        subscriber.onCompleted();
                        return;
                    }
                    for (DirItem dirItem : dirItemList) {
                        int parentId = dirItem.PARENT;
                        long id = dirItem._ID;
                        String path = dirItem.DATA;
                        int count = dirItem.count;
                        // Each folder is judged by its newest file only: if that file is missing,
                        // empty or inside a .thumbnails folder, the whole folder is left out even
                        // when older files in it exist.
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        // 去除不存在的文件和.thumbnails文件夹的文件
                        File file = new File(path);
                        File parentFile = file.getParentFile();
                        String pathFileName = parentFile.getName();
                        if (!file.exists() || file.length() <= 0) {
                            continue;
                        }
                        if (pathFileName.equalsIgnoreCase(".thumbnails")) {
                            continue;
                        }
                        boolean coverVideo = dirItem.MEDIA_TYPE == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                        // The directory takes the folder's id, absolute path and name, the cover
                        // row id, the row count, and whether the cover is a video.
                        PhotoDirectory directory = new PhotoDirectory(parentId, parentFile.getAbsolutePath(), id, pathFileName, count, coverVideo);
                        subscriber.onNext(directory);
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    if(data != null){
                        PlutoSqliteInstrumentation.cursorClose(data);
                    }
                }
            }
        }).toList()
                .map(new Func1<List<PhotoDirectory>, List<PhotoDirectory>>() {
                    @Override
                    public List<PhotoDirectory> call(List<PhotoDirectory> photoDirectories) {
                        // The aggregate entry is added only when at least one folder survived. Its
                        // count is the sum over surviving folders; for example, counts 3 and 5
                        // give 8.
                        if (photoDirectories.isEmpty()) {
                            return photoDirectories;
                        }
                        int picCount = 0;
                        for (PhotoDirectory directory : photoDirectories) {
                            picCount += directory.getCount();
                        }
                        // The cover comes from the first folder in HashMap order, which need not
                        // hold the newest file overall.
                        PhotoDirectory photoDirectory = photoDirectories.get(0);
                        PhotoDirectory pi = new PhotoDirectory(strategy.getTopParentId(),
                                null, photoDirectory.getCoverId(),
                                strategy.getBtnText(context),
                                picCount, photoDirectory.isCoverVideo());
                        photoDirectories.add(0, pi);
                        return photoDirectories;
                    }
                })
                .zipWith(strategy.getVideoDir(context), new Func2<List<PhotoDirectory>, PhotoDirectory, List<PhotoDirectory>>() {
                    @Override
                    public List<PhotoDirectory> call(List<PhotoDirectory> photoDirectories, PhotoDirectory videoDir) {
                        if (videoDir != null) {
                            // The video entry is placed right after the "all" entry at index 0, or first when the list is empty.
                            photoDirectories.add(Math.min(1, photoDirectories.size()), videoDir);
                        }
                        return photoDirectories;
                    }
                });
    }

    /**
     * 按照路径将列表数据转为photo集合
     */
    public static Observable<List<Photo>> toPhotos(final Context context, final List<String> paths) {
        // Null or empty input emits one null list instead of an empty one, so subscribers must
        // handle null.
        if (paths == null || paths.isEmpty()) {
            return Observable.just(null);
        }
        return Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                for (int i = 0; i < paths.size(); i++) {
                    Cursor data = null;
                    try {
                        String path = paths.get(i);
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri images = MediaStore.Files.getContentUri("external");
                        // A path that resolves to a MediaStore id is looked up by _ID; otherwise
                        // it is looked up by an exact match on the DATA column.
                        String idFromUri = AndroidMediaStoreHelper.getIdFromUri(context, path);
                        String sqlSelection;
                        String[] selectionArgs;
                        if (TextUtils.isEmpty(idFromUri)) {
                            sqlSelection = MediaStore.Files.FileColumns.DATA + " = ?";
                            selectionArgs = new String[]{path};
                        } else {
                            sqlSelection = MediaStore.Files.FileColumns._ID + " = ?";
                            selectionArgs = new String[]{idFromUri};
                        }
                        data = contentResolver.query(images, IMAGE_PROJECTION, sqlSelection, selectionArgs, null);
                        // A null cursor stops processing of the remaining paths.
                        if (null == data) {
                            subscriber.onCompleted();
                            break;
                        }
                        Photo item = null;
                        // Only the first matching row is used, and cursorToPhoto's filters apply
                        // without any cannotSelects list.
                        if (data.moveToFirst()) {
                            item = cursorToPhoto(data, null);
                        }
                        if (item != null) {
                            subscriber.onNext(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if(data != null){
                            PlutoSqliteInstrumentation.cursorClose(data);
                        }
                    }
                }
                subscriber.onCompleted();
            }
        }).toList();
    }
}
