/*
 * Supplies a fixed set of tutorial pages, each with a step title, a sub-heading and an icon. Pages
 * come from two parallel lists of resource ids indexed by position, so the two lists must keep the
 * same length. The Context used for strings is taken from the parent in onCreateViewHolder, and
 * bind sets null text if it runs before any holder has been created.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TutorialItemBinding;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder> {
    private Context context;
    /**
     * Indexed by the same position as images, while getItemCount counts images, so a shorter
     * headings list would throw IndexOutOfBoundsException in bind.
     */
    private final ArrayList<Integer> headings = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf((int) R.string.tut_heading1), Integer.valueOf((int) R.string.tut_heading2), Integer.valueOf((int) R.string.tut_heading3), Integer.valueOf((int) R.string.tut_heading4)});
    private final ArrayList<Integer> images = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf((int) R.drawable.tut_icon1), Integer.valueOf((int) R.drawable.tut_icon2), Integer.valueOf((int) R.drawable.tut_icon3), Integer.valueOf((int) R.drawable.tut_icon4)});

    public final class TutorialViewHolder extends RecyclerView.ViewHolder {
        private final TutorialItemBinding binding;

        public TutorialViewHolder(TutorialItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final void bind(int position, int imagePath) {
            String tutSubHeading;
            // The last page gets a closing title instead of a step number.
            if (position == TutorialAdapter.this.getItemCount() - 1) {
                this.binding.titleText.setText(TutorialAdapter.this.context != null ? TutorialAdapter.this.context.getString(R.string.thats_all) : null);
            } else {
                this.binding.titleText.setText(TutorialAdapter.this.context != null ? TutorialAdapter.this.context.getString(R.string.step, Integer.valueOf(position + 1)) : null);
            }
            TextView textView = this.binding.subtitleText;
            if (TutorialAdapter.this.context != null) {
                tutSubHeading = TutorialAdapter.this.context.getString(((Integer) TutorialAdapter.this.headings.get(position)).intValue());
            } else {
                tutSubHeading = null;
            }
            textView.setText(tutSubHeading);
            this.binding.icon.setImageResource(imagePath);
        }
    }

    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the adapter is built without a Context; each new holder refreshes
        // the value.
        this.context = parent.getContext();
        return new TutorialViewHolder(TutorialItemBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder holder, int position) {
        holder.bind(position, this.images.get(position).intValue());
    }

    /**
     * Overrides RecyclerView.Adapter.getItemCount; the image list sets the page count, which is
     * four here.
     */
    public int getItemCount() {
        return this.images.size();
    }
}
