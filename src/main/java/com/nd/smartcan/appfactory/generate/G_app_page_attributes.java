/*
 * Builds a fixed, nested configuration map that records, for each component identifier, which of
 * its pages carry a guest-access flag. The root map is keyed by component identifier. Each value
 * is a map keyed by page name, and each page maps to a one-entry attribute map whose
 * "_allow_guest" value is the string "true" or "false". createMap builds the root and calls one
 * private helper per component, in a fixed order, and each helper fills in that component's pages.
 * Every level is a LinkedHashMap, so iteration follows the order of the code, and nothing is read
 * from outside input.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Implements IJsonMapCreator by returning hard-coded data. The class has no fields, so every
 * createMap call works only on local variables and returns a newly built map graph that no other
 * call shares.
 */
public class G_app_page_attributes implements IJsonMapCreator {

    /**
     * Returns the root map of 28 component entries, each holding that component's page attribute
     * maps. For example, the result maps "com.nd.sdp.component.permission" to a map of
     * "permission_list" to a map of "_allow_guest" to "true". The unchecked casts are needed
     * because the stack holds plain Object values.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> createMap() {

        // The stack tracks the current nesting path. Its bottom element is always the root map,
        // and a pushed component map sits one above it, so elementAt(size - 2) always names the
        // parent of whatever peek returns.
        Stack<Object> stack = new Stack<>();
        // The initial capacity of 28 equals the number of component entries added below. It only
        // sizes the map at first and does not limit it: adding a 29th component would still work,
        // and the map would just grow.
        stack.push(new LinkedHashMap<String, Object>(28));

        //component
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.cect-document-active", stack.peek());
        // The component map is put into the root before it is filled. Because the root holds a
        // reference to the same object, the pages the helper adds afterwards appear in the result.
        // The helper gets that reference from peek, which at this point is the map just pushed.
        addCectDocumentActivePages((Map<String, Object>) stack.peek());
        // Popping leaves only the root on the stack, so the next block's elementAt(size - 2) is
        // the root again. If a pop were left out, the next component would be stored inside this
        // component's map instead of the root, and the final peek would return the wrong map.
        stack.pop();

        // The capacity of 3 matches the three pages that addEleSearchPages adds: search_test,
        // search_library and edu_x_search_simple. Each block below sizes its component map the
        // same way, by the number of pages its helper adds.
        stack.push(new LinkedHashMap<String, Object>(3));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.elsearch.ele-search", stack.peek());
        // Blocks run in this fixed order, and the LinkedHashMap keeps it. Iterating the root
        // therefore yields components exactly as they are listed here.
        addEleSearchPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.networkmonitorservercomponent", stack.peek());
        // This component and the reportsdk component at the block below each get a page named
        // "diagnose". They sit in separate component maps, so the two entries stay apart and do
        // not overwrite each other.
        addNetworkMonitorPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.ele-fullscreen-video", stack.peek());
        addEleFullscreenVideoPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(6));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.nduccomponent", stack.peek());
        // The capacity of 6 matches the six pages that addNduccomponentPages adds. One of them,
        // account_security, is one of the few pages in this file whose flag is "false".
        addNduccomponentPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.reportsdk", stack.peek());
        addReportsdkPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.common.flow-control", stack.peek());
        addFlowControlPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.elearning-course", stack.peek());
        addElearningCoursePages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.oa.user_feedback", stack.peek());
        addUserFeedbackPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.cect-video-active", stack.peek());
        addCectVideoActivePages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(4));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.hy.elearning", stack.peek());
        // The capacity of 4 covers the four hy.elearning pages. Two of them differ only by a query
        // suffix, and those two carry opposite guest flags.
        addElearningPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.el-mediaplayer-sdk", stack.peek());
        addElMediaPlayerPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.local-data-management", stack.peek());
        addLocalDataPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(5));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.cect-course-v5", stack.peek());
        addCectCourseV5Pages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(7));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.smartcan.appfactory.main_component", stack.peek());
        // The capacity of 7 matches the seven pages that addMainComponentPages adds. The main
        // component's map also uses page names, such as "download" and "permission_list", that
        // other components reuse under their own keys.
        addMainComponentPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.permission", stack.peek());
        addPermissionPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.ele-resources-activity", stack.peek());
        // This component's single page is flagged "false". Its "test" page name is also used by
        // several other components, where it is flagged "true".
        addEleResourcesPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.userinfo-view-single-app", stack.peek());
        addUserinfoViewPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.elearning.train", stack.peek());
        addTrainPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.nduc-selector", stack.peek());
        addNducSelectorPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.pbl.pblcomponent", stack.peek());
        addPblPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(5));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.social.appsetting", stack.peek());
        addAppSettingPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(6));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.ele-channel", stack.peek());
        addEleChannelPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(2));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.elearning-businesscourse", stack.peek());
        addElearningBusinessCoursePages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(7));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.uc_component", stack.peek());
        // The capacity of 7 matches the seven uc_component pages. Like nduccomponent, it defines
        // login, logout and register, but each set lives in its own component map.
        addUcComponentPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.el-smartlink", stack.peek());
        addElSmartlinkPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(3));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.sdp.component.rnnews", stack.peek());
        addRnnewsPages((Map<String, Object>) stack.peek());
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(3));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("com.nd.edu.component.el-router", stack.peek());
        // el-router is the 28th and last component added, which brings the root to the capacity
        // given at its creation.
        addElRouterPages((Map<String, Object>) stack.peek());
        stack.pop();

        // After 28 balanced push and pop pairs the stack holds only the root. Its size goes 1, 2,
        // 1 for each block and ends at 1, so peek returns the root map rather than a component
        // map.
        return ((Map<String, Object>) stack.peek());
    }

    /**
     * Each helper follows the same pattern: it places the given component map at the bottom of a
     * local stack, then for each page pushes a one-entry attribute map, stores it in the component
     * map under the page name, sets "_allow_guest", and pops. The flag is stored as a string, not
     * a Boolean, so a reader must compare text.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addCectDocumentActivePages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        // With the component map at index 0, every pushed page map is at index 1, so
        // elementAt(size - 2) resolves to the component map for each page.
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("playDoc", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        // The pop returns the local stack to just the component map. The stack is then dropped
        // when the method ends, and only the entries written into the caller's map remain.
        stack.pop();
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void addEleSearchPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("search_test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // A second page is appended after search_test. Because the map is a LinkedHashMap,
        // iterating it yields search_test and then search_library, in code order rather than
        // sorted order.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("search_library", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // The third page here fills the capacity of 3 that createMap gave this component map.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("edu_x_search_simple", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Produces a "diagnose" page with the same flag as the reportsdk helper. The two helpers write
     * to different component maps.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addNetworkMonitorPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("diagnose", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void addEleFullscreenVideoPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("playVideoTest", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void addNduccomponentPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("logout", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("forget_password", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("web_login", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // The flag is stored as the string "false" rather than a Boolean false. It is the only
        // page of this component denied to guests, while all the sibling pages get "true".
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("account_security", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "false");
        stack.pop();

        // Pages keep insertion order, so login follows account_security when the component map is
        // iterated, even though its name sorts earlier.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("login", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("register", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds a single "diagnose" page allowed for guests. This matches the entry the network monitor
     * helper writes under its own component key.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addReportsdkPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("diagnose", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * tip1 is inserted before tip, and iteration keeps that order. If a page name were put twice
     * in one component map, the later put would replace the value but keep the earlier position.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addFlowControlPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("tip1", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("tip", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds two guest-allowed pages, alldownloadlist and then ecourse, to the elearning-course
     * component map.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addElearningCoursePages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("alldownloadlist", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("ecourse", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void addUserFeedbackPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("user_feedback", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds playVideo and simplePlay, both flagged "true", to the cect-video-active component map.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addCectVideoActivePages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("playVideo", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("simplePlay", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void addElearningPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("forcestudy?type=community", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "false");
        stack.pop();

        // The key above includes the query text "?type=community" and is stored as a separate
        // entry from "forcestudy" below. A lookup must use the exact string, so "forcestudy" finds
        // the "true" entry and the full key finds the "false" entry.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("mainFragment", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // This plain "forcestudy" entry allows guests. It does not affect the query-suffixed key
        // added earlier in this method.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("forcestudy", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds default_player and mediaPlayerTest, both guest-allowed, in that order.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addElMediaPlayerPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("default_player", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("mediaPlayerTest", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds download_business_list and setting. Both are flagged "true".
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addLocalDataPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("download_business_list", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("setting", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Fills five guest-allowed pages, which matches the capacity of 5 that createMap gave this
     * component. Its "download" and "course" page names also appear under other components.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addCectCourseV5Pages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("study", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("download", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("debug", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("course", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("downloadResourceList", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds seven guest-allowed pages in fixed order, ending with main_virtual. The count matches
     * the capacity of 7 that createMap passes for this component.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addMainComponentPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("download", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("webview", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("main", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("develop", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // The same page name appears again under the permission component, with the same "true"
        // flag, in a separate map.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("permission_list", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("benchmark", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("main_virtual", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds one page, permission_list, with the flag "true".
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addPermissionPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("permission_list", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds one "test" page whose flag is "false". Other components' "test" pages are "true", so
     * the flag depends on which component map is consulted.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addEleResourcesPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "false");
        stack.pop();
    }

    /**
     * Adds the single userview page, allowed for guests.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addUserinfoViewPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("userview", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds etraincert and trainlist, both allowed for guests.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addTrainPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("etraincert", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("trainlist", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds two guest-allowed selector pages whose names end in "before_login", in the order shown.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addNducSelectorPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("choose_org_or_node_single_before_login", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("choose_org_single_before_login", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds one page, "me", flagged "true".
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addPblPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("me", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Fills five pages, from aboutUs to appsetting, all flagged "true". The count matches the
     * capacity of 5 that createMap passes.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addAppSettingPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("aboutUs", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("subpage", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("changeLanguage", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("historyVersion", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("appsetting", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds six guest-allowed pages in paired form: nindex, test, newchannel, nchannel,
     * newresources and nresources. The count matches the capacity of 6 that createMap passes.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addEleChannelPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("nindex", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("newchannel", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("nchannel", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("newresources", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("nresources", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds test and course, both flagged "true", to the elearning-businesscourse component map.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addElearningBusinessCoursePages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("course", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Fills seven guest-allowed pages, which matches the capacity of 7 that createMap passes.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addUcComponentPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("logout", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("setup_password", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("bind_mobile", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("user_agreement", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("login", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // third_login_success sits between login and register in iteration order because it is
        // inserted there.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("third_login_success", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("register", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds one guest-allowed "test" page.
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addElSmartlinkPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * Adds newsDetail, newsTopic and newsHomePage in that order, all flagged "true".
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addRnnewsPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("newsDetail", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("newsTopic", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("newsHomePage", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }

    /**
     * This is the last helper called by createMap. It adds router, test and h5Address, all flagged
     * "true".
     */
    @SuppressWarnings({"unchecked", "unused"})
    private void addElRouterPages(Map<String, Object> map) {

        Stack<Object> stack = new Stack<>();
        stack.push(map);
        //pages
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("router", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("test", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();

        // The final page of the last component. After its pop, createMap also pops this component
        // map and returns the root.
        stack.push(new LinkedHashMap<String, Object>(1));
        ((Map<String, Object>) stack.elementAt(stack.size() - 2)).put("h5Address", stack.peek());
        ((Map<String, Object>) stack.peek()).put("_allow_guest", "true");
        stack.pop();
    }
}
