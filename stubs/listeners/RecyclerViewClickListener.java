package listeners;

import android.view.View;

/**
 * Stand-in for the app maker's engine listener of the paywalls' plan list (also imported as
 * x7.PlanSelectionListener and listener.ListItemListener).
 */
public interface RecyclerViewClickListener {
    void onPlanSelected(int position);

    void onItemClick(View view, int position);

    void onRedirectClicked(View view, String url);
}
