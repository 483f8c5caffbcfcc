/*
 * Shows WeatherModel rows as cards that support multi-selection through a toggle button on each
 * row. Selection state lives in three parts that move together: checkedStates is a per-position
 * tick array, selectedItems lists the chosen models, and the selectionMode and allSelected flags
 * control toggle visibility and forced ticks. A long press enters selection mode; after that, a
 * tap flips the toggle, and its checked listener updates both structures and reports the new count
 * through ItemClickListener. selectAll, deselectAll, clearSelection and updateItems change the
 * state in bulk, and updateItems also replaces the displayed rows.
 */
package app.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SelectionItemBinding;
import app.weather2.WeatherUtils;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import listener.ItemClickListener;

import model.WeatherModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<WeatherModel> items;
    /**
     * Receives the new count after each selection change, plus plain-click and long-click events.
     */
    private ItemClickListener listener;
    /**
     * While true, toggles are visible and a card tap flips its toggle instead of reporting a
     * click.
     */
    private boolean selectionMode = false;
    private ArrayList<WeatherModel> selectedItems;
    /**
     * Indexed by adapter position over displayItems. Its length must equal getItemCount(), which
     * the constructor and updateItems ensure; otherwise the loops and binds throw
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] checkedStates;
    private SelectionItemBinding binding;
    private boolean allSelected = false;
    /**
     * The rows actually shown; getItem and getItemCount read only this list, while items is read
     * only in the constructor.
     */
    private  ArrayList<WeatherModel> displayItems;

    /**
     * items must be non-null because its size is read; displayItems is a copy, while the items
     * field keeps the caller's reference.
     */
    public SelectionAdapter(Context context, ArrayList<WeatherModel> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedItems = new ArrayList<>();
        this.displayItems = new ArrayList<>(this.items);
        this.checkedStates = new boolean[this.items.size()];
    }

    /**
     * Resets the flags, the list and the ticks but calls no notify method and does not call the
     * listener. Visible toggles therefore keep their look until the rows are next bound.
     */
    public final void clearSelection() {
        this.selectionMode = false;
        this.allSelected = false;
        if (this.selectedItems != null) {
            this.selectedItems.clear();
        }

        int size = this.getItemCount();
        for(int i = 0; i < size; ++i) {
            if (this.checkedStates[i]) {
                this.checkedStates[i] = false;
            }
        }

    }

    /**
     * The contains check relies on WeatherModel equality, so a row already ticked by hand is not
     * added twice. With three rows and one of them ticked, the list ends with three entries and
     * the listener receives 3.
     */
    public final void selectAll() {
        int size = this.getItemCount();

        for(int i = 0; i < size; ++i) {
            this.checkedStates[i] = true;
            if (!this.selectedItems.contains(this.displayItems.get(i))) {
                if (this.selectedItems != null) {
                    this.selectedItems.add(this.displayItems.get(i));
                }
            }
            this.notifyItemChanged(i);
        }
        this.allSelected = true;
        this.selectionMode = true;
        this.listener.onSelectionCountChanged(this.selectedItems != null ? this.selectedItems.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final WeatherModel item = this.getItem(position);
        final SelectionViewHolder vh = (SelectionViewHolder)holder;
        vh.bind(this.context, item);
        // The right-hand drawable is cleared on other rows because a recycled holder may still
        // show the first row's icon.
        if (position == 0) {
            vh.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.firstItemIcon, 0);
        } else {
            vh.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The recycled holder still carries the listener of its previous item
        vh.getToggleButton().setOnCheckedChangeListener(null);
        vh.getToggleButton().setChecked(this.checkedStates[position]);
        if (this.selectionMode) {
            vh.getToggleButton().setVisibility(View.VISIBLE);
        } else {
            vh.getToggleButton().setVisibility(View.GONE);
        }

        // Select-all forces the tick on every bound row until a row is unticked or new items
        // arrive. This happens before the listener is attached, so checkedStates is not rewritten
        // here.
        if (this.allSelected) {
            vh.getToggleButton().setChecked(true);
        }

        ToggleButton toggleButton = vh.getToggleButton();
        // Fires only when the checked state actually changes. It keeps checkedStates[pos] and
        // selectedItems in step and reports the new count. Unticking a row ends select-all.
        CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> {
            // pos and item are captured at bind time, so this listener writes only to the slot and
            // model of the row it was bound for.
            this.checkedStates[pos] = isChecked;
            ArrayList<WeatherModel> selected;
            if (isChecked) {
                selected = this.selectedItems;
                if (selected != null) {
                    selected.add(item);
                }
            } else {
                this.allSelected = false;
                selected = this.selectedItems;
                if (selected != null) {
                    selected.remove(item);
                }
            }

            selected = this.selectedItems;
            int count = selected != null ? selected.size() : 0;
            this.listener.onSelectionCountChanged(count);
        };
        toggleButton.setOnCheckedChangeListener(checkedListener);

        CardView card = vh.getCardView();
        // In selection mode the tap flips the toggle, and the checked listener above updates
        // checkedStates, the selection list and the count. Outside selection mode the bound
        // position goes to onItemClick.
        View.OnClickListener clickListener = view -> {
            if (this.selectionMode) {
                vh.getToggleButton().setChecked(!vh.getToggleButton().isChecked());
            } else {
                this.listener.onItemClick(view, pos);
            }
        };
        card.setOnClickListener(clickListener);

        CardView longClickCard = vh.getCardView();
        View.OnLongClickListener longClickListener = view -> {
            this.selectionMode = true;
            // If the toggle was unticked, setChecked(true) fires the checked listener, which
            // already adds the item; the contains check that follows keeps a second copy out.
            vh.getToggleButton().setChecked(true);
            ArrayList<WeatherModel> selected = this.selectedItems;
            Boolean contained;
            if (selected != null) {
                contained = selected.contains(item);
            } else {
                contained = null;
            }

            // contained is null only when selectedItems is null, and checkNotNull then throws.
            Intrinsics.checkNotNull(contained);
            if (!contained) {
                selected = this.selectedItems;
                if (selected != null) {
                    selected.add(item);
                }
            }

            // Rebinds every row so that all toggles become visible now that selectionMode is on.
            this.notifyDataSetChanged();
            ArrayList<WeatherModel> current = this.selectedItems;
            int count = current != null ? current.size() : 0;
            this.listener.onSelectionCountChanged(count);
            this.listener.onItemLongClick(view, pos);
            // Returning true consumes the long press, so no click is delivered for the same
            // gesture.
            return true;
        };
        longClickCard.setOnLongClickListener(longClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Overwritten on every call, so the field holds only the binding inflated last; each
        // holder keeps its own.
        this.binding = SelectionItemBinding.inflate(inflater, parent, false);
        SelectionItemBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        return new SelectionViewHolder(itemBinding);
    }

    /**
     * A null list is ignored. Otherwise the selection list and checkedStates are replaced to match
     * the new rows and allSelected is cleared, while selectionMode keeps its value. The items field
     * is left unchanged.
     */
    public final void updateItems(ArrayList<WeatherModel> newItems) {
        if (newItems != null) {
            this.allSelected = false;
            this.selectedItems = new ArrayList();
            this.displayItems = new ArrayList(newItems);
            // A fresh array of the new length starts every row unticked and keeps the array length
            // equal to the row count.
            this.checkedStates = new boolean[this.displayItems.size()];
            this.notifyDataSetChanged();
        }
    }

    /**
     * Unlike clearSelection, this rebinds each row and reports the count, which is 0 after the
     * clear when the list exists.
     */
    public final void deselectAll() {
        int size = this.getItemCount();

        for(int i = 0; i < size; ++i) {
            this.checkedStates[i] = false;
            this.notifyItemChanged(i);
        }

        if (this.selectedItems != null) {
            this.selectedItems.clear();
        }

        this.allSelected = false;
        this.selectionMode = false;
        ArrayList<WeatherModel> selected = this.selectedItems;
        // If selectedItems were null, the logged text would be "null".
        String count = String.valueOf(selected != null ? selected.size() : null);
        Log.d("totalSelected", count);
        this.listener.onSelectionCountChanged(this.selectedItems != null ? this.selectedItems.size() : 0);
    }

    public final boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes alter the adapter's
     * selection.
     */
    public final ArrayList<WeatherModel> getSelectedItems() {
        return this.selectedItems;
    }

    public final WeatherModel getItem(int position) {
        return this.displayItems != null ? this.displayItems.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.displayItems != null ? this.displayItems.size() : 0;
    }

    /**
     * Returns the live array, so writes by the caller change which rows bind as ticked.
     */
    public final boolean[] getCheckedStates() {
        return this.checkedStates;
    }

    public final boolean isAllSelected() {
        return this.allSelected;
    }

    /**
     * Only stores the flag; toggle visibility changes when rows are next bound.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }


    private static final class SelectionViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private ToggleButton toggleButton;
        private CardView cardView;
        private final SelectionItemBinding binding;

        /**
         * Each lookup must succeed, since checkNotNullExpressionValue throws when any of the three
         * ids is missing from the layout.
         */
        public SelectionViewHolder(SelectionItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            View view = this.itemView.findViewById(R.id.selectionTitle);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.titleView = (AppCompatTextView)view;
            view = this.itemView.findViewById(R.id.selectionToggle);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.toggleButton = (ToggleButton)view;
            view = this.itemView.findViewById(R.id.selectionCard);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.cardView = (CardView)view;
        }

        /**
         * The range text puts the maximum before the minimum, so if formatTemperature returned
         * "30" and "20", the text would be "30/20". The detail line is the string resource, a
         * space, and then the item's detail.
         */
        public final void bind(Context context, WeatherModel item) {
            Intrinsics.checkNotNullParameter(context, "context");
            SelectionItemBinding itemBinding = this.binding;
            itemBinding.nameText.setText(item != null ? item.getName() : null);

            String temperature = WeatherUtils.INSTANCE.formatTemperature(context, item != null ? item.getTemperature() : null);
            itemBinding.temperatureText.setText(temperature);

            String label = context.getResources().getString(R.string.detailLabel);
            String detail = label + " " + String.valueOf(item != null ? item.getDetail() : null);
            itemBinding.detailText.setText(detail);

            String maxTemperature = WeatherUtils.INSTANCE.formatTemperature(context, item != null ? item.getMaxTemperature() : null);
            String minTemperature = WeatherUtils.INSTANCE.formatTemperature(context, item != null ? item.getMinTemperature() : null);
            String range = maxTemperature + "/" + minTemperature;
            itemBinding.temperatureRangeText.setText(range);
        }

        public final CardView getCardView() {
            return this.cardView;
        }

        public final ToggleButton getToggleButton() {
            return this.toggleButton;
        }

        public final AppCompatTextView getTitleView() {
            return this.titleView;
        }
    }
}
