package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 工具类 ，用于执行对象克隆操作
 *
 */
public class ObjectCloner {

  /**
   * 复制{@code obj}对象，返回一个副本。
   * <p>
   * 如果{@code obj}是null，则直接返回null；否则调用其 <code>clone()</code> 的方法完成具体复制工作。
   * </p>
   * <p>
   * 从{@code obj}的所属类开始沿类层次向上查找声明的 <code>clone()</code> 方法来复制，找不到时抛出 <code>CloneNotSupportedException</code>。
   * </p>
   * 
   * @param obj 待复制对象，可以为null
   * @param <T> 任意类型，{@code obj}对象所属类型，或其超类型
   * @return {@code obj}对象的复制
   * @throws CloneNotSupportedException 该异常只会在用 <code>clone()</code> 方法复制对象时抛出，
   */
  @SuppressWarnings("unchecked")
  public static <T> T cloneObject(T obj) throws CloneNotSupportedException {  //NOSONAR 只会抛出 CloneNotSupportedException
    if (obj == null) {
      return null;
    }
    
    // Rejects non-Cloneable objects before any reflection, since Object.clone would refuse them
    // anyway.
    if (!(obj instanceof Cloneable)) {
      throw new CloneNotSupportedException();
    }
    
    final Method cloneMethod = getCloneMethod(obj);
    if (cloneMethod == null) {
      throw new CloneNotSupportedException();
    }
    
    return doClone(obj, cloneMethod);  //NOSONAR
  }


  /**
   * 获取对象的 <code>clone()</code> 方法，不存在则返回 <code>null</code>。
   * 
   * @param obj 查找目标对象
   * @param <T> 任意类型，{@code obj}对象所属类型，或其超类型
   * @return 对象 <code>clone()</code> 方法，不存在则返回 <code>null</code>
   */
  private static <T> Method getCloneMethod(T obj) {  //NOSONAR
    // Walks from the runtime class up to Object but not including it, so a class that relies only
    // on Object.clone gets null and is rejected.
    Class<?> cls = obj.getClass();  //NOSONAR
    while (cls != Object.class) {  //NOSONAR
      try {
        // getDeclaredMethod also finds protected and private declarations, such as
        // ClonableObject.clone.
        return cls.getDeclaredMethod("clone", (Class<?>[]) null);
      } catch (NoSuchMethodException e) {  //NOSONAR
        cls = cls.getSuperclass();
      }
    }
    
    return null;
  }


  /**
   * 执行 <code>clone()</code> 完成复制操作。
   * <br/>
   * 对传入的<code>obj</code>对象，<code>cloneMethod</code>必须是可执行复制操作的方法，不做校验。
   * 
   * @param obj 原始对象
   * @param cloneMethod 复制原始对象的方法，不能为<code>null</code>
   * @param <T> 任意类型，{@code obj}对象所属类型，或其超类型
   * @return 复制后的新实例
   * @throws CloneNotSupportedException 如果原始实例不支持复制操作时抛出异常
   */
  @SuppressWarnings("unchecked")
  private static <T> T doClone(T obj, Method cloneMethod) throws CloneNotSupportedException {  //NOSONAR
    try {
      // Needed because clone is commonly protected or declared in another package.
      cloneMethod.setAccessible(true);
      return (T) cloneMethod.invoke(obj, (Object[]) null);  //NOSONAR
    } catch (InvocationTargetException e) {  //NOSONAR
      // A CloneNotSupportedException from clone itself is rethrown unchanged; any other failure is
      // wrapped in an Error.
      final Throwable target = e.getCause();  //NOSONAR
      if (target instanceof CloneNotSupportedException) {
        throw (CloneNotSupportedException) target;
      } else {  //NOSONAR
        throw new Error("Unexpected exception", target);
      }
    } catch (IllegalAccessException e) {  //NOSONAR
      // Access failures surface as an unchecked error, so CloneNotSupportedException stays the
      // only checked exception.
      throw new IllegalAccessError(e.getMessage());
    }
  }

}
