/*
 * Abstract main coroutine dispatcher with delay support; subclasses must call the marker-taking
 * constructor because the no-argument one is private.
 */
package app.crash;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseDispatcher extends MainCoroutineDispatcher implements Delay {
    private BaseDispatcher() {
    }

    public BaseDispatcher(DefaultConstructorMarker marker) {
        this();
    }
}
