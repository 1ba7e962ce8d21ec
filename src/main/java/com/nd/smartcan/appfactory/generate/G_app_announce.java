/*
 * Builds and returns a fixed, nested tree of maps, lists and strings that mirrors a JSON document.
 * The root map's "native" key holds a list of 98 component entries, and its "local-h5" key holds a
 * list of two more. Each entry is a LinkedHashMap whose "component" key maps to a namespace and
 * name pair. Native entries may also carry "android", "ios" and "type" strings, and local-h5
 * entries carry "host" and "version" strings. A single Stack holds the path from the root to the
 * container being filled: each block pushes a new container, links it into its parent, fills it
 * and pops back. All state is local to one call, so every call returns a new, independent tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields and no constructor logic, so all of its work happens inside createMap. That method
 * reads no input and writes the same literal content on every call, so an instance can be created
 * and called without any setup or required order of calls.
 */
public class G_app_announce implements IJsonMapCreator {

    /**
     * 返回组件配置的JSON对象
     */
    @Override
    public Map<String, Object> createMap() {
        // Holds the chain of open containers from the root down to the one being filled, with the
        // innermost open map or list on top. The depth runs from 1 (root only) to 4 (root, list,
        // entry, component map). Every block below must pop exactly what it pushed, so that the
        // next block finds the container it casts to on top.
        Stack<Object> st = new Stack<Object>();
        // The root stays at the bottom of the stack for the whole method, and the final peek
        // returns it. Its capacity of 2 matches the only two keys it ever receives, "native" and
        // then "local-h5". LinkedHashMap keeps that insertion order when the tree is later
        // iterated or serialized.
        st.push(new LinkedHashMap<String, Object>(2));          // 根JSON对象
        // 第1级属性
        Map<String, Object> m1 = (Map<String, Object>) st.peek();
        // The capacity of 98 matches the number of entry objects appended to this list below,
        // indices 0 to 97, so the backing array is not expected to grow. It is only an initial
        // size hint: adding or removing a block still works without changing it.
        st.push(new ArrayList<Object>(98));                     // native属性
        // The list is linked into the root before any entry is added to it. The map holds a
        // reference to this same list object, so every later a2.add shows up under the "native"
        // key without a second put.
        m1.put("native", st.peek());
        // This cast holds only because an ArrayList was pushed two lines earlier. The locals m1,
        // a2, m3 and m4 alias the container on top at depths 1, 2, 3 and 4, and they are re-read
        // from the stack after each pop instead of being kept across blocks.
        ArrayList<Object> a2 = (ArrayList<Object>) st.peek();

        // Each native block starts here with the stack at depth 2 (root, list) and moves to depth
        // 3. The capacity given to each entry map equals the number of keys it will receive. Here
        // it is 3, for "component", "android" and "ios".
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        // The entry is appended before it is filled, which fixes its position. This first block
        // lands at index 0 of the native list and each later block lands one index higher, so the
        // order of the blocks in this method is the order of the array in the output.
        a2.add(st.peek());
        // 第2级属性
        Map<String, Object> m3 = (Map<String, Object>) st.peek();
        // Depth 4. Every component map receives exactly two keys, namespace and name, which is why
        // each block passes a capacity of 2 here.
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        // "component" is put into the entry first, so it comes first in the entry's iteration
        // order, ahead of the platform keys that are added after the pop below.
        m3.put("component", st.peek());
        // 第3级属性
        Map<String, Object> m4 = (Map<String, Object>) st.peek();
        // The namespace and name pair is the only identifying data an entry carries. Nothing here
        // checks it for uniqueness, so two blocks with the same pair would simply produce two
        // separate list elements.
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "qc-block-component");
        // This returns the stack to depth 3. The component map leaves the stack but stays
        // reachable through the entry's "component" key, so nothing written to it is lost.
        st.pop();
        // Re-reading the top after the pop gives the same entry map that m3 already pointed to.
        // The reload keeps every block in the same push, fill, pop, re-read shape.
        m3 = (Map<String, Object>) st.peek();
        // An empty string keeps the "android" key present with a blank value. Other entries omit
        // the key altogether, so anything that reads this tree has to handle both a missing
        // "android" key and an empty one.
        m3.put("android", "");
        m3.put("ios", "QCBlockComponent");
        // Back to depth 2 with the native list on top. If a block skipped this pop, the ArrayList
        // cast on the next line would throw a ClassCastException, because an entry map would still
        // be on top.
        st.pop();
        // Reloading a2 from the stack, instead of keeping the earlier reference, means the next
        // block appends to the list that is really on top. That is the native list as long as the
        // pushes and pops balance.
        a2 = (ArrayList<Object>) st.peek();

