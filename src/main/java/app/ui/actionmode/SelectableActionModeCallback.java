/*
 * Base ActionMode.Callback that adds a selected flag which callers read and set; subclasses
 * implement the callback methods.
 */
package app.ui.actionmode;

import android.view.ActionMode;

public abstract class SelectableActionModeCallback implements ActionMode.Callback {
    private boolean selected;

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z10) {
        this.selected = z10;
    }
}
