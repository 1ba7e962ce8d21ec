/*
 * Builds a new ordered list of 130 component descriptors on every createList call. The descriptors
 * are built only from LinkedHashMap, ArrayList, String and Long values. createList keeps the
 * result list at the bottom of a local Stack. For each helper, func_0 through func_129 in that
 * order, it adds a new map to the list and hands the map to the helper, so a component's list
 * position equals its helper number. Each helper keeps its own local Stack for the nested map or
 * list it is filling: push descends into a child, pop returns to the parent. No field holds state,
 * so separate calls share nothing and return independent trees.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 生成 app 组件列表：每个组件是一个 Map，由对应的 func_N 填充
 */
public class G_app_components implements IJsonListCreator {
    /**
     * Returns the component list, built top-down. The result list sits at the bottom of the stack;
     * each entry map is added to it, pushed, filled by its helper, then popped. The capacity given
     * to each LinkedHashMap equals the number of top-level keys its helper writes: 2 when only
     * component and type are written, 6 when both native and both react entries are present. The
     * 130 given to the list equals the helper count. These capacities are sizing hints only, so a
     * helper writing more keys still works.
     */
    @Override
    public ArrayList<Object> createList() {
        // The stack holds the list and, between an add and the matching pop, one entry map. After
        // each pop the list is on top again, which is what makes the next add target the list.
        Stack<Object> stack = new Stack<>();
        // Each add that follows relies on Java evaluating the receiver before the argument.
        // stack.peek() yields the list first; stack.push(...) then places the new map on top and
        // returns that same map, so add stores exactly the map the helper fills. If the push ran
        // first, peek would return the map and the ArrayList cast would throw ClassCastException.
        stack.push(new ArrayList<Object>(130));

        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // The map is already in the list when func_0 fills it. The list holds the reference, so
        // every key written by the helper appears in the returned result.
        func_0((Map) stack.peek());
        // Popping drops only the stack's reference to the entry; the list keeps it, and the list
        // is back on top for the next add.
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        // Capacity 4 for func_1 covers component, native-android, native-ios and type.
        func_1((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_2((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // Capacity 3 for func_3 covers component, native-android and type; its type list also
        // names library, which has no key of its own.
        func_3((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_4((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_5((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_6((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_7 gets capacity 3 because it writes component, native-ios and type, with no
        // native-android map.
        func_7((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_8((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_9((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_10((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_11((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_12((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_13((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_14((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_15((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_16 gets capacity 2 because it writes only component and an empty type list.
        func_16((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_17((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_18((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_19((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_20((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_21((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_22((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_23((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_24 writes component, native-ios and type, hence capacity 3.
        func_24((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
        // Capacity 6 for func_25 covers component, both native maps, both react maps and type.
        func_25((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_26 is another iOS-only entry of three keys.
        func_26((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_27 writes component plus a type list holding only library, so two keys.
        func_27((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_28((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_29((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_30((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_31((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_32((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_33 writes component and an empty type list, two keys.
        func_33((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_34((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_35((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_36((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_37((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_38((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_39((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_40 has only a native-ios platform map, so three keys.
        func_40((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_41((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
        // func_42 carries react-android and react-ios maps beside the native ones, six keys in
        // all.
        func_42((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_43((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_44((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_45((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_46((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_47((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_48((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_49 writes only component and an empty type list.
        func_49((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_50((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_51((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_52((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_53((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
        // func_54 writes six keys; its type list is the only one with five entries.
        func_54((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_55((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_56((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_57 writes component, a local-h5 map and type, three keys.
        func_57((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_58((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_59((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_60((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_61((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_62((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_63((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_64((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(5)));
        // func_65 writes component, native-android, native-ios, local-h5 and type, which is why
        // this map alone gets capacity 5.
        func_65((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_66((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_67((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_68((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_69((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_70((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_71((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_72((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_73((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_74((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_75((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_76((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_77((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_78((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_79((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_80((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_81((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_82 writes two keys: component and an empty type list.
        func_82((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_83((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_84((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_85((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_86((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_87((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_88((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_89((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_90 and func_91 both write only component and an empty type list, so each gets
        // capacity 2.
        func_90((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        func_91((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_92((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_93((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
        // func_94 writes both native maps, both react maps, component and type: six keys.
        func_94((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_95 is iOS-only, three keys.
        func_95((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_96((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_97((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_98((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_99((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_100((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        // func_101 gets 4 for component, react-android, react-ios and type; it has no native maps.
        func_101((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_102((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_103((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_104 and func_105 write component and an empty type list only.
        func_104((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        func_105((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_106((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_107((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_108((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_109((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_110((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_111((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_112((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_113((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
        // func_114 has both react maps, hence capacity 6.
        func_114((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_115((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_116((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_117((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_118((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_119 writes component and an empty type list.
        func_119((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_120((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // func_121 has only a native-ios map, so three keys.
        func_121((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
        // func_122 writes component and a type list holding only library.
        func_122((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_123((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_124((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_125((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_126((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_127((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_128((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_129((Map) stack.peek());
        // After this final pop only the list remains on the stack.
        stack.pop();
        // The cast is unchecked but holds, because the bottom element was created as an
        // ArrayList<Object> at the start of the method. Every call returns a newly built list.
        return (ArrayList<Object>) stack.peek();
    }

	/*
	 * Each private helper writes one component's entry (namespace, name, platform classes and types)
	 * into the given map tree.
	 */
	private void func_0(Map<String,Object> map)
	{
		// Fills the entry for js-build-tool in namespace com.nd.sdp.app.factory.build. The entry
		// has three keys: the component map, a native-android map whose class is the empty string,
		// and a type list holding only native-android. Three keys match the capacity createList
		// gives this map.
		Stack stack = new Stack();
		// The caller's map is the stack bottom, and every pop below returns to it. Each put(key,
		// stack.push(child)) evaluates peek before push, so the child is stored in the current top
		// and then becomes the new top; puts inside the following block go into that child.
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.app.factory.build");
			((Map)stack.peek()).put("name", "js-build-tool");
		}
		// Popping returns the top to the entry map, so native-android is added beside component
		// rather than inside it.
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "");
		}
		// Without this pop, the type list would be stored inside the native-android map instead of
		// the entry map.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(1)));
		{
			((ArrayList)stack.peek()).add("native-android");
		}
		// After this pop only the caller's map is left; the stack is local and is discarded on
		// return.
		stack.pop();

	}

	/**
	 * Writes the qc-block-component entry. The native-android class is the empty string,
	 * native-ios names QCBlockComponent, and type lists both native platforms in the order android
	 * then ios. The order of puts fixes key order in the LinkedHashMap, so readers iterating the
	 * entry see component first and type last.
	 */
	private void func_1(Map<String,Object> map)
	{
		Stack stack = new Stack();
		// With the caller's map at the bottom, each push-fill-pop group below adds exactly one
		// top-level key.
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "qc-block-component");
		}
		// Back at the entry map before the platform maps are added.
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
		// Each platform map holds a single class key, matching the capacity of 1.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		// Leaves only the caller's map on the stack; nothing else refers to this stack afterward.
		stack.pop();

	}

	/**
	 * Writes the cect-document-active entry with a full Android class name and a short iOS class
	 * name, both listed in type. The keys component, native-android, native-ios and type are four,
	 * matching the capacity set by createList.
	 */
	private void func_2(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "cect-document-active");
		}
		// Restores the entry map as the top so the next put is a sibling of component.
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
		// The native-ios map is closed before type is added, so type stays at the top level.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		// Final pop; the entry now has all four keys.
		stack.pop();

	}

	/**
	 * Writes the orgserveradapter entry in namespace com.nd.sdp.android.org.server.adapter. Only
	 * an Android class is given. type lists library and then native-android; the library value has
	 * no matching key in the entry.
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
		// Returns to the entry map before the single platform map is added.
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "com.nd.sdp.cq.commonres.UserAdapterComponent");
		}
		// No native-ios map follows, so this entry has three top-level keys.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("library");
			((ArrayList)stack.peek()).add("native-android");
		}
		// The type list holds two values even though only one platform map exists.
		stack.pop();

	}

	/**
	 * Writes the lecture-management2 entry. The Android class lives under the nd.sdp.elearning
	 * package rather than com.nd, and the iOS class is LectureComponent; both platforms appear in
	 * type.
	 */
	private void func_4(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "lecture-management2");
		}
		// Back at the entry map for the platform maps.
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
		// Closes native-ios so the type list is added at the entry level.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes the ele-search entry under namespace com.nd.sdp.component.elsearch, with one class
	 * per native platform and both platforms in type.
	 */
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
		// Returns to the entry map before the iOS map.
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

	/**
	 * Writes the networkmonitorservercomponent entry. The Android class is the empty string while
	 * the iOS class is named, yet type still lists native-android alongside native-ios.
	 */
	private void func_6(Map<String,Object> map)
	{
		Stack stack = new Stack();
		stack.push(map);

		((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
		{
			((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
			((Map)stack.peek()).put("name", "networkmonitorservercomponent");
		}
		// Entry map back on top before the platform maps are written.
		stack.pop();

		((Map)stack.peek()).put("native-android", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "");
		}
		// Even with an empty class, the native-android map is created and stored, so the key is
		// always present for this entry.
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
	 * Writes neworganizationcomponent with an iOS class only. type holds just native-ios, and no
	 * native-android key is written, giving three top-level keys.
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
		// From here the only platform map added is native-ios.
		stack.pop();

		((Map)stack.peek()).put("native-ios", stack.push(new LinkedHashMap(1)));
		{
			((Map)stack.peek()).put("class",  "OrgTreeForORGSDK");
		}
		// Closing the iOS map returns to the entry map for the one-element type list.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(1)));
		{
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes the video entry in namespace com.nd.hy.android.video, naming a player class for
	 * Android and ElearnVideoComponent for iOS.
	 */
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
		// Closes native-ios before type is added at the entry level.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes cloud-atlas-component-bussiness under com.nd.sdp.component.cloudatlas, with classes
	 * for both native platforms.
	 */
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
		// Returns to the entry map for the type list.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes the im entry in namespace com.nd.social, naming IMComponent for Android and
	 * IMSComponent for iOS.
	 */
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
		// Entry map on top again before type.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes sensitivewordfilter, with classes on both platforms and a three-value type list of
	 * library, native-android and native-ios. Three values match the ArrayList capacity of 3.
	 */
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
		// Closes the iOS map.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(3)));
		{
			((ArrayList)stack.peek()).add("library");
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		// The type list is complete with its three values; this pop leaves the caller's map.
		stack.pop();

	}

	/**
	 * Writes ele-fullscreen-video with one class per native platform.
	 */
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
		// Returns to the entry map for type.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes im-orgtree-plugin, whose Android class is com.nd.sdp.uc.OrgTreeComponent and whose
	 * iOS class is OrgTreeComponent.
	 */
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
		// Entry map restored before the type list.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes nduccomponent, giving NdUcComponent for Android and NDUCCComponent for iOS.
	 */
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
		// Closes the iOS platform map.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes groupentrycondition. The Android class sits under nd.sdp.android.im.group_joinpolicy,
	 * and the iOS class is IMJoinGroupComponent.
	 */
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
		// Back at the entry map for type.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(2)));
		{
			((ArrayList)stack.peek()).add("native-android");
			((ArrayList)stack.peek()).add("native-ios");
		}
		stack.pop();

	}

	/**
	 * Writes e101-extend with no platform maps at all. Only component and a type list created
	 * empty with capacity 0 are stored, so readers see type as an empty list rather than a missing
	 * key.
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
		// Returns to the entry map; the next put adds type directly.
		stack.pop();

		((Map)stack.peek()).put("type", stack.push(new ArrayList(0)));
		{
		}
		// The empty block adds nothing, so the stored list stays empty; this pop leaves the
		// caller's map.
		stack.pop();

	}

	/**
	 * Writes reportsdk, with an Android class in package com.quaviro.maf and
	 * QualityReportSDKComponent for iOS.
	 */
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
		// All four keys are written; only the caller's map remains on the stack.
		stack.pop();

	}

	/*
	 * The private helpers each add one component descriptor, with its platform entries and
	 * type list, to the map they are given.
	 */

    /**
     * (flow-control)
     */
    private void func_18(Map<String, Object> vMap) {
        // Writes the flow-control entry in namespace com.nd.sdp.common. Each child is first stored
        // in the entry map and then pushed by reading it back, rather than pushing inside the put
        // call. The keys are component, native-android with FlowControlComponent's full name,
        // native-ios with FCIFlowControlComponent, and a type list with both native platforms.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            // topMap is read once, while the caller's map is on top, and reused for every
            // top-level put. So the order of these puts does not depend on stack depth; the stack
            // only supplies each child for filling.
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            // get returns the map just stored under component, so the pushed object is the one the
            // entry holds.
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.common");
                vMap0.put("name", "flow-control");
            }
            // After this pop, peek would again return the entry map, although the following puts
            // use topMap directly.
            stack.pop();
            // Storing a fresh map and then reading it back means the pushed object is always the
            // stored one.
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.common.flowcontrol.FlowControlComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "FCIFlowControlComponent");
            }
            stack.pop();
            // The type list is stored before any values are added; since the entry holds the
            // reference, the adds below still show up in it.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            // The stack is back to the caller's map alone.
            stack.pop();
        }
    }

    /**
     * (common-gradle)
     */
    private void func_19(Map<String, Object> vMap) {
        // Writes common-gradle with an empty Android class and a type list naming only
        // native-android. The entry has three keys.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "common-gradle");
            }
            stack.pop();
            // Only one platform map is added here; there is no native-ios key.
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // One-element type list, sized 1 to match.
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (ui-qrcode)
     */
    private void func_20(Map<String, Object> vMap) {
        // Writes ui-qrcode with an empty Android class. type lists library then native-android;
        // the library value has no key of its own.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "ui-qrcode");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // A capacity of 2 fits the two type values added below.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (flashchat)
     */
    private void func_21(Map<String, Object> vMap) {
        // Writes flashchat in namespace com.nd.social. The Android class is empty and type lists
        // library then native-android.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.social");
                vMap0.put("name", "flashchat");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // type is added after the single platform map, keeping it last in key order.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (download-manager)
     */
    private void func_22(Map<String, Object> vMap) {
        // Writes download-manager, whose only platform map is native-android with an empty class;
        // type names native-android alone.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "download-manager");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // Single-value type list.
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (elearning-course)
     */
    private void func_23(Map<String, Object> vMap) {
        // Writes elearning-course with CourseComponent for Android and ElearnCourse2Component for
        // iOS, both listed in type.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "elearning-course");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.hy.android.course.CourseComponent");
            }
            stack.pop();
            // native-ios is stored and then fetched back for filling, like each child in this
            // method.
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ElearnCourse2Component");
            }
            stack.pop();
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (qqshare)
     */
    private void func_24(Map<String, Object> vMap) {
        // Writes qqshare under com.nd.social as an iOS-only entry. No native-android key is
        // written, and type holds only native-ios.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.social");
                vMap0.put("name", "qqshare");
            }
            stack.pop();
            // The first platform map is native-ios, since this entry has no Android part.
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "SocialShareQQComponent");
            }
            stack.pop();
            // The type list mirrors the single platform present.
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (user_feedback)
     */
    private void func_25(Map<String, Object> vMap) {
        // Writes user_feedback in namespace com.nd.oa, the first entry carrying react maps. It has
        // native classes for both platforms, react-android and react-ios maps each holding npm and
        // build_time, and a four-value type list. Six keys match the capacity createList gives
        // this map.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.oa");
                vMap0.put("name", "user_feedback");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.android.sdp.userfeedback.UserFeedbackComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "UserFeedbackComponent");
            }
            stack.pop();
            // A react map holds two keys, npm and build_time, instead of class.
            topMap.put("react-android", new LinkedHashMap(2));
            stack.push(topMap.get("react-android"));
            {
                Map vMap0 = (Map)stack.peek();
                // The npm value embeds escaped quotes, so the stored text itself is a quoted
                // package name, a colon and a quoted version.
                vMap0.put("npm", "\"@sdp.nd/rn-userfeedback\":\"2.0.263\"");
                // The L suffix makes build_time a long literal, autoboxed to Long in the map.
                vMap0.put("build_time", 1649474732387L);
            }
            stack.pop();
            // react-ios repeats the same npm text and build_time as react-android.
            topMap.put("react-ios", new LinkedHashMap(2));
            stack.push(topMap.get("react-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("npm", "\"@sdp.nd/rn-userfeedback\":\"2.0.263\"");
                vMap0.put("build_time", 1649474732387L);
            }
            stack.pop();
            // Four values in this order: react-android, native-android, react-ios, native-ios. The
            // list order differs from the key order above.
            topMap.put("type", new ArrayList(4));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("react-android");
                vList0.add("native-android");
                vList0.add("react-ios");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (wechatshare)
     */
    private void func_26(Map<String, Object> vMap) {
        // Writes wechatshare as an iOS-only entry under com.nd.social, with
        // SocialShareWechatComponent as its class.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.social");
                vMap0.put("name", "wechatshare");
            }
            stack.pop();
            // native-ios is the only platform map.
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "SocialShareWechatComponent");
            }
            stack.pop();
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (inputpanel)
     */
    private void func_27(Map<String, Object> vMap) {
        // Writes inputpanel with no platform maps. type holds only library, so the entry has two
        // keys.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "inputpanel");
            }
            stack.pop();
            // Stored right after component; no platform map sits between them.
            topMap.put("type", new ArrayList(1));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
            }
            stack.pop();
        }
    }

    /**
     * (cect-video-active)
     */
    private void func_28(Map<String, Object> vMap) {
        // Writes cect-video-active, naming CourseV5VideoComponent's full name for Android and
        // CectVideoActivityComponent for iOS.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "cect-video-active");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.android.coursev5.video.CourseV5VideoComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "CectVideoActivityComponent");
            }
            stack.pop();
            // Two type values, one per platform map written above.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (elearn-enroll)
     */
    private void func_29(Map<String, Object> vMap) {
        // Writes elearn-enroll, giving EnrollComponent for Android and ElearnEnroll2Component for
        // iOS.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "elearn-enroll");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.hy.android.enroll.EnrollComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ElearnEnroll2Component");
            }
            stack.pop();
            // Type is written last, after both platform maps.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (im-robot)
     */
    private void func_30(Map<String, Object> vMap) {
        // Writes im-robot, with ImRobotComponent on Android and IMRobotComponent on iOS.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "im-robot");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.im.robot.ImRobotComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "IMRobotComponent");
            }
            stack.pop();
            // Both native platforms go into type.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (floating-button)
     */
    private void func_31(Map<String, Object> vMap) {
        // Writes floating-button, whose Android class is FloatingBtnComponent and whose iOS class
        // is FloatingButtonComponent.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "floating-button");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.android.floatingbtn.FloatingBtnComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "FloatingButtonComponent");
            }
            stack.pop();
            // The two type values follow the order android then ios.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (videolive)
     */
    private void func_32(Map<String, Object> vMap) {
        // Writes videolive, naming SmartLiveComponent for Android and VideoLiveComponent for iOS.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "videolive");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.live.SmartLiveComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "VideoLiveComponent");
            }
            stack.pop();
            // Type list stored at the entry level through topMap.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (apf-ci)
     */
    private void func_33(Map<String, Object> vMap) {
        // Writes apf-ci in namespace com.nd.sdp.app.factory.build with no platform maps and a type
        // list that stays empty.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.app.factory.build");
                vMap0.put("name", "apf-ci");
            }
            stack.pop();
            // The list is created with capacity 0 and nothing is added, so readers find an empty
            // list under type.
            topMap.put("type", new ArrayList(0));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
            }
            // Only the caller's map remains after this pop.
            stack.pop();
        }
    }

    /**
     * (muicapturelib)
     */
    private void func_34(Map<String, Object> vMap) {
        // Writes muicapturelib with an empty Android class. type lists library and native-android.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "muicapturelib");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "");
            }
            stack.pop();
            // Two type values, with library first.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("library");
                vList0.add("native-android");
            }
            stack.pop();
        }
    }

    /**
     * (elearning)
     */
    private void func_35(Map<String, Object> vMap) {
        // Writes elearning in namespace com.nd.hy. The Android class is MutualComponent and the
        // iOS class is ELMUCComplexTab.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.hy");
                vMap0.put("name", "elearning");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.android.module.mutual.MutualComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ELMUCComplexTab");
            }
            stack.pop();
            // Both native platforms are listed in type.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (elearning-configs)
     */
    private void func_36(Map<String, Object> vMap) {
        // Writes elearning-configs, naming ConfigsComponent for Android and ElearningConfigManager
        // for iOS.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "elearning-configs");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.hy.android.frame.ConfigsComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "ElearningConfigManager");
            }
            stack.pop();
            // Type is the last key, as in every entry.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }

    /**
     * (videolivepush)
     */
    private void func_37(Map<String, Object> vMap) {
        // Writes videolivepush, with SmartLivePushComponent for Android and VideoLivePushComponent
        // for iOS.
        Stack stack = new Stack();
        stack.push(vMap);
        {
            Map topMap = (Map)stack.peek();
            topMap.put("component", new LinkedHashMap(2));
            stack.push(topMap.get("component"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("namespace", "com.nd.sdp.component");
                vMap0.put("name", "videolivepush");
            }
            stack.pop();
            topMap.put("native-android", new LinkedHashMap(1));
            stack.push(topMap.get("native-android"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "com.nd.sdp.livepush.SmartLivePushComponent");
            }
            stack.pop();
            topMap.put("native-ios", new LinkedHashMap(1));
            stack.push(topMap.get("native-ios"));
            {
                Map vMap0 = (Map)stack.peek();
                vMap0.put("class", "VideoLivePushComponent");
            }
            stack.pop();
            // Two type values, for the two platform maps above.
            topMap.put("type", new ArrayList(2));
            stack.push(topMap.get("type"));
            {
                ArrayList vList0 = (ArrayList)stack.peek();
                vList0.add("native-android");
                vList0.add("native-ios");
            }
            stack.pop();
        }
    }


    /**
     * Writes the ndpush entry under com.nd.sdp.component.im, with IMPushComponent for Android and
     * XPushComponent for iOS. Here each put and its push share one statement with no separate
     * block.
     */
    private void func_38(Map<String, Object> container_map) {
        // Typed as Stack<Object>, so each peek needs an explicit cast to Map or ArrayList.
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component.im");
        ((Map<String, Object>) structure_stack.peek()).put("name", "ndpush");
        // The statement that stores component evaluates peek before push, so component lands in
        // the entry map. The two puts after it then go into the component map, which was on top.
        // This pop brings the entry map back.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.sdp.android.im.push.IMPushComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "XPushComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        // Closes the type list.
        structure_stack.pop();
        // This second pop removes the caller's map too, leaving the local stack empty. The map
        // itself keeps all the keys written.
        structure_stack.pop();
    }

    /**
     * Writes audiorecordingview, with an empty Android class and a type list of library and
     * native-android.
     */
    private void func_39(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "audiorecordingview");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        structure_stack.pop();
        // Empties the stack by removing the caller's map; nothing reads the stack after this.
        structure_stack.pop();
    }

    /**
     * Writes el-mediaplayer-sdk as an iOS-only entry with ElearningMediaplayerComponent. type
     * holds native-ios alone.
     */
    private void func_40(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "el-mediaplayer-sdk");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "ElearningMediaplayerComponent");
        // Returns to the entry map; only type follows.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        // Final pop empties the local stack.
        structure_stack.pop();
    }

    /**
     * Writes local-data-management. Its Android class is a DownloadManagerComponent under the
     * course.download package, and its iOS class is Elearning_ELDMComponent.
     */
    private void func_41(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "local-data-management");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.hy.android.course.download.DownloadManagerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "Elearning_ELDMComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        // Type list closed; the next pop empties the stack.
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes app-market-biz, combining native classes for both platforms with react-android and
     * react-ios maps for the same npm text. Six keys in all.
     */
    private void func_42(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "app-market-biz");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.hy.ele.android.market.AppMarketComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "AppMarketNativeComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-android", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.3.1\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        // The react-android map holds npm and a long build_time, two keys as its capacity says.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-ios", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.3.1\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        // react-ios gets an identical npm and build_time pair.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(4)));
        ((ArrayList<Object>) structure_stack.peek()).add("react-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("react-ios");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        // type lists react-android, native-android, react-ios and native-ios, in that order.
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes im-coresdk under com.nd.sdp.component.im, naming IMCoreComponent for Android and
     * IMSDKComponent for iOS.
     */
    private void func_43(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component.im");
        ((Map<String, Object>) structure_stack.peek()).put("name", "im-coresdk");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.android.coresdk.component.IMCoreComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "IMSDKComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes grouplevel, with GroupLevelComponent under nd.sdp.android.im.group_level for Android
     * and IMGroupLevelComponent for iOS.
     */
    private void func_44(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "grouplevel");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "nd.sdp.android.im.group_level.appfactory.GroupLevelComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "IMGroupLevelComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes cect-course-v5, naming CourseV5Component for Android and CectCourseV5ComponentImpl
     * for iOS.
     */
    private void func_45(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "cect-course-v5");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.sdp.android.coursev5.CourseV5Component");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "CectCourseV5ComponentImpl");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes ndtimepicker2, with an empty Android class and type values library and
     * native-android.
     */
    private void func_46(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "ndtimepicker2");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes exam-center in namespace com.nd.elearning, with ExamCenterComponent for Android and
     * elearn_assessmentComponent for iOS.
     */
    private void func_47(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.elearning");
        ((Map<String, Object>) structure_stack.peek()).put("name", "exam-center");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "elearn_assessmentComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes elearning-exam-player, naming ExamPlayerComponent for Android and
     * Elearning_EXPComponent for iOS.
     */
    private void func_48(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "elearning-exam-player");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "Elearning_EXPComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes e101-teach with only component and an empty type list.
     */
    private void func_49(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "e101-teach");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(0)));
        // The type list was pushed and stored, but nothing is added before this pop, so it stays
        // empty.
        structure_stack.pop();
        // Empties the local stack.
        structure_stack.pop();
    }

    /**
     * Writes custom-form. The Android class is TheComponent under nd.sdp.elearning.autoform, and
     * the iOS class is custom_form_iOS.
     */
    private void func_50(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "custom-form");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "nd.sdp.elearning.autoform.TheComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "custom_form_iOS");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes ui-universal-popup. It gives CommonPopupComponent for Android and
     * BirthdayWishesComponent for iOS, and type lists library plus both native platforms.
     */
    private void func_51(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "ui-universal-popup");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.module_popup.CommonPopupComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "BirthdayWishesComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(3)));
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        // Three type values, matching the list capacity.
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes main_component in namespace com.nd.smartcan.appfactory, naming
     * com.nd.component.MainComponent for Android and APFMainComponent for iOS.
     */
    private void func_52(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
        ((Map<String, Object>) structure_stack.peek()).put("name", "main_component");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.component.MainComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "APFMainComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes video-player-sdk, naming com.nd.ele.android.exp.main.ExamPlayerComponent for Android
     * and ELMediaSDKComponent for iOS.
     */
    private void func_53(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "video-player-sdk");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "ELMediaSDKComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(2)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        structure_stack.pop();
        structure_stack.pop();
    }

    /**
     * Writes rnuiv, with native classes for both platforms and react maps for the rn-uiv npm text.
     * Six top-level keys.
     */
    private void func_54(Map<String, Object> container_map) {
        Stack<Object> structure_stack = new Stack<Object>();
        structure_stack.push(container_map);
        ((Map<String, Object>) structure_stack.peek()).put("component", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) structure_stack.peek()).put("name", "rnuiv");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-android", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "com.nd.android.sdp.rnuivbase.RnUIVComponent");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("native-ios", structure_stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) structure_stack.peek()).put("class", "rn_uiv_Component");
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-android", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        // Closes react-android; react-ios follows with the same npm and build_time.
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("react-ios", structure_stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) structure_stack.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"");
        ((Map<String, Object>) structure_stack.peek()).put("build_time", 1649474732387L);
        structure_stack.pop();
        ((Map<String, Object>) structure_stack.peek()).put("type", structure_stack.push(new ArrayList<Object>(5)));
        ((ArrayList<Object>) structure_stack.peek()).add("native-ios");
        ((ArrayList<Object>) structure_stack.peek()).add("library");
        ((ArrayList<Object>) structure_stack.peek()).add("react-android");
        ((ArrayList<Object>) structure_stack.peek()).add("native-android");
        ((ArrayList<Object>) structure_stack.peek()).add("react-ios");
        // The five type values start with native-ios and library, unlike the other react entries,
        // and the list holds them in exactly the order added.
        structure_stack.pop();
        // Last pop; the local stack is empty.
        structure_stack.pop();
    }


    /**
     * Writes nd-calender2, with an empty Android class and a type list of library and
     * native-android. Each level is held in a named local before the next push, and the trailing
     * // comments show the entry's shape after each step.
     */
    private void func_55(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        // map0 is read before the push, so it refers to the entry map and not the new child.
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        // The child is pushed first and then fetched with peek for the put, so the stored value is
        // the pushed map.
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "nd-calender2");
        stack.pop();
        // After the pop, peek returns the entry map again; component_0 and map0 refer to the same
        // map.
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        // Declared as ArrayList<String>, while other methods use ArrayList<Object>; the generic
        // type is erased at runtime, so both store the same kind of list.
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Writes imchatroom, with ICRComponent under com.nd.sdp.appFactoryComponent for Android and
     * ICRComponent for iOS.
     */
    private void func_56(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "imchatroom");
        stack.pop();
        // Each component_0... local is the entry map read back after a pop; the names grow but the
        // map is the same.
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.appFactoryComponent.ICRComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "ICRComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes model-app, whose only platform data is a local-h5 map. Its five keys are host, npm,
     * build_time, version and preassign, and type holds just local-h5.
     */
    private void func_57(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "model-app");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        // Capacity 5 matches the five keys put into local-h5.
        stack.push(new LinkedHashMap<String, Object>(5));//{component:{},local-h5:{}}
        component_0.put("local-h5", stack.peek());
        Map<String, Object> component_local_h5 = (Map<String, Object>)stack.peek();
        component_local_h5.put("host", "https://packages.example/v0.1/static/release_package_repository/sampleapp/android/prod-sample/com.nd.sdp.component/model-app/local-h5/1649474732387/test");
        // The npm text has the same quoted name:version form as the react entries, and version
        // below repeats the version part as a plain string.
        component_local_h5.put("npm", "\"@sdp.nd/model-h5\":\"1.60.57\"");
        // The lowercase l suffix still makes a long literal, so build_time is stored as a Long
        // here.
        component_local_h5.put("build_time", 1649474732387l);
        component_local_h5.put("version", "1.60.57");
        // preassign is stored as the string "false", not as a Boolean.
        component_local_h5.put("preassign", "false");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        // The one type value names the one platform key present.
        stack.push(new ArrayList<String>(1));//{component:{},local-h5:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("local-h5");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},local-h5:{},type:[]}
    }
    /**
     * Writes the permission entry, naming ApfPermissionComponent for Android and
     * APFPermissionComponent for iOS.
     */
    private void func_58(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "permission");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.android.apf.permission.ApfPermissionComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "APFPermissionComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes monet-glide, with an empty Android class and only native-android in type.
     */
    private void func_59(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "monet-glide");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(1));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Writes ele-resources-activity, whose Android class is EleSppComponent and whose iOS class is
     * ELEResourcesAcivityComponent.
     */
    private void func_60(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "ele-resources-activity");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "ELEResourcesAcivityComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes cmtirt-sdk in namespace com.nd.social, with an Android class only. type lists library
     * then native-android.
     */
    private void func_61(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.social");
        component.put("name", "cmtirt-sdk");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.android.cmtirt.CmtirtSdkComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Writes messageadetectionplugin, which has an empty Android class and
     * messageAnimationComponent for iOS, with both native platforms in type.
     */
    private void func_62(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "messageadetectionplugin");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "messageAnimationComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes mui-audio, with an empty Android class, MUIAudioView for iOS, and a three-value type
     * list starting with library.
     */
    private void func_63(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.social");
        component.put("name", "mui-audio");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "MUIAudioView");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(3));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes userinfo-view-single-app, with UserInfoGroupViewComponent for Android and
     * UserViewGroupComponent for iOS, and library plus both platforms in type.
     */
    private void func_64(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "userinfo-view-single-app");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "UserViewGroupComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(3));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes h5-notice, combining native classes for both platforms with a local-h5 map of five
     * keys. type lists native-android, local-h5 and native-ios in that order.
     */
    private void func_65(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "h5-notice");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.notice.NoticeH5Component");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "NoticeH5Component");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        // local-h5 is added after both native maps, so it comes third in key order.
        stack.push(new LinkedHashMap<String, Object>(5));//{component:{},native-android:{},native-ios:{},local-h5:{}}
        component_0_0_0.put("local-h5", stack.peek());
        Map<String, Object> component_local_h5 = (Map<String, Object>)stack.peek();
        component_local_h5.put("host", "https://packages.example/v0.1/static/release_package_repository/sampleapp/android/prod-sample/com.nd.sdp.component/h5-notice/local-h5/1641791825069/test");
        component_local_h5.put("npm", "\"@sdp.nd/h5-social-notice\":\"17.3.25\"");
        // Unlike model-app's entry, build_time is stored here as a String, so code reading this
        // key across entries sees both String and Long values.
        component_local_h5.put("build_time", "1641791825069");
        component_local_h5.put("version", "17.3.25");
        // preassign is a string, as in model-app's entry.
        component_local_h5.put("preassign", "false");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();
        // Three type values; local-h5 sits between the two native platforms.
        stack.push(new ArrayList<String>(3));//{component:{},native-android:{},native-ios:{},local-h5:{},type:[]}
        component_0_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("local-h5");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},local-h5:{},type:[]}
    }
    /**
     * Writes common_skin_component in namespace com.nd.sdp, with CommonResComponent for Android
     * and CommonSkinComponent for iOS.
     */
    private void func_66(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp");
        component.put("name", "common_skin_component");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.android.common.res.CommonResComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "CommonSkinComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes el-load-lib, with an empty Android class and type values library and native-android.
     */
    private void func_67(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "el-load-lib");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("library");
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Writes js-build-tool-core in namespace com.nd.sdp.app.factory.build, with an empty Android
     * class and only native-android in type.
     */
    private void func_68(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.app.factory.build");
        component.put("name", "js-build-tool-core");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(1));//{component:{},native-android:{},type:[]}
        component_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},type:[]}
    }
    /**
     * Writes ext-lightapp-hotupdate under com.nd.smartcan.appfactory.maincomponent, naming
     * LightAppComponent for Android and APFLightAppComponent for iOS.
     */
    private void func_69(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.smartcan.appfactory.maincomponent");
        component.put("name", "ext-lightapp-hotupdate");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.smartcan.light.app.component.LightAppComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "APFLightAppComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes jssdk in namespace com.nd.sdp.appfactory, with JsSdkComponent for Android and
     * APFJavascriptSDKComponent for iOS.
     */
    private void func_70(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.appfactory");
        component.put("name", "jssdk");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "APFJavascriptSDKComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes train in namespace com.nd.elearning, naming TrainCertificationComponent for Android
     * and elearn_traincertComponent for iOS.
     */
    private void func_71(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.elearning");
        component.put("name", "train");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "elearn_traincertComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }
    /**
     * Writes nduc-selector, with SelectorComponent for Android and UCSelectorComponent for iOS.
     */
    private void func_72(Map<String, Object>map){
        Stack<Object> stack = new Stack<Object>();
        stack.push(map);//{}
        Map<String, Object> map0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));//{component:{}}
        map0.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>)stack.peek();
        component.put("namespace", "com.nd.sdp.component");
        component.put("name", "nduc-selector");
        stack.pop();
        Map<String, Object> component_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{}}
        component_0.put("native-android", stack.peek());
        Map<String, Object> component_native_android = (Map<String, Object>)stack.peek();
        component_native_android.put("class", "com.nd.sdp.nduc.selector.SelectorComponent");
        stack.pop();
        Map<String, Object> component_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));//{component:{},native-android:{},native-ios:{}}
        component_0_0.put("native-ios", stack.peek());
        Map<String, Object> component_native_ios = (Map<String, Object>)stack.peek();
        component_native_ios.put("class", "UCSelectorComponent");
        stack.pop();
        Map<String, Object> component_0_0_0 = (Map<String, Object>)stack.peek();
        stack.push(new ArrayList<String>(2));//{component:{},native-android:{},native-ios:{},type:[]}
        component_0_0_0.put("type", stack.peek());
        ArrayList<String> component_type = (ArrayList<String>)stack.peek();
        component_type.add("native-android");
        component_type.add("native-ios");
        stack.pop();
        Map<String, Object> component_0_0_0_0 = (Map<String, Object>)stack.peek();//{component:{},native-android:{},native-ios:{},type:[]}
    }

    /**
     * Writes exception-uploader under com.nd.sdp.component.im, with an empty Android class and
     * only native-android in type. A single raw Map variable, resultMap, is repointed at each
     * level instead of using a new local per step.
     */
    private void func_73(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        // resultMap starts as the entry map; it is read before the push, so the put below targets
        // the entry.
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        // Now resultMap points at the component map that was just pushed.
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component.im");
        resultMap.put("name", "exception-uploader");
        stack.pop();
        // After the pop, resultMap goes back to the entry map so the next put adds a sibling key.
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        // The type list is pushed and stored before it is filled; the entry holds the same list
        // object.
        stack.push(new ArrayList<String>(1));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes elearning-feedback-comp, naming TheComponent under nd.sdp.elearning.feedback for
     * Android and elearning_feedback_ios for iOS.
     */
    private void func_74(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "elearning-feedback-comp");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "nd.sdp.elearning.feedback.TheComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "elearning_feedback_ios");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes timepicker, with an empty Android class and type values library and native-android.
     */
    private void func_75(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "timepicker");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes groupshareplug-in, naming GroupShareComponent under
     * com.nd.anroid.im.groupshare.component for Android and GroupShareComponent for iOS.
     */
    private void func_76(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "groupshareplug-in");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "GroupShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes qcapplanuchsdkbiz, with an empty Android class and QCAppLanuchSDKComponent for iOS;
     * both native platforms appear in type.
     */
    private void func_77(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "qcapplanuchsdkbiz");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "QCAppLanuchSDKComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes catalogservice, with an empty Android class and CACCatalogComponent for iOS.
     */
    private void func_78(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "catalogservice");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "CACCatalogComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes demo-rn, naming RNCommonComponent on both platforms, under
     * com.nd.sdp.android.rncommon for Android.
     */
    private void func_79(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "demo-rn");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.android.rncommon.RNCommonComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "RNCommonComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes socialShare in namespace com.nd.social, with ShareComponent under
     * com.nd.android.socialshare.config for Android and SocialShareComponent for iOS.
     */
    private void func_80(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.social");
        resultMap.put("name", "socialShare");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.android.socialshare.config.ShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "SocialShareComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes ui-emotion-panel, with an empty Android class and type values library and
     * native-android.
     */
    private void func_81(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "ui-emotion-panel");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes e101-exam with only component and an empty type list.
     */
    private void func_82(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "e101-exam");
        stack.pop();
        resultMap = (Map) stack.peek();
        // Nothing is added to this list, so the type key holds an empty list.
        stack.push(new ArrayList<String>(0));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes aggregationsearchcomponent, naming SearchWidgetComponent for Android and
     * AggregateSearchComponent for iOS, with library plus both platforms in type.
     */
    private void func_83(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "aggregationsearchcomponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "AggregateSearchComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(3));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes pblcomponent in namespace com.nd.pbl, naming LifeComponent for Android and
     * pbl_component for iOS.
     */
    private void func_84(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.pbl");
        resultMap.put("name", "pblcomponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.pbl.pblcomponent.base.LifeComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "pbl_component");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes tag-sdk, with an empty Android class and TagsManager for iOS.
     */
    private void func_85(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "tag-sdk");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "TagsManager");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes nd-avatarloader under com.nd.sdp.component.common, with an empty Android class,
     * MUIAvatar for iOS, and three type values.
     */
    private void func_86(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component.common");
        resultMap.put("name", "nd-avatarloader");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "MUIAvatar");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(3));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("library");
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes cscom in namespace com.nd.sdp.library, with CsComponent for Android and CSComponent
     * for iOS.
     */
    private void func_87(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.library");
        resultMap.put("name", "cscom");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.cs.CsComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "CSComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes elearning-appraise-pro, naming AppraiseComponent for Android and EleAppraiseComponent
     * for iOS.
     */
    private void func_88(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "elearning-appraise-pro");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.sdp.android.appraise.AppraiseComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "EleAppraiseComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes edu-studycontent, with ContentLibPlayerComponent for Android and
     * edu_contentlib_component for iOS.
     */
    private void func_89(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "edu-studycontent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.hy.android.content.lib.player.ContentLibPlayerComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "edu_contentlib_component");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes apm-suite with only component and an empty type list.
     */
    private void func_90(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "apm-suite");
        stack.pop();
        resultMap = (Map) stack.peek();
        // Capacity 0 and no adds: the stored type list is empty.
        stack.push(new ArrayList<String>(0));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes e101-player, another entry with only component and an empty type list.
     */
    private void func_91(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.sdp.component");
        resultMap.put("name", "e101-player");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(0));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }
    /**
     * Writes appsetting in namespace com.nd.social, naming SettingComponent for Android and
     * AppSettingComponent for iOS.
     */
    private void func_92(Map<String, Object> rootMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(rootMap);
        Map resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        resultMap.put("component", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("namespace", "com.nd.social");
        resultMap.put("name", "appsetting");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-android", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "com.nd.setting.guide.SettingComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        resultMap.put("native-ios", stack.peek());
        resultMap = (Map) stack.peek();
        resultMap.put("class", "AppSettingComponent");
        stack.pop();
        resultMap = (Map) stack.peek();
        stack.push(new ArrayList<String>(2));
        resultMap.put("type", stack.peek());
        ArrayList<String> list = (ArrayList<String>) stack.peek();
        list.add("native-android");
        list.add("native-ios");
        stack.pop();  
        resultMap = (Map) stack.peek();
  
    }


    /**
     * Writes muicontentfilterpanellibrary, with an empty Android class and type values library and
     * native-android. Each level is handled in its own braced block with a fresh local.
     */
    private void func_93 (Map<String, Object> container_var) {

        // The stack here is named node; it plays the same role as the stacks in the other helpers.
        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            // tmp is read before the push, so it is the entry map and the child is stored there.
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "muicontentfilterpanellibrary",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "muicontentfilterpanellibrary");

            }
            // Leaving the component block, this pop makes the entry map the top again for the
            // platform block.
            node.pop();

            // {
            //   “native-android” : "",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "");


                }
                node.pop();


            }


            // "type" : []
            {
                  // tmp5 reads the entry map, which is on top again after the platform block's
                  // pop.
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");


                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes ele-channel. It has native classes for both platforms, react-android and react-ios
     * maps for the el-channel-rn npm text, and a four-value type list. Six keys match the capacity
     * from createList.
     */
    private void func_94 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "ele-channel",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "ele-channel");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.hy.ele.channel.ChannelSpaceComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.hy.ele.channel.ChannelSpaceComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.hy.ele.channel.ChannelSpaceComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "el_channel_ios_component",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "el_channel_ios_component",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "el_channel_ios_component");


                }
                node.pop();


            }



            // {
            //     “react-android” : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
            //   }
            {
                // Every block starts by reading the current top, here the entry map, so
                // react-android is stored at the entry level.
                Map<String,Object> tmp9 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                tmp9.put("react-android", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
                //}
                {
                    Map<String,Object> tmp10 = (Map<String,Object>) node.peek();
                    tmp10.put ("npm", "\"@sdp.nd/el-channel-rn\":\"1.2.22\"");

                    // The Long(String) constructor parses the decimal digits into the same long
                    // value that other entries write as a literal.
                    tmp10.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }



            // {
            //     “react-ios” : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
            //   }
            {
                Map<String,Object> tmp12 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                tmp12.put("react-ios", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-channel-rn\":\"1.2.22\"",
                //}
                {
                    Map<String,Object> tmp13 = (Map<String,Object>) node.peek();
                    tmp13.put ("npm", "\"@sdp.nd/el-channel-rn\":\"1.2.22\"");

                    // react-ios receives the same parsed Long as react-android.
                    tmp13.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }


            // "type" : []
            {
                  // type values are added in the order react-android, native-android, react-ios,
                  // native-ios.
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(4));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("react-android");
                      tmp6.add("native-android");
                      tmp6.add("react-ios");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes weiboshare under com.nd.social as an iOS-only entry with SocialShareWeiboComponent;
     * type holds only native-ios.
     */
    private void func_95 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.social",
            //    "name" : "weiboshare",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.social");
                tmp2.put ("name", "weiboshare");

            }
            node.pop();

            // {
            //   “native-ios” : "SocialShareWeiboComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-ios", node.peek());

                //{
                //    "class" : "SocialShareWeiboComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "SocialShareWeiboComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  // Reads the entry map after the iOS block's pop, so type sits beside native-ios.
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(1));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes muitiplephoto, with an empty Android class, MUIPhotosBridge for iOS, and library plus
     * both platforms in type.
     */
    private void func_96 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "muitiplephoto",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "muitiplephoto");

            }
            node.pop();

            // {
            //   “native-android” : "",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "MUIPhotosBridge",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "MUIPhotosBridge",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "MUIPhotosBridge");


                }
                node.pop();


            }


            // "type" : []
            {
                  // Capacity 3 matches the three values added below.
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes ui-text-editor, with TextEditorComponent under com.nd.module_texteditor for Android,
     * and type values library and native-android.
     */
    private void func_97 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "ui-text-editor",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "ui-text-editor");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.module_texteditor.TextEditorComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.module_texteditor.TextEditorComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.module_texteditor.TextEditorComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes e-exercise-course, naming EleExerciseComponent for Android and
     * Elearn_ExerciseCourse_Component for iOS.
     */
    private void func_98 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "e-exercise-course",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "e-exercise-course");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.ele.exercise.sdp.EleExerciseComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.ele.exercise.sdp.EleExerciseComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.ele.exercise.sdp.EleExerciseComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "Elearn_ExerciseCourse_Component",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "Elearn_ExerciseCourse_Component",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "Elearn_ExerciseCourse_Component");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes rbaccmp, naming RBACComponent under com.nd.social.rbac for Android and RbacComponent
     * for iOS, with library plus both platforms in type.
     */
    private void func_99 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "rbaccmp",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "rbaccmp");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.social.rbac.RBACComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.social.rbac.RBACComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.social.rbac.RBACComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "RbacComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "RbacComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "RbacComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes apf-permission, with an empty Android class and only native-android in type.
     */
    private void func_100 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "apf-permission",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "apf-permission");

            }
            node.pop();

            // {
            //   “native-android” : "",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(1));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes ele-rank with no native maps. Only react-android and react-ios maps hold the
     * el-rank-rn npm text, and type lists those two react platforms. Four keys in all.
     */
    private void func_101 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "ele-rank",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "ele-rank");

            }
            node.pop();

            // {
            //     “react-android” : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
            //   }
            {
                // The first platform map here is react-android; no native-android key is written.
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                tmp3.put("react-android", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("npm", "\"@sdp.nd/el-rank-rn\":\"0.2.37\"");

                    // Parsed from its digits into a Long, like the react build_time values in the
                    // other helpers.
                    tmp4.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }



            // {
            //     “react-ios” : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(2));
                tmp6.put("react-ios", node.peek());

                //{
                //    "npm" : "\"@sdp.nd/el-rank-rn\":\"0.2.37\"",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("npm", "\"@sdp.nd/el-rank-rn\":\"0.2.37\"");

                    tmp7.put ("build_time", new Long ("1649474732387"));


                }
                node.pop();


            }


            // "type" : []
            {
                  // Two type values, both react platforms.
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("react-android");
                      tmp6.add("react-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes imagepicker, with PhotosbridgeComponent for Android, MUIPhotoSelector for iOS, and
     * three type values starting with library.
     */
    private void func_102 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "imagepicker",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "imagepicker");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.sdp.android.photosbridge.PhotosbridgeComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.sdp.android.photosbridge.PhotosbridgeComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.sdp.android.photosbridge.PhotosbridgeComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "MUIPhotoSelector",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "MUIPhotoSelector",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "MUIPhotoSelector");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes reader in namespace com.nd.hy.android, naming ReaderComponent for Android and
     * ElearnDocumentComponent for iOS.
     */
    private void func_103 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.hy.android",
            //    "name" : "reader",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.hy.android");
                tmp2.put ("name", "reader");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.hy.android.reader.biz.ReaderComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.hy.android.reader.biz.ReaderComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.hy.android.reader.biz.ReaderComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "ElearnDocumentComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "ElearnDocumentComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "ElearnDocumentComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes location-permision in namespace com.nd.sdp.maf with only component and an empty type
     * list.
     */
    private void func_104 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.maf",
            //    "name" : "location-permision",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.maf");
                tmp2.put ("name", "location-permision");

            }
            node.pop();

            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  // Capacity 0 and no adds in the block below, so type stays empty.
                  node.push (new ArrayList<String>(0));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());


                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes e101-assist with only component and an empty type list.
     */
    private void func_105 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "e101-assist",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "e101-assist");

            }
            node.pop();

            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(0));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());


                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes elearning-businesscourse, naming ELessonComponent for Android and
     * ELearningNewCourseComponent for iOS.
     */
    private void func_106 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "elearning-businesscourse",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "elearning-businesscourse");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.hy.android.lesson.ELessonComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.hy.android.lesson.ELessonComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.hy.android.lesson.ELessonComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "ELearningNewCourseComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "ELearningNewCourseComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "ELearningNewCourseComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes mypagesdk in namespace com.nd.social with an Android class only, and type values
     * library and native-android.
     */
    private void func_107 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.social",
            //    "name" : "mypagesdk",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.social");
                tmp2.put ("name", "mypagesdk");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.android.pagesdk.MypageSdkComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.android.pagesdk.MypageSdkComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.android.pagesdk.MypageSdkComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes text-editor-censor-plugin with an Android class only, and a type list holding just
     * native-android.
     */
    private void func_108 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp.component",
            //    "name" : "text-editor-censor-plugin",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp.component");
                tmp2.put ("name", "text-editor-censor-plugin");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(1));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes friend in namespace com.nd.sdp, naming FriendComponent for Android and
     * IMFriendComponent for iOS.
     */
    private void func_109 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp",
            //    "name" : "friend",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp");
                tmp2.put ("name", "friend");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.im.friend.ui.FriendComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.im.friend.ui.FriendComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.im.friend.ui.FriendComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "IMFriendComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "IMFriendComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "IMFriendComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes mui-videocontroller in namespace com.nd.social, naming VideoComponent under
     * mediaRecorder for Android and MUIVideoSupportComponent for iOS, with three type values.
     */
    private void func_110 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.social",
            //    "name" : "mui-videocontroller",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.social");
                tmp2.put ("name", "mui-videocontroller");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.android.social.mediaRecorder.VideoComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.android.social.mediaRecorder.VideoComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.android.social.mediaRecorder.VideoComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "MUIVideoSupportComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "MUIVideoSupportComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "MUIVideoSupportComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(3));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("library");
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

    /**
     * Writes uc_component in namespace com.nd.sdp, with UcComponent for Android and UCComponent
     * for iOS.
     */
    private void func_111 (Map<String, Object> container_var) {

        Stack<Object> node = new Stack<Object>();
        //{
        //  “component” :
        //}
        node.push (container_var);
        {
            Map<String,Object> tmp = (Map<String,Object>) node.peek();
            node.push(new LinkedHashMap<String, Object>(2));
            tmp.put ("component", node.peek());

            //{
            //  “namespace” : "com.nd.sdp",
            //    "name" : "uc_component",
            //}
            {
                Map<String,Object> tmp2 = (Map<String,Object>) node.peek();
                tmp2.put ("namespace", "com.nd.sdp");
                tmp2.put ("name", "uc_component");

            }
            node.pop();

            // {
            //   “native-android” : "com.nd.sdp.uc.UcComponent",
            //   }
            {
                Map<String,Object> tmp3 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp3.put("native-android", node.peek());

                //{
                //    "class" : "com.nd.sdp.uc.UcComponent",
                //}
                {
                    Map<String,Object> tmp4 = (Map<String,Object>) node.peek();
                    tmp4.put ("class", "com.nd.sdp.uc.UcComponent");


                }
                node.pop();


            }



            // {
            //     “native-ios” : "UCComponent",
            //   }
            {
                Map<String,Object> tmp6 = (Map<String,Object>) node.peek();
                node.push(new LinkedHashMap<String, Object>(1));
                tmp6.put("native-ios", node.peek());

                //{
                //    "class" : "UCComponent",
                //}
                {
                    Map<String,Object> tmp7 = (Map<String,Object>) node.peek();
                    tmp7.put ("class", "UCComponent");


                }
                node.pop();


            }


            // "type" : []
            {
                  Map<String,Object> tmp5 = (Map<String,Object>) node.peek();
                  node.push (new ArrayList<String>(2));
                  tmp5.put ("type", node.peek());

                  {
                      ArrayList<String> tmp6 = (ArrayList<String>)(node.peek());
                      tmp6.add("native-android");
                      tmp6.add("native-ios");

                  }
                  node.pop();
            }

        }

    }

	/*
	 * Each func_ method writes one component entry into the map it is given. The entry has a
	 * "component" map with namespace and name, then one map per platform key holding either a class or
	 * an npm and build_time pair, and last a "type" list. Keys are written in that order. Each method
	 * writes the same keys, so the caller must supply a separate map for each one it calls.
	 */
    //包名：com.nd.sdp.component class：com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent
    private void func_112(Map<String, Object> dependencies) {
        // Writes the el-rescard entry. iOS uses el_rescard_ios_Component, and both native
        // platforms appear in type.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        // Reading the key back with get returns the map just stored, so the pushed object is the
        // one the entry holds.
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "el-rescard");

        // With the entry map on top again, the next put adds native-android at the entry level.
        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "el_rescard_ios_Component");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        // The type list is retrieved the same way and filled through a raw List cast.
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        // Only the caller's map remains after this pop.
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.sdp.android.ele.smartlink.SmartLinkComponent
    private void func_113(Map<String, Object> dependencies) {
        // Writes el-smartlink, with ELSmartLComponent as the iOS class and both native platforms
        // in type.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "el-smartlink");

        // Returns to the entry map before the platform maps.
        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.android.ele.smartlink.SmartLinkComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ELSmartLComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.sdp.android.rnnews.common.RNNewsComponent
    private void func_114(Map<String, Object> dependencies) {
        // Writes rnnews. It has native classes on both platforms plus react-android and react-ios
        // maps for the rn-news npm text, six keys in all.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "rnnews");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.android.rnnews.common.RNNewsComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "RNNewsComponent");
        stack.pop();
        ((Map) stack.peek()).put("react-android", new LinkedHashMap<String, Object>(2));
        // The react-android map gets npm and a long build_time, two keys.
        stack.push(((Map) stack.peek()).get("react-android"));

        ((Map) stack.peek()).put("npm", "\"@sdp.nd/rn-news\":\"1.1.1\"");
        ((Map) stack.peek()).put("build_time", 1649474732387L);
        stack.pop();
        ((Map) stack.peek()).put("react-ios", new LinkedHashMap<String, Object>(2));
        // react-ios repeats the npm text and build_time of react-android.
        stack.push(((Map) stack.peek()).get("react-ios"));

        ((Map) stack.peek()).put("npm", "\"@sdp.nd/rn-news\":\"1.1.1\"");
        ((Map) stack.peek()).put("build_time", 1649474732387L);
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(4));
        // Four type values, in the order react-android, native-android, react-ios, native-ios.
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("react-android");
        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("react-ios");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.ele.android.barrier.main.launch.EleBarrierComponent
    private void func_115(Map<String, Object> dependencies) {
        // Writes elearning-barrier, with ELBR_Component for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "elearning-barrier");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ELBR_Component");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social class：com.nd.qrcode.module.QRCodeComponent
    private void func_116(Map<String, Object> dependencies) {
        // Writes qr-code in namespace com.nd.social, with QRCodeComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social");
        ((Map) stack.peek()).put("name", "qr-code");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.qrcode.module.QRCodeComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "QRCodeComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.courseware class：com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent
    private void func_117(Map<String, Object> dependencies) {
        // Writes courseware-exercise-weaver in namespace com.nd.sdp.courseware, with
        // ExerciseWeaverComponent for iOS and library plus both platforms in type.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.courseware");
        ((Map) stack.peek()).put("name", "courseware-exercise-weaver");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ExerciseWeaverComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(3));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：（空）
    private void func_118(Map<String, Object> dependencies) {
        // Writes nd-gallery-pagerplugin, whose type list holds library and native-android.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "nd-gallery-pagerplugin");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        stack.pop();
    }

    //包名：com.nd.sdp.maf class：（空）
    private void func_119(Map<String, Object> dependencies) {
        // Writes callphone-permission in namespace com.nd.sdp.maf with component and a type list
        // only.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.maf");
        ((Map) stack.peek()).put("name", "callphone-permission");

        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(0));
        // The list is pushed and then popped with nothing added, so type is stored empty.
        stack.push(((Map) stack.peek()).get("type"));

        stack.pop();
    }

    //包名：com.nd.hy class：com.nd.hy.android.ele.exam.ExamComponent
    private void func_120(Map<String, Object> dependencies) {
        // Writes e-exam in namespace com.nd.hy, with elearn_examComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.hy");
        ((Map) stack.peek()).put("name", "e-exam");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.hy.android.ele.exam.ExamComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "elearn_examComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：VideoLiveCommonSDK
    private void func_121(Map<String, Object> dependencies) {
        // Writes livecommonsdk as an iOS-only entry; type holds only native-ios and no
        // native-android key is written.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "livecommonsdk");

        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "VideoLiveCommonSDK");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(1));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social class：（空）
    private void func_122(Map<String, Object> dependencies) {
        // Writes mui-segmentedviewcontroller in namespace com.nd.social with no platform maps;
        // type holds only library.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social");
        ((Map) stack.peek()).put("name", "mui-segmentedviewcontroller");

        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(1));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        stack.pop();
    }

    //包名：com.nd.edu.component class：com.nd.edu.router.sdk.EleRouterComponent
    private void func_123(Map<String, Object> dependencies) {
        // Writes el-router in namespace com.nd.edu.component, with ELERouterComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.edu.component");
        ((Map) stack.peek()).put("name", "el-router");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.edu.router.sdk.EleRouterComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "ELERouterComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.sdp.android.centralsdk.ConfigCentralComponent
    private void func_124(Map<String, Object> dependencies) {
        // Writes the configure entry, with CCCConfigurationCentralComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "configure");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "CCCConfigurationCentralComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.hy.android.elearning.mystudy.EleMyStudyComponent
    private void func_125(Map<String, Object> dependencies) {
        // Writes ele-my-study, with Elearn_my_studyComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "ele-my-study");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "Elearn_my_studyComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.courseware class：com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent
    private void func_126(Map<String, Object> dependencies) {
        // Writes courseware-exercise-master in namespace com.nd.sdp.courseware, with
        // CoursewareExerciseMasterComponent for iOS and three type values.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.courseware");
        ((Map) stack.peek()).put("name", "courseware-exercise-master");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "CoursewareExerciseMasterComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(3));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.sdp.component class：com.nd.appfont.component.FontSizeComponent
    private void func_127(Map<String, Object> dependencies) {
        // Writes appfontcomponent, with MUPAppFontComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map) stack.peek()).put("name", "appfontcomponent");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.appfont.component.FontSizeComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "MUPAppFontComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social3 class：com.nd.social3.org.internal.OrgComponent
    private void func_128(Map<String, Object> dependencies) {
        // Writes orgs in namespace com.nd.social3, with OrgComponent for iOS.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social3");
        ((Map) stack.peek()).put("name", "orgs");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "com.nd.social3.org.internal.OrgComponent");
        stack.pop();
        ((Map) stack.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-ios"));

        ((Map) stack.peek()).put("class", "OrgComponent");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("native-android");
        ((List) stack.peek()).add("native-ios");
        stack.pop();
    }

    //包名：com.nd.social class：（空）
    private void func_129(Map<String, Object> dependencies) {
        // Writes mui-pullrefreshview, the last entry in the list, with type values library and
        // native-android.
        Stack<Object> stack = new Stack<>();
        stack.push(dependencies);

        ((Map) stack.peek()).put("component", new LinkedHashMap<String, Object>(2));
        stack.push(((Map) stack.peek()).get("component"));

        ((Map) stack.peek()).put("namespace", "com.nd.social");
        ((Map) stack.peek()).put("name", "mui-pullrefreshview");

        stack.pop();
        ((Map) stack.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
        stack.push(((Map) stack.peek()).get("native-android"));

        ((Map) stack.peek()).put("class", "");
        stack.pop();
        ((Map) stack.peek()).put("type", new ArrayList<>(2));
        stack.push(((Map) stack.peek()).get("type"));

        ((List) stack.peek()).add("library");
        ((List) stack.peek()).add("native-android");
        // Final pop; the last entry in the list now has its three keys.
        stack.pop();
    }
}