        // Index 1 of the native list. It has the same three-key shape as index 0, and the stack
        // follows the same path: depth 2 to 3 here, 4 at the component push, then back down to 2.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "cect-document-active");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        // Platform values are stored as plain strings. The android value here is a dotted
        // class-style name and the ios value a bare identifier, but nothing in this method loads,
        // resolves or validates either one.
        m3.put("android", "com.nd.sdp.android.coursev5.doc.CourseV5DocComponent");
        m3.put("ios", "CectDocumentActivityComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 2. The capacity is 3 again, but the three keys differ from the first two entries:
        // "component", "android" and "type", with no "ios" key at all.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.android.org.server.adapter");
        m4.put("name", "orgserveradapter");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.cq.commonres.UserAdapterComponent");
        // The "type" key appears only on some entries. Every time it appears its value is
        // "library", and it is always put after the platform keys, so it comes last in that
        // entry's iteration order.
        m3.put("type", "library");
        // Popping here closes this entry for good: no block comes back to an entry after its pop,
        // so all of an entry's keys have to be written before this line.
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 3, back to the common three-key shape of component, android and ios.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "lecture-management2");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "nd.sdp.elearning.lecture.LectureComponent");
        m3.put("ios", "LectureComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 4. Its namespace differs from the one used by the blocks around it, which shows
        // that each entry stores its own namespace and inherits nothing from a neighbour.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component.elsearch");
        m4.put("name", "ele-search");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.ele.android.search.EleSearchComponent");
        m3.put("ios", "ElearningSearchComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 5. Like index 0, the android value below is an empty string while ios carries a
        // name.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "networkmonitorservercomponent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "NetworkMonitorServiceComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 6, with capacity 2. This entry receives only "component" and "ios", so here the
        // "android" key is absent rather than blank.
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "neworganizationcomponent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        // With no android put, calling get("android") on this entry returns null from the map. For
        // index 0 and index 5 the same lookup returns the empty string.
        m3.put("ios", "OrgTreeForORGSDK");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 7. The capacity goes back to 3 because each block sizes its own entry map
        // independently of the block before it.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        // Namespace and name are literal strings written directly into the component map. Here the
        // name is just "video", and this method enforces no format or length on either value.
        m4.put("namespace", "com.nd.hy.android.video");
        m4.put("name", "video");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
        m3.put("ios", "ElearnVideoComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component.cloudatlas");
        m4.put("name", "cloud-atlas-component-bussiness");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
        m3.put("ios", "CloudAltasComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 9. Three keys again; the stack at this push goes from root and native list to
        // root, native list and this entry.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "im");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
        m3.put("ios", "IMSComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 10, with capacity 4. The entry receives "component", "android", "ios" and "type",
        // the largest key set any native entry gets.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.sensitivewordfilter");
        m4.put("name", "sensitivewordfilter");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.censorsdk.CensorComponent");
        m3.put("ios", "SensitiveWordComponent");
        // The fourth key of this entry. The capacity given at the push is only an initial size, so
        // a map that grows past it still works and simply resizes.
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 11. From here on, the native blocks differ only in their literals. To add a
        // component, copy one whole block, from the entry push through the reload of a2, so the
        // stack stays balanced.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "ele-fullscreen-video");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.efv.EFullscreenVideoComponent");
        m3.put("ios", "ElearningFullscreenVideoComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 12. At the component push below, the stack holds, from bottom to top, the root,
        // the native list, this entry and the component map. Four items is the deepest the stack
        // gets anywhere in the method.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "im-orgtree-plugin");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.uc.OrgTreeComponent");
        m3.put("ios", "OrgTreeComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 13. Identical string literals, such as a namespace repeated across blocks, refer
        // to one interned String object, and Strings are immutable, so no value in the tree can be
        // changed through another entry that shares it.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "nduccomponent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.uc.nduc.NdUcComponent");
        m3.put("ios", "NDUCCComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 14. Values are typed only as Object, so code that reads this entry must cast:
        // "component" to a Map, and "android", "ios" and "type" to String.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "groupentrycondition");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent");
        m3.put("ios", "IMJoinGroupComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 15. No key is put twice into the same map. If a key were repeated, LinkedHashMap
        // would replace the earlier value but keep that key's original position in the iteration
        // order.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "reportsdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.quaviro.maf.QcMafComponent");
        m3.put("ios", "QualityReportSDKComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 16. The entry is appended to the list before its keys exist, so during this block
        // the list briefly holds an empty map at index 16, which fills in as the puts below run.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.common");
        m4.put("name", "flow-control");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.common.flowcontrol.FlowControlComponent");
        m3.put("ios", "FCIFlowControlComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 17, a standard three-key entry; the stack follows the usual path down to depth 4
        // and back to 2.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-course");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.course.CourseComponent");
        m3.put("ios", "ElearnCourse2Component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 18, with capacity 2: again the shape that holds only "component" and "ios".
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "qqshare");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        // Only the ios key is written to this entry, which matches the capacity of 2 passed at its
        // push.
        m3.put("ios", "SocialShareQQComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 19, three keys, with a namespace different from the one used by its neighbours.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.oa");
        m4.put("name", "user_feedback");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.sdp.userfeedback.UserFeedbackComponent");
        m3.put("ios", "UserFeedbackComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 20, with capacity 2, another entry with no "android" key at all.
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "wechatshare");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("ios", "SocialShareWechatComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 21. Both platform values are present and non-empty, which is the shape most blocks
        // in this stretch share.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "cect-video-active");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.coursev5.video.CourseV5VideoComponent");
        m3.put("ios", "CectVideoActivityComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 22. The android value and the ios value are unrelated strings; nothing derives one
        // from the other or from the component name.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearn-enroll");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.enroll.EnrollComponent");
        m3.put("ios", "ElearnEnroll2Component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 23. Because m3 and m4 are reloaded from the stack in every block, changing the
        // keys in one block cannot affect what another block writes.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "im-robot");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.im.robot.ImRobotComponent");
        m3.put("ios", "IMRobotComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 24, a standard three-key entry.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "floating-button");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.floatingbtn.FloatingBtnComponent");
        m3.put("ios", "FloatingButtonComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 25. Its entry map ends up with keys in the order component, android, ios, matching
        // the order of the puts.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "videolive");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.live.SmartLiveComponent");
        m3.put("ios", "VideoLiveComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 26. Another entry whose namespace stands apart from the surrounding blocks;
        // namespaces are stored as given per entry.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.hy");
        m4.put("name", "elearning");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
        m3.put("ios", "ELMUCComplexTab");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-configs");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.configs.ConfigsComponent");
        m3.put("ios", "ElearningConfigManager");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 28, three keys. Pops come in a fixed order: the component map first, then the
        // entry, because Stack only removes from the top.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "videolivepush");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.livepush.SmartLivePushComponent");
        m3.put("ios", "VideoLivePushComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component.im");
        m4.put("name", "ndpush");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.im.push.IMPushComponent");
        m3.put("ios", "XPushComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 30, with capacity 2: an ios-only entry, so get("android") on it returns null.
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "el-mediaplayer-sdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("ios", "ElearningMediaplayerComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "local-data-management");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.course.download.DownloadManagerComponent");
        m3.put("ios", "Elearning_ELDMComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 32. The entry stays at this index because entries are only appended and nothing in
        // the method removes or reorders list elements.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "app-market-biz");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.ele.android.market.AppMarketComponent");
        m3.put("ios", "AppMarketNativeComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 33, with a namespace that differs from its neighbours, written as given like every
        // other one.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component.im");
        m4.put("name", "im-coresdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.coresdk.component.IMCoreComponent");
        m3.put("ios", "IMSDKComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "grouplevel");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "nd.sdp.android.im.group_level.appfactory.GroupLevelComponent");
        m3.put("ios", "IMGroupLevelComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 35, three keys; depth returns to 2 before index 36 starts.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "cect-course-v5");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.coursev5.CourseV5Component");
        m3.put("ios", "CectCourseV5ComponentImpl");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.elearning");
        m4.put("name", "exam-center");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        m3.put("ios", "elearn_assessmentComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 37. Each entry gets its own new maps; no map object is shared between two entries.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-exam-player");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        m3.put("ios", "Elearning_EXPComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "custom-form");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "nd.sdp.elearning.autoform.TheComponent");
        m3.put("ios", "custom_form_iOS");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 39, with capacity 4, a four-key entry that ends with "type".
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "ui-universal-popup");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.module_popup.CommonPopupComponent");
        m3.put("ios", "BirthdayWishesComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 40. The namespace here shares its prefix with this class's package, but it is only
        // a string value; nothing in the method ties it to a Java package.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.smartcan.appfactory");
        m4.put("name", "main_component");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.component.MainComponent");
        m3.put("ios", "APFMainComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "video-player-sdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        m3.put("ios", "ELMediaSDKComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 42, with capacity 4: component, android, ios and type, in that order.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "rnuiv");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.sdp.rnuivbase.RnUIVComponent");
        m3.put("ios", "rn_uiv_Component");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 43, a plain three-key entry.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "imchatroom");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.appFactoryComponent.ICRComponent");
        m3.put("ios", "ICRComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "permission");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.apf.permission.ApfPermissionComponent");
        m3.put("ios", "APFPermissionComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 45. The entry's "component" map is always a separate two-key map and never inlined
        // into the entry itself.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "ele-resources-activity");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent");
        m3.put("ios", "ELEResourcesAcivityComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 46, with capacity 3, but the keys are "component", "android" and "type", so like
        // index 2 it has no "ios" key.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "cmtirt-sdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.cmtirt.CmtirtSdkComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 47. The android value below is blank while ios is set, the same pattern as index
        // 0.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "messageadetectionplugin");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "messageAnimationComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 48, with capacity 4. It combines a blank android value with a "type" key, so a
        // "type" entry does not need a non-empty platform value.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "mui-audio");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "MUIAudioView");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 49, with capacity 4 and both platform values non-empty plus "type".
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "userinfo-view-single-app");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        m3.put("ios", "UserViewGroupComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 50. Halfway through the native list; every block up to here has returned the stack
        // to exactly root and native list.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "h5-notice");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.notice.NoticeH5Component");
        m3.put("ios", "NoticeH5Component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp");
        m4.put("name", "common_skin_component");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.common.res.CommonResComponent");
        m3.put("ios", "CommonSkinComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 52. This namespace is longer than the others and is stored unchanged, since
        // namespace strings are never split or parsed here.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.smartcan.appfactory.maincomponent");
        m4.put("name", "ext-lightapp-hotupdate");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.smartcan.light.app.component.LightAppComponent");
        m3.put("ios", "APFLightAppComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.appfactory");
        m4.put("name", "jssdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        m3.put("ios", "APFJavascriptSDKComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 54, a standard three-key entry.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.elearning");
        m4.put("name", "train");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        m3.put("ios", "elearn_traincertComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "nduc-selector");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.nduc.selector.SelectorComponent");
        m3.put("ios", "UCSelectorComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 56. Every entry's component map is filled and closed before any platform key goes
        // on the entry, because the pop has to happen before the entry is back on top.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-feedback-comp");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "nd.sdp.elearning.feedback.TheComponent");
        m3.put("ios", "elearning_feedback_ios");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 57, three keys.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "groupshareplug-in");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        m3.put("ios", "GroupShareComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "qcapplanuchsdkbiz");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "QCAppLanuchSDKComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 59, another entry where android is an empty string and only ios has a name.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "catalogservice");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "CACCatalogComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "demo-rn");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.rncommon.RNCommonComponent");
        m3.put("ios", "RNCommonComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 61, three keys, with a namespace shared with some ios-only entries elsewhere in
        // the list.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "socialShare");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.socialshare.config.ShareComponent");
        m3.put("ios", "SocialShareComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 62, with capacity 4, a four-key entry with "type" last.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "aggregationsearchcomponent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
        m3.put("ios", "AggregateSearchComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.pbl");
        m4.put("name", "pblcomponent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
        m3.put("ios", "pbl_component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 64. The android value is blank again, and the capacity stays 3 because the blank
        // value still counts as a key.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "tag-sdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "TagsManager");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 65, with capacity 4: a blank android value, an ios name and "type".
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component.common");
        m4.put("name", "nd-avatarloader");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "MUIAvatar");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.library");
        m4.put("name", "cscom");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.cs.CsComponent");
        m3.put("ios", "CSComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 67. Both platform values are set; the entry map has three keys in insertion order.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-appraise-pro");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.appraise.AppraiseComponent");
        m3.put("ios", "EleAppraiseComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "edu-studycontent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.content.lib.player.ContentLibPlayerComponent");
        m3.put("ios", "edu_contentlib_component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 69, three keys.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "appsetting");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.setting.guide.SettingComponent");
        m3.put("ios", "AppSettingComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "ele-channel");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.ele.channel.ChannelSpaceComponent");
        m3.put("ios", "el_channel_ios_component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 71, with capacity 2, another entry holding only "component" and "ios".
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "weiboshare");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("ios", "SocialShareWeiboComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 72, with capacity 4: a blank android value plus ios and "type", the same shape as
        // index 65.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "muitiplephoto");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "");
        m3.put("ios", "MUIPhotosBridge");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 73, with capacity 4. Here it is the ios value that is an empty string while
        // android is set, the reverse of the blank-android entries.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "ui-text-editor");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.module_texteditor.TextEditorComponent");
        // The "ios" key is present with the value "", so get("ios") returns the empty string, not
        // null.
        m3.put("ios", "");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "e-exercise-course");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.ele.exercise.sdp.EleExerciseComponent");
        m3.put("ios", "Elearn_ExerciseCourse_Component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 75, with capacity 4, a four-key entry.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "rbaccmp");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.social.rbac.RBACComponent");
        m3.put("ios", "RbacComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "imagepicker");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.photosbridge.PhotosbridgeComponent");
        m3.put("ios", "MUIPhotoSelector");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 77, a standard three-key entry.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.hy.android");
        m4.put("name", "reader");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.reader.biz.ReaderComponent");
        m3.put("ios", "ElearnDocumentComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-businesscourse");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.lesson.ELessonComponent");
        m3.put("ios", "ELearningNewCourseComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 79, with capacity 3, holding "component", "android" and "type" with no "ios" key,
        // the same shape as indices 2 and 46.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "mypagesdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.pagesdk.MypageSdkComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 80, with capacity 2, the only entry whose sole platform key is "android". It
        // mirrors the ios-only entries.
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "text-editor-censor-plugin");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        // After this put the entry has exactly two keys, "component" and "android", which matches
        // its declared capacity.
        m3.put("android", "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp");
        m4.put("name", "friend");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.im.friend.ui.FriendComponent");
        m3.put("ios", "IMFriendComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 82, with capacity 4, ending with "type".
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "mui-videocontroller");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.android.social.mediaRecorder.VideoComponent");
        m3.put("ios", "MUIVideoSupportComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp");
        m4.put("name", "uc_component");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.uc.UcComponent");
        m3.put("ios", "UCComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 84, three keys.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "el-rescard");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
        m3.put("ios", "el_rescard_ios_Component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "el-smartlink");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.ele.smartlink.SmartLinkComponent");
        m3.put("ios", "ELSmartLComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 86. The stack enters this block at depth 2 and must leave it at depth 2, like
        // every native block before it.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "rnnews");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.rnnews.common.RNNewsComponent");
        m3.put("ios", "RNNewsComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "elearning-barrier");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
        m3.put("ios", "ELBR_Component");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social");
        m4.put("name", "qr-code");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.qrcode.module.QRCodeComponent");
        m3.put("ios", "QRCodeComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 89, with capacity 4, a four-key entry.
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.courseware");
        m4.put("name", "courseware-exercise-weaver");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
        m3.put("ios", "ExerciseWeaverComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.hy");
        m4.put("name", "e-exam");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.ele.exam.ExamComponent");
        m3.put("ios", "elearn_examComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 91, with capacity 2, the last ios-only entry in the native list.
        st.push(new LinkedHashMap<String, Object>(2));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "livecommonsdk");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("ios", "VideoLiveCommonSDK");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.edu.component");
        m4.put("name", "el-router");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.edu.router.sdk.EleRouterComponent");
        m3.put("ios", "ELERouterComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 93, three keys.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "configure");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
        m3.put("ios", "CCCConfigurationCentralComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "ele-my-study");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        m3.put("ios", "Elearn_my_studyComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 95, with capacity 4, the last native entry that carries "type".
        st.push(new LinkedHashMap<String, Object>(4));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.courseware");
        m4.put("name", "courseware-exercise-master");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
        m3.put("ios", "CoursewareExerciseMasterComponent");
        m3.put("type", "library");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "appfontcomponent");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.appfont.component.FontSizeComponent");
        m3.put("ios", "MUPAppFontComponent");
        st.pop();
        a2 = (ArrayList<Object>) st.peek();

        // Index 97, the last native entry, which brings the list to 98 elements and matches the
        // capacity given when the list was created.
        st.push(new LinkedHashMap<String, Object>(3));          // native属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.social3");
        m4.put("name", "orgs");
        st.pop();
        m3 = (Map<String, Object>) st.peek();
        m3.put("android", "com.nd.social3.org.internal.OrgComponent");
        m3.put("ios", "OrgComponent");
        st.pop();
        // After this reload the native list is complete. Nothing appends to it after this point,
        // since a2 is about to be pointed at the local-h5 list.
        a2 = (ArrayList<Object>) st.peek();

        // Removes the native list from the stack, leaving only the root, at depth 1. The list
        // itself stays reachable through the root's "native" key.
        st.pop();
        // Reloads the root into m1 so the second top-level key goes into the same map that the
        // final peek returns.
        m1 = (Map<String, Object>) st.peek();
        // Capacity 2 matches the two entries appended to this second list below.
        st.push(new ArrayList<Object>(2));                      // local-h5属性
        // Because this put comes after the "native" put, the root iterates "native" first and
        // "local-h5" second.
        m1.put("local-h5", st.peek());
        // From here a2 points at the local-h5 list; both blocks below append through this
        // reference.
        a2 = (ArrayList<Object>) st.peek();

        // Index 0 of the local-h5 list, at depth 3. Its capacity of 3 matches "host", "version"
        // and "component".
        st.push(new LinkedHashMap<String, Object>(3));          // local-h5属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        // "host" and "version" are put before "component", so in these entries the component map
        // comes last in iteration order, unlike the native entries where it comes first.
        m3.put("host", "");
        // The version is stored as a string literal and is not parsed or compared anywhere in this
        // method.
        m3.put("version", "1.60.57");
        // Depth 4 again. The component map gets the same two keys as in the native blocks.
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "model-app");
        // This pops the component map, leaving the entry on top at depth 3.
        st.pop();
        // The second pop closes the entry and leaves the local-h5 list on top. a2 is not reloaded
        // because it already points to this list.
        st.pop();

        // Index 1 of the local-h5 list, pushed while the stack holds the root and the local-h5
        // list.
        st.push(new LinkedHashMap<String, Object>(3));          // local-h5属性数组的对象
        a2.add(st.peek());
        // 第2级属性
        m3 = (Map<String, Object>) st.peek();
        m3.put("host", "");
        // The second entry's version is also a plain string, kept as written.
        m3.put("version", "17.3.25");
        st.push(new LinkedHashMap<String, Object>(2));          // component属性
        m3.put("component", st.peek());
        // 第3级属性
        m4 = (Map<String, Object>) st.peek();
        m4.put("namespace", "com.nd.sdp.component");
        m4.put("name", "h5-notice");
        // Only the component map is popped here; the entry stays on top until the next pop,
        // whereas the first block closed both in a row.
        st.pop();

        // Closes the second local-h5 entry, leaving the local-h5 list on top.
        st.pop();
        // Removes the local-h5 list, so only the root remains. One pop too many would leave the
        // stack empty, and the peek below would then throw an EmptyStackException.
        st.pop();

        // Returns the root map itself, not a copy, so the caller receives a mutable LinkedHashMap
        // tree that no other code holds once this method returns.
        return (Map<String, Object>) st.peek();
    }

}
