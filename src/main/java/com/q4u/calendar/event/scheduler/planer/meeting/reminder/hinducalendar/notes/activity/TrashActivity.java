/*
 * Lists trashed items in a ViewPager whose pages come from a CategoryPagerAdapter built with the
 * "Trash" tag, and offers restore and delete actions in the toolbar. NotesFragment2 reports
 * selection changes through onItemsStateChanged, which shows or hides both actions together. Back
 * presses and menu clicks check the fragment on the current page: NotesFragment2 routes to the
 * adapter's notes methods, and any other fragment to its tasks methods. Both handlers use the
 * pager fields unchecked, so they rely on onCreate having run initViewPager.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter3.CategoryPagerAdapter;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import app.files.NotesFragment2;

import utils.ActivityUtils;

public final class TrashActivity extends BaseActivity implements NotesFragment2.ItemsStateListener {
    /**
     * Captured in onCreateOptionsMenu and null before it; onItemsStateChanged checks for null
     * before touching them.
     */
    private MenuItem restoreItem;
    private MenuItem deleteItem;
    private CategoryPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private final void initViewPager() {
        View view = this.findViewById(R.id.pager);
        this.viewPager = (ViewPager) view;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Same adapter class as the export screen, distinguished by the "Trash" tag.
        this.pagerAdapter = new CategoryPagerAdapter(fragmentManager, 1, "Trash");
        ViewPager pager = this.viewPager;
        pager.setAdapter(this.pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        CategoryPagerAdapter adapter = this.pagerAdapter;
        ViewPager pager = this.viewPager;

        // A NotesFragment2 page consults hasNotes, and any other page consults hasTasks.
        int currentItem = pager.getCurrentItem();
        // the current page gets the first chance to handle the back press
        if (adapter.getItem(currentItem) instanceof NotesFragment2) {
            adapter = this.pagerAdapter;
            // The activity finishes only when the adapter reports none; otherwise the press stops
            // here.
            if (!adapter.hasNotes()) {
                super.onBackPressed();
            }
        } else {
            adapter = this.pagerAdapter;
            if (!adapter.hasTasks()) {
                super.onBackPressed();
            }
        }

        // Runs on every press, including those the superclass never received.
        ActivityUtils.applyBackTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_trash);
        this.setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white));
        View toolbarView = this.findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) toolbarView;
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The up arrow becomes ic_back_arrow tinted black, guarded because getNavigationIcon may
        // return null.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(this.getResources().getColor(R.color.black));
        }

        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        View view = this.findViewById(R.id.ll_ads_banner);
        ((LinearLayout) view).addView(this.createBannerView("Dash_Page"));
        // Runs after setContentView because initViewPager finds R.id.pager in this layout.
        this.initViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // Inflates the same menu as the export screen and keeps only its restore and delete items
        // in fields.
        menuInflater.inflate(R.menu.menu_action_export, menu);
        MenuItem foundItem;
        if (menu != null) {
            foundItem = menu.findItem(R.id.action_restore);
        } else {
            foundItem = null;
        }

        this.restoreItem = foundItem;
        if (menu != null) {
            foundItem = menu.findItem(R.id.action_delete);
        } else {
            foundItem = null;
        }

        this.deleteItem = foundItem;
        Drawable icon;
        MenuItem menuItem;
        // Icons that exist are tinted black.
        menuItem = this.deleteItem;
        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        menuItem = this.restoreItem;
        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        menuItem = this.restoreItem;
        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        // Share is hidden and restore shown, unlike the export screen, which starts all its
        // actions hidden; delete keeps whatever visibility the menu resource gives it until
        // onItemsStateChanged runs.
        menuItem = menu.findItem(R.id.action_share);
        menuItem.setVisible(false);
        menuItem = menu.findItem(R.id.action_restore);
        menuItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CategoryPagerAdapter adapter = this.pagerAdapter;
        ViewPager pager = this.viewPager;

        int currentItem = pager.getCurrentItem();
        // The current page's fragment picks the notes or tasks variant.
        Fragment fragment = adapter.getItem(currentItem);
        int itemId = item.getItemId();
        // The first id checked triggers onBackPressed and consumes the event; the other actions
        // fall through to the superclass result.
        if (itemId != 16908332) {
            if (itemId != R.id.action_delete) {
                // The restore action calls clearTrashNotes on a notes page, and clearTrashTasks on
                // any other page.
                if (itemId == R.id.action_restore) {
                    if (fragment instanceof NotesFragment2) {
                        adapter = this.pagerAdapter;
                        adapter.clearTrashNotes();
                    } else {
                        adapter = this.pagerAdapter;
                        adapter.clearTrashTasks();
                    }
                }
            } else if (fragment instanceof NotesFragment2) {
                // The delete action calls refreshTrashNotes on a notes page, and refreshTrashTasks
                // on any other page.
                adapter = this.pagerAdapter;
                adapter.refreshTrashNotes();
            } else {
                adapter = this.pagerAdapter;
                adapter.refreshTrashTasks();
            }
        } else {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemsStateChanged(boolean isSelected) {
        MenuItem menuItem = this.restoreItem;
        if (menuItem != null) {
            menuItem.setVisible(isSelected);
        }

        menuItem = this.deleteItem;
        if (menuItem != null) {
            menuItem.setVisible(isSelected);
        }

    }
}
