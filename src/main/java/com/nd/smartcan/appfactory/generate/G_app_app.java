/*
 * Builds a nested tree of LinkedHashMaps and ArrayLists holding an app's configuration, in one
 * call to createMap. The tree holds string flags, service host URLs, permission explanation texts,
 * a list of selectable languages with per-platform aliases, and launch image entries. A Stack
 * tracks the container being filled: each nested map or list is pushed, attached to its parent
 * while the parent is reachable, filled through peek, then popped so the parent is on top again.
 * Three private helpers fill nested maps that are already attached, each using its own local
 * stack. The root stays at the bottom and is returned at the end, and LinkedHashMap keeps keys in
 * put order.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Builds the generated app configuration as nested maps and lists.
 */
public class G_app_app implements IJsonMapCreator {

	/**
	 * Returns a freshly built tree on every call, since all maps and lists are created inside the
	 * method. Changing one result therefore never affects the result of another call.
	 */
	@Override
	public Map<String, Object> createMap() {
		// The invariant throughout is that the top of the stack is the container currently being
		// filled and the bottom is the root map. The casts after each peek depend on that top
		// being of the expected type.
		Stack<Object> stack = new Stack<>();
		// The 67 is only an initial capacity hint; the map grows if more keys are put.
		Map<String, Object> G_G_G_map_0 = new LinkedHashMap<>(67);
		stack.push(G_G_G_map_0);
		Map<String, Object> map = (Map<String, Object>) stack.peek();
		ArrayList<Object> G_G_G_list_1 = new ArrayList<>(4);
		stack.push(G_G_G_list_1);
		// The list is attached before it is filled. Because the map holds a reference to it, the
		// adds that follow show up in the map.
		map.put("js_bridge_access_allowed_list", stack.peek());
		ArrayList<Object> list = (ArrayList<Object>) stack.peek();
		list.add("site.vendor.example");
		list.add("e.vendor.example");
		// The list mixes plain host names with regular-expression strings. The doubled backslashes
		// in the Java source become single ones in the stored value, so \\. is stored as \. and
		// matches a literal dot. Nothing here distinguishes the two kinds of entry.
		list.add("^https:\\/\\/vendor\\.example((\\/)+|$|\\?|\\#)");
		list.add("^https:\\/\\/([A-Za-z0-9-]+\\.)+vendor\\.example((\\/)+|$|\\?|\\#)");
		// This pop puts the root back on top. Without it, the cast to Map on the next line would
		// find an ArrayList and throw ClassCastException.
		stack.pop();
		Map<String, Object> map2 = (Map<String, Object>) stack.peek();
		Map<String, Object> G_G_G_map_2 = new LinkedHashMap<>(1);
		stack.push(G_G_G_map_2);
		map2.put("android", stack.peek());
		// The helper pushes the map onto its own stack, so it leaves this stack unchanged. The pop
		// below is still needed to remove the map pushed here.
		addAndroidVersion((Map<String, Object>) stack.peek());
		stack.pop();
		Map<String, Object> map3 = (Map<String, Object>) stack.peek();
		map3.put("label", "央馆虚拟实验");
		map3.put("uc_version", "1");
		map3.put("unified_url", "https://portal.client.example");
		// Empty-string values keep the key present with an empty value rather than leaving the key
		// out of the map.
		map3.put("support_cdn", "");
		map3.put("main_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
		map3.put("sdp-migrated", "");
		map3.put("appid", "YOUR_APP_ID");
		map3.put("launcher", "cmp://com.nd.sdp.uc_component/user_agreement");
		map3.put("version_code_start", "");
		map3.put("env", "25");
		map3.put("dns_enable", "false");
		map3.put("rn_debug_mode", "false");
		map3.put("stage", "prod-eduyun");
		map3.put("env_client", "prod-eduyun");
		// This is the only leaf stored as a Long. Other numeric-looking settings, such as env, are
		// strings.
		map3.put("build_time", Long.valueOf(1649474740518L));
		map3.put("scope", "app");
		map3.put("allow_check_update", "true");
		// The capacity of 18 equals the number of language entries added below, from en through
		// bo.
		ArrayList<Object> G_G_G_list_3 = new ArrayList<>(18);
		stack.push(G_G_G_list_3);
		map3.put("language_list", stack.peek());
		ArrayList<Object> list2 = (ArrayList<Object>) stack.peek();
		// Each language entry follows the same five steps. Push an entry map and add it to the
		// list. Put display and name. Push an alias map and put android and ios. Then pop twice so
		// the list is back on top for the next entry.
		Map<String, Object> G_G_G_map_3 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_3);
		list2.add(stack.peek());
		Map<String, Object> map4 = (Map<String, Object>) stack.peek();
		map4.put("display", "English");
		map4.put("name", "en");
		Map<String, Object> G_G_G_map_4 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_4);
		map4.put("alias", stack.peek());
		Map<String, Object> map5 = (Map<String, Object>) stack.peek();
		map5.put("android", "en");
		map5.put("ios", "en");
		stack.pop();
		// The second pop removes the entry map. After it, the peek-cast to ArrayList on the next
		// line finds the language list again.
		stack.pop();
		ArrayList<Object> list3 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_5 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_5);
		list3.add(stack.peek());
		Map<String, Object> map6 = (Map<String, Object>) stack.peek();
		map6.put("display", "简体中文");
		map6.put("name", "zh-CN");
		Map<String, Object> G_G_G_map_6 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_6);
		map6.put("alias", stack.peek());
		Map<String, Object> map7 = (Map<String, Object>) stack.peek();
		map7.put("android", "zh-CN");
		// The aliases can differ from name per platform. Here zh-CN maps to zh-Hans for ios, and
		// zh-HK below maps to zh-Hant-HK.
		map7.put("ios", "zh-Hans");
		stack.pop();
		stack.pop();
		ArrayList<Object> list4 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_7 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_7);
		list4.add(stack.peek());
		Map<String, Object> map8 = (Map<String, Object>) stack.peek();
		map8.put("display", "繁體中文（香港）");
		map8.put("name", "zh-HK");
		Map<String, Object> G_G_G_map_8 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_8);
		map8.put("alias", stack.peek());
		Map<String, Object> map9 = (Map<String, Object>) stack.peek();
		map9.put("android", "zh-HK");
		map9.put("ios", "zh-Hant-HK");
		stack.pop();
		stack.pop();
		ArrayList<Object> list5 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_9 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_9);
		list5.add(stack.peek());
		Map<String, Object> map10 = (Map<String, Object>) stack.peek();
		map10.put("display", "繁體中文（台灣）");
		map10.put("name", "zh-TW");
		Map<String, Object> G_G_G_map_10 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_10);
		map10.put("alias", stack.peek());
		Map<String, Object> map11 = (Map<String, Object>) stack.peek();
		map11.put("android", "zh-TW");
		map11.put("ios", "zh-Hant");
		stack.pop();
		stack.pop();
		ArrayList<Object> list6 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_11 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_11);
		list6.add(stack.peek());
		Map<String, Object> map12 = (Map<String, Object>) stack.peek();
		map12.put("display", "Indonesia");
		map12.put("name", "id");
		Map<String, Object> G_G_G_map_12 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_12);
		map12.put("alias", stack.peek());
		Map<String, Object> map13 = (Map<String, Object>) stack.peek();
		// The android alias "in" differs from both the name and the ios alias "id". Code reading
		// the alias map gets the platform-specific value, not the name.
		map13.put("android", "in");
		map13.put("ios", "id");
		stack.pop();
		stack.pop();
		ArrayList<Object> list7 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_13 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_13);
		list7.add(stack.peek());
		Map<String, Object> map14 = (Map<String, Object>) stack.peek();
		map14.put("display", "ไทย");
		map14.put("name", "th");
		Map<String, Object> G_G_G_map_14 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_14);
		map14.put("alias", stack.peek());
		Map<String, Object> map15 = (Map<String, Object>) stack.peek();
		map15.put("android", "th");
		map15.put("ios", "th");
		stack.pop();
		stack.pop();
		ArrayList<Object> list8 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_15 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_15);
		list8.add(stack.peek());
		Map<String, Object> map16 = (Map<String, Object>) stack.peek();
		map16.put("display", "عربي");
		map16.put("name", "ar");
		Map<String, Object> G_G_G_map_16 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_16);
		map16.put("alias", stack.peek());
		Map<String, Object> map17 = (Map<String, Object>) stack.peek();
		map17.put("android", "ar");
		map17.put("ios", "ar");
		stack.pop();
		stack.pop();
		ArrayList<Object> list9 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_17 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_17);
		list9.add(stack.peek());
		Map<String, Object> map18 = (Map<String, Object>) stack.peek();
		map18.put("display", "Malay");
		map18.put("name", "ms");
		Map<String, Object> G_G_G_map_18 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_18);
		map18.put("alias", stack.peek());
		Map<String, Object> map19 = (Map<String, Object>) stack.peek();
		map19.put("android", "ms");
		map19.put("ios", "ms");
		stack.pop();
		stack.pop();
		ArrayList<Object> list10 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_19 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_19);
		list10.add(stack.peek());
		Map<String, Object> map20 = (Map<String, Object>) stack.peek();
		map20.put("display", "русский");
		map20.put("name", "ru");
		Map<String, Object> G_G_G_map_20 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_20);
		map20.put("alias", stack.peek());
		Map<String, Object> map21 = (Map<String, Object>) stack.peek();
		map21.put("android", "ru");
		map21.put("ios", "ru");
		stack.pop();
		stack.pop();
		ArrayList<Object> list11 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_21 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_21);
		list11.add(stack.peek());
		Map<String, Object> map22 = (Map<String, Object>) stack.peek();
		map22.put("display", "Türkçe");
		map22.put("name", "tr");
		Map<String, Object> G_G_G_map_22 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_22);
		map22.put("alias", stack.peek());
		Map<String, Object> map23 = (Map<String, Object>) stack.peek();
		map23.put("android", "tr");
		map23.put("ios", "tr");
		stack.pop();
		stack.pop();
		ArrayList<Object> list12 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_23 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_23);
		list12.add(stack.peek());
		Map<String, Object> map24 = (Map<String, Object>) stack.peek();
		map24.put("display", "German");
		map24.put("name", "de");
		Map<String, Object> G_G_G_map_24 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_24);
		map24.put("alias", stack.peek());
		Map<String, Object> map25 = (Map<String, Object>) stack.peek();
		map25.put("android", "de");
		map25.put("ios", "de");
		stack.pop();
		stack.pop();
		ArrayList<Object> list13 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_25 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_25);
		list13.add(stack.peek());
		Map<String, Object> map26 = (Map<String, Object>) stack.peek();
		map26.put("display", "French");
		map26.put("name", "fr");
		Map<String, Object> G_G_G_map_26 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_26);
		map26.put("alias", stack.peek());
		Map<String, Object> map27 = (Map<String, Object>) stack.peek();
		map27.put("android", "fr");
		map27.put("ios", "fr");
		stack.pop();
		stack.pop();
		ArrayList<Object> list14 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_27 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_27);
		list14.add(stack.peek());
		Map<String, Object> map28 = (Map<String, Object>) stack.peek();
		map28.put("display", "Spanish");
		map28.put("name", "es");
		Map<String, Object> G_G_G_map_28 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_28);
		map28.put("alias", stack.peek());
		Map<String, Object> map29 = (Map<String, Object>) stack.peek();
		map29.put("android", "es");
		map29.put("ios", "es");
		stack.pop();
		stack.pop();
		ArrayList<Object> list15 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_29 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_29);
		list15.add(stack.peek());
		Map<String, Object> map30 = (Map<String, Object>) stack.peek();
		map30.put("display", "日本語");
		map30.put("name", "ja");
		Map<String, Object> G_G_G_map_30 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_30);
		map30.put("alias", stack.peek());
		Map<String, Object> map31 = (Map<String, Object>) stack.peek();
		map31.put("android", "ja");
		map31.put("ios", "ja");
		stack.pop();
		stack.pop();
		ArrayList<Object> list16 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_31 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_31);
		list16.add(stack.peek());
		Map<String, Object> map32 = (Map<String, Object>) stack.peek();
		map32.put("display", "Português");
		// This name uses an underscore where the others use hyphens, and its aliases copy it
		// unchanged. The next entry has the same display text with the name pt, and both are kept
		// because the list does not deduplicate.
		map32.put("name", "pt_PT");
		Map<String, Object> G_G_G_map_32 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_32);
		map32.put("alias", stack.peek());
		Map<String, Object> map33 = (Map<String, Object>) stack.peek();
		map33.put("android", "pt_PT");
		map33.put("ios", "pt_PT");
		stack.pop();
		stack.pop();
		ArrayList<Object> list17 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_33 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_33);
		list17.add(stack.peek());
		Map<String, Object> map34 = (Map<String, Object>) stack.peek();
		map34.put("display", "Português");
		map34.put("name", "pt");
		Map<String, Object> G_G_G_map_34 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_34);
		map34.put("alias", stack.peek());
		Map<String, Object> map35 = (Map<String, Object>) stack.peek();
		map35.put("android", "pt");
		map35.put("ios", "pt");
		stack.pop();
		stack.pop();
		ArrayList<Object> list18 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_35 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_35);
		list18.add(stack.peek());
		Map<String, Object> map36 = (Map<String, Object>) stack.peek();
		map36.put("display", "English-US");
		map36.put("name", "en-US");
		Map<String, Object> G_G_G_map_36 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_36);
		map36.put("alias", stack.peek());
		Map<String, Object> map37 = (Map<String, Object>) stack.peek();
		map37.put("android", "en-US");
		map37.put("ios", "en-US");
		stack.pop();
		stack.pop();
		ArrayList<Object> list19 = (ArrayList<Object>) stack.peek();
		Map<String, Object> G_G_G_map_37 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_37);
		list19.add(stack.peek());
		Map<String, Object> map38 = (Map<String, Object>) stack.peek();
		map38.put("display", "བོད་ཡིག");
		map38.put("name", "bo");
		Map<String, Object> G_G_G_map_38 = new LinkedHashMap<>(2);
		stack.push(G_G_G_map_38);
		map38.put("alias", stack.peek());
		Map<String, Object> map39 = (Map<String, Object>) stack.peek();
		map39.put("android", "bo");
		map39.put("ios", "bo");
		stack.pop();
		stack.pop();
		// The third pop removes the language list itself, leaving the root on top for the keys
		// that follow.
		stack.pop();
		Map<String, Object> map40 = (Map<String, Object>) stack.peek();
		ArrayList<Object> G_G_G_list_39 = new ArrayList<>(1);
		stack.push(G_G_G_list_39);
		// This single-element list holds only zh-CN, while language_list holds 18 entries.
		map40.put("language_enable", stack.peek());
		((ArrayList) stack.peek()).add("zh-CN");
		stack.pop();
		Map<String, Object> map41 = (Map<String, Object>) stack.peek();
		ArrayList<Object> G_G_G_list_40 = new ArrayList<>(1);
		stack.push(G_G_G_list_40);
		// language_group is a list of lists. The inner list is pushed on top of the outer one, so
		// two pops are needed below before the root is on top again.
		map41.put("language_group", stack.peek());
		ArrayList<Object> list20 = (ArrayList<Object>) stack.peek();
		ArrayList<Object> G_G_G_list_41 = new ArrayList<>(1);
		stack.push(G_G_G_list_41);
		list20.add(stack.peek());
		((ArrayList) stack.peek()).add("zh-CN");
		stack.pop();
		stack.pop();
		Map<String, Object> map42 = (Map<String, Object>) stack.peek();
		Map<String, Object> G_G_G_map_42 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_42);
		map42.put("language_default", stack.peek());
		// The helper fills this map with three keys that all map to zh-CN.
		addLanguageDefault((Map<String, Object>) stack.peek());
		stack.pop();
		Map<String, Object> map43 = (Map<String, Object>) stack.peek();
		map43.put("portal_app_config_host", "https://portal-app-config.sdp.vendor.example");
		map43.put("portal_app_config_host_cdn", "https://portal.client.example/portal-app-config");
		map43.put("portal_web_domain_host", "https://portal-web-domain-manage.sdp.vendor.example");
		map43.put("portal_web_domain_host_cdn", "https://portal.client.example/portal-web-domain-manage");
		map43.put("update_host", "https://portal-android-grey.sdp.vendor.example/");
		map43.put("update_host_cdn", "https://portal.client.example/portal-android-grey");
		map43.put("history_url", "https://app-history-server.sdp.vendor.example/");
		map43.put("history_url_cdn", "https://portal.client.example/portal-android-grey");
		map43.put("lite_app_host", "https://lite-app-server.sdp.vendor.example/v1");
		map43.put("lite_app_host_cdn", "https://portal.client.example/portal-android-grey/v1");
		map43.put("sub_app_manage", "https://sub-app-manage.sdp.vendor.example/");
		map43.put("domain_service", "https://portal-app-server.sdp.vendor.example/");
		map43.put("pkgid", "YOUR_APP_ID");
		map43.put("usesCleartextTraffic", "true");
		// Permission texts come in pairs, a key and the same key with a _detail suffix. STORAGE,
		// CAMERA and MICROPHONE store identical text in both keys. PHONE, LOCATION, ALERT_WINDOW,
		// BOOT and LOCATION_BACKGROUND store a short line in the plain key and a longer one in
		// _detail.
		map43.put("STORAGE", "我们访问您的存储是为了满足以下功能的使用；上传或下载用户个人头像，在聊天中上传或下载图片、视频或文件；在学习中心缓存课程资源；选择手机相册中的二维码进行扫描；在提交直播申请时可以上传本地材料，直播缓存同步至本地；下载新闻的图片到本地。");
		map43.put("CAMERA_detail", "我们访问您的相机是为了满足以下功能的使用：拍摄的图片上传为头像；在聊天中发送拍摄的图片/视频给其他用户，或者拍摄涂鸦和手写背景给其他用户；扫描二维码；在直播申请时拍摄并上传申请材料，直播时拍摄当前影像到直播间。");
		map43.put("CAMERA", "我们访问您的相机是为了满足以下功能的使用：拍摄的图片上传为头像；在聊天中发送拍摄的图片/视频给其他用户，或者拍摄涂鸦和手写背景给其他用户；扫描二维码；在直播申请时拍摄并上传申请材料，直播时拍摄当前影像到直播间。");
		map43.put("MICROPHONE", "我们访问您的麦克风是为了使您在聊天中可以发送语音给好友；录制小视频时可以录制声音；在直播时可以语音直播。");
		ArrayList<Object> G_G_G_list_43 = new ArrayList<>(1);
		stack.push(G_G_G_list_43);
		// The list is attached and filled through a raw cast in one step, then popped immediately.
		map43.put("ScreenOrientation", stack.peek());
		((ArrayList) stack.peek()).add("portrait");
		stack.pop();
		Map<String, Object> map44 = (Map<String, Object>) stack.peek();
		map44.put("changeRuntimeConfig", "false");
		map44.put("STORAGE_detail", "我们访问您的存储是为了满足以下功能的使用；上传或下载用户个人头像，在聊天中上传或下载图片、视频或文件；在学习中心缓存课程资源；选择手机相册中的二维码进行扫描；在提交直播申请时可以上传本地材料，直播缓存同步至本地；下载新闻的图片到本地。");
		map44.put("gradle_property_android_guard_so_mode", "none");
		Map<String, Object> G_G_G_map_44 = new LinkedHashMap<>(3);
		stack.push(G_G_G_map_44);
		map44.put("LaunchImage", stack.peek());
		addLaunchImage((Map<String, Object>) stack.peek());
		stack.pop();
		Map<String, Object> map45 = (Map<String, Object>) stack.peek();
		map45.put("useFitRtl", "false");
		map45.put("usesArm64V8a", "false");
		map45.put("InformationSecurity", "我们会采取符合业界标准、合理可行的安全防护措施保护您提供的个人信息安全，防止个人信息遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们有行业先进的以数据为核心，围绕数据生命周期进行的数据安全管理体系，从组织建设、制度设计、人员管理、产品技术等方面多维度提升整个系统的安全性。关于我们对于您个人信息安全技术措施，您可查看相应产品或服务的隐私政策。");
		// The Java literal \\n stores a backslash followed by n, not a line break. The steps are
		// therefore separated by that two-character sequence in the value.
		map45.put("PermissionSettingExplain", "如要开启或关闭权限授予，请按照以下步骤操作：\\n1.打开手机设置\\n2.在应用列表内找到应用\\n3.点击进入，查看或修改权限设置");
		map45.put("MICROPHONE_detail", "我们访问您的麦克风是为了使您在聊天中可以发送语音给好友；录制小视频时可以录制声音；在直播时可以语音直播。");
		// Empty lists still go through push, put and pop. The key is present with an empty list
		// rather than absent.
		ArrayList<Object> G_G_G_list_45 = new ArrayList<>(0);
		stack.push(G_G_G_list_45);
		map45.put("so_arm_type", stack.peek());
		stack.pop();
		Map<String, Object> map46 = (Map<String, Object>) stack.peek();
		map46.put("android_scan_privacy_enabled", "true");
		map46.put("android_scan_raw_enabled", "true");
		// Like so_arm_type, gradleVersion is stored as an empty list, not a string.
		ArrayList<Object> G_G_G_list_46 = new ArrayList<>(0);
		stack.push(G_G_G_list_46);
		map46.put("gradleVersion", stack.peek());
		stack.pop();
		Map<String, Object> map47 = (Map<String, Object>) stack.peek();
		map47.put("PHONE", "为您提供信息推送和安全风控服务");
		map47.put("LOCATION", "为您提供周边的服务信息与引导");
		map47.put("PHONE_detail", "我们访问您的电话设备是为了保障向您提供的服务的安全稳定运行，实现风控验证。");
		map47.put("LOCATION_detail", "我们访问您的位置信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
		map47.put("ALERT_WINDOW", "为您提供APP悬浮服务");
		map47.put("ALERT_WINDOW_detail", "我们访问您的悬浮窗是为了提供视频聊天、直播时小窗体服务。");
		map47.put("BOOT", "为您提供系统开启后自动启动服务");
		map47.put("BOOT_detail", "我们访问您的自启动权限是为了系统开启后自动启动。");
		// Like the other switches, this one is the string "false" rather than a Boolean.
		map47.put("is_open_task_affinity", "false");
		map47.put("LOCATION_BACKGROUND", "为您提供周边的服务信息与引导");
		map47.put("LOCATION_BACKGROUND_detail", "我们访问您的后台定位信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
		ArrayList<Object> G_G_G_list_47 = new ArrayList<>(0);
		stack.push(G_G_G_list_47);
		map47.put("build_log_level", stack.peek());
		stack.pop();
		// After the final pop, only the root remains. peek returns it without removing it, and the
		// raw Map cast is unchecked.
		return (Map) stack.peek();
	}

	/**
	 * Puts versionMinSdk as the string "21" into the already-attached android map. The single push
	 * exists only to read the map back through peek.
	 */
	private void addAndroidVersion(Map<String, Object> map) {
		Stack<Object> stack = new Stack<>();
		stack.push(map);
		((Map) stack.peek()).put("versionMinSdk", "21");
	}

	/**
	 * Fills language_default with default, chs and zh, all set to zh-CN. This matches the single
	 * entry in language_enable.
	 */
	private void addLanguageDefault(Map<String, Object> map) {
		Stack<Object> stack = new Stack<>();
		stack.push(map);
		Map<String, Object> map2 = (Map<String, Object>) stack.peek();
		map2.put("default", "zh-CN");
		map2.put("chs", "zh-CN");
		map2.put("zh", "zh-CN");
	}

	/**
	 * Fills LaunchImage with a default image URL and two size-specific keys set to empty strings.
	 * The keys stay present even though they carry no image.
	 */
	private void addLaunchImage(Map<String, Object> map) {
		Stack<Object> stack = new Stack<>();
		stack.push(map);
		Map<String, Object> map2 = (Map<String, Object>) stack.peek();
		map2.put("default", "https://gcdncs.vendor.example/v0.1/static/cs_app_native_storage/1608102741730.9.png");
		map2.put("xxxhdpi", "");
		map2.put("xxhdpi-2160x1080", "");
	}
}
