/*
 * Marks a method that the event bus invokes when a matching event is posted.
 */
package nd.sdp.common.leaf.core.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解接收事件
 *
 * 加到方法上面, 被@ReceiveEvents标注的方法接收消息
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceiveEvents {

  /**
   * Event names to receive; empty means every event.
   */
  String[] value() default {};
}
