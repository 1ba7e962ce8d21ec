package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 生成 app 组件列表：每个组件是一个 Map，由对应的 func_N 填充
 */
public class G_app_components implements IJsonListCreator {
    /**
     * Builds a fresh list of 130 component maps on every call, in the order func_0 to func_129.
     * Nothing is cached, so two calls return distinct lists holding distinct map objects. Each map
     * is a new LinkedHashMap, so its keys keep the order in which its func_N puts them.
     */
    @Override
    public ArrayList<Object> createList() {
        // The stack holds only the result list at the bottom and, for the span of one func_N call,
        // that component's map above it. It is a local, so no func_N can reach it; its depth is 1
        // between steps and 2 inside each step.
        Stack<Object> stack = new Stack<>();
        // The capacity of 130 matches the 130 entries added below (func_0 to func_129), so the
        // list never reallocates while being filled. Adding one more step still works; the list
        // then grows once.
        stack.push(new ArrayList<Object>(130));

        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        // The add just before this depends on Java evaluating the receiver before the argument.
        // stack.peek() yields the list first, then stack.push returns the new map, and that map is
        // what gets added. Swapping the two would make peek see the map and the cast to ArrayList
        // fail. The map is added while still empty. func_0 then fills that same object, so the
        // list holds the filled map.
        func_0((Map) stack.peek());
        // This pop must follow every func_N call. Without it the map stays on top, the next peek
        // returns a LinkedHashMap, and the cast to ArrayList throws ClassCastException.
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        // The raw cast to Map is always valid here, because the top of the stack is the map pushed
        // in this step. The number given to each LinkedHashMap is only an initial capacity, not a
        // limit on keys. With the default load factor of 0.75, a capacity of 4 holds 3 keys, and
        // the fourth key doubles the table to 8. A func_N that puts more keys than its capacity
        // still works, at the cost of one resize.
        func_1((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        // A map's position in the list equals its func_N index, so func_2's map is element 2.
        // Inserting a step in the middle shifts every later element by one. The capacity of 130
        // should then change with it.
        func_2((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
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
        // A capacity of 2 gives a table of 2 slots that holds only 1 key before resizing. A second
        // key still fits, after one doubling.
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
        func_24((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
        // A capacity of 6 rounds up to a table of 8 slots, which holds 6 keys before resizing. It
        // is the largest capacity used in this list.
        func_25((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_26((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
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
        func_40((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_41((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(6)));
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
        func_54((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_55((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_56((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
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
        // A capacity of 5 also rounds up to 8 slots and holds 6 keys before resizing. It behaves
        // the same as the capacity-6 entries.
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
        func_94((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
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
        func_101((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_102((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_103((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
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
        func_119((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(4)));
        func_120((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        func_121((Map) stack.peek());
        stack.pop();
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(2)));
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
        // This is the last of the 130 steps. After its pop, the stack again holds only the result
        // list.
        func_129((Map) stack.peek());
        stack.pop();
        // Only the list pushed first remains, so this peek returns it and the unchecked cast
        // holds. The stack itself is then discarded, and the caller owns the returned list.
        return (ArrayList<Object>) stack.peek();
    }
}
