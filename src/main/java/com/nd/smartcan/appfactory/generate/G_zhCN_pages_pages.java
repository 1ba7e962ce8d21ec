/*
 * Builds a fresh tree of page settings on each call, keyed by page address, whose leaf values are
 * strings or empty maps and lists. createMap makes the root map. For each of its 21 pages it
 * pushes an empty page map, links that map into the root under the page's key, passes it to a fill
 * method that writes template, component, page_name and properties, and then pops it. Each fill
 * method keeps its own local Stack, starting with the map it is given, and uses the same push,
 * attach, fill and pop steps to build nested maps and lists. Every container is linked to its
 * parent as soon as it is pushed, so popping only changes where later writes go and never drops
 * data. LinkedHashMap keeps insertion order, so key order in the result follows the order of the
 * puts, and no state outlives a call.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so each createMap call returns a separate tree with no map or list shared with an
 * earlier result. Each page entry follows the same layout: a template address, a component map
 * holding name and namespace, a page_name, and a properties map whose values are strings, except
 * for a few lists.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator {

    // The element just below the top of the stack is the container the new top is attached to.
    @Override
    public Map<String, Object> createMap() {
        // Raw Stack that holds both maps and lists, so every cast below is unchecked. If a pop is
        // missed or added, a later cast hits the wrong kind of object and throws
        // ClassCastException at that line rather than silently building a wrong tree. The root map
        // pushed first stays at the bottom the whole time and is the value returned.
        Stack stack = new Stack();
            // The capacity 21 equals the number of page entries put into the root below. It is
            // only a sizing hint for LinkedHashMap: adding a 22nd page would just resize the map,
            // not fail.
            stack.push(new LinkedHashMap<String, Object>(21));
            // The capacity 4 matches the four keys each fill method writes: template, component,
            // page_name and properties. Each page map is linked to the root before it is filled,
            // so the fill method can write into it directly without returning anything.
            stack.push(new LinkedHashMap<String, Object>(4));
        	((Map<String, Object>)stack.get(stack.size() - 2)).put("tab",
                    stack.peek());
            // Fills the page map in place. Because the root already holds this same map under
            // "tab", the writes made inside the call show up in the returned tree.
            fillMainTabPage(
                        (Map<String, Object>) stack.peek()
                );
            // Popping returns the stack to size 1 with the root on top, so the next get(size - 2)
            // after a push resolves to the root again. Without this pop the next page would be put
            // inside this page map instead of the root.
            stack.pop();
            // This key is the uc_component login, which is a different string from the
            // nduccomponent login key added later. Since the keys differ, both pages stay in the
            // root and neither overwrites the other.
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.sdp.uc_component/login",
                    stack.peek());
            fillLoginPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            // For this and every page after it, the root key is the same string as the template
            // value the fill method writes into the page. Only the "tab" entry breaks that rule.
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual",
                    stack.peek());
            fillMainVirtualPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            // The four h5-notice entries from here on share one shape. They differ only in the
            // part after "#!/" in the key, which their fill methods also repeat as page_name.
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("local://com.nd.sdp.component.h5-notice/index.html#!/feedBack",
                    stack.peek());
            fillFeedBackPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("local://com.nd.sdp.component.h5-notice/index.html#!/postNotice",
                    stack.peek());
            fillPostNoticePage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail",
                    stack.peek());
            fillReceivedDetailPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail",
                    stack.peek());
            fillSendedDetailPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.sdp.component.nduccomponent/forget_password",
                    stack.peek());
            fillForgetPasswordPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.sdp.component.nduccomponent/account_security",
                    stack.peek());
            fillAccountSecurityPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            // Key for the nduccomponent login page. fillNdLoginPage sets that page's
            // agreement_success_page to this same address, so the page's settings refer to an
            // entry of this root.
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.sdp.component.nduccomponent/login",
                    stack.peek());
            fillNdLoginPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.hy.e-exam/exam_preparation",
                    stack.peek());
            fillExamPreparationPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            // From here through group_detail, each fill method writes the component namespace
            // "com.nd.social" and name "im". Only the page_name and properties change between
            // these entries.
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/org_tree",
                    stack.peek());
            fillOrgTreePage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/friend_list",
                    stack.peek());
            fillFriendListPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/chat_list",
                    stack.peek());
            fillChatListPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/new_msg_notify_setting",
                    stack.peek());
            fillNewMsgNotifySettingPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/group_list",
                    stack.peek());
            fillGroupListPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/chat",
                    stack.peek());
            fillChatPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/contact",
                    stack.peek());
            fillContactPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.social.im/group_detail",
                    stack.peek());
            fillGroupDetailPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.sdp.friend/friend_list",
                    stack.peek());
            fillSdpFriendListPage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
            // Last page added. fillCoursePage writes its keys in a different order from the other
            // fill methods, so this entry's key order in the result is properties, component,
            // page_name, template.
            stack.push(new LinkedHashMap<String, Object>(4));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("cmp://com.nd.sdp.component.cect-course-v5/course",
                    stack.peek());
            fillCoursePage(
                        (Map<String, Object>) stack.peek()
                );
            stack.pop();
    		
        // After the last pop only the root is left. peek returns it without removing it. The
        // returned tree is made entirely of LinkedHashMap and ArrayList objects created in this
        // call, so the caller can change it without affecting later calls.
        return (Map<String, Object>) stack.peek();
    }

    /**
     * Fills the "tab" page. Its properties hold an items list of five tab entries, and the list
     * order is the tab order. The local stack gets five levels deep here: page map, properties,
     * items list, one item, and that item's param map.
     */
    private void fillMainTabPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            // The page map sits at the bottom, so the first child pushed finds it at get(size -
            // 2). It is never popped. The last pop leaves it alone on this local stack, which is
            // discarded when the method returns.
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
    		// Component map with capacity 2 for its name and namespace. This method puts name
    		// before namespace, while most other fill methods put namespace first, so the key
    		// order of component maps differs between pages in the output.
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"name", "main_component");
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.smartcan.appfactory");
            // Pops the component map so the page map is on top again. This way page_name lands on
            // the page rather than inside component.
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "main");
    		// The capacity 7 counts page_display, the two background image keys, the two text
    		// color keys, tabbar_background_color and items. Four of these are put before the
    		// items list is built and three after it.
    		stack.push(new LinkedHashMap<String, Object>(7));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"page_display", "Tab布局");
            ((Map<String, Object>)stack.peek()).put(
    			"tabbar_background_image_ios", "");
            ((Map<String, Object>)stack.peek()).put(
    			"tabbar_item_selected_text_color", "38adffff");
    		// The capacity 5 equals the five tab items added below. Each item is appended, so list
    		// index 0 is the first tab built here and index 4 the last.
    		stack.push(new ArrayList<Object>(5));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"items", stack.peek());
    		// Each item map gets exactly eight keys: image, hidden, param, image_selected, _stick,
    		// text, page and _not_switch_tab. Every item uses the same key order, so items can be
    		// edited by copying one block.
    		stack.push(new LinkedHashMap<String, Object>(8));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
            ((Map<String, Object>)stack.peek()).put(
    			"hidden", "");
            // The param map is pushed, linked and popped at once with capacity 0. The item
            // therefore carries an empty map under "param" instead of leaving the key out.
            stack.push(new LinkedHashMap<String, Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"param", stack.peek());
            // Pops the empty param map so the rest of the item's keys go into the item, not into
            // param.
            stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
            ((Map<String, Object>)stack.peek()).put(
    			"_stick", "");
            ((Map<String, Object>)stack.peek()).put(
    			"text", "课程");
            ((Map<String, Object>)stack.peek()).put(
    			"page", "cmp://com.nd.hy.elearning/forcestudy");
            ((Map<String, Object>)stack.peek()).put(
    			"_not_switch_tab", "");
            // Pops the finished item so the items list is on top again. The next item's get(size -
            // 2) then resolves to the list, and the ArrayList cast holds.
            stack.pop();
    		stack.push(new LinkedHashMap<String, Object>(8));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "main_pageid_tab_4e64086f_58818f99_live_list_image.png");
            ((Map<String, Object>)stack.peek()).put(
    			"hidden", "");
            stack.push(new LinkedHashMap<String, Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"param", stack.peek());
            stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"image_selected", "main_pageid_tab_4e64086f_58818f99_live_list_image_selected.png");
            ((Map<String, Object>)stack.peek()).put(
    			"_stick", "");
            ((Map<String, Object>)stack.peek()).put(
    			"text", "直播");
            ((Map<String, Object>)stack.peek()).put(
    			"page", "cmp://com.nd.sdp.component.videolive/live_list");
            ((Map<String, Object>)stack.peek()).put(
    			"_not_switch_tab", "");
            stack.pop();
    		stack.push(new LinkedHashMap<String, Object>(8));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "main_pageid_tab_4e64086f_2_image.png");
            ((Map<String, Object>)stack.peek()).put(
    			"hidden", "");
            stack.push(new LinkedHashMap<String, Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"param", stack.peek());
            stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"image_selected", "main_pageid_tab_4e64086f_2_image_selected.png");
            ((Map<String, Object>)stack.peek()).put(
    			"_stick", "");
            ((Map<String, Object>)stack.peek()).put(
    			"text", "新闻");
            ((Map<String, Object>)stack.peek()).put(
    			"page", "react://com.nd.sdp.component.rnnews/newsHomePage");
            ((Map<String, Object>)stack.peek()).put(
    			"_not_switch_tab", "");
            stack.pop();
    		// The fourth tab's page address is the same string as the chat_list key in the root.
    		// The tab entry and the standalone page entry therefore name the same address.
    		stack.push(new LinkedHashMap<String, Object>(8));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
            ((Map<String, Object>)stack.peek()).put(
    			"hidden", "");
            stack.push(new LinkedHashMap<String, Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"param", stack.peek());
            stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
            ((Map<String, Object>)stack.peek()).put(
    			"_stick", "");
            ((Map<String, Object>)stack.peek()).put(
    			"text", "消息");
            ((Map<String, Object>)stack.peek()).put(
    			"page", "cmp://com.nd.social.im/chat_list");
            ((Map<String, Object>)stack.peek()).put(
    			"_not_switch_tab", "");
            stack.pop();
    		stack.push(new LinkedHashMap<String, Object>(8));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
            ((Map<String, Object>)stack.peek()).put(
    			"hidden", "");
            stack.push(new LinkedHashMap<String, Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"param", stack.peek());
            stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
            ((Map<String, Object>)stack.peek()).put(
    			"_stick", "");
            ((Map<String, Object>)stack.peek()).put(
    			"text", "我的");
            ((Map<String, Object>)stack.peek()).put(
    			"page", "cmp://com.nd.pbl.pblcomponent/me");
            ((Map<String, Object>)stack.peek()).put(
    			"_not_switch_tab", "");
            // Pops the fifth and last item, leaving the items list on top.
            stack.pop();
    		// Pops the items list so the three keys that follow go into properties. Without this
    		// pop, the next Map cast would hit the ArrayList and throw ClassCastException.
    		stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"tabbar_background_color", "");
            ((Map<String, Object>)stack.peek()).put(
    			"tabbar_item_text_color", "666666ff");
            ((Map<String, Object>)stack.peek()).put(
    			"tabbar_background_image_android", "main_pageid_tab_4e64086f_tabbar_background_image_android.9.png");
            // Pops properties. The page map stays on the local stack, and the method leaves it
            // complete: template, component, page_name, properties.
            stack.pop();
        
    }

    /**
     * Fills the uc_component login page. All 40 properties are strings: "true" or "false" for
     * switches, "0" for password_level, an empty string where nothing is set, and one
     * comma-separated list of mail suffixes, each starting with "@".
     */
    private void fillLoginPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            // The page map is the stack bottom and the parent of component and properties. It is
            // still on the local stack when the method returns.
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.sdp.uc_component/login");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"name", "uc_component");
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp");
            // Pops component so page_name is written into the page map.
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "login");
    		// The capacity 40 equals the number of puts into this properties map below. The map
    		// needs no nested containers, so the stack never grows past two levels in this method.
    		stack.push(new LinkedHashMap<String, Object>(40));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"on_account_register_button_click", "");
            ((Map<String, Object>)stack.peek()).put(
    			"customer_service_phone", "");
            ((Map<String, Object>)stack.peek()).put(
    			"take_over_login_url_android", "");
            ((Map<String, Object>)stack.peek()).put(
    			"open_forget_password", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"login_success_page", "");
            ((Map<String, Object>)stack.peek()).put(
    			"password", "");
            ((Map<String, Object>)stack.peek()).put(
    			"agreement_success_page", "");
            ((Map<String, Object>)stack.peek()).put(
    			"take_over_app_key_ios", "");
            ((Map<String, Object>)stack.peek()).put(
    			"logo", "");
            ((Map<String, Object>)stack.peek()).put(
    			"password_level", "0");
            ((Map<String, Object>)stack.peek()).put(
    			"login_uri", "");
            ((Map<String, Object>)stack.peek()).put(
    			"open_sms_login", "");
            ((Map<String, Object>)stack.peek()).put(
    			"on_reset_password_button_click", "");
            ((Map<String, Object>)stack.peek()).put(
    			"take_over_app_secret_ios", "");
            ((Map<String, Object>)stack.peek()).put(
    			"register_success_page", "");
            ((Map<String, Object>)stack.peek()).put(
    			"open_register_account", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"open_third_bind", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"uc_is_landscape", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"open_third_login_text", "");
            ((Map<String, Object>)stack.peek()).put(
    			"user_name", "");
            ((Map<String, Object>)stack.peek()).put(
    			"take_over_app_secret_android", "");
            ((Map<String, Object>)stack.peek()).put(
    			"third_login_bind_mobile", "");
            ((Map<String, Object>)stack.peek()).put(
    			"redirect_to_third_login", "");
            ((Map<String, Object>)stack.peek()).put(
    			"open_user_filter", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"bind_mobile_prompt_interval", "");
            ((Map<String, Object>)stack.peek()).put(
    			"account_hint", "");
            ((Map<String, Object>)stack.peek()).put(
    			"open_guide_login", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"open_register_account_by_email", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"open_change_user", "");
            ((Map<String, Object>)stack.peek()).put(
    			"show_password_switch", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"auto_login", "");
            ((Map<String, Object>)stack.peek()).put(
    			"open_third_login", "");
            ((Map<String, Object>)stack.peek()).put(
    			"show_wechat_jayme_migration", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"bind_mobile_prompt", "");
            ((Map<String, Object>)stack.peek()).put(
    			"take_over_app_key_android", "");
            ((Map<String, Object>)stack.peek()).put(
    			"email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
            ((Map<String, Object>)stack.peek()).put(
    			"open_need_complete_userinfo", "");
            ((Map<String, Object>)stack.peek()).put(
    			"third_login_bind_mobile_can_ignore", "");
            ((Map<String, Object>)stack.peek()).put(
    			"take_over_login_url_ios", "");
            ((Map<String, Object>)stack.peek()).put(
    			"psw_hint", "");
            // Pops properties. Each property here was put exactly once, so the map holds 40
            // entries in the order written.
            stack.pop();
        
    }

    /**
     * Fills main_virtual with the same four page keys, with properties reduced to a single image
     * key set to an empty string.
     */
    private void fillMainVirtualPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
    		// Here namespace is put before name, the reverse of fillMainTabPage. The component
    		// maps hold the same two keys but appear in a different order in the output.
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.smartcan.appfactory");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "main_component");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "main_virtual");
    		// The capacity 1 matches the single image property. An empty string, not a missing
    		// key, marks it as unset.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "");
            // Pops properties; the page map stays at the bottom of the discarded local stack.
            stack.pop();
        
    }

    private void fillFeedBackPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "h5-notice");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "index.html#!/feedBack");
    		// The only property is noticeid, set to an empty string. The same single key is used
    		// by all four h5-notice pages.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"noticeid", "");
            // Pops properties, leaving the filled page map on the local stack.
            stack.pop();
        
    }

    /**
     * Same layout as fillFeedBackPage with the fragment "postNotice". The template, page_name and
     * root key all carry that fragment.
     */
    private void fillPostNoticePage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "h5-notice");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "index.html#!/postNotice");
    		// One noticeid property with an empty string, as in the other h5-notice pages.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"noticeid", "");
            stack.pop();
        
    }

    /**
     * Same layout as fillFeedBackPage with the fragment "receivedDetail" in template, page_name
     * and the root key.
     */
    private void fillReceivedDetailPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "h5-notice");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "index.html#!/receivedDetail");
    		// The capacity 1 matches the single noticeid entry.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"noticeid", "");
            stack.pop();
        
    }

    /**
     * Same layout as fillFeedBackPage with the fragment "sendedDetail", spelled as it appears in
     * the root key so the two strings stay equal.
     */
    private void fillSendedDetailPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "h5-notice");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "index.html#!/sendedDetail");
    		// Single empty noticeid property, as in the other three h5-notice pages.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"noticeid", "");
            stack.pop();
        
    }

    /**
     * Fills forget_password of nduccomponent. find_password_account_type holds two options joined
     * by "||" in one string, "personal||org". Splitting that string is left to whatever reads the
     * map.
     */
    private void fillForgetPasswordPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.sdp.component.nduccomponent/forget_password");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "nduccomponent");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "forget_password");
    		// The capacity 3 matches hotline (empty), find_org_account_password_mode and
    		// find_password_account_type.
    		stack.push(new LinkedHashMap<String, Object>(3));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"hotline", "");
            ((Map<String, Object>)stack.peek()).put(
    			"find_org_account_password_mode", "org_user_code");
            ((Map<String, Object>)stack.peek()).put(
    			"find_password_account_type", "personal||org");
            // Pops properties; the page map remains on the local stack.
            stack.pop();
        
    }

    /**
     * Fills account_security of nduccomponent. Its three properties, login_records, third_bind and
     * login_devices, are each the string "false", not a boolean.
     */
    private void fillAccountSecurityPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.sdp.component.nduccomponent/account_security");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "nduccomponent");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "account_security");
    		// The capacity 3 equals the three flags put below.
    		stack.push(new LinkedHashMap<String, Object>(3));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"login_records", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"third_bind", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"login_devices", "false");
            stack.pop();
        
    }

    /**
     * Fills the nduccomponent login page. Its 25 properties hold strings only, including
     * "||"-joined option lists such as "account_101_login||sms_login" and "country||area", and the
     * number "7" as text for allowed_skip_days.
     */
    private void fillNdLoginPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.sdp.component.nduccomponent/login");
    		// namespace "com.nd.sdp.component" + "." + name "nduccomponent" + "/" + page_name
    		// "login" gives the template above, which is also the agreement_success_page value set
    		// below.
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "nduccomponent");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "login");
    		// The capacity 25 equals the number of property puts that follow. The
    		// email_suffix_list value here is the same literal used in fillLoginPage, and changing
    		// one does not change the other.
    		stack.push(new LinkedHashMap<String, Object>(25));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"person_account_bind", "mobile");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_join_node", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"only_org_code", "");
            ((Map<String, Object>)stack.peek()).put(
    			"login_mode", "account_101_login||sms_login");
            ((Map<String, Object>)stack.peek()).put(
    			"login_success_page", "");
            ((Map<String, Object>)stack.peek()).put(
    			"bind_person_account_mode", "mobile");
            ((Map<String, Object>)stack.peek()).put(
    			"third_automatically_generate_person_account", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"minor_account_mandatory_binding_guardianship", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
            ((Map<String, Object>)stack.peek()).put(
    			"auto_switch_org_account_tip", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"switch_org_account_mode", "1");
            ((Map<String, Object>)stack.peek()).put(
    			"agreement_success_page", "cmp://com.nd.sdp.component.nduccomponent/login");
            ((Map<String, Object>)stack.peek()).put(
    			"force_org_account_before_login", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"bind_org_account_mode", "account_101");
            ((Map<String, Object>)stack.peek()).put(
    			"org_bind_person_account", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"adding_org_account_mode", "");
            ((Map<String, Object>)stack.peek()).put(
    			"login_uri", "");
            ((Map<String, Object>)stack.peek()).put(
    			"real_name_auth", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_skip_check_password", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"show_area", "country||area");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_skip_days", "7");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_skip_change_psw_on_time", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_skip_bind_mobile_and_email", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_skip_update_original_password", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"allowed_skip_bind_personal_account", "false");
            // Pops properties after the 25th entry; the page map is left at the bottom of the
            // local stack.
            stack.pop();
        
    }

    /**
     * Fills exam_preparation. Both properties are numbers written as strings, "2" and "10", so a
     * reader must parse them. No number conversion happens here.
     */
    private void fillExamPreparationPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.hy.e-exam/exam_preparation");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.hy");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "e-exam");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "exam_preparation");
    		// The capacity 2 matches interval_subjects and interval_time.
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"interval_subjects", "2");
            ((Map<String, Object>)stack.peek()).put(
    			"interval_time", "10");
            stack.pop();
        
    }

    /**
     * Fills org_tree of the im component with ten properties, each the string "true" or "false".
     */
    private void fillOrgTreePage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/org_tree");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "org_tree");
    		// The capacity 10 equals the ten flags put below. The key spellings, such as
    		// "visable", are kept exactly as written, since readers look up these exact strings.
    		stack.push(new LinkedHashMap<String, Object>(10));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_show_org_root_users", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_orgtree_visable", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_vorg", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_search_orgtree", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_org_increment_enable", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_org_node_show_count_config", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_orgtree_vorg_merge", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_org_user_cell_click_support_config", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_org_code_visable", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_org_user_name_need_real_name", "true");
            // Pops properties; the page map remains on the local stack.
            stack.pop();
        
    }

    /**
     * Fills the im friend_list page. All three properties are empty strings, unlike the same three
     * keys in fillSdpFriendListPage.
     */
    private void fillFriendListPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/friend_list");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "friend_list");
    		// The capacity 3 matches im_close_friend, im_friend_display_follow and
    		// im_add_friend_page.
    		stack.push(new LinkedHashMap<String, Object>(3));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_close_friend", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_friend_display_follow", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_add_friend_page", "");
            stack.pop();
        
    }

    /**
     * Fills chat_list. Its properties start with im_nav_menu_sort, a list of three one-key maps in
     * the order friend, group, qrcode, followed by thirteen string settings.
     */
    private void fillChatListPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/chat_list");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "chat_list");
    		// The capacity 14 counts the im_nav_menu_sort list plus the thirteen keys put after
    		// the list is popped.
    		stack.push(new LinkedHashMap<String, Object>(14));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
    		// The list is linked into properties under im_nav_menu_sort before any element is
    		// added. Each later element appended to it is already part of the tree.
    		stack.push(new ArrayList<Object>(3));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_nav_menu_sort", stack.peek());
    		// Each menu entry is its own map with the single key im_nav_menu_item. The list holds
    		// maps, not bare strings.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_nav_menu_item", "friend");
            // Pops the first menu map so the list is on top and the next add goes to the list.
            stack.pop();
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_nav_menu_item", "group");
            stack.pop();
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_nav_menu_item", "qrcode");
            // Pops the third menu map, leaving the list on top.
            stack.pop();
    		// Pops the list so the following puts reach properties. im_psp_assistant's text keeps
    		// a "{appname}" placeholder, and no substitution happens in this code.
    		stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"im_recent_more_menu_visible", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_auto_stick", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_recent_more_icon", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_psp_assistant", "欢迎您使用{appname}");
            ((Map<String, Object>)stack.peek()).put(
    			"im_aide_visable", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_recent_all_readed_visible", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_chatlist_top_btn_visible", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_show_contact_tab", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_contact_click", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_community_enabled", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_shortcut_badger", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_study_assistant_cmp", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_group_message_assistant", "false");
            // Pops properties, leaving the page map on the local stack.
            stack.pop();
        
    }

    /**
     * Fills new_msg_notify_setting with two properties, vibrate and voice reminders, both the
     * string "false".
     */
    private void fillNewMsgNotifySettingPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/new_msg_notify_setting");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "new_msg_notify_setting");
    		// The capacity 2 matches the two reminder flags.
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_message_vibrate_remind", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_message_voice_remind", "false");
            stack.pop();
        
    }

    /**
     * Fills group_list. Its properties hold only two empty lists, menu and im_group_type_menu, so
     * both keys are present with no items.
     */
    private void fillGroupListPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/group_list");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "group_list");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
    		// An empty list, capacity 0, is pushed, linked and popped at once, so "menu" maps to
    		// an empty ArrayList rather than being absent.
    		stack.push(new ArrayList<Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"menu", stack.peek());
    		// Pops the empty menu list so the next list is linked into properties, not into this
    		// list.
    		stack.pop();
    		stack.push(new ArrayList<Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_group_type_menu", stack.peek());
    		// Pops the im_group_type_menu list, leaving properties on top.
    		stack.pop();
            // Pops properties; the page map stays on the local stack.
            stack.pop();
        
    }

    /**
     * Fills the chat page. Its 17 properties mix string flags with five lists. Four of the lists
     * hold one map whose single key is set to an empty string, and one list is empty.
     */
    private void fillChatPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/chat");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "chat");
    		// The capacity 17 counts every key put into properties, both the string flags and the
    		// five list-valued keys.
    		stack.push(new LinkedHashMap<String, Object>(17));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_receipt_chat_enable", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_burn_message", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_chat_history_search_enable", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_chat_input_spell_check_default", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_visible_add_or_remove_friend_btn", "true");
    		// im_top_property is a one-element list. The stack grows to properties, list and
    		// element map, and two pops below bring properties back to the top.
    		stack.push(new ArrayList<Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_top_property", stack.peek());
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_top_property_unable_item", "");
            // Pops the element map so the list is on top.
            stack.pop();
    		// Pops the list so the next push attaches to properties. Skipping it would make the
    		// next get(size - 2) return the list, and the Map cast would throw.
    		stack.pop();
    		// Same one-element list shape as im_top_property, here for im_no_disturb_property with
    		// its own item key.
    		stack.push(new ArrayList<Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_no_disturb_property", stack.peek());
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_no_disturb_property_unable_item", "");
            stack.pop();
    		// Pops the list, returning to properties before im_flash_chat_enable is put.
    		stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"im_flash_chat_enable", "false");
    		// im_reward_property is an empty list, pushed and popped at once so the key is present
    		// with no items.
    		stack.push(new ArrayList<Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_reward_property", stack.peek());
    		stack.pop();
    		// im_unread_count_in_point_property follows the same one-element list shape, with the
    		// item key im_unread_count_in_point_property_item.
    		stack.push(new ArrayList<Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_unread_count_in_point_property", stack.peek());
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_unread_count_in_point_property_item", "");
            stack.pop();
    		// Pops this list so the three following flags go into properties.
    		stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_multiple_message_forwarding", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_chat_add_to_desktop", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_quick_reply", "true");
    		// im_chat_link_style is another one-element list whose map holds
    		// im_chat_link_style_item set to an empty string.
    		stack.push(new ArrayList<Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_chat_link_style", stack.peek());
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_chat_link_style_item", "");
            stack.pop();
    		// Pops the link style list, leaving properties on top.
    		stack.pop();
    		// im_box_text_link_pattern_support is an empty list, pushed and popped at once.
    		stack.push(new ArrayList<Object>(0));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_box_text_link_pattern_support", stack.peek());
    		stack.pop();
            ((Map<String, Object>)stack.peek()).put(
    			"im_chat_bottom_function_scrawl", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_chat_bottom_function_writing", "true");
            // Pops properties after the two bottom-function flags; the page map is left on the
            // local stack.
            stack.pop();
        
    }

    /**
     * Fills the contact page. Its properties hold one key, im_address_nav_sort, a list of two
     * one-key maps in the order friend, group.
     */
    private void fillContactPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/contact");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "contact");
    		// The capacity 1 matches the single im_address_nav_sort entry. Everything else on this
    		// page is nested inside that list.
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
    		// The capacity 2 equals the two nav item maps appended below. List order is friend
    		// first, then group.
    		stack.push(new ArrayList<Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"im_address_nav_sort", stack.peek());
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_address_nav_item", "friend");
            // Pops the friend item so the list is on top for the group item.
            stack.pop();
    		stack.push(new LinkedHashMap<String, Object>(1));
            ((ArrayList<Object>)stack.get(stack.size() - 2)).add(
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_address_nav_item", "group");
            stack.pop();
    		// Pops the list. The method writes no further properties, so the next pop closes
    		// properties too.
    		stack.pop();
            // Pops properties, leaving the page map alone on the local stack.
            stack.pop();
        
    }

    /**
     * Fills group_detail with sixteen string properties. im_group_invitation_template contains a
     * "{groupname}" placeholder that this code stores without substitution.
     */
    private void fillGroupDetailPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.social.im/group_detail");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.social");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "im");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "group_detail");
    		// The capacity 16 equals the number of properties put below. None of them are nested,
    		// so the stack stays at two levels.
    		stack.push(new LinkedHashMap<String, Object>(16));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_search_group", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_burn_message_group", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_group_space_url", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_create_group", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_group_join_type", "");
            ((Map<String, Object>)stack.peek()).put(
    			"im_entry_group_pay_enable", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_group_member_list_cell_click_enable", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_course_group_enabled", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"use_advanced_group_verification", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_group_invitation_template", "亲爱的同学:群{groupname},诚挚邀请您的加入");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_recommended_interest_group", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_group_look_and_modifies_role_permissions", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_group_avatar_jump", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_memdel_all_notify", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_memexit_all_notify", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_support_group_recommend", "true");
            // Pops properties; the page map remains on the local stack.
            stack.pop();
        
    }

    /**
     * Fills friend_list of the friend component. It uses the same three property names as the im
     * friend_list page, but sets im_close_friend to "false", im_friend_display_follow to "true"
     * and im_add_friend_page to an empty string.
     */
    private void fillSdpFriendListPage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            ((Map<String, Object>)stack.peek()).put("template",
    			"cmp://com.nd.sdp.friend/friend_list");
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "friend");
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "friend_list");
    		// The capacity 3 matches the three friend properties.
    		stack.push(new LinkedHashMap<String, Object>(3));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"properties", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"im_close_friend", "false");
            ((Map<String, Object>)stack.peek()).put(
    			"im_friend_display_follow", "true");
            ((Map<String, Object>)stack.peek()).put(
    			"im_add_friend_page", "");
            stack.pop();
        
    }

    /**
     * Fills the course page in a different order from every other fill method: properties first,
     * then component, page_name and template. Its key order in the output follows that order. The
     * single property image is the string "true".
     */
    private void fillCoursePage(Map<String, Object>json) {
        	Stack stack = new Stack();
            stack.push(json);
            // properties is pushed while the page map is the only element, so get(size - 2) is the
            // page map itself. The steps follow the same pattern as elsewhere, just earlier.
            stack.push(new LinkedHashMap<String, Object>(1));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put("properties",
    			stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"image", "true");
            // Pops properties so the component map is linked into the page map rather than into
            // properties.
            stack.pop();
    		// namespace "com.nd.sdp.component" + "." + name "cect-course-v5" + "/" + page_name
    		// "course" gives the template written last, which also equals the page's root key.
    		stack.push(new LinkedHashMap<String, Object>(2));
            ((Map<String, Object>)stack.get(stack.size() - 2)).put(
    			"component", stack.peek());
            ((Map<String, Object>)stack.peek()).put(
    			"namespace", "com.nd.sdp.component");
            ((Map<String, Object>)stack.peek()).put(
    			"name", "cect-course-v5");
            // Pops component. The page map stays on top, so page_name and template are written
            // into it, and it is still on the local stack when the method returns.
            stack.pop();
    		((Map<String, Object>)stack.peek()).put(
    			"page_name", "course");
    		((Map<String, Object>)stack.peek()).put(
    			"template", "cmp://com.nd.sdp.component.cect-course-v5/course");
        
    }
}
