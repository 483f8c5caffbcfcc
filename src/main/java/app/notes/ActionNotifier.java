/*
 * Keeps one shared on/off flag and reports each change to a single listener. Companion.getInstance
 * creates the object on first use and keeps it in the static instance field, so later calls return
 * the same one.
 */
package app.notes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionNotifier {
    public static final Companion Companion = new Companion(null);
    private boolean enabled;

    private Listener listener;

    private static ActionNotifier instance = null;

    private ActionNotifier() {
    }

    public ActionNotifier(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }


    public final static class Companion {
        public ActionNotifier getInstance() {
            if (ActionNotifier.getInstance() == null) {
                ActionNotifier.setInstance(new ActionNotifier(null));
            }
            ActionNotifier action = ActionNotifier.getInstance();
            Intrinsics.checkNotNull(action);
            return action;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns null until Companion.getInstance or setInstance has stored an object; after
     * setInstance(null), the next Companion.getInstance builds a fresh one.
     */
    public static ActionNotifier getInstance() {
        return instance;
    }

    public static void setInstance(ActionNotifier actionNotifier) {
        instance = actionNotifier;
    }
    /**
     * Without a listener the call is dropped, so isEnabled keeps its previous value, which is
     * false on a new instance.
     */
    public final void setEnabled(boolean enabled) {
        if (this.listener != null) {
            this.enabled = enabled;
            notifyListener();
        }
    }

    private final void notifyListener() {
        // setEnabled only calls this after checking listener.
        this.listener.onChanged();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onChanged();
    }

}
