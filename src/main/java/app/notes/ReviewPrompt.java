/*
 * Accepts a review-prompt call, rejects only a null fromWhere, and otherwise does nothing.
 */
package app.notes;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewPrompt {
    
    public final void showPrompt(Context context, boolean z, String fromWhere) {
        Intrinsics.checkNotNullParameter(fromWhere, "fromWhere");
        // No-op
    }
}
