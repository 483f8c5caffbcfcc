package app.crash;

import i9.l0_2;
import i9.t1_2;

import z8.g_2;

/**
 * Subclasses must call the public constructor, since the no-argument one is private.
 */
public abstract class BaseDispatcher extends t1_2 implements l0_2 {
    private BaseDispatcher() {
    }

    public BaseDispatcher(g_2 marker) {
        this();
    }
}
