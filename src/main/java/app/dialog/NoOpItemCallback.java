/*
 * Shared item callback for the imported-holidays adapter in ReminderDialog. invoke casts its two
 * arguments and onItem ignores them, so taps on those chips change nothing.
 */
package app.dialog;

import models.Country;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpItemCallback extends Lambda implements Function2 {
    public static final NoOpItemCallback INSTANCE = new NoOpItemCallback();

    NoOpItemCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object add, Object country) {
        this.onItem((Boolean) add, (Country) country);
        return Unit.INSTANCE;
    }

    public final void onItem(boolean add, Country country) {
    }
}
