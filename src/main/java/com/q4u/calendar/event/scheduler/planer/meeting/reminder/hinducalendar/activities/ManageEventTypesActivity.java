/*
 * Lists the user's event types and lets the user add, edit or delete them. loadEventTypes asks the
 * event repository for the types and then builds an EventTypeAdapter. That adapter gets this
 * activity as its EventTypeActionListener and a click function that opens the edit dialog. The add
 * button and the add_event_type menu item open EditEventTypeDialogFragment with no type. Saving in
 * that dialog calls loadEventTypes again, which rebuilds the adapter. eventTypeCount is refreshed
 * on every load and passed to the dialog. Deletion runs on BackgroundExecutor.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import com.tools.calendar.views.MyRecyclerView;

import adapters.EventTypeAdapter;

import fragments.EditEventTypeDialogFragment;

import app.calendar.EventHelpersKt;

import app.databinding.ActivityManageEventTypesBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;

import interfaces.EventTypeActionListener;

import models.EventType;

import extensions.ScreenUtils;

import app.extensions.ToastUtils;

import helpers.BackgroundExecutor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ManageEventTypesActivity extends HinduCalendarBaseActivity implements EventTypeActionListener {

    private ActivityManageEventTypesBinding binding;

    /**
     * Holds the size of the last loaded list and is 0 before the first load finishes. Each load
     * overwrites it before the adapter is rebuilt.
     */
    private int eventTypeCount;

    private void setupToolbar() {
        Toolbar toolbar = binding != null ? binding.tbToolbar : null;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(null);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow);
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
            supportActionBar.setHomeAsUpIndicator(drawable);
        }

        if (binding != null) {
            Toolbar toolbar1 = binding.tbToolbar;
            if (toolbar1 != null) {
                // The up arrow only finishes the activity.
                toolbar1.setNavigationOnClickListener(view -> onNavigateUp(ManageEventTypesActivity.this, view));
            }
        }
    }


    private void showEditDialog(EventType eventType) {
        final class ReloadCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            ReloadCallback() {
                super(1);
            }
            public final void onSaved(EventType saved) {
                Intrinsics.checkNotNullParameter(saved, "it");
                // The saved type is ignored; the whole list is fetched again and a new adapter
                // replaces the old one.
                loadEventTypes();
            }
            @Override
            public Object invoke(Object obj) {
                onSaved((EventType) obj);
                return Unit.INSTANCE;
            }
        }

        ReloadCallback reloadCallback = new ReloadCallback();
        // For an existing type, the dialog receives the result of copy with every field of that
        // type. Passing null means a new type is being created. The count from the last load is
        // passed along with it.
        new EditEventTypeDialogFragment(ManageEventTypesActivity.this, eventType != null ? eventType.copy(eventType.getId(), eventType.getTitle(), eventType.getColor(), eventType.getCaldavCalendarId(), eventType.getCaldavDisplayName(), eventType.getCaldavEmail(), eventType.getTypeId()) : null, eventTypeCount, reloadCallback).show(getSupportFragmentManager(), "EditEventTypeDialogFragment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableMaterialStyle(true);
        super.onCreate(savedInstanceState);
        ActivityManageEventTypesBinding activityManageEventTypesBinding = ActivityManageEventTypesBinding.inflate(getLayoutInflater());
        binding = activityManageEventTypesBinding;

        // setupMenu, setupToolbar and loadEventTypes all read binding, so they must follow this
        // assignment.
        setContentView(activityManageEventTypesBinding != null ? activityManageEventTypesBinding.getRoot() : null);
        setupMenu();
        setupToolbar();
        loadEventTypes();

        MyRecyclerView myRecyclerView = binding != null ? binding.manageEventTypesList : null;
        // This throws if the list view is missing. The theme call needs a non-null view.
        Intrinsics.checkNotNull(myRecyclerView);

        ScreenUtils.applyTheme(this, myRecyclerView);
        if (binding != null) {
            View view = binding.buttonAddNewType;
            if (view != null) {
                view.setOnClickListener(view2 -> onAddClicked(ManageEventTypesActivity.this, view2));
            }
        }
        if (binding != null) {
            ViewGroup viewGroup = binding.bannerAds;
            if (viewGroup != null) {
                // Adds the banner view returned for the "Reminder" key at the banner slot.
                viewGroup.addView(getBannerView("Reminder"));
            }
        }
    }

    @Override
    public boolean deleteEventTypes(final ArrayList<EventType> eventTypes, final boolean permanently) {
        Intrinsics.checkNotNullParameter(eventTypes, "eventTypes");
        Iterable<EventType> items = eventTypes;
        boolean hasCaldavTask = false;
        // An empty list skips the scan. In that case no toast is shown, and the deletion still
        // runs with the empty list and returns true.
        if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
            Iterator<EventType> iterator = items.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                EventType eventType = iterator.next();
                // A nonzero caldavCalendarId marks a type linked to a CalDAV calendar, and the
                // scan stops at the first one it finds.
                if (eventType.getCaldavCalendarId() != 0) {
                    hasCaldavTask = true;
                    break;
                }
            }
        }
        if (hasCaldavTask) {
            ToastUtils.toast$default(this, R.string.unsync_caldav_calendar, Toast.LENGTH_SHORT, 2, null);
            // A lone CalDAV-linked type is refused and false is returned. In a larger selection
            // the toast shows but every type in it is still deleted. For example, [A with id 0, B
            // with id 5] deletes both and returns true, while [B with id 5] alone returns false.
            if (eventTypes.size() == 1) {
                return false;
            }
        }

        final class DeleteAction extends Lambda implements kotlin.jvm.functions.Function0 {
            DeleteAction() {
                super(0);
            }
            @Override
            public Object invoke() {
                delete();
                return Unit.INSTANCE;
            }
            public final void delete() {
                EventHelpersKt.getEventRepository(ManageEventTypesActivity.this).deleteEventTypes(eventTypes, permanently);
            }
        }

        DeleteAction deleteAction = new DeleteAction();
        // The repository deletion runs off the calling thread, and true is returned before it
        // completes. This method does not reload the list afterwards.
        BackgroundExecutor.execute(deleteAction);
        return true;
    }

    private void loadEventTypes() {
        final class LoadCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void onLoaded(ArrayList<EventType> eventTypes) {
                Intrinsics.checkNotNullParameter(eventTypes, "it");
                // This is updated before the adapter is rebuilt, so the next edit dialog receives
                // the new size.
                eventTypeCount = eventTypes.size();
                ManageEventTypesActivity activity = ManageEventTypesActivity.this;
                MyRecyclerView myRecyclerView = binding != null ? binding.manageEventTypesList : null;
                Intrinsics.checkNotNull(myRecyclerView);

                // The activity is passed twice: once as the context and once as the listener whose
                // deleteEventTypes the adapter can call. A tapped item opens the edit dialog for
                // that type.
                EventTypeAdapter adapter = new EventTypeAdapter(activity, eventTypes, activity, myRecyclerView, new kotlin.jvm.functions.Function1() {
                    public final Object invoke(Object obj) {
                        EventType eventType = (EventType) obj;
                        showEditDialog(eventType);
                        return Unit.INSTANCE;
                    }
                });
                RecyclerView recyclerView = binding != null ? binding.manageEventTypesList : null;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            }

            LoadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onLoaded((ArrayList) obj);
                return Unit.INSTANCE;
            }
        }

        LoadCallback loadCallback = new LoadCallback();
        // The result arrives through loadCallback, which replaces the adapter each time it runs.
        EventHelpersKt.getEventRepository(this).getEventTypes(this, false, loadCallback);
    }

    private static final void onAddClicked(ManageEventTypesActivity manageEventTypesActivity, View view) {
        Intrinsics.checkNotNullParameter(manageEventTypesActivity, "this$0");
        // A null type opens the dialog for creating a new type.
        manageEventTypesActivity.showEditDialog(null);
    }


    private static final void onNavigateUp(ManageEventTypesActivity manageEventTypesActivity, View view) {
        Intrinsics.checkNotNullParameter(manageEventTypesActivity, "this$0");
        manageEventTypesActivity.finish();
    }

    private void setupMenu() {
        // The menu listener is attached to manageEventTypesToolbar, which is a separate view from
        // tbToolbar, the one used as the action bar.
        Toolbar toolbar = binding != null ? binding.manageEventTypesToolbar : null;

        final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.add_event_type) {
                    showEditDialog(null);
                    return true;
                }
                // Returning false leaves any other menu item unhandled by this listener.
                return false;
            }
        }

        MenuItemClickListener menuItemClickListener = new MenuItemClickListener();
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
        }
    }
    @Override
    protected void onResume() {
        // Resuming does not reload the list. It is refreshed only in onCreate and after a save in
        // the edit dialog.
        super.onResume();
    }

}
