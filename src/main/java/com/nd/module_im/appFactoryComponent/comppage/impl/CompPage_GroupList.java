/*
 * Opens the group list activity and reads the group list menu config. getOriIMGroupTypeMenu caches
 * the raw comma-separated tag list in a static field, and getIMGroupTypeMenuArray parses that
 * string once into GroupTag values and caches the list. getGroupMenuInfo rebuilds the custom menu
 * entries on every call and drops those whose pages are unavailable. Neither cache is reset in
 * this class, so config changes after the first read are not seen.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.group.activity.GroupsActivityStyle2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * Component Page<br>
 *     群列表页面及其相关配置（群类型菜单、自定义菜单项）。
 */
public class CompPage_GroupList extends CompPage_Base {

    /**
     * 群列表页面id
     */
    private static final String PAGE_GROUP_LIST = "group_list";

    /**
     * PAGE_CHAT_ID 群列表的ID
     */
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/group_list";
    /**
     * null means the config has not been read yet. After the first read it holds the configured
     * string, or "" when nothing is configured.
     */
    static String oriImGroupTypeMenu;
    /**
     * Built once and returned as the same shared instance, so a caller that modifies it changes
     * what every later caller gets.
     */
    static List<GroupTag> iMGroupTypeMenus;

    @Override
    public String getPageName() {
        return PAGE_GROUP_LIST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Opens the activity directly; the URI and its parameters are not used.
        GroupsActivityStyle2.startThisActivity(context);
    }
    /**
     * One custom menu entry: name comes from the item's title and cmp from its pageuri.
     */
    public static class GroupMenuInfo{
        public String name;
        public String cmp;
    }

    /**
     * 获取群类型menu的显示项。<br>
     *配置为以,分割的Tag数字，未配置时默认为"0,4"。<br>
     *结果会被缓存，避免重复构造。
     * @return - 群类型menu的显示项
     */
    public static List<GroupTag> getIMGroupTypeMenuArray(){

        // Each comma-separated item is compared with the string form of each tag's value. For
        // example, an empty config becomes "0,4", which yields the tags whose getValue is 0 and 4,
        // in that order. Items that match no tag, such as " 4" with a space, are skipped, and
        // repeated items are added again.
        if(iMGroupTypeMenus == null) {
            //这儿需要重新构造
            iMGroupTypeMenus = new ArrayList<>();
            String imGroupTypeMenus = getOriIMGroupTypeMenu();
            if(TextUtils.isEmpty(imGroupTypeMenus)){
                imGroupTypeMenus = "0,4";
            }
            String[] typeList =  imGroupTypeMenus.split(",");

            for(String item : typeList){
                if(String.valueOf(GroupTag.GROUP.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.GROUP);
                }else if(String.valueOf(GroupTag.DISCUSSION.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.DISCUSSION);
                }else if(String.valueOf(GroupTag.DEPARTMENT.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.DEPARTMENT);
                }else if(String.valueOf(GroupTag.RECOMMEND.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.RECOMMEND);
                }else if(String.valueOf(GroupTag.COURSE.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.COURSE);
                }else if(String.valueOf(GroupTag.AiService.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.AiService);
                }else if(String.valueOf(GroupTag.CLASS_GROUP.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.CLASS_GROUP);
                }else if(String.valueOf(GroupTag.HOME_SCHOOL.getValue()).equals(item)){
                    iMGroupTypeMenus.add(GroupTag.HOME_SCHOOL);
                }
            }
        }
        return iMGroupTypeMenus;
    }

    /**
     * 群类型menu的原始配置
     * @return - 群类型menu的原始配置，未配置时为""
     */
    public static String getOriIMGroupTypeMenu(){
        if(oriImGroupTypeMenu == null) {
            // Reads item im_group_type_menu_item from the im_group_type_menu property group.
            oriImGroupTypeMenu = IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_group_type_menu",
                    "im_group_type_menu_item");
        }

        // Storing "" instead of null means the null check above stops the config from being read
        // again.
        if(oriImGroupTypeMenu == null){
            oriImGroupTypeMenu = "";
        }

        return oriImGroupTypeMenu;
    }

    /**
     * 返回群组菜单栏自定义的Item（配置在“menu”节点下）
     * @return 返回群组菜单栏自定义的GroupMenuInfo，包含点击跳转页面和显示名称
     */
    public static List<GroupMenuInfo> getGroupMenuInfo(){
        // Returns null when there is no config bean or no "menu" items, but returns an empty list
        // when items exist and all of them are filtered out.
        IConfigBean imConfigBean = IMComConfig.getPageConfigBean(PAGE_CHAT_ID);
        if(imConfigBean == null){
            return null;
        }

        //先判断该CMP是否已经配置本config节点了
        int count = imConfigBean.getGroupItemCount("menu");
        if(count==0){
            return null;
        }

        List<GroupMenuInfo> ret = new ArrayList<>();
        for(int i=0; i<count; i++){
            String name = imConfigBean.getProperty("menu", i, "title");
            String cmp = imConfigBean.getProperty("menu", i, "pageuri");
            // Items without a title are skipped before their page is checked.
            if(TextUtils.isEmpty(name))
                continue;

            //页面不可用则跳过
            if(!AppFactory.instance().getIApfPage().urlAvailable(cmp))
                continue;
            //如果是react页面，还需要判断对应组件是否可用
            if(cmp.startsWith("react://")){
                if(!IMComConfig.isComponentAvailable(new PageUri(cmp).getPlugin()))
                    continue;
            }

            GroupMenuInfo item = new GroupMenuInfo();
            item.name = name;
            item.cmp = cmp;
            ret.add(item);
        }
        return ret;
    }
}
