/*
 * On API levels 26 and 27, passes uncaught coroutine exceptions to the handler returned by a
 * static Thread getter found by name. findPreHandler resolves that getter by reflection and stores
 * it in a volatile field. handleException then invokes it and hands the exception to the result on
 * the current thread. On other levels, or with no getter or handler, nothing is done.
 */
package app.crash;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holding this object itself marks the getter as not yet looked up; afterwards the field holds
     * the Method or null, and volatile makes the stored result visible to other threads.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        Object handlerObject;
        // The pre-handler is only used on API levels 26 and 27
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method preHandlerGetter = findPreHandler();
            if (preHandlerGetter != null) {
                try {
                    handlerObject = preHandlerGetter.invoke(null, new Object[0]);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A failed invocation is rethrown unchecked rather than swallowed.
                    throw new RuntimeException(e);
                }
            } else {
                handlerObject = null;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = handlerObject instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handlerObject : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Looks the getter up once and caches the result, null included
    private final Method findPreHandler() {
        Object cached = this._preHandler;
        if (cached != this) {
            return (Method) cached;
        }
        boolean isPublicStatic = false;
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            int modifiers = declaredMethod.getModifiers();
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                isPublicStatic = true;
            }
            if (isPublicStatic) {
                method = declaredMethod;
            }
        } catch (Throwable ignored) {
        }
        // Lookup failures and a getter that is not public static both end as null here.
        this._preHandler = method;
        return method;
    }
}
