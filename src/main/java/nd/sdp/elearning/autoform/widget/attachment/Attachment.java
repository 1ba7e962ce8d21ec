/*
 * Image attachment widget: a grid shows the entries of the shared medias list, plus a trailing add
 * cell unless the widget is readonly or full. Clicking the add cell launches a photo picker with
 * REQUEST_SELECT_ALBUM. The host must forward the result to onResult, which validates the files,
 * drops local images that were deselected, compresses new ones and passes them to
 * OnUploadListener. addData appends media up to maxMediaNum and can reorder the local images.
 * getData returns the attached models, and validators set both the size check and the cap.
 */
package nd.sdp.elearning.autoform.widget.attachment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.common.leaf.core.util.ContextUtil;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.Validators;
import nd.sdp.elearning.autoform.uitl.CommonUtil;
import nd.sdp.elearning.autoform.uitl.Scheme;
import nd.sdp.elearning.autoform.uitl.ToastUtil;

/**
 * 附件，支持图片
 */
@SuppressWarnings("unchecked")
public class Attachment extends RelativeLayout {

    /**
     * Fallback cap used when setValidators gets null or a range max of 0.
     */
    public static final int MAX_MEDIA_NUM = 9;


    /**
     * onResult reacts only to this request code; any other code is ignored.
     */
    public static final int REQUEST_SELECT_ALBUM = 0xca00;

    /**
     * Read by the adapter for every cell. addData, onResult and the delete buttons mutate it, and
     * setMaxMediaNum and addData replace it with a new list.
     */
    private List<Media> medias = new ArrayList<>(MAX_MEDIA_NUM);
    private int maxMediaNum = MAX_MEDIA_NUM;
    /**
     * Read only by the adapter. setReadonly does not refresh the grid, so a change shows at the
     * next notifyDataSetChanged.
     */
    private boolean readonly;
    private GridViewAdapter gvAdapter;

    // 监听器
    private OnPhotoPickerListener onPhotoPickerListener;
    private OnUploadListener onUploadListener;
    private OnRemoveListener onRemoveListener;
    /**
     * Supplies the size bounds in kilobytes used by onResult and the range max used as the cap.
     */
    Validators validators;

    public Attachment(Context context) {
        this(context, null);
    }

