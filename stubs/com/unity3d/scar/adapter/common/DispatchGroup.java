package com.unity3d.scar.adapter.common;

/**
 * Stand-in for Unity's SCAR dispatch group (the Unity ads SDK is not served): counts started tasks
 * and runs the notifier once every started task has left.
 */
public class DispatchGroup {
    private int running;
    private Runnable notifier;

    public synchronized void enter() {
        running++;
    }

    public synchronized void leave() {
        running--;
        runIfDone();
    }

    public synchronized void notify(Runnable runnable) {
        notifier = runnable;
        runIfDone();
    }

    private void runIfDone() {
        if (running <= 0 && notifier != null) {
            Runnable r = notifier;
            notifier = null;
            r.run();
        }
    }
}
