/*
 * Resolves which IContentSupplier produces a message's display text. The enum's single instance
 * fills a content-type map once, in its constructor: built-in suppliers first, then suppliers
 * found by AnnotationServiceLoader. A loaded supplier with the same type key therefore replaces
 * the built-in one. The constructor also collects service-loaded creators. getContentSupplier asks
 * those creators first, then looks the message's content type up in the map, and finally falls
 * back to a shared default supplier.
 */
package com.nd.module_im.im.messageDisplay;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.im.extend.interfaces.view.IContentSupplierCreator;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * ConversationItem内容显示辅助类的创建工厂类
 * {@link IContentSupplier}
 * {@link BaseMessageContentSupplier}
 */
public enum ContentSupplierFactory {
    INSTANCE;

    /**
     * Keyed by each supplier's getContentType(); put replaces an earlier entry, so registration
     * order decides which supplier owns a key.
     */
    private HashMap<String, IContentSupplier> mDisplayHashMap;
    private List<IContentSupplierCreator> mContentSupplierCreators;
    /**
     * Returned for a null message or an unmapped content type; it is never placed in the map.
     */
    private final IContentSupplier mDefaultSupplier = new DefaultContentSupplier();

    ContentSupplierFactory() {

        mDisplayHashMap = new HashMap<>();
        mContentSupplierCreators = new ArrayList<>();

        //注册文章类型
        registerContentSupplier(new ArticleMessageContentSupplier());
        //注册AssociateMessageContentSupplier
        registerContentSupplier(new AssociateMessageContentSupplier());
        //注册音频类型
        registerContentSupplier(new AudioMessageContentSupplier());
        //注册音频burn类型
        registerContentSupplier(new AudioBurnMessageContentSupplier());
        //注册盒子类型
        registerContentSupplier(new BoxMessageContentSupplier());
        //注册control类型
        registerContentSupplier(new ControlMessageContentSupplier());
        //注册目录类型
        registerContentSupplier(new DirectoryMessageContentSupplier());
        //注册文件类型
        registerContentSupplier(new FileMessageContentSupplier());
        //注册文件夹类型
        registerContentSupplier(new FolderMessageContentSupplier());
        //注册链接类型
        registerContentSupplier(new LinkMessageContentSupplier());
        //注册图片类型
        registerContentSupplier(new PictureMessageContentSupplier());
        //注册图片阅后即焚类型
        registerContentSupplier(new PictureBurnMessageContentSupplier());
        //注册富文本
        registerContentSupplier(new RichMessageContentSupplier());
        //注册笑脸类型
        registerContentSupplier(new SmileyMessageContentSupplier());
        //注册流类型
        registerContentSupplier(new StreamMessageContentSupplier());
        //注册系统类型
        registerContentSupplier(new SystemMessageContentSupplier());
        //注册文本类型
        registerContentSupplier(new TextMessageContentSupplier());
        //注册文本焚类型
        registerContentSupplier(new TextBurnMessageContentSupplier());
        //注册未知类型
        registerContentSupplier(new UnknownMessageContentSupplier());
        //注册视频类型
        registerContentSupplier(new VideoMessageContentSupplier());
        //注册视频焚类型
        registerContentSupplier(new VideoBurnMessageContentSupplier());

        //******************自定义类型，后注册的同类型会覆盖上面的内置类型

        for (IContentSupplier contentSupplier: AnnotationServiceLoader.load(IContentSupplier.class)) {
            // These registrations run after every built-in one, which is what lets a loaded
            // supplier override a built-in key such as text/plain.
            registerContentSupplier(contentSupplier);
        }

        for (IContentSupplierCreator contentSupplierCreator: AnnotationServiceLoader.load(IContentSupplierCreator.class)) {
            // Creators are kept in load order, and that order settles priority ties in
            // getExtraContentSupplier.
            mContentSupplierCreators.add(contentSupplierCreator);
        }

    }


    /**
     * 按内容类型注册内容显示辅助类
     *
     * @param contentSupplier IContentSupplier
     */
    private void registerContentSupplier(IContentSupplier contentSupplier) {
        // A supplier reporting an already registered type replaces the earlier one without any
        // warning.
        mDisplayHashMap.put(contentSupplier.getContentType(), contentSupplier);
    }

    /**
     * 调用此方法得到消息对应的内容显示辅助类
     *
     * @param message ISDPMessage
     * @return IContentSupplier
     */
    public IContentSupplier getContentSupplier(ISDPMessage message) {

        if(message == null) {
            return mDefaultSupplier;
        }

        // A matching creator wins over any map entry, even one registered for the same content
        // type.
        IContentSupplier contentSupplier = getExtraContentSupplier(message);
        if (contentSupplier!=null){
            return contentSupplier;

        }else {
            String contentType = message.getContentType();
            //根据类型从容器中取出对应的ContentSupplier
            IContentSupplier helper = mDisplayHashMap.get(contentType);
            if (helper == null) {
                return mDefaultSupplier;
            }
            return helper;
        }


    }

    /**
     * Returns the supplier made by the highest-priority creator whose isValid accepts the message,
     * or null when there are no creators or none accepts it. For example, valid creators with
     * priorities 3, 7 and 5 sort to 3, 5, 7, and the priority-7 creator's create() result is
     * returned. Collections.sort is stable, so among equal priorities the creator loaded last
     * wins.
     */
    private IContentSupplier getExtraContentSupplier(ISDPMessage message){
        int size = mContentSupplierCreators.size();
        if (size < 1){
            // 若无其他项，直接返回null,继续原有逻辑
            return null;
        }

        List<IContentSupplierCreator> validList = new ArrayList<>();
        for (int i = 0; i < size; i++){
            IContentSupplierCreator creator = mContentSupplierCreators.get(i);
            if (creator.isValid(message)){
                validList.add(creator);
            }
        }

        if (!validList.isEmpty()){
            Collections.sort(validList, new Comparator<IContentSupplierCreator>() {
                @Override
                public int compare(IContentSupplierCreator o1, IContentSupplierCreator o2) {
                    // Sorts in ascending order, so the highest priority ends up last in the list.
                    return o1.getPriority() - o2.getPriority();
                }
            });

            // 返回优先级最大的生成出的ContentSupplier
            return validList.get(validList.size() -1).create();
        }else {
            return null;
        }
    }
}
