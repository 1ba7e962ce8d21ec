package nd.sdp.android.im.sdk.group.verifyStrategy;

/**
 * 类 <code>ClonableObject</code> 定义了一个使用公有 <code>Object.clone</code> 方法的对象的基类。
 *
 */
public class ClonableObject implements Cloneable {

    /**
     * 调用 <code>Object</code> 的 <code>clone</code> 方法，以此创建当前对象的一份复制。
     *
     * @return 原始实例的一份复制。
     * @throws CloneNotSupportedException 不能复制原始实例。只能复制实现 <code>Cloneable</code> 接口的对象实例。
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {  //NOSONAR
        // This works because the class implements Cloneable; Object.clone copies fields shallowly
        // unless a subclass overrides this.
        return super.clone();
    }

}
