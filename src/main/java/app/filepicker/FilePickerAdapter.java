/*
 * Lists path strings, each shown as a text label in the filepicker favorite row layout. Row
 * creation, binding and holder setup go through the base adapter's inflateViewHolder, bindView and
 * setupViewHolder. A LabelBinder callback fills the label with the row's path, text color and
 * stored text size. Each item is keyed by its path's hashCode, and indexOfHash turns such a key
 * back into a position. No row can be selected, there are no headers, and the lifecycle, menu and
 * removal hooks do nothing.
 */
package app.filepicker;

import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.tools.calendar.views.MyRecyclerView;
import com.tools.calendar.views.MyTextView;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import base.AppActivity;

import app.extensions.ToastUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilePickerAdapter extends BaseFileAdapter {
    /**
     * Stored by reference, so the adapter sees later changes made to the caller's list.
     */
    private final List<String> paths;
    /**
     * Read once from the activity at construction, so later changes to that setting are not picked
     * up by this adapter.
     */
    private float textSize;

    public FilePickerAdapter(final AppActivity activity, List<String> paths, MyRecyclerView recyclerView, Function1<Object, Unit> itemClick) {
        super(activity, recyclerView, itemClick);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(paths, "paths");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.paths = paths;
        this.textSize = ToastUtils.getTextSize(activity);
    }

    /**
     * Finds the label in the row, then sets its text to the path, its color from the base adapter
     * and its size.
     */
    private final void bindLabel(View view, String path) {
        View labelView = view.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.filepicker_favorite_label);
        Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
        MyTextView label = (MyTextView) labelView;
        label.setText(path);
        label.setTextColor(getTextColor());
        // textSize is applied as raw pixels.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }

    @Override
    public BaseFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return inflateViewHolder(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout.filepicker_favorite, parent);
    }

    @Override
    public void onBindViewHolder(BaseFileAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String path = this.paths.get(position);
        // Wraps the label binding as a Kotlin Function2 for bindView; the position argument is
        // ignored and the path captured for this row is used.
        class LabelBinder extends Lambda implements Function2 {
            public LabelBinder() {
                super(2);
            }

            public final void bindItem(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "itemView");
                FilePickerAdapter.this.bindLabel(view, path);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                // The position arrives boxed, so it is unboxed through Number before the typed
                // call.
                bindItem((View) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        holder.bindView(path, true, false, new LabelBinder());
        setupViewHolder(holder);
    }

    // Position of the path whose hash code equals the given key, or -1.
    @Override
    public int indexOfHash(int pathHash) {
        // Linear scan that returns the first match, so if two paths share a hash the earlier index
        // wins. For example, with paths "a" and "b", the hash of "b" gives 1.
        Iterator<String> iterator = this.paths.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int current = index;
            index = current + 1;
            if (iterator.next().hashCode() == pathHash) {
                return current;
            }
        }
        return -1;
    }

    @Override
    public int getPathCount() {
        return this.paths.size();
    }

    @Override
    public Integer getItemKey(int position) {
        // Uses the same hashCode key that indexOfHash searches for, so indexOfHash(getItemKey(i))
        // returns i unless an earlier path has the same hash.
        return Integer.valueOf(this.paths.get(position).hashCode());
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public boolean isSelectable(int position) {
        // Returns false for every position, so no row can be selected.
        return false;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    /**
     * Does nothing, so the paths list is never changed here.
     */
    @Override
    public void onItemRemoved(int position) {
    }
}
