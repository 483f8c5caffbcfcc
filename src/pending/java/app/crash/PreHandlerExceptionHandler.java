package app.crash;

import android.os.Build;

import i9.a0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import p8.a_2;
import p8.g_2;

public final class PreHandlerExceptionHandler extends a_2 implements a0_2 {
    /**
     * Holding this means the lookup has not run yet. Afterwards the field holds the Method or
     * null. Volatile lets other threads see the stored result.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(a0_2.Q7);
    }

    @Override
    public void l0(g_2 coroutineContext, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Object handlerObject;
        // The pre-handler is only used on API levels 26 and 27
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method preHandlerGetter = findPreHandler();
            if (preHandlerGetter != null) {
                // A null receiver works because the lookup only accepts static methods.
                handlerObject = preHandlerGetter.invoke(null, new Object[0]);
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
        // A cached null is returned as well, so a failed lookup is never retried.
        if (cached != this) {
            return (Method) cached;
        }
        boolean isPublicStatic = false;
        Method method = null;
        try {
            // getUncaughtExceptionPreHandler is a hidden Thread method. Any reflection failure
            // falls through to caching null.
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
        // Concurrent first calls may each run the lookup and store the same result.
        this._preHandler = method;
        return method;
    }
}
