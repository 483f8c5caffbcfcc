/*
 * Shows a list of forecast days as tappable cards in a RecyclerView. Each card shows a formatted
 * date, a max/min temperature pair, a condition text and an icon that Picasso loads.
 * onCreateViewHolder inflates an ItemBinding and wraps it in a CardViewHolder. onBindViewHolder
 * fills that holder from the item at the position and wires the card's click to the listener.
 * setItems replaces the whole list and redraws every row.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import com.squareup.picasso.Picasso;

import app.binding.ItemBinding;

import java.util.ArrayList;

import app.weather.DayWeather;
import app.weather.ForecastDay;
import app.weather.ImageInfo;

import listener.ItemClickListener;

import app.weather2.WeatherUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Overwritten by every onCreateViewHolder call, so it only refers to the most recently inflated
    * row; each holder keeps its own binding.
    */
   private ItemBinding binding;
   private Context context;
   private ItemClickListener clickListener;
   private ArrayList<ForecastDay> items;

   public CardListAdapter(Context context, ArrayList<ForecastDay> list, ItemClickListener recyclerViewClickListener) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(list, "list");
      Intrinsics.checkNotNullParameter(recyclerViewClickListener, "recyclerViewClickListener");
      this.context = context;
      this.clickListener = recyclerViewClickListener;
      // Copied, so later changes to the caller's list do not reach the adapter unless setItems is
      // called again.
      this.items = new ArrayList<>(list);
   }

   /**
    * Passes the bound position and the tapped view to the listener given to the constructor.
    */
   private static final void handleItemClick(CardListAdapter adapter, int position, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      adapter.clickListener.onItemClick(view, position);
   }

   /**
    * Returns null only while items is null; a position outside the list throws
    * IndexOutOfBoundsException from ArrayList.
    */
   public final ForecastDay getItem(int position) {
      return this.items != null ? this.items.get(position) : null;
   }

   @Override
   public int getItemCount() {
      return this.items != null ? this.items.size() : 0;
   }

   /**
    * A null list is ignored, so the current items stay and no refresh is requested.
    */
   public final void setItems(ArrayList<ForecastDay> list) {
      if (list != null) {
         this.items = new ArrayList<>(list);
         this.notifyDataSetChanged();
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ForecastDay item = this.getItem(position);
      // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
      CardViewHolder cardHolder = (CardViewHolder) holder;
      cardHolder.bind(this.context, item);
      // The lambda captures the position at bind time, so the listener receives the position this
      // row had when it was last bound.
      cardHolder.getCardView().setOnClickListener(view -> handleItemClick(this, position, view));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row view itself.
      this.binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      ItemBinding itemBinding = this.binding;
      Intrinsics.checkNotNull(itemBinding);
      return new CardListAdapter.CardViewHolder(itemBinding);
   }

   private static final class CardViewHolder extends RecyclerView.ViewHolder {
      private final ItemBinding binding;
      private CardView cardView;

      public CardViewHolder(ItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
         // The inflated layout must contain a view with id cardView that is a CardView; otherwise
         // the cast throws when the holder is created.
         View view = this.itemView.findViewById(R.id.cardView);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.cardView = (CardView) view;
      }

      /**
       * Each field is read through a null-checked chain, so a null day, day data or condition
       * passes null to the formatter or view instead of throwing.
       */
      public final void bind(Context context, ForecastDay day) {
         Intrinsics.checkNotNullParameter(context, "context");
         TextView dateView = this.binding.dateText;
         WeatherUtils utils = WeatherUtils.INSTANCE;
         String iconUrl = null;
         dateView.setText(utils.formatDate(day != null ? day.getDate() : null));

         TextView temperatureView = this.binding.temperatureText;
         DayWeather weather;
         Double maxTemp;
         if (day != null && (weather = day.getDay()) != null) {
            maxTemp = weather.getMaxTemp();
         } else {
            maxTemp = null;
         }
         String maxText = utils.formatTemperature(context, maxTemp);
         DayWeather minWeather;
         Double minTemp;
         if (day != null && (minWeather = day.getDay()) != null) {
            minTemp = minWeather.getMinTemp();
         } else {
            minTemp = null;
         }
         // Joins the two formatted values with a slash, for example max text "30" and min text
         // "21" give "30/21".
         temperatureView.setText(maxText + "/" + utils.formatTemperature(context, minTemp));

         TextView conditionView = this.binding.conditionText;
         DayWeather textWeather;
         ImageInfo textCondition;
         String conditionText;
         if (day != null && (textWeather = day.getDay()) != null && (textCondition = textWeather.getCondition()) != null) {
            conditionText = textCondition.getText();
         } else {
            conditionText = null;
         }
         conditionView.setText(conditionText);

         DayWeather iconWeather;
         ImageInfo iconCondition;
         String icon;
         if (day != null && (iconWeather = day.getDay()) != null && (iconCondition = iconWeather.getCondition()) != null) {
            icon = iconCondition.getIcon();
         } else {
            icon = null;
         }

         // String.valueOf turns a null icon into the text "null", so the check is always made on a
         // non-null string.
         if (utils.isHttpUrl(String.valueOf(icon))) {
            Picasso picasso = Picasso.get();
            if (day != null) {
               DayWeather loadWeather = day.getDay();
               if (loadWeather != null) {
                  ImageInfo loadCondition = loadWeather.getCondition();
                  if (loadCondition != null) {
                     // Reads the same icon value again, and Picasso loads it unchanged because it
                     // already has a scheme.
                     iconUrl = loadCondition.getIcon();
                  }
               }
            }
            picasso.load(iconUrl).into(this.binding.iconImage);
         } else {
            if (day != null) {
               DayWeather loadWeather = day.getDay();
               if (loadWeather != null) {
                  ImageInfo loadCondition = loadWeather.getCondition();
                  if (loadCondition != null) {
                     iconUrl = loadCondition.getIcon();
                  }
               }
            }
            // Icon paths without a scheme are loaded over https.
            String fullUrl = "https:" + iconUrl;
            Picasso.get().load(fullUrl).into(this.binding.iconImage);
         }

      }

      /**
       * Exposed so the adapter can attach the click listener to the card instead of the whole row.
       */
      public final CardView getCardView() {
         return this.cardView;
      }
   }
}
