/*
 * Shows a fixed array of colors as tinted swatches in a RecyclerView and puts a white check on the
 * swatch whose color equals selectedColor. A tap on a swatch stores that color as the selection
 * and passes the color value, not its position, to the callback.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import extensions.DrawableTinter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorPickerViewHolder> {
    private final Activity activity;
    private final Function1<Integer, Unit> callback;
    private final int[] colors;
    /**
     * The selection is a color value, not a position, so if colors holds the same value twice,
     * every copy of it shows the check.
     */
    private int selectedColor;

    public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView imageView;

        public ColorPickerViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.imageView = itemView.findViewById(R.id.checkable_color_button);
        }

        /**
         * The listener captures i, so a tap reports the color this holder was last bound to.
         */
        public final void bind(final int i, boolean z) {
            this.imageView.setBackgroundTintList(ColorStateList.valueOf(i));
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ColorPickerAdapter.this.selectColor(i);
                }
            });
            if (z) {
                this.imageView.setImageResource(R.drawable.ic_check_vector);
                DrawableTinter.applyColorFilter(this.imageView, Color.WHITE);
            } else {
                // Clearing the image is needed because holders are recycled; without it a swatch
                // bound after a checked one would keep the old check.
                this.imageView.setImageDrawable(null);
            }
        }
    }

    public ColorPickerAdapter(Activity activity, int[] colors, int i, Function1<? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.colors = colors;
        this.selectedColor = i;
        this.callback = (Function1<Integer, Unit>) callback;
    }

    /**
     * Updates the stored selection and reports it. It calls no notify method, so rows already on
     * screen keep their current check until they are bound again.
     */
    private final void selectColor(int i) {
        this.selectedColor = i;
        this.callback.invoke(Integer.valueOf(i));
    }

    @Override
    public void onBindViewHolder(ColorPickerViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int color = this.colors[i];
        // Example: with colors {red, blue} and selectedColor blue, position 1 binds with true and
        // position 0 binds with false.
        holder.bind(color, color == this.selectedColor);
    }

    @Override
    public ColorPickerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.activity).inflate(R.layout.checkable_color_button, parent, false);
        Intrinsics.checkNotNull(view);
        return new ColorPickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }
}
