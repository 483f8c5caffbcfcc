/*
 * Shows one image file whose path arrives in the PARAM_FROM_IMAGE extra, with the file name as the
 * toolbar header, and lets the user delete it after a confirmation dialog. A confirmed, successful
 * delete returns RESULT_OK on the launching intent with PARAM_IMAGE_INDEX set to the index this
 * screen was started with, then finishes. When the path is empty no file is loaded, imageFile
 * stays null and the delete action does nothing.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.io.File;

public final class ImagePreviewActivity extends BaseActivity {
    private File imageFile;
    /**
     * Index received in PARAM_IMAGE_INDEX (default 0); it is only echoed back in the result and is
     * never used for a lookup here.
     */
    private int imageIndex;
    private String imagePath = "";

    private final void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    private final void deleteImageFile(File file, DialogInterface dialog) {
        // If File.delete returns false nothing happens: the dialog stays open and no result is
        // set.
        if (file.delete()) {
            // report the deleted image's index back to the caller
            this.getIntent().putExtra("PARAM_IMAGE_INDEX", this.imageIndex);
            // The activity's own intent is reused as the result data, so the caller gets back the
            // extras it sent plus the index.
            this.setResult(RESULT_OK, this.getIntent());
            dialog.dismiss();
            this.finish();
        }

    }

    private final void showDeleteDialog(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_image_note);
        // The message is the file name after a "...\" prefix, e.g. "...\photo.jpg".
        builder.setMessage("...\\" + file.getName());
        builder.setPositiveButton(this.getResources().getString(R.string.yes),
                (dialog, which) -> this.deleteImageFile(file, dialog));
        builder.setNegativeButton(this.getResources().getString(R.string.no),
                (dialog, which) -> this.dismissDialog(dialog));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_preview);
        this.setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white));
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        this.imagePath = this.getIntent().getStringExtra("PARAM_FROM_IMAGE");
        this.imageIndex = this.getIntent().getIntExtra("PARAM_IMAGE_INDEX", 0);
        // An empty path skips all loading, leaving the header and image untouched and imageFile
        // null.
        if (!this.imagePath.equals("")) {
            this.imageFile = new File(this.imagePath);
            TextView header = this.findViewById(R.id.toolbar_header);
            header.setText(this.imageFile.getName());
            ImageView imageView = this.findViewById(R.id.imageView);
            // The path string is parsed as a Uri for display, while the File object above supplies
            // the name and is used later for deletion.
            imageView.setImageURI(Uri.parse(this.imagePath));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // Reuses the export menu: the home and delete icons are tinted black and share is hidden.
        menuInflater.inflate(R.menu.menu_action_export, menu);
        Drawable icon;
        MenuItem menuItem;
        if (menu != null) {
            menuItem = menu.findItem(R.id.home);
        } else {
            menuItem = null;
        }

        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        if (menu != null) {
            menuItem = menu.findItem(R.id.action_delete);
        } else {
            menuItem = null;
        }

        if (menuItem != null) {
            icon = menuItem.getIcon();
            if (icon != null) {
                icon.setTint(ContextCompat.getColor(this, R.color.black));
            }
        }

        MenuItem shareItem = menu.findItem(R.id.action_share);
        shareItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            // Delete only opens the dialog when a file was loaded; the event still goes on to the
            // superclass.
            if (itemId == R.id.action_delete && this.imageFile != null) {
                this.showDeleteDialog(this.imageFile);
            }

            return super.onOptionsItemSelected(item);
        } else {
            this.onBackPressed();
            return true;
        }
    }
}
