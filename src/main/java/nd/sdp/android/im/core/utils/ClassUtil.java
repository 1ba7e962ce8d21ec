/*
 * Resolves a class by its name and returns it only when it fits an optional required type; an
 * empty name, a failed lookup or a type mismatch all yield null instead of throwing.
 */
package nd.sdp.android.im.core.utils;

import android.text.TextUtils;

public class ClassUtil {

	/**
	 * 加载类
	 * @param className 类
	 * @param clazz 实现的类或继承的类
	 *
	 */
	public static Class loadClass(String className, Class clazz) {
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		Class load = null;
		try {
			load = Class.forName(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (load == null) {
			return null;
		}
		if (clazz == null) {
			return load;
		}
		// Passes when the loaded class equals clazz, extends it or implements it.
		if (clazz.isAssignableFrom(load)) {
			return load;
		}
		return null;
	}

}
