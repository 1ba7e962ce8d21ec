package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each private helper writes one component's entry (namespace, name, platform classes and types)
 * into the given map tree.
 */
public class G_app_components implements IJsonListCreator {
	/**
	 * Writes the js-build-tool entry into the given root map in place. Keys end up in the order
	 * component, native-android, type because each nested container is a LinkedHashMap. Put
	 * replaces any value already stored under these keys.
	 */
	private void func_0(Map<String,Object> map)
	{
		// The top of the stack is always the container the next put or add writes to. Each push
		// must be matched by one pop, or a later cast to Map or ArrayList meets the wrong kind of
		// object and throws ClassCastException.
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.app.factory.build");
			((Map)stack.peek()).put("name", "js-build-tool");
		}
		// In the put above, Java evaluates the receiver, peek(), before the argument, so the
		// parent is read before the push runs. Stack.push returns the new map, so the map is
		// stored under the parent's key and also becomes the top. This pop brings the parent back
		// to the top; without it, native-android would be nested inside component.
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "");
		}
		// The class is written as an empty string rather than left out, so the native-android key
		// is still present for this component.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(1)));
		{
			((ArrayList)stack.peek()).add("native-android");
		}
		// The type list names only native-android, matching the single platform key written above.
		// Initial capacities match the entry count (1 here) but are only sizing hints; adding more
		// entries would not fail.
		stack.pop();

	}

	/**
	 * Same layout as func_0 with a native-ios entry added, giving four keys: component,
	 * native-android, native-ios, type. The type values list the platforms in the same order as
	 * their keys.
	 */
	private void func_1(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "qc-block-component");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "QCBlockComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_2(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "cect-document-active");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.android.coursev5.doc.CourseV5DocComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "CectDocumentActivityComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Type puts library ahead of native-android, but only a native-android key is written. No key
	 * in this map corresponds to library.
	 */
	private void func_3(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.android.org.server.adapter");
			((Map)stack.peek()).put("name", "orgserveradapter");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.cq.commonres.UserAdapterComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("library");
			((ArrayList)stack.peek()).add("native-android");
		}
		stack.pop();

	}

	private void func_4(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "lecture-management2");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "nd.sdp.elearning.lecture.LectureComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "LectureComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_5(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component.elsearch");
			((Map)stack.peek()).put("name", "ele-search");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.hy.ele.android.search.EleSearchComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "ElearningSearchComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_6(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "networkmonitorservercomponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "NetworkMonitorServiceComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * No native-android key is written at all here, unlike the helpers that store an empty class.
	 * Type holds only native-ios.
	 */
	private void func_7(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "neworganizationcomponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "OrgTreeForORGSDK");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(1)));
		{
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_8(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.hy.android.video");
			((Map)stack.peek()).put("name", "video");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.hy.android.video.player.VideoPlayerComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "ElearnVideoComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_9(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component.cloudatlas");
			((Map)stack.peek()).put("name", "cloud-atlas-component-bussiness");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "CloudAltasComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_10(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.social");
			((Map)stack.peek()).put("name", "im");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.module_im.appFactoryComponent.IMComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "IMSComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_11(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.sensitivewordfilter");
			((Map)stack.peek()).put("name", "sensitivewordfilter");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.android.censorsdk.CensorComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "SensitiveWordComponent");
		}
		// There are three type values, with library first, so the list is sized 3. The platform
		// keys are written the same way as in the two-platform helpers.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(3)));
		{
			((ArrayList)stack.peek()).add("library");
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_12(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "ele-fullscreen-video");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.android.efv.EFullscreenVideoComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "ElearningFullscreenVideoComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_13(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "im-orgtree-plugin");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.uc.OrgTreeComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "OrgTreeComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_14(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "nduccomponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.uc.nduc.NdUcComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "NDUCCComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	private void func_15(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "groupentrycondition");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "IMJoinGroupComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * No platform keys are written. Type is still present as an empty list, so the root gains only
	 * component and type.
	 */
	private void func_16(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "e101-extend");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(0)));
		{
		}
		// Popping the empty list leaves the root map on top, so the stack ends as it began and is
		// then discarded.
		stack.pop();

	}

	private void func_17(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "reportsdk");
		}
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.quaviro.maf.QcMafComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "QualityReportSDKComponent");
		}
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

}
