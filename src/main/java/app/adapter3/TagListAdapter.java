/*
 * Shows tags as radio-button rows with a color swatch, keeping one row checked and telling the
 * listener which position is checked. A row is checked by a click, which records selectedPosition,
 * or, while no position is selected, by matching the preselected tag name. Binding reports each
 * checked row to the listener once per position through reportedPosition, so a checked row is
 * reported even without a click, and setTags resets that record.
 */
package app.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import v4.TagModel;

public final class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {
    private ArrayList<TagModel> tags;
    private OnTagClickListener clickListener;

    private String selectedTagName;
    private int selectedPosition;
    /**
     * Last position passed to the listener; -1 means none, so the next checked row gets reported.
     */
    private int reportedPosition = -1;

    public interface OnTagClickListener {
        void onItemClick(View view, int i);
    }

    public TagListAdapter(String selectedTagName, List<TagModel> tags, OnTagClickListener recyclerViewClickListener) {
        this.selectedTagName = selectedTagName;
        selectedPosition = -1;
        // Keeps the caller's list itself, which must be an ArrayList or the cast throws; setTags
        // later clears and refills that same list.
        this.tags = (ArrayList<TagModel>) tags;
        clickListener = recyclerViewClickListener;
    }

    public final void setTags(List<TagModel> newTags) {
        Intrinsics.checkNotNullParameter(newTags, "newTags");
        // If newTags is this same object, clear() empties it before addAll, leaving no tags.
        tags.clear();
        tags.addAll(newTags);
        // Preselects the last new tag: 4 tags give position 3, which the next bind checks and
        // reports; an empty list gives -1, which brings back the name rule.
        selectedPosition = newTags.size()-1;
        reportedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TagViewHolder tagHolder, int pos) {

        TagModel tagModel = getTag(pos);
        tagHolder.getTagNameView().setText(tagModel.getName());
        // parseInt needs the color string to hold a decimal int, otherwise NumberFormatException
        // is thrown.
        tagHolder.getTagColorView().setColorFilter(Integer.parseInt(tagModel.getColor()));

        tagHolder.getTagNameView().setOnClickListener(v -> {
            // Marking the position as reported first stops the rebind that follows from calling
            // the listener a second time for it.
            selectedPosition = pos;
            reportedPosition = pos;
            clickListener.onItemClick(v, pos);
            notifyDataSetChanged();
        });

        // Before any click, the tag matching the preselected name is checked
        if (!selectedTagName.equals("") && selectedTagName.equals(tagHolder.getTagNameView().getText()) && selectedPosition == -1) {
            tagHolder.getTagNameView().setChecked(true);
        } else {
            // Once selectedPosition is set, only that row is checked, whatever its name.
            tagHolder.getTagNameView().setChecked(selectedPosition == pos);
        }

        // A checked row calls the listener only if that position has not been reported yet.
        if (tagHolder.getTagNameView().isChecked() && reportedPosition != pos) {
            reportedPosition = pos;
            // Passes the root view rather than a tapped view, since no click happened.
            clickListener.onItemClick(tagHolder.itemView.getRootView(), pos);
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tag_list, parent, false));
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        private RadioButton tagNameView;
        private ImageView tagColorView;

        public TagViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View nameView = itemView.findViewById(R.id.rb_tagName);
            Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
            tagNameView = (RadioButton) nameView;
            View colorView = itemView.findViewById(R.id.iv_tagColor);
            Intrinsics.checkNotNullExpressionValue(colorView, "findViewById(...)");
            tagColorView = (ImageView) colorView;
        }

        public final RadioButton getTagNameView() {
            return tagNameView;
        }

        public final ImageView getTagColorView() {
            return tagColorView;
        }
    }

    public final TagModel getTag(int pos) {
        // A null list fails checkNotNull, and an out-of-range pos throws from ArrayList.get.
        TagModel tag = tags != null ? tags.get(pos) : null;
        Intrinsics.checkNotNull(tag);
        return tag;
    }

    @Override
    public int getItemCount() {
        Integer count = tags != null ? Integer.valueOf(tags.size()) : null;
        Intrinsics.checkNotNull(count);
        return count;
    }
}
