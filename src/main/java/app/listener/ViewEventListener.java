/*
 * Callback for item clicks, long clicks and swipes, each identified by an int.
 */
package app.listener;

import android.view.View;

public interface ViewEventListener {
    void onItemClick(View view, int i);

    boolean onItemLongClick(View view, int i);

    void onItemSwiped(int i);
}
