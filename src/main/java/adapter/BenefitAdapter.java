/*
 * Turns a list of FeatureStyle entries into RecyclerView rows, one row per entry, each inflated
 * from item_benefit. The holder finds the row's three text views once. Binding then sends the
 * entry's feature, free and premium text through one helper, which also applies the matching
 * colour.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import app.config.FeatureStyle;

/**
 * The second paywall's benefit rows: a feature with what the free and the premium plan give,
 * each in its configured colour.
 */
public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.BenefitHolder> {
    private final Context context;
    /**
     * Held by reference, so when its owner changes the list, the owner must notify the adapter
     * before the rows show the change.
     */
    private final ArrayList<FeatureStyle> benefits;

    public BenefitAdapter(Context context, ArrayList<FeatureStyle> benefits) {
        this.context = context;
        this.benefits = benefits;
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    @Override
    public BenefitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BenefitHolder(LayoutInflater.from(context).inflate(R.layout.item_benefit, parent, false));
    }

    @Override
    public void onBindViewHolder(BenefitHolder holder, int position) {
        FeatureStyle benefit = benefits.get(position);
        show(holder.feature, benefit.featureText, benefit.featureColor);
        show(holder.free, benefit.freeText, benefit.freeColor);
        show(holder.premium, benefit.premiumText, benefit.premiumColor);
    }

    /**
     * A null or empty colour keeps the view's current text colour, which on a recycled row can be
     * one applied for an earlier entry. Any other value goes to Color.parseColor, which accepts
     * forms such as "#1E88E5" or "#801E88E5" and throws IllegalArgumentException on a string it
     * cannot parse.
     */
    private static void show(TextView view, String text, String color) {
        view.setText(text);
        if (color != null && !color.isEmpty()) {
            view.setTextColor(Color.parseColor(color));
        }
    }

    static final class BenefitHolder extends RecyclerView.ViewHolder {
        final TextView feature;
        final TextView free;
        final TextView premium;

        BenefitHolder(View itemView) {
            super(itemView);
            feature = itemView.findViewById(R.id.benefit_feature);
            free = itemView.findViewById(R.id.benefit_free);
            premium = itemView.findViewById(R.id.benefit_premium);
        }
    }
}
