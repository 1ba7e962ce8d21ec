package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_routes implements IJsonMapCreator {

    @Override
    public Map<String, Object> createMap() {

        // The stack only ever holds this one map and nothing is popped, so every peek below
        // reaches the same map.
        Stack<Map<String, Object>> map_stack=new Stack<Map<String, Object>>();
        // The capacity of 19 matches the 19 entries. Java rounds it up to 32 slots, which can take
        // 24 entries before resizing, so filling the map never triggers a resize. The linked map
        // keeps insertion order.
        map_stack.push(new LinkedHashMap<String, Object>(19));

        // All keys are distinct. A repeated key would replace the earlier value but keep that
        // entry's original position in the order.
        map_stack.peek().put("cmp://com.nd.hy.elearning/main", "cmp://com.nd.hy.elearning/forcestudy");
        map_stack.peek().put("cmp://com.nd.social.im/chat_room_hall", "cmp://com.nd.sdp.component.imchatroom/chat_room_hall");
        map_stack.peek().put("cmp://com.nd.social.im/chat_room", "cmp://com.nd.sdp.component.imchatroom/chat_room");
        map_stack.peek().put("cmp://com.nd.social.im/select_room_member", "cmp://com.nd.sdp.component.imchatroom/select_room_member");
        map_stack.peek().put("cmp://com.nd.smartcan.appfactory.main_component/permission_list", "cmp://com.nd.sdp.component.permission/permission_list");
        map_stack.peek().put("cmp://com.nd.social.notice/receivedNotice", "local://com.nd.sdp.component.h5-notice/index.html#/receivedNotice?_maf_left_button=back&_maf_allow_plays_inline=false");
        map_stack.peek().put("cmp://com.nd.social.notice/sendedDetail", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail?_maf_allow_plays_inline=false");
        map_stack.peek().put("cmp://com.nd.social.notice/postNotice", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
        map_stack.peek().put("cmp://com.nd.social.notice/feedBack", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
        map_stack.peek().put("cmp://com.nd.social.notice/receivedDetail", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail?_maf_allow_plays_inline=false");
        map_stack.peek().put("cmp://com.nd.social.notice/detail", "local://com.nd.sdp.component.h5-notice/index.html#!/detail?_maf_left_button=back&_maf_allow_plays_inline=false");
        map_stack.peek().put("cmp://com.nd.social.me/me_HomePage", "cmp://com.nd.pbl.pblcomponent/others");
        map_stack.peek().put("cmp://com.nd.social.im/friend_list", "cmp://com.nd.sdp.friend/friend_list");
        map_stack.peek().put("cmp://com.nd.social.im/friend_remark_name", "cmp://com.nd.sdp.friend/friend_remark_name");
        map_stack.peek().put("cmp://com.nd.social.news/newsHomePage", "react://com.nd.sdp.component.rnnews/newsHomePage");
        map_stack.peek().put("cmp://com.nd.social.news/newsHomePageLocal", "react://com.nd.sdp.component.rnnews/newsHomePageLocal");
        map_stack.peek().put("cmp://com.nd.social.news/newsDetail", "react://com.nd.sdp.component.rnnews/newsDetail");
        map_stack.peek().put("cmp://com.nd.social.news/newsTopic", "react://com.nd.sdp.component.rnnews/newsTopic");
        map_stack.peek().put("cmp://com.nd.social.im/fontsize_setting", "cmp://com.nd.sdp.component.appfontcomponent/fontsize_setting");

        // The caller gets the live map. It is new on each call, so changes made by one caller do
        // not reach another.
        return   map_stack.peek();
    }
}
