/*
 * Digs through the RxJava 1 operator and subscriber wrappers reachable from a scheduled command to
 * reach the innermost callback object, such as an onNext action, a map transformer, a mapper or a
 * filter predicate. Every step reads private fields by name through SupportUtils, so a missing
 * field yields null rather than an exception, and the code moves on to the next candidate path.
 * findAction tries known field paths in a fixed priority order, keeps the first non-null hit,
 * unwraps an ActionSubscriber to its onNext, and tags the result. find dispatches on the operator
 * class and recurses into OnSubscribeLift, OnSubscribeDoOnEach and OperatorSubscribeOn through
 * their source's onSubscribe.
 */
package com.velsavan.android.executor.pool.util;

import rx.internal.operators.OnSubscribeDoOnEach;
import rx.internal.operators.OnSubscribeFilter;
import rx.internal.operators.OnSubscribeLift;
import rx.internal.operators.OnSubscribeMap;
import rx.internal.operators.OperatorSubscribeOn;
import rx.internal.util.ActionObserver;
import rx.internal.util.ActionSubscriber;
import rx.observers.SafeSubscriber;

/**
 * runnable 提取工具
 */
public class SubscribeFinder {
    /**
     * Tags for ActionResult: TYPE_TIMER is used only when the action came from the
     * val$action…onNext path in findAction, and TYPE_NONE in every other case.
     */
    public static final String TYPE_TIMER = "timer";
    public static final String TYPE_NONE = "none";


    /**
     * Pairs the located callback with its type tag; both fields are set once, by the constructor.
     */
    public static class ActionResult {
        String type;
        Object action;

        public ActionResult(String type, Object action) {
            this.type = type;
            this.action = action;
        }

        public String getType() {
            return type;
        }

        public Object getAction() {
            return action;
        }
    }

    /**
     * Returns null rather than a result that holds null, so callers only need to test the result;
     * a null type is replaced by TYPE_NONE.
     */
    public static ActionResult buildResult(String type, Object obj) {
        if (obj == null) {
            return null;
        } else {
            return new ActionResult(type == null ? TYPE_NONE : type, obj);
        }
    }


    /**
     * Returns the argument itself when its class matches no branch or the branch finds nothing, so
     * any non-null input gives a non-null result and only null gives null.
     */
    public static Object find(Object callable) {
        Object action = null;
        if (callable instanceof ActionObserver) {
            action = SupportUtils.getFiled(callable, "onNext");
            // An empty placeholder action carries no callback code, so the observer itself is kept
            // as the result.
            if (action != null && action.getClass().getSimpleName().endsWith("EmptyAction")) {
                action = callable;
            }
        } else if (callable instanceof OnSubscribeLift) {
            action = findOnSubscribeLift((OnSubscribeLift<?, ?>) callable);
        } else if (callable instanceof OnSubscribeDoOnEach) {
            action = findOnSubscribeDoOnEach((OnSubscribeDoOnEach<?>) callable);
        } else if (callable instanceof OnSubscribeMap) {
            action = SupportUtils.getFiled(callable, "transformer");
        } else if (callable instanceof OperatorSubscribeOn) {
            action = findOperatorSubscribeOn((OperatorSubscribeOn<?>) callable);
        } else if (callable instanceof OnSubscribeFilter) {
            action = SupportUtils.getFiled(callable, "predicate");
        }

        return action == null ? callable : action;
    }

