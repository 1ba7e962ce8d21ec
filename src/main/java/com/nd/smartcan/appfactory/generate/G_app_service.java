/*
 * Builds a fixed configuration list of 64 LinkedHashMaps, one per app component, each with a
 * "component" map holding namespace and name and a "properties" map of String settings. createList
 * drives the build. For each slot it appends an empty map to an ArrayList, pushes that map onto a
 * local Stack, and passes it to one private add method. That method fills the map with the same
 * push, put and pop steps one level further down. The class has no fields, so calls share no
 * state, and every leaf value is a String literal. The order of the 64 add calls fixes the list
 * order, and LinkedHashMap keeps keys in the order they are put.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Carries no state of its own. createList builds everything from locals and literals, so two calls
 * on one instance give equal but separate trees, and the interface method is the only public entry
 * point.
 */
public class G_app_service implements IJsonListCreator {
	/**
	 * Appends one map per component and fills it right away, so index i of the result always holds
	 * the component set by the i-th add call. The list starts with capacity 64, the 64 entries at
	 * indices 0 through 63. That number is only a starting size; a 65th entry would still fit.
	 * Every call builds a new, independent tree, so callers may change the result without
	 * affecting later calls.
	 */
	@Override
	public ArrayList<Object> createList() {
		// A raw Stack of containers. The ArrayList stays at the bottom for the whole method, and
		// exactly one component map sits above it between each push and its matching pop, so the
		// depth never goes past two. Every cast below relies on that layout.
		Stack stStack;
		// A new stack for every call, so nothing from an earlier call can remain on it.
		stStack = new Stack();
		// stack push root
		stStack.push(new ArrayList<Object>(64));
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(0));
		{
			// Each block declares its own m in a nested scope, so the same name can be reused in
			// all 64 blocks without clashing.
			Map<String,Object> m;
			// peek returns the map pushed just above, so the cast to Map holds. If that push were
			// removed, peek would return the ArrayList and the cast would throw ClassCastException
			// at run time.
			m = (Map<String,Object>)(stStack.peek());
			// Index 0. ContentBaseUrl and ContentDownBaseUrl hold the same strings as the keys of
			// those names at index 4, and the UCAdminBaseUrl string recurs at indices 5 and 12.
			// Each occurrence is set by its own literal.
			addUcComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(1));
		{
			// get(1) finds the fresh map only because exactly one entry existed before this add.
			// If a block were inserted above without renumbering every later get index, each add
			// method would receive the previous component's map and overwrite its component and
			// properties keys.
			Map<String,Object> m;
			// The cast is unchecked at compile time because the stack is raw. Its correctness
			// rests only on the push order above.
			m = (Map<String,Object>)(stStack.peek());
			// Index 1. Its only value shares a domain with portal_app_server_host at index 38 and
			// maflogcollection_url at index 8, while most other values in the list use a different
			// one.
			addMainComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(2));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 2. Because its properties map stays empty, a consumer iterating properties
			// here sees zero entries rather than a missing key.
			addJsBuildToolComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(3));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 3. None of its cloud_atlas_ keys appears in any other entry.
			addCloudAtlasComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(4));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 4. ContentBaseUrl and ContentDownBaseUrl hold the same strings as the keys of
			// those names at index 0.
			addCscomComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(5));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 5. org_host equals UCAdminBaseUrl at index 0 and uc_url at index 12, all three
			// without a trailing slash.
			addOrgsComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(6));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 6. None of its four PUSH-prefixed keys is used by any other entry.
			addNdpushComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(7));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 7. None of its keys appears elsewhere in the list.
			addSensitiveWordFilterComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(8));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 8. host_url here and mypage_url at indices 9, 14 and 47 hold one string.
			// mypage_url at index 12 and my_page_url at index 26 hold it without the trailing
			// slash.
			addAppSettingComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(9));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 9. Its single value is the same string as host_url at index 8.
			addMypageSdkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(10));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 10. The key host is also used at indices 12 and 26. Index 26 gives it this
			// same string, and index 12 gives it an empty one.
			addRnuivComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(11));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 11. cs_service_name also appears at indices 5, 22 and 26 with different
			// values, so that key only has meaning together with the map it came from.
			addUserFeedbackComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(12));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 12. cs_url also appears at index 14, where the same string ends with a slash.
			addH5NoticeComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(13));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 13. bizCourseApi_host, activityFrameWeb_host and bizCourseGateway_host are
			// empty here but hold URLs at index 40, so the map a reader consults decides what it
			// gets.
			addEleFullscreenVideoComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(14));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 14. interaction_url is repeated verbatim at index 55.
			addRnnewsComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(15));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 15. PORTAL_URL is unique to this entry.
			addAggregationSearchComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(16));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 16. limit_host holds the same string at indices 22 and 50.
			addElRouterComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(17));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 17. resource_config_host appears nowhere else.
			addElRescardComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(18));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 18, the largest map. Many of its keys reappear at indices 19, 21 and 25,
			// sometimes with different values, so editing a host here does not change the copies
			// there.
			addElearningConfigsComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(19));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 19. 26 of its 28 keys also exist at index 18. eqa_host, eevaluation_host,
			// einteract_host and eexam_host_resource differ in value between the two maps.
			addElearningComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(20));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 20. None of its three keys occurs in another entry.
			addEduStudycontentComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(21));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 21. emylearn_host matches index 18, and emylearn_live_gateway_host equals
			// elearning2_gateway there.
			addEleMyStudyComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(22));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 22. erecommend_host here equals erecommend_gateway_host at index 18, whereas
			// erecommend_host at index 23 equals erecommend_host at index 18. One key name
			// therefore carries two different strings.
			addEleChannelComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(23));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 23. echannelgateway_host and elibrary_gateway_host repeat echannel_new_host
			// and econtent_host from index 22.
			addEleSearchComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(24));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 24. configuration_center_env holds the same string as MD_ENV at index 35.
			addConfigureComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(25));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 25. examplayer_answerApiHost and several other shared examplayer_ keys have no
			// trailing slash here but carry one at index 18.
			addElearningExamPlayerComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(26));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 26. my_page_url matches mypage_url at index 12, and host matches index 10.
			addUserinfoViewComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(27));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 27. Its two service names and its base URL are stored at index 30 under other
			// keys: GROUP_AVATAR_SERVICE, DEPARTMENT_GROUP_SERVICE and IM_GROUP_FILE_URL.
			addGroupSharePlugInComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(28));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 28. All six key names reappear at index 32, but only VIDEO_LIVE_SHARE_URL and
			// CS_SERVICE_NAME match there in value.
			addVideoLivePushComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(29));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 29. Every key except IM_CORE_API also appears at index 30 with the same value.
			addImCoreSdkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(30));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 30. FRIEND_URL repeats the only property of index 31.
			addImComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(31));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 31. Its one value also sits at index 30, and each entry is set separately.
			addFriendComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(32));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 32. CS_SERVICE_NAME here equals CHAT_ROOM_CS_SERVER_NAME at index 33 and
			// CS_SERVICE_NAME at index 28.
			addVideoLiveComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(33));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 33. CHAT_ROOM_URL equals VIDEO_CHATROOM_SER_URL at index 32 but not the key of
			// that name at index 28.
			addImChatroomComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(34));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 34. Its keys are unique to this entry.
			addPblComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(35));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 35. MD_ENV matches configuration_center_env at index 24.
			addModelAppComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(36));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 36. Neither QRCODE_ key appears elsewhere.
			addQrCodeComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(37));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 37. smart_link_host is unique to this entry.
			addElSmartlinkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(38));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 38. Neither of its keys is used by another entry.
			addExtLightappHotupdateComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(39));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 39. Its four keys and their values are repeated exactly at index 41.
			addCectDocumentActiveComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(40));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 40. activityFrameApi_host holds the string that indices 39, 41 and 43 store as
			// activity_host.
			addCectCourseComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(41));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Index 41. It has the four keys of index 39 plus ndvideo-key_host, which index 42
			// also sets.
			addCectVideoActiveComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(42));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// The value put here matches ndvideo-key_host at index 41, but the two entries do not
			// share a map, so changing one leaves the other as it is.
			addElMediaplayerSdkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(43));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// gateway_host here, elFullscreenVideo_resourceGateway at index 13,
			// examplayer_resourceGatewayHost at indices 18 and 25, and
			// ecourse_resource_gateway_host at index 51 all carry one string. A change to that
			// host must be repeated at each key.
			addEleResourcesActivityComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(44));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// custom_form_host is the only key of its entry and appears in no other map.
			addCustomFormComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(45));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// feedback_url is unique to this entry. Its value carries a version segment and a
			// trailing slash.
			addElearningFeedbackCompComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(46));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Neither lectureV2_url nor sonarV2_url appears anywhere else.
			addLectureManagement2Component(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(47));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// mypage_url here is the fourth copy of the string first set as host_url at index 8.
			addOrgServerAdapterComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(48));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// UcComponentBaseUrl is not among the twenty keys of index 0, so the two entries share
			// no key.
			addNdUcComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(49));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Neither qc_maf_server nor exception_collection_host occurs in another entry.
			addReportSdkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(50));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// limit_host here is its third copy, after indices 16 and 22.
			addFlowControlComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(51));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// None of its eight ecourse_ keys appears at index 18, even though that map also uses
			// the ecourse_ prefix.
			addElearningCourseComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(52));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// eenroll_gateway carries the string that index 18 keeps as eenroll_voucher_h5_host.
			addElearnEnrollComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(53));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// ROBOT_SERVICE holds a URL, whereas the _SERVICE keys at indices 29 and 30 hold plain
			// names.
			addImRobotComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(54));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// floatingbutton_service_host appears in no other map.
			addFloatingButtonComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(55));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// interaction_url repeats the value set at index 14, trailing slash included.
			addCmtirtSdkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(56));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// js_interface_sample_host is unique to this entry.
			addJssdkComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(57));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// shorturl_url and socialize_url appear nowhere else in the list.
			addSocialShareComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(58));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// API_URL and GATEWAY_API_URL are unique to this entry and point at two distinct
			// hosts.
			addElearningAppraiseProComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(59));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// RBAC_URL appears in no other map.
			addRbaccmpComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(60));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// business_course_ndvideo-key equals ecourse_ndvideo-key at index 18 and videokey_host
			// at index 43.
			addElearningBusinesscourseComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(61));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Its business course and train gateway values match business_course_gateway_host and
			// train2_host at index 18.
			addElearningBarrierComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(62));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// HOST here holds the same string as HOST at index 63, but each is put separately.
			addCoursewareExerciseWeaverComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// properties_add
		((ArrayList<Object>)(stStack.peek())).add(new LinkedHashMap<String,Object>(2));
		// stack push root_component
		stStack.push(((ArrayList<Object>)(stStack.peek())).get(63));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// The last block. After its pop, only the list remains on the stack for the return
			// below.
			addCoursewareExerciseMasterComponent(m);
		}
		// stack pop root_component
		stStack.pop();
		// After the final pop only the ArrayList remains, so peek returns the list itself. The
		// stack is dropped here, and the caller holds the only reference to the built tree.
		return (ArrayList<Object>)(stStack.peek());
	}

	/**
	 * Precondition: m_null must be a non-null, mutable map, because put is called on it directly.
	 * createList meets this with the empty map it has just appended. The map ends with exactly two
	 * keys, component then properties in that order. put would replace any key already present,
	 * but the fresh map createList passes has none.
	 */
	private void addUcComponent(Map<String,Object> m_null) {
		// A second stack local to this method. The parameter map is its root, and one child map at
		// a time is pushed above it while being filled.
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		// get returns the child put just above. Pushing it makes the next peek reach the component
		// map instead of m_null.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// namespace and name are the only two keys of the component map, which is why it was
			// sized at 2. Every add method in this class puts this same pair.
			m.put("namespace", "com.nd.sdp");
			m.put("name", "uc_component");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(20));
		// This runs only after the pop above has brought m_null back to the top. Without that pop,
		// properties would land inside the component map, and m_null would end with a single key.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			// Several strings in this map repeat. UCConfigBaseUrl and UCNewVersionBaseUrl are
			// equal, UCAdminBaseUrl is that string without its trailing slash, and ContentBaseUrl
			// equals ContentDownBaseUrl. Each key is set by its own literal, so editing one leaves
			// the others as they were.
			m.put("UCConfigBaseUrl", "https://uc-gateway.vlab.schoolcloud.example/v1.1/");
			m.put("UCAdminBaseUrl", "https://uc-gateway.vlab.schoolcloud.example/v1.1");
			m.put("UCVORGBaseUrl", "https://virtual-organization.vlab.schoolcloud.example/v0.1/");
			m.put("ContentBaseUrl", "https://sdpcs.vlab.schoolcloud.example/v0.1/");
			m.put("UCH5BaseUrl", "https://uc-h5.vlab.schoolcloud.example/");
			m.put("CSAvatarInstance", "cscommon");
			// Keys with an empty value are still put, so containsKey reports them as present.
			// Eight of the twenty keys in this map have an empty value.
			m.put("CSSessionUrl", "");
			m.put("ContentDownBaseUrl", "https://sdpcs.vlab.schoolcloud.example/v0.1/");
			m.put("UCCloudConfigBaseUrl", "");
			m.put("UCThirdAuth", "");
			m.put("UCWechatTransfer", "");
			m.put("UCSecurityBaseUrl", "https://uc-aq.vlab.schoolcloud.example");
			m.put("CaptchaBaseUrl", "");
			m.put("CSFileInstance", "eduyun_content_uc_gateway");
			m.put("UCNewVersionBaseUrl", "https://uc-gateway.vlab.schoolcloud.example/v1.1/");
			m.put("ProtocolUpdateUrl", "https://admin-gateway.vlab.schoolcloud.example");
			m.put("UCBaseUrl", "https://uccenter.vlab.schoolcloud.example/v0.93/");
			m.put("UCSecurityDeviceUrl", "");
			m.put("UCOmsSearch", "");
			m.put("UCSecurityRecordUrl", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Same two-level build as addUcComponent, with a properties map sized for its one key,
	 * domain_maintenance_host.
	 */
	private void addMainComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		// After this push, peek returns the component map until the pop below brings m_null back.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.smartcan.appfactory");
			m.put("name", "main_component");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("domain_maintenance_host", "https://portal-app-config.sdp.vendor.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Builds the component pair like the other add methods but puts no properties. The capacity-0
	 * map stays empty, and after the push and pop around it m_null still maps properties to that
	 * empty map.
	 */
	private void addJsBuildToolComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.app.factory.build");
			m.put("name", "js-build-tool");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(0));
		// The push still matters even though nothing is put: it keeps the pop below balanced, so
		// the stack ends holding only m_null.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts five properties, all with a cloud_atlas_ prefix. cloud_atlas_upload_service_name holds
	 * a plain name, and the other four hold URLs, two of them identical.
	 */
	private void addCloudAtlasComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component.cloudatlas");
			m.put("name", "cloud-atlas-component-bussiness");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(5));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("cloud_atlas_host", "https://cloud-atlas-collection.vlab.schoolcloud.example/");
			m.put("cloud_atlas_config_host", "https://bd-ca-atlas-server.vlab.schoolcloud.example/");
			m.put("cloud_atlas_upload_service_name", "pro_content_visual_tracking");
			m.put("cloud_atlas_v_track_host", "https://bd-ca-atlas-server.vlab.schoolcloud.example/");
			m.put("cloud_atlas_cs_host", "https://cdncs.vlab.schoolcloud.example/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts four properties. ContentImageHost is a bare host name with no scheme or path, while the
	 * other three are full URLs holding one identical string.
	 */
	private void addCscomComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.library");
			m.put("name", "cscom");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(4));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("ContentBaseUrl", "https://sdpcs.vlab.schoolcloud.example/v0.1/");
			m.put("ContentImageHost", "sdpcs.vlab.schoolcloud.example");
			m.put("ContentDownBaseUrl", "https://sdpcs.vlab.schoolcloud.example/v0.1/");
			m.put("ContentGlobalUrl", "https://sdpcs.vlab.schoolcloud.example/v0.1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts two properties: a URL under org_host and a plain service name under cs_service_name.
	 */
	private void addOrgsComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social3");
			m.put("name", "orgs");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("org_host", "https://uc-gateway.vlab.schoolcloud.example/v1.1");
			m.put("cs_service_name", "content_uc_gateway");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts four properties. PUSH_SERVER_PORT is a digit string and PUSH_SERVER_URL a bare IP
	 * address with no scheme, so consumers receive both as plain Strings and must parse them.
	 * PUSH_LBS_URL is empty.
	 */
	private void addNdpushComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component.im");
			m.put("name", "ndpush");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(4));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("PUSH_LBS_URL", "");
			// The port is stored as a String rather than an Integer, like every leaf value built
			// in this class.
			m.put("PUSH_SERVER_PORT", "1730");
			m.put("PUSH_SERVER_URL", "203.0.113.25");
			m.put("KEY_PUSH_SERVICE_URL", "http://push-admin.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts three properties: a service name, an empty censor_url and a full URL under
	 * new_censor_url.
	 */
	private void addSensitiveWordFilterComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.sensitivewordfilter");
			m.put("name", "sensitivewordfilter");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(3));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("censor_cs_server_name", "censor2");
			m.put("censor_url", "");
			m.put("new_censor_url", "https://censor2.vlab.schoolcloud.example/v0.1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts five properties. Two are service names, two are URLs and env is empty.
	 */
	private void addAppSettingComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social");
			m.put("name", "appsetting");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(5));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("host_url", "https://mypage.vlab.schoolcloud.example/v0.1/");
			m.put("cs_mypage_service_name", "vlab_mypage");
			m.put("cs_uploadlog_service_name", "maflogcollection");
			m.put("maflogcollection_url", "https://log-collector.sdp.vendor.example/v0.1");
			m.put("env", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, mypage_url, in a map sized 1.
	 */
	private void addMypageSdkComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social");
			m.put("name", "mypagesdk");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("mypage_url", "https://mypage.vlab.schoolcloud.example/v0.1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property under the generic key host. Other entries use that same key, so which
	 * component map is read decides the value.
	 */
	private void addRnuivComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "rnuiv");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("host", "https://userinfo.vlab.schoolcloud.example/v0.1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts two properties: a service URL, and a cs_service_name whose value equals this
	 * component's own name value.
	 */
	private void addUserFeedbackComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.oa");
			m.put("name", "user_feedback");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("service_host", "https://user-feedback.vlab.schoolcloud.example");
			m.put("cs_service_name", "user_feedback");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts nine properties. Seven are URLs ending in a version segment with no trailing slash, and
	 * share_url and host are empty.
	 */
	private void addH5NoticeComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "h5-notice");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(9));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("cs_url", "https://sdpcs.vlab.schoolcloud.example/v0.1");
			m.put("vorg_url", "https://virtual-organization.vlab.schoolcloud.example/v0.1");
			m.put("inst_url", "http://oms-proxy.vlab.schoolcloud.example/v0.3");
			m.put("notice_url", "https://notice.vlab.schoolcloud.example/v0.2");
			m.put("mypage_url", "https://mypage.vlab.schoolcloud.example/v0.1");
			m.put("share_url", "");
			m.put("host", "");
			m.put("uc_url", "https://uc-gateway.vlab.schoolcloud.example/v1.1");
			m.put("cps_url", "https://ndcps.vlab.schoolcloud.example/v0.1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts four properties, and only elFullscreenVideo_resourceGateway is non-empty.
	 */
	private void addEleFullscreenVideoComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "ele-fullscreen-video");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(4));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("bizCourseApi_host", "");
			m.put("activityFrameWeb_host", "");
			m.put("elFullscreenVideo_resourceGateway", "https://resource-gateway.vlab.schoolcloud.example");
			m.put("bizCourseGateway_host", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts five properties. All four URLs end in a trailing slash, and new_cs_server_name is the
	 * only plain name.
	 */
	private void addRnnewsComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "rnnews");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(5));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("cs_url", "https://sdpcs.vlab.schoolcloud.example/v0.1/");
			m.put("mypage_url", "https://mypage.vlab.schoolcloud.example/v0.1/");
			m.put("news_url", "https://news.vlab.schoolcloud.example/v0.2/");
			m.put("interaction_url", "https://interaction.vlab.schoolcloud.example/v0.1/");
			m.put("new_cs_server_name", "vlab_news");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, PORTAL_URL, whose value ends in a version segment.
	 */
	private void addAggregationSearchComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "aggregationsearchcomponent");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("PORTAL_URL", "https://search-config.vlab.schoolcloud.example/v1.0");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, limit_host, in a map sized 1.
	 */
	private void addElRouterComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.edu.component");
			m.put("name", "el-router");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("limit_host", "https://sg-service-access-limit.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, resource_config_host, with neither a trailing slash nor a version
	 * segment.
	 */
	private void addElRescardComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "el-rescard");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("resource_config_host", "https://resource-config-service.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts sixty-eight properties into a map sized 68, and LinkedHashMap keeps them in the order
	 * written. Several keys share one string: eqa_host, einteract_host, assist_host,
	 * eqa_gateway_host and eevaluation_host are all equal here, so a host change must be made at
	 * every such key.
	 */
	private void addElearningConfigsComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-configs");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(68));
		// Capacity 68 equals the number of puts below. No key repeats, so the finished map holds
		// exactly 68 entries.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("examplayer_abilityApiHost", "https://ability-exam-api.vlab.schoolcloud.example/");
			m.put("ecoupon_host", "https://coin-certificate-gateway.vlab.schoolcloud.example");
			m.put("business_course_exam_host", "https://auxo-exam-service.vlab.schoolcloud.example");
			m.put("eappkey_host", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("elearning2_log", "https://elearning-log.vlab.schoolcloud.example");
			m.put("examplayer_markApiHost", "https://elearning-mark-api.vlab.schoolcloud.example/");
			m.put("examplayer_onlineExamHost", "https://elearning-onlineexam-api.vlab.schoolcloud.example");
			m.put("examplayer_answerApiHost", "https://elearning-answer-api.vlab.schoolcloud.example/");
			m.put("eqa_web_host", "https://assist.vlab.schoolcloud.example");
			m.put("examplayer_elearningGatewayHost", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("eqa_host", "https://assist-gw.vlab.schoolcloud.example");
			m.put("exercise_gateway_host", "https://elearning-course-exercise-gateway.vlab.schoolcloud.example");
			m.put("business_course_attendence_gateway_host", "https://e-attendence-gateway.vlab.schoolcloud.example");
			m.put("elearning_service_host", "https://elearning-service.vlab.schoolcloud.example");
			m.put("erecommend_gateway_host", "https://auxo-recommend-gateway.vlab.schoolcloud.example");
			m.put("WrongBookApiHost", "https://wrong-question-gateway.vlab.schoolcloud.example");
			m.put("ecourse_ndvideo-key", "https://ndvideo-key.vlab.schoolcloud.example");
			m.put("ecourse_note_host", "https://elearning-note-api.vlab.schoolcloud.example");
			m.put("e_rn_tag_host", "https://auxo-tag.vlab.schoolcloud.example");
			m.put("business_course_progress_host", "https://elearning-learning-progress-api.vlab.schoolcloud.example");
			m.put("einteract_host", "https://assist-gw.vlab.schoolcloud.example");
			m.put("eexam_host", "https://auxo-exam-service.vlab.schoolcloud.example");
			m.put("examplayer_wqGatewayHost", "https://wrong-question-gateway.vlab.schoolcloud.example");
			m.put("business_course_exam_new_host", "https://elearning-exam-api.vlab.schoolcloud.example/");
			m.put("exercise_api_host", "https://elearning-course-exercise-api.vlab.schoolcloud.example");
			m.put("emylearn_host", "https://auxo-my-study-gateway.vlab.schoolcloud.example");
			m.put("assist_host", "https://assist-gw.vlab.schoolcloud.example");
			m.put("eforcelearn_host", "https://auxo-forcestudy-gateway.vlab.schoolcloud.example");
			m.put("elearning2_base", "");
			m.put("examplayer_perodicExamApiHost", "https://elearning-periodicexam-api.vlab.schoolcloud.example/");
			m.put("examplayer_abilityGatewayHost", "https://ability-exam-gateway.vlab.schoolcloud.example/");
			m.put("eassessment_host", "https://auxo-exam-center-gateway.vlab.schoolcloud.example");
			m.put("userdata_host", "https://auxo-userdata-service.vlab.schoolcloud.example");
			// ecourse_play_error is a full endpoint path under the same host that elearning2_log
			// holds.
			m.put("ecourse_play_error", "https://elearning-log.vlab.schoolcloud.example/v1/log/play/error");
			m.put("evideo_91open", "");
			m.put("eqa_gateway_host", "https://assist-gw.vlab.schoolcloud.example");
			m.put("examplayer_exerciseCourseApiHost", "https://elearning-course-exercise-api.vlab.schoolcloud.example");
			m.put("elearning_tenant_api", "https://elearning-tenant-api.vlab.schoolcloud.example");
			m.put("eopencourses_2gateway_host", "https://opencourse2-gateway.vlab.schoolcloud.example");
			m.put("examplayer_pkApiHost", "https://elearning-pk-api.vlab.schoolcloud.example/");
			m.put("eqa_host_mystudy", "https://auxo-my-study-gateway.vlab.schoolcloud.example");
			m.put("business_course_gateway_host", "https://business-course-gateway.vlab.schoolcloud.example");
			m.put("eforcelearn2_host", "https://auxo-forcestudy2-gateway.vlab.schoolcloud.example");
			m.put("examplayer_pkHost", "https://elearning-pk-gateway.vlab.schoolcloud.example/");
			m.put("evideo_host", "https://auxo-gateway.vlab.schoolcloud.example");
			m.put("train2_host", "https://elearning-train-gateway.vlab.schoolcloud.example");
			m.put("ecourse_host", "https://auxo-gateway.vlab.schoolcloud.example");
			m.put("elearning2_gateway", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("eenroll_voucher_h5_host", "https://elearning-enroll-gateway.vlab.schoolcloud.example");
			m.put("eevaluation_host", "https://assist-gw.vlab.schoolcloud.example");
			m.put("eqa_mystudy_host", "https://auxo-my-study-gateway.vlab.schoolcloud.example");
			m.put("etag_host", "https://elearning-tag-gateway.vlab.schoolcloud.example");
			m.put("business_course_service_host", "https://business-course-service.vlab.schoolcloud.example");
			m.put("eopencourses_host", "https://auxo-open-course-gateway.vlab.schoolcloud.example");
			m.put("examplayer_wqApiHost", "https://wrong-question-api.vlab.schoolcloud.example");
			m.put("admin_host", "https://admin-new.vlab.schoolcloud.example");
			m.put("examplayer_onlineExamGatewayHost", "https://elearning-onlineexam-gateway.vlab.schoolcloud.example");
			m.put("eexam_host_log", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("examplayer_answerGatewayHost", "https://elearning-answer-gateway.vlab.schoolcloud.example");
			m.put("examplayer_resourceGatewayHost", "https://resource-gateway.vlab.schoolcloud.example");
			m.put("erecommend_host", "https://auxo-recommand-gateway.vlab.schoolcloud.example");
			m.put("eexam_host_resource", "https://resource-gateway.vlab.schoolcloud.example");
			m.put("elearning2_net", "");
			// examplayer_examHost and business_course_exam_new_host hold the same string.
			m.put("examplayer_examHost", "https://elearning-exam-api.vlab.schoolcloud.example/");
			m.put("erec_course_host", "https://auxo-recommend.vlab.schoolcloud.example");
			m.put("examplayer_perodicExamGateawayHost", "https://elearning-periodicexam-gateway.vlab.schoolcloud.example");
			m.put("train2_api_host", "https://elearning-train-api.vlab.schoolcloud.example");
			m.put("edocument_host", "https://auxo-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts twenty-eight properties. eqa_host, eevaluation_host and einteract_host each point at a
	 * different host here, whereas addElearningConfigsComponent sets all three to one string.
	 */
	private void addElearningComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.hy");
			m.put("name", "elearning");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(28));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("eassessment_host", "https://auxo-exam-center-gateway.vlab.schoolcloud.example");
			m.put("ecoupon_host", "https://coin-certificate-gateway.vlab.schoolcloud.example");
			m.put("evideo_91open", "");
			m.put("eappkey_host", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("elearning2_log", "https://elearning-log.vlab.schoolcloud.example");
			m.put("eqa_host_mystudy", "https://auxo-my-study-gateway.vlab.schoolcloud.example");
			m.put("eforcelearn2_host", "https://auxo-forcestudy2-gateway.vlab.schoolcloud.example");
			m.put("community_gateway", "https://learning-community-gateway.vlab.schoolcloud.example");
			m.put("evideo_host", "https://auxo-gateway.vlab.schoolcloud.example");
			m.put("train2_host", "https://elearning-train-gateway.vlab.schoolcloud.example");
			m.put("ecourse_host", "https://auxo-gateway.vlab.schoolcloud.example");
			m.put("elearning2_gateway", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("eqa_host", "https://auxo-qa-gateway.vlab.schoolcloud.example");
			m.put("eevaluation_host", "https://auxo-appraise-gateway.vlab.schoolcloud.example");
			m.put("echannel_host", "");
			m.put("erecommend_gateway_host", "https://auxo-recommend-gateway.vlab.schoolcloud.example");
			m.put("etag_host", "https://elearning-tag-gateway.vlab.schoolcloud.example");
			m.put("eopencourses_host", "https://auxo-open-course-gateway.vlab.schoolcloud.example");
			m.put("eexam_host_log", "https://elearning-gateway.vlab.schoolcloud.example");
			m.put("einteract_host", "https://auxo-share-gateway.vlab.schoolcloud.example");
			m.put("eexam_host", "https://auxo-exam-service.vlab.schoolcloud.example");
			m.put("erecommend_host", "https://auxo-recommand-gateway.vlab.schoolcloud.example");
			m.put("eexam_host_resource", "");
			m.put("emylearn_host", "https://auxo-my-study-gateway.vlab.schoolcloud.example");
			m.put("eforcelearn_host", "https://auxo-forcestudy-gateway.vlab.schoolcloud.example");
			m.put("elearning2_net", "");
			m.put("elearning2_base", "");
			m.put("edocument_host", "https://auxo-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts three properties: two library hosts that differ from each other, and cs_host, which
	 * points at a static path rather than a bare host.
	 */
	private void addEduStudycontentComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "edu-studycontent");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(3));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("library_business_host", "https://elearning-library-business-service.vlab.schoolcloud.example");
			m.put("cs_host", "https://sdpcs.vlab.schoolcloud.example/v0.1/static");
			m.put("library_host", "https://elearning-study-library-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts four properties, task_host first. Three of them point at distinct my-study hosts and
	 * gateways.
	 */
	private void addEleMyStudyComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "ele-my-study");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(4));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("task_host", "https://elearning-task-api.vlab.schoolcloud.example");
			m.put("emylearn_host", "https://auxo-my-study-gateway.vlab.schoolcloud.example");
			m.put("emylearnservice_host", "https://auxo-my-study-service.vlab.schoolcloud.example");
			m.put("emylearn_live_gateway_host", "https://elearning-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts eight properties, and cs_service_name is the only empty one.
	 */
	private void addEleChannelComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "ele-channel");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(8));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("echannel_new_host", "https://elearning-channel-gateway.vlab.schoolcloud.example");
			m.put("resmall_host", "https://elearning-market-gateway.vlab.schoolcloud.example");
			m.put("econtent_host", "https://elearning-library-gateway.vlab.schoolcloud.example");
			m.put("limit_host", "https://sg-service-access-limit.vlab.schoolcloud.example");
			m.put("cdn_echannel_new_host", "https://cdncs.vlab.schoolcloud.example/v0.1/static");
			m.put("cs_service_name", "");
			m.put("preview_host", "https://preview-gateway.vlab.schoolcloud.example");
			m.put("erecommend_host", "https://auxo-recommend-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts six properties, each a URL with no trailing slash.
	 */
	private void addEleSearchComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component.elsearch");
			m.put("name", "ele-search");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(6));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("echannelgateway_host", "https://elearning-channel-gateway.vlab.schoolcloud.example");
			m.put("erecommendkeyword_host", "https://auxo-recommend.vlab.schoolcloud.example");
			m.put("ecounter_host", "https://elearning-counter-api.vlab.schoolcloud.example");
			m.put("echannel_host", "https://api.vlab.schoolcloud.example");
			m.put("erecommend_host", "https://auxo-recommand-gateway.vlab.schoolcloud.example");
			m.put("elibrary_gateway_host", "https://elearning-library-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts five properties. configuration_center_host and configuration_center_cs_host hold URL
	 * strings, and the other three hold plain names.
	 */
	private void addConfigureComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "configure");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(5));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("configuration_center_host", "https://config-cfgcenter.vlab.schoolcloud.example");
			m.put("configuration_center_cs_host", " https://sdpcs.vlab.schoolcloud.example");
			m.put("configuration_center_dir", "high_avl");
			m.put("configuration_center_env", "prod-eduyun");
			m.put("configuration_center_service_name", "content_config_cfgcenter");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts sixteen properties. Every key is prefixed examplayer_ and every value is a URL with no
	 * trailing slash.
	 */
	private void addElearningExamPlayerComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-exam-player");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(16));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("examplayer_ExamApiHost", "https://elearning-exam-api.vlab.schoolcloud.example");
			m.put("examplayer_answerApiHost", "https://elearning-answer-api.vlab.schoolcloud.example");
			m.put("examplayer_attendenceGatewayHost", "https://e-attendence-gateway.vlab.schoolcloud.example");
			m.put("examplayer_businesscourseGatewayHost", "https://business-course-gateway.vlab.schoolcloud.example");
			m.put("examplayer_certificateApiHost", "https://auxo-certificate-gateway.vlab.schoolcloud.example");
			m.put("examplayer_channelApiHost", "https://auxo-channel-api.vlab.schoolcloud.example");
			m.put("examplayer_markApiHost", "https://elearning-mark-api.vlab.schoolcloud.example");
			m.put("examplayer_offlineExamApiHost", "https://elearning-offline-exam-api.vlab.schoolcloud.example");
			m.put("examplayer_offlineExamGatewayHost", "https://elearning-offline-exam-gateway.vlab.schoolcloud.example");
			m.put("examplayer_perodicExamApiHost", "https://elearning-periodicexam-api.vlab.schoolcloud.example");
			m.put("examplayer_perodicExamGateawayHost", "https://elearning-periodicexam-gateway.vlab.schoolcloud.example");
			m.put("examplayer_pkApiHost", "https://elearning-pk-api.vlab.schoolcloud.example");
			m.put("examplayer_pkHost", "https://elearning-pk-gateway.vlab.schoolcloud.example");
			m.put("examplayer_questionnaireGatewayHost", "https://questionnaire-gateway.vlab.schoolcloud.example");
			m.put("examplayer_questionnaireServiceHost", "https://questionnaire-service.vlab.schoolcloud.example");
			m.put("examplayer_resourceGatewayHost", "https://resource-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts four properties. cs_service_name holds a plain name, and the other three are URLs
	 * ending in a version segment.
	 */
	private void addUserinfoViewComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "userinfo-view-single-app");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(4));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("host", "https://userinfo.vlab.schoolcloud.example/v0.1");
			m.put("my_page_url", "https://mypage.vlab.schoolcloud.example/v0.1");
			m.put("cs_service_name", "userinfo");
			m.put("model_host", "https://model.vlab.schoolcloud.example/v0.1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts three properties: two plain service names, kept apart by key name for normal and
	 * department groups, and one base URL.
	 */
	private void addGroupSharePlugInComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "groupshareplug-in");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(3));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("PROPERTY_SERVICE_NAME_NORMAL_GROUP", "im_group_file");
			m.put("PROPERTY_BASE_URL", "https://im-group-file.vlab.schoolcloud.example/v0.3");
			m.put("PROPERTY_SERVICE_NAME_DEPT_GROUP", "orgnode_disk");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts six properties. Four of the five URLs end in the same version segment, and
	 * VIDEO_REPLAY_SER_URL, VIDEO_CHARGE_SER_URL and VIDEO_LIVE_SER_URL hold one identical string.
	 */
	private void addVideoLivePushComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "videolivepush");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(6));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("VIDEO_LIVE_SHARE_URL", "https://mobile-live.vlab.schoolcloud.example");
			m.put("VIDEO_CHATROOM_SER_URL", "https://im-chatroom.vlab.schoolcloud.example/v2");
			m.put("VIDEO_REPLAY_SER_URL", "https://im-broadcasts.vlab.schoolcloud.example/v2");
			m.put("VIDEO_CHARGE_SER_URL", "https://im-broadcasts.vlab.schoolcloud.example/v2");
			m.put("VIDEO_LIVE_SER_URL", "https://im-broadcasts.vlab.schoolcloud.example/v2");
			m.put("CS_SERVICE_NAME", "chatroom_v2");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts ten properties. IM_LBS_HOST is a bare host name and its port goes in IM_LBS_HOST_PORT
	 * as a separate String. HISTORY_MSG_URL and APP_MENU_URL hold one fixed non-URL word.
	 */
	private void addImCoreSdkComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component.im");
			m.put("name", "im-coresdk");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(10));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("ENTITY_GROUP_URL", "http://imcore.vlab.schoolcloud.example/v0.2/api");
			m.put("IM_CORE_API", "http://imcoreapi.vlab.schoolcloud.example/v1.0/api");
			m.put("AGENT_URL", "https://im-agent.vlab.schoolcloud.example/v0.2/api");
			m.put("HISTORY_MSG_URL", "unknow");
			m.put("IM_LBS_HOST", "im-access.vlab.schoolcloud.example");
			m.put("APP_MENU_URL", "unknow");
			m.put("AGENT_AVATAR_SERVICE", "im_agent_eduyun");
			m.put("IM_CHAT_SERVICE", "eduyun_im_conv_file");
			m.put("IM_LBS_HOST_PORT", "443");
			m.put("IM_CONV_FILE_URL", "https://im-conv-file.vlab.schoolcloud.example/v0.2");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts twenty-nine properties into a map sized 29. Twelve of them, including HISTORY_MSG_URL,
	 * hold the same non-URL word, and three are empty.
	 */
	private void addImComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social");
			m.put("name", "im");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(29));
		// Capacity 29 equals the number of puts below, the second-largest count after the 68 of
		// addElearningConfigsComponent.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("GROUP_AVATAR_SERVICE", "im_group_file");
			m.put("HISTORY_MSG_URL", "unknow");
			m.put("APP_MENU_URL", "unknow");
			m.put("IM_KEEP_ALIVE_URL", "unknow");
			m.put("DEPARTMENT_GROUP_SERVICE", "orgnode_disk");
			m.put("IM_RECOMMEND_GROUP_URL", "unknow");
			m.put("IM_GROUP_FILE_URL", "https://im-group-file.vlab.schoolcloud.example/v0.3");
			m.put("IM_OFFICIAL_SERVER_NAME", "");
			m.put("MEETING_URL", "unknow");
			m.put("CHAT_BACKGROUND_SERVICE", "");
			m.put("PSP_URL", "unknow");
			m.put("AGENT_AVATAR_SERVICE", "im_agent_eduyun");
			m.put("IM_GROUP_ROLE_SYSTEM_H5_URL", "unknow");
			m.put("QRCODE_LOGIN_URL", "unknow");
			m.put("IM_CHAT_SERVICE", "eduyun_im_conv_file");
			m.put("IM_LBS_HOST", "im-access.vlab.schoolcloud.example");
			m.put("ALARM_CONFIG_API_BASE_URL_API", "https://im-notify.vlab.schoolcloud.example/v1.0");
			m.put("FRIEND_URL", "https://im-friend.vlab.schoolcloud.example/v0.1");
			m.put("GROUP_URL", "https://im-group.vlab.schoolcloud.example/v0.2");
			m.put("IM_LBS_HOST_PORT", "443");
			m.put("ENTITY_GROUP_URL", "http://imcore.vlab.schoolcloud.example/v0.2/api");
			m.put("AGENT_URL", "https://im-agent.vlab.schoolcloud.example/v0.2/api");
			m.put("IM_GROUP_CONFIG_URL", "unknow");
			m.put("IM_GROUP_FILE_SERVICE", "im_group_file");
			m.put("CS_SERVER_NAME", "");
			m.put("IM_CONFIG_URL", "unknow");
			m.put("CHAT_BACKGROUND_URL", "unknow");
			m.put("IM_GROUP_LEVEL_H5_URL", "unknow");
			m.put("IM_CONV_FILE_URL", "https://im-conv-file.vlab.schoolcloud.example/v0.2");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, FRIEND_URL, in a map sized 1.
	 */
	private void addFriendComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp");
			m.put("name", "friend");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("FRIEND_URL", "https://im-friend.vlab.schoolcloud.example/v0.1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts thirteen properties. VIDEO_LIVE_CORE_URL, VIDEO_CHARGE_SER_URL and VIDEO_LIVE_SER_URL
	 * share one string, VIDEO_REPLAY_SER_URL is that string plus a version segment, and the two
	 * SEARCH_ keys are empty.
	 */
	private void addVideoLiveComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "videolive");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(13));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("VIDEO_LIVE_CORE_URL", "https://im-broadcasts.vlab.schoolcloud.example");
			m.put("VIDEO_CHARGE_SER_URL", "https://im-broadcasts.vlab.schoolcloud.example");
			m.put("VIDEO_SHOP_SER_URL", "https://shop2.vlab.schoolcloud.example/v0.3");
			m.put("CS_SERVICE_NAME", "chatroom_v2");
			m.put("VIDEO_QUESTION_URL", "https://icr-live-exercise.vlab.schoolcloud.example");
			m.put("SEARCH_SOURCE_KEY", "");
			m.put("VIDEO_USER_CONSUME_SER_URL", "https://guard-gift-order.vlab.schoolcloud.example/v0.1");
			m.put("VIDEO_LIVE_SHARE_URL", "https://mobile-live.vlab.schoolcloud.example");
			m.put("SEARCH_PROTAL_KEY", "");
			m.put("VIDEO_CHATROOM_SER_URL", "https://im-chatroom.vlab.schoolcloud.example");
			m.put("VIDEO_REPLAY_SER_URL", "https://im-broadcasts.vlab.schoolcloud.example/v0.1");
			m.put("VIDEO_USER_PROFIT_SER_URL", "https://guard-gift-reward.vlab.schoolcloud.example/v0.1");
			m.put("VIDEO_LIVE_SER_URL", "https://im-broadcasts.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts two properties: a plain service name and a URL.
	 */
	private void addImChatroomComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "imchatroom");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("CHAT_ROOM_CS_SERVER_NAME", "chatroom_v2");
			m.put("CHAT_ROOM_URL", "https://im-chatroom.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts eleven properties, nine of them empty. pblHost and envInt are the only ones set.
	 */
	private void addPblComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.pbl");
			m.put("name", "pblcomponent");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(11));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("h5Host", "");
			m.put("dailyHost", "");
			m.put("signOutHost", "");
			m.put("taskHost", "");
			m.put("guardHost", "");
			m.put("pblHost", "https://pbl4personal.vlab.schoolcloud.example");
			m.put("userHost", "");
			// envInt is stored as a String, so a reader that needs a number must parse it.
			m.put("envInt", "23");
			m.put("signHost", "");
			m.put("dailyPage", "");
			m.put("levelHost", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, MD_ENV, which holds a plain name rather than a URL.
	 */
	private void addModelAppComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "model-app");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("MD_ENV", "prod-eduyun");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts two properties. QRCODE_SCAN_BASE ends with a path segment and a slash, and
	 * QRCODE_BASE_URL ends with a version segment.
	 */
	private void addQrCodeComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social");
			m.put("name", "qr-code");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("QRCODE_BASE_URL", "https://im-qrcode-redirect.vlab.schoolcloud.example/v1.0");
			m.put("QRCODE_SCAN_BASE", "https://im-h5-pages.vlab.schoolcloud.example/qrcode/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts one property, smart_link_host, in a map sized 1.
	 */
	private void addElSmartlinkComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "el-smartlink");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("smart_link_host", "https://elearning-smart-link.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts two properties. JsBridgeAllowedList holds one URL as a single String, not a list
	 * object.
	 */
	private void addExtLightappHotupdateComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.smartcan.appfactory.maincomponent");
			m.put("name", "ext-lightapp-hotupdate");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("portal_app_server_host", "https://portal-app-server.sdp.vendor.example");
			m.put("JsBridgeAllowedList", "https://portal-web-domain-manage.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts four properties, and cdn_host is empty.
	 */
	private void addCectDocumentActiveComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "cect-document-active");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(4));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("activity_host", "https://ele-activity-frame-api.vlab.schoolcloud.example");
			m.put("userdata-service_host", "https://auxo-userdata-service.vlab.schoolcloud.example");
			m.put("activity-frame-web_host", "https://ele-activity-frame-web.vlab.schoolcloud.example");
			m.put("cdn_host", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts seven properties. businessCourseService_host and cdn_host are empty, and the other five
	 * are URLs.
	 */
	private void addCectCourseComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "cect-course-v5");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(7));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("bizCourseApi_host", "https://biz-course-api.vlab.schoolcloud.example");
			m.put("activityFrameWeb_host", "https://ele-activity-frame-web.vlab.schoolcloud.example");
			m.put("frameApiSync_host", "https://ele-activity-frame-sync.vlab.schoolcloud.example");
			m.put("bizCourseGateway_host", "https://biz-course-gateway.vlab.schoolcloud.example");
			m.put("activityFrameApi_host", "https://ele-activity-frame-api.vlab.schoolcloud.example");
			m.put("businessCourseService_host", "");
			m.put("cdn_host", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Puts five properties, and ndvideo-key_host and cdn_host are empty.
	 */
	private void addCectVideoActiveComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "cect-video-active");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(5));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("activity_host", "https://ele-activity-frame-api.vlab.schoolcloud.example");
			m.put("userdata-service_host", "https://auxo-userdata-service.vlab.schoolcloud.example");
			m.put("ndvideo-key_host", "");
			m.put("activity-frame-web_host", "https://ele-activity-frame-web.vlab.schoolcloud.example");
			m.put("cdn_host", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 42 with one property. Its only key,
	 * ndvideo-key_host, is an empty string.
	 */
	private void addElMediaplayerSdkComponent(Map<String,Object> m_null) {
		// Local to this call. After the final pop it is empty and is discarded, leaving m_null
		// with its two keys.
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "el-mediaplayer-sdk");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// The pushed map is the one just put under properties, so the put below lands in it and
		// not in m_null.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("ndvideo-key_host", "");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 43 with six settings.
	 */
	private void addEleResourcesActivityComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "ele-resources-activity");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(6));
		// resplay_host, progress_host and progress2_host point at three different hosts.
		// gateway_host, activity_host and videokey_host repeat values found in other entries.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("resplay_host", "https://elearning-resplay-api.vlab.schoolcloud.example");
			m.put("gateway_host", "https://resource-gateway.vlab.schoolcloud.example");
			m.put("activity_host", "https://ele-activity-frame-api.vlab.schoolcloud.example");
			m.put("progress_host", "https://elearning-learning-progress-api.vlab.schoolcloud.example");
			m.put("progress2_host", "https://elearning-learning-progress2-api.vlab.schoolcloud.example");
			m.put("videokey_host", "https://ndvideo-key.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 44 with one property.
	 */
	private void addCustomFormComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "custom-form");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// Sized 1 for its one key. A capacity is only a starting size, so a later put of a second
		// key would still succeed.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("custom_form_host", "https://custom-form-api.vlab.schoolcloud.example/v1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 45 with one property.
	 */
	private void addElearningFeedbackCompComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-feedback-comp");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// Pushed right after the put so the block below can reach it through peek. m_null stays
		// one level down until the pop.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("feedback_url", "https://assist.vlab.schoolcloud.example/v1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 46 with two settings.
	 */
	private void addLectureManagement2Component(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "lecture-management2");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		// Sized 2, and lectureV2_url is put first, which is the order any iteration sees.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("lectureV2_url", "https://lecturer-api.vlab.schoolcloud.example/v1");
			m.put("sonarV2_url", "https://sonar-api.vlab.schoolcloud.example/v1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 47 with one property.
	 */
	private void addOrgServerAdapterComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.android.org.server.adapter");
			m.put("name", "orgserveradapter");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// No other child map is open here: the component map was popped, so the stack holds only
		// m_null beneath this one.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("mypage_url", "https://mypage.vlab.schoolcloud.example/v0.1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 48 with one property.
	 */
	private void addNdUcComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "nduccomponent");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// UcComponentBaseUrl ends with a trailing slash, as UCConfigBaseUrl and UCBaseUrl do in
		// addUcComponent.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("UcComponentBaseUrl", "https://uc-component.vlab.schoolcloud.example/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 49 with two settings.
	 */
	private void addReportSdkComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "reportsdk");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		// qc_maf_server carries a version segment, while exception_collection_host is a bare host
		// URL.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("qc_maf_server", "https://report-collector.vlab.schoolcloud.example/v1");
			m.put("exception_collection_host", "https://exception-collector.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 50 with one property.
	 */
	private void addFlowControlComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.common");
			m.put("name", "flow-control");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// limit_host uses the same key name and string as in addElRouterComponent and
		// addEleChannelComponent, each set separately.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("limit_host", "https://sg-service-access-limit.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 51 with eight settings.
	 */
	private void addElearningCourseComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-course");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(8));
		// Sized 8 for its eight keys. ecourse_static_cdn and ecourse_share_doc_icon_host point at
		// static paths under one shared host rather than at a service host.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("ecourse_static_cdn", "https://cdncs.vlab.schoolcloud.example/v0.1/static/qa_content_course_s_g");
			m.put("ecourse_biz_data_host", "https://auxo-course-biz.vlab.schoolcloud.example");
			m.put("ecourse_timer_host", "https://elearning-course-timer-api.vlab.schoolcloud.example");
			m.put("ecourse_calendar_host", "https://elearning-calendar-web.vlab.schoolcloud.example");
			m.put("ecourse_web_host", "https://elearning-course-web.vlab.schoolcloud.example");
			m.put("ecourse_web_exam_host", "https://elearning-exam-web.vlab.schoolcloud.example");
			m.put("ecourse_resource_gateway_host", "https://resource-gateway.vlab.schoolcloud.example");
			m.put("ecourse_share_doc_icon_host", "https://cdncs.vlab.schoolcloud.example/v0.1/static/edu_exam/e_course_icon_share_doc.png");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 52 with three settings.
	 */
	private void addElearnEnrollComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearn-enroll");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(3));
		// All three keys share the eenroll_ prefix and point at three distinct hosts.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("eenroll_api", "https://elearning-enroll-api.vlab.schoolcloud.example");
			m.put("eenroll_gateway", "https://elearning-enroll-gateway.vlab.schoolcloud.example");
			m.put("eenroll_statistic", "https://elearning-enroll-statistic.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 53 with one property.
	 */
	private void addImRobotComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "im-robot");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// One key, ROBOT_SERVICE, in a map sized 1.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("ROBOT_SERVICE", "https://im-robot.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 54 with one property.
	 */
	private void addFloatingButtonComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "floating-button");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// One key whose value is a bare host URL with no version segment or trailing slash.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("floatingbutton_service_host", "https://floating-button.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 55 with one property.
	 */
	private void addCmtirtSdkComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social");
			m.put("name", "cmtirt-sdk");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// interaction_url keeps the trailing slash it has in addRnnewsComponent.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("interaction_url", "https://interaction.vlab.schoolcloud.example/v0.1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 56 with one property.
	 */
	private void addJssdkComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.appfactory");
			m.put("name", "jssdk");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// One key, js_interface_sample_host, whose value is a bare host URL.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("js_interface_sample_host", "https://jssdk-sample.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 57 with two settings.
	 */
	private void addSocialShareComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.social");
			m.put("name", "socialShare");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		// shorturl_url already carries a version and a resource path, unlike socialize_url.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("shorturl_url", "https://shorturl.vlab.schoolcloud.example/v0.1/shorturls");
			m.put("socialize_url", "https://socialize.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 58 with two settings.
	 */
	private void addElearningAppraiseProComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-appraise-pro");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		// API_URL comes first in iteration order, then GATEWAY_API_URL.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("API_URL", "https://appraise-api.vlab.schoolcloud.example");
			m.put("GATEWAY_API_URL", "https://appraise-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 59 with one property.
	 */
	private void addRbaccmpComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "rbaccmp");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// RBAC_URL keeps a version segment and a trailing slash.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("RBAC_URL", "https://rbac.vlab.schoolcloud.example/v0.1/");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 60 with two settings.
	 */
	private void addElearningBusinesscourseComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-businesscourse");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(2));
		// business_course_ndvideo-key holds a URL even though its key has no _host suffix.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("business_course_ndvideo-key", "https://ndvideo-key.vlab.schoolcloud.example");
			m.put("business_course_offline_course_host", "https://elearning-offline-course-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 61 with three settings.
	 */
	private void addElearningBarrierComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.component");
			m.put("name", "elearning-barrier");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(3));
		// Three keys prefixed ele_barrier_. Two of them repeat strings from
		// addElearningConfigsComponent.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("ele_barrier_level_game_gateway", "https://elearning-level-game-gateway.vlab.schoolcloud.example");
			m.put("ele_barrier_business_course_gateway", "https://business-course-gateway.vlab.schoolcloud.example");
			m.put("ele_barrier_train_gateway", "https://elearning-train-gateway.vlab.schoolcloud.example");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 62 with one property.
	 */
	private void addCoursewareExerciseWeaverComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.courseware");
			m.put("name", "courseware-exercise-weaver");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(1));
		// HOST is a static path string, and addCoursewareExerciseMasterComponent sets the same
		// string under HOST.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("HOST", "https://cdncs.vlab.schoolcloud.example/v0.1/static/esp_developer");
		}
		// stack pop root_component_properties
		stStack.pop();
	}

	/**
	 * Fills the map at index 63, the last entry of the list, with five settings.
	 */
	private void addCoursewareExerciseMasterComponent(Map<String,Object> m_null) {
		Stack stStack;
		stStack = new Stack();
		// stack push root
		stStack.push(m_null);
		// stack push root_component
		((Map<String,Object>)(stStack.peek())).put("component", new LinkedHashMap<String,Object>(2));
		stStack.push(((Map<String,Object>)(stStack.peek())).get("component"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("namespace", "com.nd.sdp.courseware");
			m.put("name", "courseware-exercise-master");
		}
		// stack pop root_component
		stStack.pop();
		// stack push root_component_properties
		((Map<String,Object>)(stStack.peek())).put("properties", new LinkedHashMap<String,Object>(5));
		// Five keys. EXERCISE_VERSION and SESSION_VERSION are kept apart from EXERCISE_HOST and
		// SESSION_HOST, so the two hosts carry no version segment of their own.
		stStack.push(((Map<String,Object>)(stStack.peek())).get("properties"));
		{
			Map<String,Object> m;
			m = (Map<String,Object>)(stStack.peek());
			m.put("HOST", "https://cdncs.vlab.schoolcloud.example/v0.1/static/esp_developer");
			m.put("EXERCISE_HOST", "https://courseware-exercise-check.vlab.schoolcloud.example");
			m.put("EXERCISE_VERSION", "v0.1");
			m.put("SESSION_HOST", "https://courseware-exercise-session.vlab.schoolcloud.example");
			// The last put of the whole build. After the pop below and the matching pop in
			// createList, only the ArrayList is left on that stack.
			m.put("SESSION_VERSION", "v0.1");
		}
		// stack pop root_component_properties
		stStack.pop();
	}
}
