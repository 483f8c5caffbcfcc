/*
 * Looks up the main screen's views by id once and keeps each in a final field, so the activity
 * reads them without further searches. inflate builds the layout and passes it to bind. bind
 * checks thirty ids in a fixed order, stops at the first one not found, and throws with its
 * resource name. Views are typed as the fields declare them, so the layout must use matching
 * classes. Only when all thirty are present is the private constructor called, and it stores the
 * root twice, as rootView and as calendarCoordinator.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.SearchLayout;
import com.tools.calendar.views.MyRecyclerView;

/**
 * Binding of activity_main: the top bar (main menu, header, selection bar), the reminder tabs, the
 * quick filter, the fragment holder with the inline search results over it, the banner, the bottom
 * navigation and the floating buttons. The root is the calendar's coordinator.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and bind casts it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id: the constructor assigns rootView itself, so both fields refer to the same
   * view.
   */
  @NonNull
  public final CoordinatorLayout calendarCoordinator;

  /**
   * The app's own SearchLayout type. The view under main_menu must be of that class, since the
   * lookup's generic result is assigned without a check and a mismatch throws ClassCastException.
   */
  @NonNull
  public final SearchLayout mainMenu;

  /**
   * Like every field here, it is set once in the constructor and never searched again, so a view
   * later swapped out of the layout stays referenced here.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView homeCalendarButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView goProButton;

  /**
   * Bound whether shown or hidden: bind needs every view here to exist in the layout, whatever its
   * visibility.
   */
  @NonNull
  public final RelativeLayout selectionToolbar;

  @NonNull
  public final ImageView selectionBackButton;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final ImageView selectAllButton;

  @NonNull
  public final ImageView doneSelectedButton;

  @NonNull
  public final ImageView refreshSelectedButton;

  @NonNull
  public final LinearLayout subHeaderLayout;

  @NonNull
  public final TextView upcomingTab;

  @NonNull
  public final TextView pastTab;

  /**
   * A plain androidx RecyclerView, unlike searchResultsList, which has the library's
   * MyRecyclerView type.
   */
  @NonNull
  public final RecyclerView quickEventTypeFilter;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout searchHolder;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final TextView searchPlaceholder;

  /**
   * Typed as MyRecyclerView, so the layout must declare that class under search_results_list.
   */
  @NonNull
  public final MyRecyclerView searchResultsList;

  @NonNull
  public final LinearLayout mBannerAds;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Typed only as View, so any kind of view under fab_extended_overlay binds here.
   */
  @NonNull
  public final View fabExtendedOverlay;

  @NonNull
  public final TextView fabEventLabel;

  @NonNull
  public final TextView fabTaskLabel;

  @NonNull
  public final ImageView fabTaskIcon;

  @NonNull
  public final FloatingActionButton calendarFab;

  @NonNull
  public final TextView dateButton;

  /**
   * The last field; its lookup is also the last in bind, so it is reported missing only when all
   * the others exist.
   */
  @NonNull
  public final LinearLayout exitLayout;

  /**
   * Private: only bind creates a binding, and only after all thirty lookups succeed.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SearchLayout mainMenu,
      @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout headerLayout,
      @NonNull ImageView homeCalendarButton,
      @NonNull TextView headerTitle,
      @NonNull TextView goProButton,
      @NonNull RelativeLayout selectionToolbar,
      @NonNull ImageView selectionBackButton,
      @NonNull TextView selectedCountText,
      @NonNull ImageView selectAllButton,
      @NonNull ImageView doneSelectedButton,
      @NonNull ImageView refreshSelectedButton,
      @NonNull LinearLayout subHeaderLayout,
      @NonNull TextView upcomingTab,
      @NonNull TextView pastTab,
      @NonNull RecyclerView quickEventTypeFilter,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout searchHolder,
      @NonNull LinearLayout llSearchLayout,
      @NonNull TextView searchPlaceholder,
      @NonNull MyRecyclerView searchResultsList,
      @NonNull LinearLayout mBannerAds,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull View fabExtendedOverlay,
      @NonNull TextView fabEventLabel,
      @NonNull TextView fabTaskLabel,
      @NonNull ImageView fabTaskIcon,
      @NonNull FloatingActionButton calendarFab,
      @NonNull TextView dateButton,
      @NonNull LinearLayout exitLayout) {
    this.rootView = rootView;
    this.calendarCoordinator = rootView;
    this.mainMenu = mainMenu;
    this.topBar = topBar;
    this.headerLayout = headerLayout;
    this.homeCalendarButton = homeCalendarButton;
    this.headerTitle = headerTitle;
    this.goProButton = goProButton;
    this.selectionToolbar = selectionToolbar;
    this.selectionBackButton = selectionBackButton;
    this.selectedCountText = selectedCountText;
    this.selectAllButton = selectAllButton;
    this.doneSelectedButton = doneSelectedButton;
    this.refreshSelectedButton = refreshSelectedButton;
    this.subHeaderLayout = subHeaderLayout;
    this.upcomingTab = upcomingTab;
    this.pastTab = pastTab;
    this.quickEventTypeFilter = quickEventTypeFilter;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.searchHolder = searchHolder;
    this.llSearchLayout = llSearchLayout;
    this.searchPlaceholder = searchPlaceholder;
    this.searchResultsList = searchResultsList;
    this.mBannerAds = mBannerAds;
    this.bottomNavigation = bottomNavigation;
    this.fabExtendedOverlay = fabExtendedOverlay;
    this.fabEventLabel = fabEventLabel;
    this.fabTaskLabel = fabTaskLabel;
    this.fabTaskIcon = fabTaskIcon;
    this.calendarFab = calendarFab;
    this.dateButton = dateButton;
    // Every parameter is stored unchanged; no view is checked again here.
    this.exitLayout = exitLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root, the same object as calendarCoordinator.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout parameters from XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so attachToParent below decides whether it is added.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException here if the inflated layout lacks a required id.
    return bind(root);
  }

  /**
   * Can also bind a root inflated elsewhere; the same thirty lookups run either way.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that after a break it names the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor.
    missingId: {
      id = R.id.main_menu;
      // findChildViewById searches the root's descendants; the order of the lookups below decides
      // which missing id is reported when several are absent.
      SearchLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Each lookup below follows one pattern: store the id, search, and break out on null.
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home_calendar_button;
      ImageView homeCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (homeCalendarButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.go_pro_button;
      TextView goProButton = ViewBindings.findChildViewById(rootView, id);
      if (goProButton == null) {
        break missingId;
      }

      id = R.id.selection_toolbar;
      RelativeLayout selectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbar == null) {
        break missingId;
      }

      id = R.id.selection_back_button;
      ImageView selectionBackButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionBackButton == null) {
        break missingId;
      }

      id = R.id.selected_count_text;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      ImageView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.done_selected_button;
      ImageView doneSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (doneSelectedButton == null) {
        break missingId;
      }

      id = R.id.refresh_selected_button;
      ImageView refreshSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshSelectedButton == null) {
        break missingId;
      }

      id = R.id.sub_header_layout;
      LinearLayout subHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_tab;
      TextView upcomingTab = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTab == null) {
        break missingId;
      }

      id = R.id.past_tab;
      TextView pastTab = ViewBindings.findChildViewById(rootView, id);
      if (pastTab == null) {
        break missingId;
      }

      id = R.id.quick_event_type_filter;
      RecyclerView quickEventTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (quickEventTypeFilter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The SwipeRefreshLayout must be under the root too; a subclass placed under this id also
      // binds.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.search_holder;
      RelativeLayout searchHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchHolder == null) {
        break missingId;
      }

      id = R.id.ll_search_layout;
      LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayout == null) {
        break missingId;
      }

      id = R.id.search_placeholder;
      TextView searchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceholder == null) {
        break missingId;
      }

      id = R.id.search_results_list;
      // The generic lookup returns whatever view has this id; the assignment casts it to
      // MyRecyclerView.
      MyRecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.m_banner_ads;
      LinearLayout mBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (mBannerAds == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // Must be a Material BottomNavigationView or a subclass of it, or the assignment throws
      // ClassCastException.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fab_extended_overlay;
      // No cast beyond View, so this lookup fails only when the id is absent.
      View fabExtendedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fabExtendedOverlay == null) {
        break missingId;
      }

      id = R.id.fab_event_label;
      TextView fabEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (fabEventLabel == null) {
        break missingId;
      }

      id = R.id.fab_task_label;
      TextView fabTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (fabTaskLabel == null) {
        break missingId;
      }

      id = R.id.fab_task_icon;
      ImageView fabTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabTaskIcon == null) {
        break missingId;
      }

      id = R.id.calendar_fab;
      // Must be a Material FloatingActionButton in the layout, or the assignment throws
      // ClassCastException.
      FloatingActionButton calendarFab = ViewBindings.findChildViewById(rootView, id);
      if (calendarFab == null) {
        break missingId;
      }

      id = R.id.date_button;
      TextView dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.exit_layout;
      // The last required id; once it is found, every field of the binding has a value.
      LinearLayout exitLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView,
          mainMenu, topBar, headerLayout, homeCalendarButton, headerTitle, goProButton,
          selectionToolbar, selectionBackButton, selectedCountText, selectAllButton,
          doneSelectedButton, refreshSelectedButton, subHeaderLayout, upcomingTab, pastTab,
          quickEventTypeFilter, swipeRefreshLayout, searchHolder, llSearchLayout, searchPlaceholder,
          searchResultsList, mBannerAds, bottomNavigation, fabExtendedOverlay, fabEventLabel,
          fabTaskLabel, fabTaskIcon, calendarFab, dateButton, exitLayout);
    }
    // Reached only by a break; getResourceName turns the stored id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