    public static ActionResult findAction(Object command) {
        // A command with a subscriber field is checked first. The subscriber is used directly if
        // it is a SafeSubscriber; otherwise its child field is tried. Anything other than a
        // SafeSubscriber resets action to null, so the fallbacks below still run.
        Object action = SupportUtils.getFiled(command, "val$subscriber");
        if (action != null) {
            Object child = action instanceof SafeSubscriber
                    ? action
                    : SupportUtils.getFiled(action, "child"); //SubscriberProducer
            if (child instanceof SafeSubscriber) {
                action = findSafeSubscriber((SafeSubscriber<?>) child);
            } else {
                action = null;
            }
        }
        // For a SchedulerExecutorAction, the inner command's val$args, when present, overrides
        // whatever was found above. Otherwise the doOnEach observer behind
        // callable.task.val$subscriber is passed through find. If task is null, action keeps its
        // earlier value.
        if (command instanceof SchedulerExecutor.SchedulerExecutorAction) {
            Object child = SupportUtils.getFiledDeep(command, "command", "val$args");
            if (child == null) {
                Object callable = SupportUtils.getFiledDeep(command, "command", "callable");
                Object task = SupportUtils.getFiledDeep(callable, "task", "val$subscriber");
                if (task != null) {
                    action = find(SupportUtils.getFiledDeep(task, "actual", "doOnEachObserver"));
                    // find returns null only for a null argument, so this fallback runs only when
                    // the actual.doOnEachObserver path is missing.
                    if (action == null) {
                        action = find(SupportUtils.getFiledDeep(task, "doOnEachObserver"));
                    }
                }
            } else {
                action = child;
            }
        }
        String type = TYPE_NONE;
        // The timer path is tried before the subscriber paths, and it is the only one that sets
        // TYPE_TIMER.
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "val$action", "val$child", "child", "actual", "onNext");
            if (action != null) {
                type = TYPE_TIMER;
            }
        }
        // Each fallback runs only while nothing has been found, so the order of these paths sets
        // their priority and the first non-null hit wins.
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "val$subscriber", "child", "actual", "onNext");
        }
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "val$subscriber", "actual", "onNext");
        }
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "val$subscriber", "actual");
        }
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "child", "producer", "child", "val$subscriber", "mapper");
        }
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "child", "predicate");
        }
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "child", "mapper");
        }
        if (action == null) {
            action = SupportUtils.getFiledDeep(command, "child", "actual");
        }
        if (action == null) {
            // As a last resort, the subscriber's child goes through find, which hands back the
            // child itself if it is not a known operator.
            action = SupportUtils.getFiled(command, "val$subscriber");
            if (action != null) {
                action = find(SupportUtils.getFiled(action, "child"));
            }
        }


        if (action != null) {
            // An ActionSubscriber is replaced by its onNext; if that field is missing, action
            // becomes null and buildResult returns null.
            if (action instanceof ActionSubscriber) {
                action = findActionSubscriber((ActionSubscriber<?>) action);
            }
        }

        return buildResult(type, action);
    }


    /**
     * Peels nested SafeSubscriber and ActionSubscriber layers recursively; when actual is neither,
     * actual itself is returned.
     */
    private static Object findSafeSubscriber(SafeSubscriber<?> action) {
        Object actual = SupportUtils.getFiled(action, "actual");
        if (actual != null) {
            Object child = findAllSubscriber(actual);
            if (child != null) {
                actual = child;
            }
        }
        return actual;
    }

    /**
     * Returns null for any other subscriber type, which lets findSafeSubscriber keep its own
     * value.
     */
    private static Object findAllSubscriber(Object subscriber) {
        Object child = null;
        if (subscriber instanceof ActionSubscriber) {
            child = findActionSubscriber((ActionSubscriber<?>) subscriber);
        } else if (subscriber instanceof SafeSubscriber) {
            child = findSafeSubscriber((SafeSubscriber<?>) subscriber);
        }
        return child;
    }


    private static Object findActionSubscriber(ActionSubscriber<?> action) {
        Object child = SupportUtils.getFiled(action, "onNext");
        if (child != null) {
            return child;
        }
        return null;
    }


    private static Object findOnSubscribeLift(OnSubscribeLift<?, ?> action) {
        // Follows parent.source.onSubscribe and resolves it with find; returns null when any step
        // is missing, after which find falls back to the lift itself.
        Object child = SupportUtils.getFiledDeep(action, "parent", "source", "onSubscribe");
        if (child != null) {
            return find(child);
        }
        return null;
    }


    private static Object findOnSubscribeDoOnEach(OnSubscribeDoOnEach<?> action) {
        // Without a source path, the doOnEach observer's onNext is used instead.
        Object child = SupportUtils.getFiledDeep(action, "source", "onSubscribe");
        if (child != null) {
            child = find(child);
        } else {
            child = SupportUtils.getFiledDeep(action, "doOnEachObserver", "onNext");
        }
        return child;
    }

    private static Object findOperatorSubscribeOn(OperatorSubscribeOn<?> action) {
        Object child = SupportUtils.getFiledDeep(action, "source", "onSubscribe");
        if (child != null) {
            return find(child);
        }
        // Returns the operator unchanged when the source path is missing, which matches find's own
        // fallback.
        return action;
    }
}
