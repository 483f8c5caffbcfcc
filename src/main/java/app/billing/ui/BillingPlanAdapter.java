/*
 * Shows purchasable billing plans in a RecyclerView, one row per BillingProduct, and tracks which
 * row the user picked. Binding fills a row's texts through BillingViewHolder.bind. It then styles
 * the row from the selected position and the purchase flags in AdConfig2. An owned plan is
 * reported to the listener at once, while a picked plan that is not yet owned is reported after a
 * short delay. A row click goes through onPlanClicked, which either refuses it with a toast or
 * stores the new position and rebinds every row, so the next bind pass does the reporting.
 */
package app.billing.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import analytics.Analytics;
import analytics.AnalyticsEvents;

import app.config.AdConfig2;
import app.config.BillingProduct;

import java.util.ArrayList;

import listeners.RecyclerViewClickListener;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class BillingPlanAdapter extends RecyclerView.Adapter<BillingPlanAdapter.BillingViewHolder> {
   /**
    * Used for the free-plan check and for toasts.
    */
   private Context context;
   /**
    * Kept as passed in, not copied; its size is the row count and positions index straight into
    * it.
    */
   private ArrayList<BillingProduct> billingList;
   /**
    * Gets onPlanSelected for owned or picked rows and onItemClick for accepted clicks.
    */
   private RecyclerViewClickListener clickListener;
   /**
    * Row to highlight; as an int field it starts at 0, so the first plan is selected before any
    * click.
    */
   private int selectedPosition;

   public BillingPlanAdapter(Context context, ArrayList<BillingProduct> billingList, RecyclerViewClickListener recyclerViewClickListener) {
      super();
      this.context = context;
      this.billingList = billingList;
      this.clickListener = recyclerViewClickListener;
   }

   @Override
   public int getItemCount() {
      return this.billingList.size();
   }

   /**
    * True when type is one of the seven plan names and that plan is owned: AdConfig2's flag for
    * paid plans, isFreePlanActive for "free". The switch on hashCode is narrowed by equals, so a
    * colliding string still returns false. Any other name returns false, and a null type throws
    * NullPointerException at hashCode.
    */
   private final boolean isPlanUnlocked(String type) {
      switch(type.hashCode()) {
      case -791707519:
         if (type.equals("weekly") && AdConfig2.weeklyPurchased) {
            return true;
         }
         break;
      case 1236635661:
         if (type.equals("monthly") && AdConfig2.monthlyPurchased) {
            return true;
         }
         break;
      case -1066027719:
         if (type.equals("quarterly") && AdConfig2.quarterlyPurchased) {
            return true;
         }
         break;
      case -53908720:
         if (type.equals("halfYear") && AdConfig2.halfYearPurchased) {
            return true;
         }
         break;
      case -734561654:
         if (type.equals("yearly") && AdConfig2.yearlyPurchased) {
            return true;
         }
         break;
      case 111277:
         if (type.equals("pro") && AdConfig2.proPurchased) {
            return true;
         }
         break;
      case 3151468:
         if (type.equals("free") && AdConfig2.isFreePlanActive(this.context)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void onBindViewHolder(BillingPlanAdapter.BillingViewHolder holder, int position) {
      BillingProduct plan = this.billingList.get(position);
      holder.bind(plan);
      // Cleared first so a recycled row does not keep the previous row's tick.
      holder.getCheckBox().setChecked(false);
      // The selected row is highlighted only if its plan is not owned; an owned plan at that
      // position gets the plain look here and may be marked again by the switch below.
      if (position == this.selectedPosition) {
         if (this.isPlanUnlocked(plan.billingType)) {
            holder.getCheckBox().setChecked(false);
            holder.getContainer().setBackgroundResource(R.drawable.plan_background);
         } else {
            // Ticked and highlighted, then onPlanSelected is posted 100 ms later on the main
            // looper rather than called during binding; every bind of this row posts again.
            holder.getCheckBox().setChecked(true);
            holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
            (new Handler(Looper.getMainLooper())).postDelayed(() -> notifyPlanSelected(this, position), 100L);
         }
      } else {
         holder.getCheckBox().setChecked(false);
         holder.getContainer().setBackgroundResource(R.drawable.plan_background);
      }

      // The lambda captures this row's position at bind time; a click hands the plan, adapter and
      // view to onPlanClicked.
      holder.getContainer().setOnClickListener(view -> onPlanClicked(plan, this, position, view));
      // An owned plan is shown as purchased; other plans are dimmed when a higher one is owned
      String billingType = plan.billingType;
      if (billingType != null) {
         // Each known type ends the bind here. An owned plan hides its checkbox (8 is View.GONE),
         // shows the buy button (0 is View.VISIBLE) and reports its position on every bind.
         // Example: monthly is dimmed to alpha 0.5 by pro, quarterly, halfYear or yearly, but not
         // by weekly.
         switch(billingType) {
         case "quarterly":
            if (AdConfig2.quarterlyPurchased) {
               holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
               holder.getCheckBox().setChecked(true);
               holder.getCheckBox().setVisibility(8);
               holder.getButton().setVisibility(0);
               this.clickListener.onPlanSelected(position);
               return;
            }

            if (AdConfig2.proPurchased || AdConfig2.halfYearPurchased || AdConfig2.yearlyPurchased) {
               holder.getContainer().setAlpha(0.5F);
            }

            return;
         case "weekly":
            if (AdConfig2.weeklyPurchased) {
               holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
               holder.getCheckBox().setChecked(true);
               holder.getCheckBox().setVisibility(8);
               holder.getButton().setVisibility(0);
               this.clickListener.onPlanSelected(position);
               return;
            }

            if (AdConfig2.proPurchased || AdConfig2.monthlyPurchased || AdConfig2.quarterlyPurchased || AdConfig2.halfYearPurchased || AdConfig2.yearlyPurchased) {
               holder.getContainer().setAlpha(0.5F);
            }

            return;
         case "pro":
            // Nothing is checked above pro, so an unowned pro row is never dimmed.
            if (AdConfig2.proPurchased) {
               holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
               holder.getCheckBox().setChecked(true);
               holder.getCheckBox().setVisibility(8);
               holder.getButton().setVisibility(0);
               this.clickListener.onPlanSelected(position);
            }

            return;
         case "free":
            AdConfig2.isFreePlanActive(this.context);
            return;
         case "monthly":
            if (AdConfig2.monthlyPurchased) {
               holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
               holder.getCheckBox().setChecked(true);
               holder.getCheckBox().setVisibility(8);
               holder.getButton().setVisibility(0);
               this.clickListener.onPlanSelected(position);
               return;
            }

            if (AdConfig2.proPurchased || AdConfig2.quarterlyPurchased || AdConfig2.halfYearPurchased || AdConfig2.yearlyPurchased) {
               holder.getContainer().setAlpha(0.5F);
            }

            return;
         case "halfYear":
            if (AdConfig2.halfYearPurchased) {
               holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
               holder.getCheckBox().setChecked(true);
               holder.getCheckBox().setVisibility(8);
               holder.getButton().setVisibility(0);
               this.clickListener.onPlanSelected(position);
               return;
            }

            if (AdConfig2.proPurchased || AdConfig2.yearlyPurchased) {
               holder.getContainer().setAlpha(0.5F);
            }

            return;
         case "yearly":
            if (AdConfig2.yearlyPurchased) {
               holder.getContainer().setBackgroundResource(R.drawable.selected_plan_background);
               holder.getCheckBox().setChecked(true);
               holder.getCheckBox().setVisibility(8);
               holder.getButton().setVisibility(0);
               this.clickListener.onPlanSelected(position);
               return;
            }

            if (AdConfig2.proPurchased) {
               holder.getContainer().setAlpha(0.5F);
            }

            return;
         default:
            break;
         }
      }

      // Only a null type or one outside the seven names above reaches here; such a row is shown
      // ticked with a visible checkbox whatever the selection.
      holder.getCheckBox().setChecked(true);
      holder.getCheckBox().setVisibility(0);
   }

   /**
    * Called from the delayed runnable posted in onBindViewHolder.
    */
   private static final void notifyPlanSelected(BillingPlanAdapter adapter, int position) {
      adapter.clickListener.onPlanSelected(position);
   }

   /**
    * Accepts the click when neither pro nor yearly is owned and the plan is not unlocked, or when
    * a yearly subscriber without pro picks pro. Otherwise it shows a short toast (duration 0 is
    * Toast.LENGTH_SHORT) and leaves selectedPosition unchanged. Example: with only yearly owned,
    * tapping monthly hits the first toast, while tapping pro skips both checks.
    */
   private static final void onPlanClicked(BillingProduct billingData, BillingPlanAdapter adapter, int position, View it) {
      // A yearly subscriber may still pick the pro plan
      if (AdConfig2.proPurchased || !AdConfig2.yearlyPurchased || !billingData.billingType.equals("pro")) {
         if (AdConfig2.proPurchased || AdConfig2.yearlyPurchased) {
            Toast.makeText(adapter.context, "You are already a premium member", 0).show();
            return;
         }

         String billingType = billingData.billingType;
         // Catches an owned lower plan, such as weekly, or an active free plan.
         if (adapter.isPlanUnlocked(billingType)) {
            Toast.makeText(adapter.context, "You are already a premium member", 0).show();
            return;
         }
      }

      Analytics.logEvent(adapter.context, AnalyticsEvents.INSTANCE.getPlanClickEvent());
      // Stored before the listener runs, so getSelectedPosition already returns the new row inside
      // onItemClick.
      adapter.selectedPosition = position;
      adapter.clickListener.onItemClick(it, position);
      // Rebinds every row, which moves the highlight and makes the new row post its delayed
      // onPlanSelected.
      adapter.notifyDataSetChanged();
   }

   /**
    * Position of the last accepted click, or 0 before any.
    */
   public final int getSelectedPosition() {
      return this.selectedPosition;
   }

   @Override
   public BillingPlanAdapter.BillingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billing_plan, parent, false);
      return new BillingPlanAdapter.BillingViewHolder(view);
   }

   /**
    * Holds the row's views, found once by id when the row is created, so binding does no lookups.
    */
   public static final class BillingViewHolder extends RecyclerView.ViewHolder {
      private TextView priceView;
      private TextView strikePriceView;
      private TextView offerView;
      private TextView trialView;
      private ImageView imageView;
      private CheckBox checkBox;
      private RelativeLayout container;
      private Button button;

      public BillingViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.priceText);
         this.priceView = (TextView)view;
         view = itemView.findViewById(R.id.prePriceText);
         this.strikePriceView = (TextView)view;
         view = itemView.findViewById(R.id.offerText);
         this.offerView = (TextView)view;
         view = itemView.findViewById(R.id.trialText);
         this.trialView = (TextView)view;
         view = itemView.findViewById(R.id.offerImage);
         this.imageView = (ImageView)view;
         view = itemView.findViewById(R.id.checkBox);
         this.checkBox = (CheckBox)view;
         view = itemView.findViewById(R.id.container);
         this.container = (RelativeLayout)view;
         view = itemView.findViewById(R.id.buyButton);
         this.button = (Button)view;
      }

      public final CheckBox getCheckBox() {
         return this.checkBox;
      }

      public final RelativeLayout getContainer() {
         return this.container;
      }

      public final Button getButton() {
         return this.button;
      }

      public final void bind(BillingProduct billing) {
         // Picasso loads the offer image asynchronously into the row's ImageView.
         Picasso.get().load(billing.productOfferSrc).into(this.imageView);
         TextView textView = this.priceView;
         String price = billing.productPrice;
         // The price is stripped of HTML and followed by a space and the offer sub-text, e.g.
         // "<b>4.99</b>" with sub-text "/month" shows "4.99 /month".
         textView.setText(this.formatHtml(price) + " " + billing.productOfferSubText);
         String showPrePrice = AdConfig2.showPrePrice;
         // The former price is set only when showPrePrice is "true" in any letter case and
         // prePriceType is exactly "price"; otherwise the strike view is left as it was.
         if (showPrePrice != null && showPrePrice.equalsIgnoreCase("true")) {
            String prePriceType = AdConfig2.prePriceType;
            if (prePriceType != null && prePriceType.equals("price")) {
               textView = this.strikePriceView;
               String prePrice = billing.preProductPrice;
               textView.setText(this.formatHtml(prePrice));
               // Strike-through for the former price
               this.strikePriceView.setPaintFlags(16);
            }
         }

         // iapProductTrialDes and productOfferText must not be null, since their length is read
         // before any other test.
         CharSequence text = billing.iapProductTrialDes;
         boolean isEmpty;
         if (text.length() == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         // The three tests all come down to the text being non-empty; an empty description hides
         // the trial view.
         if (!isEmpty && billing.iapProductTrialDes.length() > 0 && !billing.iapProductTrialDes.equals("")) {
            this.trialView.setVisibility(0);
            this.trialView.setText(billing.iapProductTrialDes);
         } else {
            this.trialView.setVisibility(8);
         }

         text = billing.productOfferText;
         if (text.length() == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         // An empty offer text hides the offer view and ends the bind; otherwise the view is shown
         // with that text.
         if (isEmpty || billing.productOfferText.length() <= 0 || billing.productOfferText.equals("")) {
            this.offerView.setVisibility(8);
            return;
         }

         this.offerView.setVisibility(0);
         this.offerView.setText(billing.productOfferText);
      }

      /**
       * Drops tags and decodes entities, for example "<b>4.99</b>" gives "4.99" and "&amp;" gives
       * "&".
       */
      private final String formatHtml(String text) {
         Spanned spanned = Html.fromHtml(text);
         return spanned.toString();
      }
   }
}
