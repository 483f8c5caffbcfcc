/*
 * Shows voice recordings in a paged screen with a toolbar, a banner ad, and delete and share
 * actions that stay hidden until the current page reports a visible list. onCreate sets up the
 * toolbar and then the pager. The pager's CategoryPagerAdapter is the shared state that the back,
 * delete and share handlers query for the page in front. RecordingsFragment pages call back
 * through onVisibilityChanged to toggle both menu items, which are null-checked each time because
 * the menu can be built after the pager.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import app.adapter3.CategoryPagerAdapter;

import utils.ActivityUtils;

import app.files.RecordingsFragment;

public final class VoiceFilesActivity extends BaseActivity implements RecordingsFragment.ListVisibilityListener {
    /**
     * Built in initViewPager; the handlers below use it without a null check, so they rely on
     * onCreate having finished.
     */
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs and are then shown or hidden
     * together by onVisibilityChanged.
     */
    private MenuItem deleteMenuItem;
    private MenuItem shareMenuItem;
    private ViewPager viewPager;

    /**
     * Must run after setContentView, since the pager is looked up in the inflated layout; the
     * adapter is built on the support fragment manager with the arguments 1 and "Voice".
     */
    private final void initViewPager() {
        View findViewById = findViewById(R.id.pager);
        this.viewPager = (ViewPager) findViewById;
        this.pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), 1, "Voice");
        ViewPager viewPager = this.viewPager;
        viewPager.setAdapter(this.pagerAdapter);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Called by the recordings list: true shows both delete and share, false hides both, and a
        // call that arrives before the menu exists changes nothing.
        MenuItem menuItem = this.deleteMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
        MenuItem menuItem2 = this.shareMenuItem;
        if (menuItem2 != null) {
            menuItem2.setVisible(visible);
        }
        Log.d("isNoteVisibile", String.valueOf(visible));
    }

    @Override
    public void onBackPressed() {
        // The page in front decides which check gates leaving: a RecordingsFragment page lets the
        // screen close only when hasNotes() is false, and any other page only when hasTasks() is
        // false.
        CategoryPagerAdapter categoryPagerAdapter = this.pagerAdapter;
        Object item = categoryPagerAdapter.getItem(this.viewPager.getCurrentItem());
        if (item instanceof RecordingsFragment) {
            CategoryPagerAdapter categoryPagerAdapter2 = this.pagerAdapter;
            if (!categoryPagerAdapter2.hasNotes()) {
                super.onBackPressed();
            }
        } else {
            CategoryPagerAdapter categoryPagerAdapter3 = this.pagerAdapter;
            if (!categoryPagerAdapter3.hasTasks()) {
                super.onBackPressed();
            }
        }
        // Runs on every back press, including those that did not close the screen.
        ActivityUtils.afterBackPressed(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters here: the layout must be set before any findViewById, and
        // setSupportActionBar must come before each getSupportActionBar call, which would
        // otherwise return null and throw on use.
        super.onCreate(bundle);
        setContentView(R.layout.activity_export_files);
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white));
        View findViewById = findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The navigation icon is tinted black here and then set again through the action bar's
        // home indicator below.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(getResources().getColor(R.color.black));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setHomeAsUpIndicator(R.drawable.ic_back_arrow_black);
        ActionBar supportActionBar3 = getSupportActionBar();
        // The built-in title is hidden; the toolbar_header text view shows the voice notes string
        // instead.
        supportActionBar3.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_header)).setText(getResources().getString(R.string.voice_notes));
        ((LinearLayout) findViewById(R.id.ll_ads_banner)).addView(addBannerAd("Add_Note_Page"));
        // Pager setup comes last, once the layout and toolbar exist.
        initViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_export, menu);
        // The item references are kept so onVisibilityChanged can toggle them later; a null menu
        // leaves both null.
        this.deleteMenuItem = menu != null ? menu.findItem(R.id.action_delete) : null;
        MenuItem menuItem = this.deleteMenuItem;
        if (menuItem != null) {
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }
        this.shareMenuItem = menu != null ? menu.findItem(R.id.action_share) : null;
        // Both actions start hidden and only appear once onVisibilityChanged(true) arrives; their
        // icons are tinted black to suit the white bar.
        MenuItem menuItem2 = this.deleteMenuItem;
        if (menuItem2 != null) {
            menuItem2.setVisible(false);
        }
        MenuItem menuItem3 = this.shareMenuItem;
        if (menuItem3 != null) {
            menuItem3.setVisible(false);
        }
        MenuItem menuItem4 = this.shareMenuItem;
        if (menuItem4 != null) {
            Drawable icon2 = menuItem4.getIcon();
            if (icon2 != null) {
                icon2.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CategoryPagerAdapter categoryPagerAdapter = this.pagerAdapter;
        // The current page is resolved once, and both the delete and share branches use it to pick
        // the notes or the tasks variant.
        Fragment item2 = categoryPagerAdapter.getItem(this.viewPager.getCurrentItem());
        switch (item.getItemId()) {
            // Delete calls refreshVoiceNotes on a recordings page and refreshVoiceTasks otherwise,
            // then still passes the item to the superclass.
            case R.id.action_delete:
                if (item2 instanceof RecordingsFragment) {
                    CategoryPagerAdapter categoryPagerAdapter2 = this.pagerAdapter;
                    categoryPagerAdapter2.refreshVoiceNotes();
                } else {
                    CategoryPagerAdapter categoryPagerAdapter3 = this.pagerAdapter;
                    categoryPagerAdapter3.refreshVoiceTasks();
                }
                return super.onOptionsItemSelected(item);
            // Share calls reloadVoiceNotes on a recordings page and reloadVoiceTasks otherwise.
            case R.id.action_share:
                if (item2 instanceof RecordingsFragment) {
                    CategoryPagerAdapter categoryPagerAdapter4 = this.pagerAdapter;
                    categoryPagerAdapter4.reloadVoiceNotes();
                    return super.onOptionsItemSelected(item);
                }
                CategoryPagerAdapter categoryPagerAdapter5 = this.pagerAdapter;
                categoryPagerAdapter5.reloadVoiceTasks();
                return super.onOptionsItemSelected(item);
            // The up arrow runs the same gated back logic as the system back key, and returning
            // true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
