/*
 * Lists exported items in a ViewPager whose pages come from a CategoryPagerAdapter built with the
 * "Export" tag, and drives a toolbar with home, delete and share actions. The actions start hidden
 * when the menu is created and are shown or hidden together through onSelectionChanged, which
 * ExportFileFragment calls back. Back presses and menu clicks look at the fragment on the current
 * page: an ExportFileFragment routes to the adapter's notes methods, any other fragment to its
 * tasks methods. onCreate must have built the pager before either handler runs, since both use it
 * unchecked.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter3.CategoryPagerAdapter;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import app.files.ExportFileFragment;

import utils.ActivityUtils;

public final class ExportFilesActivity extends BaseActivity implements ExportFileFragment.ExportNoteListener {
    /**
     * Set in onCreateOptionsMenu and null until then; every use checks for null, so a selection
     * callback that arrives before the menu exists changes nothing.
     */
    private MenuItem homeItem;
    private MenuItem deleteItem;
    private MenuItem shareItem;
    /**
     * Assigned in initViewPager; onBackPressed and onOptionsItemSelected dereference it and
     * viewPager without checks.
     */
    private CategoryPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private final void initViewPager() {
        View view = this.findViewById(R.id.pager);
        this.viewPager = (ViewPager) view;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Takes the fragment manager, the value 1 and the "Export" tag; TrashActivity builds the
        // same adapter class with "Trash".
        this.pagerAdapter = new CategoryPagerAdapter(fragmentManager, 1, "Export");
        ViewPager pager = this.viewPager;
        pager.setAdapter(this.pagerAdapter);
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        MenuItem menuItem = this.homeItem;
        if (menuItem != null) {
            menuItem.setVisible(isSelected);
        }

        menuItem = this.deleteItem;
        if (menuItem != null) {
            menuItem.setVisible(isSelected);
        }

        menuItem = this.shareItem;
        if (menuItem != null) {
            menuItem.setVisible(isSelected);
        }

    }

    @Override
    public void onBackPressed() {
        CategoryPagerAdapter adapter = this.pagerAdapter;
        ViewPager pager = this.viewPager;

        // An ExportFileFragment page consults hasNotes, and any other page consults hasTasks.
        int currentItem = pager.getCurrentItem();
        // the current page gets the first chance to handle the back press
        if (adapter.getItem(currentItem) instanceof ExportFileFragment) {
            adapter = this.pagerAdapter;
            // The activity finishes only when the adapter reports no notes; with hasNotes() true
            // the press goes no further than here.
            if (!adapter.hasNotes()) {
                super.onBackPressed();
            }
        } else {
            adapter = this.pagerAdapter;
            if (!adapter.hasTasks()) {
                super.onBackPressed();
            }
        }

        // Runs on every press, whether or not the superclass handled it above.
        ActivityUtils.applyBackTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_export_files);
        this.setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white));
        View toolbarView = this.findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) toolbarView;
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The up arrow is swapped for ic_back_arrow and tinted black; getNavigationIcon may return
        // null, hence the guard.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(this.getResources().getColor(R.color.black));
        }

        actionBar = this.getSupportActionBar();
        // The built-in title is turned off, and the exported_files string goes into the
        // toolbar_header view instead.
        actionBar.setDisplayShowTitleEnabled(false);
        View view = this.findViewById(R.id.toolbar_header);
        ((TextView) view).setText(this.getResources().getString(R.string.exported_files));
        view = this.findViewById(R.id.ll_ads_banner);
        ((LinearLayout) view).addView(this.createBannerView("Dash_Page"));
        // Runs after setContentView because initViewPager looks up R.id.pager in this layout.
        this.initViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_action_export, menu);
        MenuItem foundItem;
        if (menu != null) {
            // Each lookup falls back to null when the menu is null or lacks the id.
            foundItem = menu.findItem(R.id.home);
        } else {
            foundItem = null;
        }

        this.homeItem = foundItem;
        if (menu != null) {
            foundItem = menu.findItem(R.id.action_delete);
        } else {
            foundItem = null;
        }

        this.deleteItem = foundItem;
        if (menu != null) {
            foundItem = menu.findItem(R.id.action_share);
        } else {
            foundItem = null;
        }

        this.shareItem = foundItem;
        // All three actions start hidden, matching the state onSelectionChanged sets when nothing
        // is selected.
        MenuItem menuItem = this.homeItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        menuItem = this.deleteItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        menuItem = this.shareItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        Drawable icon;
        // Each icon that exists is tinted black from the color resource.
        menuItem = this.homeItem;
        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        menuItem = this.deleteItem;
        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        menuItem = this.shareItem;
        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CategoryPagerAdapter adapter = this.pagerAdapter;
        ViewPager pager = this.viewPager;

        int currentItem = pager.getCurrentItem();
        // The fragment on the current page selects between the notes and tasks variant of each
        // action.
        Fragment fragment = adapter.getItem(currentItem);
        int itemId = item.getItemId();
        // The first id checked triggers onBackPressed and consumes the event; delete and share do
        // their work and then still fall through to the superclass result.
        if (itemId != 16908332) {
            if (itemId != R.id.action_delete) {
                if (itemId == R.id.action_share) {
                    if (fragment instanceof ExportFileFragment) {
                        adapter = this.pagerAdapter;
                        adapter.exportNotes();
                    } else {
                        adapter = this.pagerAdapter;
                        adapter.exportTasks();
                    }
                }
            } else if (fragment instanceof ExportFileFragment) {
                // Delete on a notes page calls cancelExportNotes, and on any other page
                // cancelExportTasks; share above follows the same split with exportNotes and
                // exportTasks.
                adapter = this.pagerAdapter;
                adapter.cancelExportNotes();
            } else {
                adapter = this.pagerAdapter;
                adapter.cancelExportTasks();
            }
        } else {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