    public Attachment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Attachment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_attachment, this, true);
        // The inflated layout must contain an AttachmentGridView with this id, or the cast fails.
        AttachmentGridView gvAttachment = ((AttachmentGridView) this.findViewById(R.id.gv_attachment));
        gvAdapter = new GridViewAdapter();
        gvAttachment.setAdapter(gvAdapter);
        gvAdapter.notifyDataSetChanged();
    }

    /**
     * 设置图片选取器
     *
     * @param listener 监听器
     */
    public void setOnPhotoPickerListener(OnPhotoPickerListener listener) {
        onPhotoPickerListener = listener;
    }

    /**
     * 设置上传监听器
     *
     * @param listener 监听器
     */
    public void setOnUploadListener(OnUploadListener listener) {
        onUploadListener = listener;
    }

    /**
     * 设置删除监听器
     *
     * @param listener 监听器
     */
    public void setOnRemoveListener(OnRemoveListener listener) {
        this.onRemoveListener = listener;
    }

    /**
     * 设置最大图片数量
     * 注意：设置完最大图片数量后，已经添加的图片可能会被丢弃
     *
     * @param maxMediaNum 最大图片数量
     */
    public void setMaxMediaNum(int maxMediaNum) {
        // Values below 1 are ignored and leave both the cap and the list untouched.
        if (maxMediaNum < 1) {
            return;
        }
        this.maxMediaNum = maxMediaNum;
        // The list is replaced rather than trimmed, so every current entry is dropped. For
        // example, three images and a new max of 5 leave only the add cell.
        this.medias = new ArrayList<>(maxMediaNum);
        gvAdapter.notifyDataSetChanged();
    }

    /**
     * 添加数据，并按指定顺序排列本地图片
     *
     * @param medias Media集合
     * @param list   本地图片路径的目标顺序
     */
    public void addData(List<Media> medias, List<String> list) {

        // 若已达到上限 则不再添加
        if (this.medias.size() >= maxMediaNum) {
            // When already full, nothing is added and the order list is ignored as well.
            return;
        }

        for (Media media : medias) {
            this.medias.add(media);
            // 若达到上限，不再添加
            if (this.medias.size() >= maxMediaNum) {
                // The check runs after each add, so filling stops exactly at the cap. For example,
                // cap 9, 7 existing and 4 incoming adds only 2.
                break;
            }
        }

        // Reordering is skipped when there is no order list or when the list is longer than the
        // current entries.
        if (list == null || list.isEmpty() || (list.size() > this.medias.size())) {
            // 没有顺序列表,个数为空,个数大于总个数
            gvAdapter.notifyDataSetChanged();
            return;
        }

        // 重置顺序：远程的在前，本地的按 list 的顺序放后面
        List<Media> mediaList = new ArrayList<>(this.medias.size());

        // 先放入远程的图片
        for (Media media : this.medias) {
            // Remote entries keep their relative order at the front. Local entries are then taken
            // in list order, and any local entry whose path is not in list is dropped. For
            // example, [R1, a, b, c] with list [c, a] becomes [R1, c, a].
            if (media.isRemote()) {
                mediaList.add(media);
            }
        }

        // 按 list 的顺序放入本地图片
        for (String mediaAnswer : list) {
            // The break takes the first matching local entry for each path, so a path repeated in
            // list adds that same entry twice.
            for (Media media : this.medias) {
                // 本地图片，且路径与当前项一致
                if (!media.isRemote() && mediaAnswer.equals(media.getImageSource())) {
                    mediaList.add(media);
                    break;
                }
            }
        }

        // 列表复位
        this.medias = mediaList;
        gvAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public <T> List<T> getData() {
        // Entries with a null model are skipped. The cast to T is unchecked, so a wrong T fails
        // only where the caller uses the element.
        List<T> mediaList = new ArrayList<>(medias.size());
        for (Media media : medias) {
            if (media.getModel() != null) {
                mediaList.add((T) media.getModel());
            }
        }
        return mediaList;
    }

    /**
     * 设置是否只读
     *
     * @param readonly 是否只读
     */
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    /**
     * 处理相册选择返回的内容
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent数据
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Handling depends on requestCode and the Intent's content only; resultCode is not read.
        switch (requestCode) {

            // 从相册中选择
            case REQUEST_SELECT_ALBUM:
                if (data == null) {
                    break;
                }

                // A missing Intent or missing picker result ends handling without touching the
                // list.
                PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                if (result == null) {
                    break;
                }

                List<String> pathList = result.getPathList();

                // 判断选择的文件是否合法
                List<String> illegalFiles = new ArrayList<>();
                // A path is rejected if it is empty, if the file does not exist, or, when a size
                // check is set, if its byte length is outside min*1024..max*1024. For example, min
                // 10 and max 2048 accept 10240..2097152 bytes, so a 5000-byte file is rejected.
                // Each rejected file shows its own toast.
                for (String path : pathList) {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // 文件存在
                        if (file.exists()) {
                            if (validators != null && validators.getSizeCheck() != null) {
                                // 判断 大小限制
                                long length = file.length();
                                // 字节大小
                                long min = validators.getSizeCheck().getMin() * 1024L;
                                // 字节大小
                                long max = validators.getSizeCheck().getMax() * 1024L;
                                // 如果文件大小不满足要求
                                if (length < min || length > max) {
                                    illegalFiles.add(path);
                                    // 提示错误信息
                                    ToastUtil.showShort(validators.getSizeCheck().getMessage());
                                }
                            }
                        } else {
                            // 文件不存在
                            illegalFiles.add(path);
                            ToastUtil.showShort(R.string.autoform_invalid_file);
                        }
                    } else {
                        // 路径错误
                        illegalFiles.add(path);
                        ToastUtil.showShort(R.string.autoform_invalid_file);
                    }
                }
                //把illegalFiles中的元素从pathList中去除
                pathList.removeAll(illegalFiles);

                // 找出 medias 中已不在 pathList 里的本地图片
                List<Media> waitRemove = new ArrayList<>();
                // 从后遍历，遍历各个元素，是否包涵在pathList中
                for (int i = medias.size() - 1; i >= 0; --i) {
                    // Local pictures that are no longer in the picker's selection are collected
                    // here and removed together afterwards. Remote entries and non-picture types
                    // are never removed by this step.
                    Media media = medias.get(i);
                    // 将要被删除的元素--不是远程元素，是本地元素，不包含在PathList中，
                    if (Media.TYPE_PICTURE.equals(media.getType())
                            && !media.isRemote() && !pathList.contains(media.getImageSource())) {
                        waitRemove.add(media);
                    }
                }
                // 将要删除的元素 从 medias 中删除
                medias.removeAll(waitRemove);
                // The grid is refreshed now, so deselected images disappear before any new ones
                // are handled.
                gvAdapter.notifyDataSetChanged();

                // 已有的本地图片列表
                List<String> localPics = Media.getLocalPics(medias);
                // This local list shadows the field, so the new entries built below are passed
                // only to the upload listener. They reach the grid only if something adds them,
                // for example addData.
                List<Media> medias = new ArrayList<>();
                Media media;
                for (String mediaPath : pathList) {
                    // 已在 本地列表 （上面已经取到的）
                    if (localPics.contains(mediaPath)) {
                        continue;
                    }

                    media = new Media();
                    media.setType(Media.TYPE_PICTURE);

                    media.setImageSource(mediaPath);
                    // Each new image is scaled into a fresh path from CommonUtil.genFilePath, and
                    // that path becomes its thumbnail source.
                    try {
                        // 生成压缩图名称
                        String dest = CommonUtil.genFilePath();
                        // 压缩
                        Utils.scaleImage(getContext(), mediaPath, dest);
                        // 获取压缩路径
                        media.setImageCompress(dest);
                    } catch (ScaleException e) {
                        // If scaling fails, the original file doubles as the compressed image, so
                        // the thumbnail still loads.
                        media.setImageCompress(mediaPath);
                        Log.e("Attachment", "Compress Failure", e);
                    }

                    // 标记为本地图片，不是远程的
                    media.setRemote(false);
                    medias.add(media);
                }

                // The listener gets only the new entries plus the full filtered path list. Without
                // a listener, the new picks are not kept anywhere.
                if (onUploadListener != null) {
                    // 新增的图片，以及全部路径
                    onUploadListener.onUpload(getContext(), medias, pathList);
                }

                break;
        }
    }

    // region static method

    /**
     * 为路径加上协议头
     *
     * @param path 路径
     * @return 路径
     */
    public static String formatPath(String path) {
        // http and https paths return unchanged. A content path has its scheme cropped and is
        // rewrapped with the file scheme, and anything else is wrapped with the file scheme.
        Scheme scheme = Scheme.of(path);
        if (scheme == Scheme.HTTP || scheme == Scheme.HTTPS) {
            return path;
        } else if (scheme == Scheme.CONTENT) {
            path = Scheme.FILE.wrap(Scheme.CONTENT.crop(path));
            return path;
        }

        return Scheme.FILE.wrap(path);
    }

    /**
     * 预览图片
     *
     * @param activity activity
     * @param medias   媒体
     * @param position 位置索引
     */
    public static void previewImages(FragmentActivity activity, List<Media> medias, int position) {
        // Nothing opens for an empty list.
        if (medias.isEmpty()) {
            return;
        }

        ArrayList<PicInfo> picInfoList = new ArrayList<>();
        // Exactly one PicInfo is built per entry, so position still indexes the same image in the
        // viewer. Remote sources go through CommonUtil.wrapUrl and local ones through formatPath.
        for (Media media : medias) {
            // 远程资源
            if (media.isRemote()) {
                picInfoList.add(PicInfo.newBuilder()
                        .previewUrl(CommonUtil.wrapUrl(media.getImageCompress()))
                        .url(CommonUtil.wrapUrl(media.getImageSource()))
                        .build());
            } else {
                // 本地资源
                picInfoList.add(PicInfo.newBuilder()
                        .previewUrl(formatPath(media.getImageCompress()))
                        .url(formatPath(media.getImageSource()))
                        .build());
            }
        }

        if (!picInfoList.isEmpty()) {
            PhotoViewPagerManager.startView(activity, null, picInfoList, position, null);
        }
    }
    //endregion

    /**
     * 媒体网格适配器
     */
    private class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Shows up to the cap with no add cell once full. For example, with max 9: 9 entries
            // give 9 cells, 4 entries give 5 cells with the add cell last, and 4 entries when
            // readonly give 4. If entries exceed the cap after it was lowered, only the first
            // maxMediaNum are shown.
            if (medias.size() >= maxMediaNum) {
                return maxMediaNum;
            }
            if (readonly) {
                return medias.size();
            }
            return medias.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 已添加的媒体显示缩略图，可预览和删除；
         * 末尾多出的一项为添加按钮，点击后选取图片
         *
         * @param position 索引
         * @param cView    视图
         * @param parent   父类
         * @return 视图
         */
        @Override
        public View getView(final int position, View cView, ViewGroup parent) {
            // A new item view is inflated on every call and cView is not reused, so each bind
            // starts from the layout's default state.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_attachment_item, parent, false);
            final ImageView ivAttachment = (ImageView) itemView.findViewById(R.id.iv_attachment);
            final ImageView ivDelete = (ImageView) itemView.findViewById(R.id.iv_attachment_delete);

            //在medias里面
            if (position < medias.size()) {
                // 已经添加的
                final Media media = medias.get(position);
                //文件
                if (Media.TYPE_PICTURE.equals(media.getType())) {
                    // Remote thumbnails go through CommonUtil.wrapUrl, while local ones load the
                    // path directly. An empty compressed path shows the error drawable.
                    if (!TextUtils.isEmpty(media.getImageCompress())) {
                        Glide.with(getContext()).load(media.isRemote() ? CommonUtil.wrapUrl(media.getImageCompress()) : media.getImageCompress())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.autoform_ic_attachment_default)
                                .error(R.drawable.autoform_ic_attachment_error)
                                .into(ivAttachment);
                    } else {
                        Glide.with(getContext()).load(R.drawable.autoform_ic_attachment_error)
                                .into(ivAttachment);
                    }
                }
                //查看
                ivAttachment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 预览图片
                        if (Media.TYPE_PICTURE.equals(media.getType())) {
                            // The widget's Context must be a FragmentActivity, or this cast fails
                            // on click.
                            previewImages((FragmentActivity) getContext(), medias, position);
                        }
                    }
                });
                // 不是只读的时候,删除图片
                if (!readonly) {
                    ivDelete.setVisibility(VISIBLE);
                    ivDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry at the position captured when the cell was bound.
                            // The refresh then rebinds every cell with fresh positions, and the
                            // remove listener is told afterwards.
                            medias.remove(position);
                            gvAdapter.notifyDataSetChanged();
                            //监听回调
                            if (onRemoveListener != null) {
                                onRemoveListener.onChange();
                            }
                        }
                    });
                }
            } else {
                // 上传图片的，添加一个
                ivAttachment.setBackgroundResource(R.drawable.autoform_ic_attachment_add);

                // 点击添加
                ivAttachment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pick listener is called before the picker is launched.
                        if (onPhotoPickerListener != null) {
                            onPhotoPickerListener.onPick();
                        }

                        // 已有的本地图片列表
                        List<String> localPics = Media.getLocalPics(medias);

                        // 计算已上传的远程图片
                        int completedSize = medias.size() - localPics.size();
                        // Only remote entries count against the quota, because local paths are
                        // passed as the preselection. For example, max 9 with 2 remote and 3 local
                        // gives 7 selectable, 3 of them already ticked.
                        int selectSize = maxMediaNum - completedSize;
                        // The result returns to the host activity with REQUEST_SELECT_ALBUM, and
                        // the activity must forward it to onResult.
                        CommonUtil.doPickWork(ContextUtil.getActivity(getContext()),
                                selectSize,
                                localPics,
                                Attachment.REQUEST_SELECT_ALBUM);
                    }
                });
            }
            return itemView;
        }
    }

    /**
     * 图片选取器
     */
    public interface OnPhotoPickerListener {
        /**
         * 选取时被回调
         */
        void onPick();
    }

    /**
     * 上传监听器
     */
    public interface OnUploadListener {
        /**
         * 上传时被回调
         *
         * @param context  上下文
         * @param medias   新增需要上传的图片
         * @param allFiles 当前的所有文件的内容
         */
        void onUpload(Context context, List<Media> medias, List<String> allFiles);
    }

    /**
     * 删除文件监听器
     */
    public interface OnRemoveListener {
        /**
         * 删除时被回调
         */
        void onChange();
    }

    /**
     * Sets the cap from the validators' range max without clearing the list or refreshing the
     * grid; null validators fall back to MAX_MEDIA_NUM.
     */
    public void setValidators(Validators validators) {
        this.validators = validators;
        //获取最大上传限制个数
        maxMediaNum = validators == null ? MAX_MEDIA_NUM : validators.getRangeMax();
        // A range max of 0 means no limit was configured, so the default cap of 9 is used.
        if (maxMediaNum == 0) {
            maxMediaNum = MAX_MEDIA_NUM;
        }
    }
}
