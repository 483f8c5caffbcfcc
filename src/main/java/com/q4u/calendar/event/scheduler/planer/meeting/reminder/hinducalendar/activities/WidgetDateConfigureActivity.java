/*
 * Lets the user set the date widget's background color, background opacity and text color,
 * previewing each change on a sample. loadSettings splits the stored background into an opaque
 * base color and a 0–1 opacity. The seek bar and the two color pickers each change one of these
 * and re-run the matching apply method. Saving writes both colors to settings, broadcasts an
 * update to the widget provider and returns the widget id.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetDateProvider;
import com.tools.calendar.views.MySeekBar;

import app.databinding.WidgetConfigDateBinding;

import app.calendar.EventHelpersKt;

import helpers.DateFormatter;

import kotlin.Unit;

import dialogs.ColorPickerDialog;

import extensions.DrawableTinter;
import commons.ColorUtils;
import commons.SeekBarExtensions;
import extensions.ScreenUtils;
import extensions.DrawableTintUtils;

import helpers.AppConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class WidgetDateConfigureActivity extends HinduCalendarBaseActivity {
    private int appWidgetId;
    private WidgetConfigDateBinding binding;
    /**
     * Recomputed from baseColor and opacity on every applyBackgroundColor call; this combined
     * value is what gets saved.
     */
    private int backgroundColor;
    /**
     * The opaque RGB part of the background; the picker edits only this, so the chosen opacity
     * survives a color change.
     */
    private int baseColor;
    /**
     * Opacity as a fraction from 0 to 1; the seek bar shows it as a percentage.
     */
    private float opacity;
    private int textColor;

    /**
     * Example: a stored background with alpha 128 gives opacity 128/255 ≈ 0.502 and seek-bar
     * progress 50, since the cast truncates. The field keeps 0.502, so the saved color is
     * unchanged until the slider moves. The progress listener is attached only after setProgress.
     */
    private final void loadSettings() {
        this.backgroundColor = EventHelpersKt.getSettings(this).getWidgetBgColor();
        this.opacity = ((float) Color.alpha(this.backgroundColor)) / 255.0f;
        this.baseColor = Color.rgb(Color.red(this.backgroundColor), Color.green(this.backgroundColor), Color.blue(this.backgroundColor));
        WidgetConfigDateBinding widgetConfigDateBinding = this.binding;
        MySeekBar bgSeekBar;
        if (!(widgetConfigDateBinding == null || (bgSeekBar = widgetConfigDateBinding.bgSeekBar) == null)) {
            bgSeekBar.setProgress((int) (this.opacity * 100.0f));
            SeekBarExtensions.onProgressChanged(bgSeekBar, new OpacityChangeListener(this));
        }
        applyBackgroundColor();
        this.textColor = EventHelpersKt.getSettings(this).getWidgetTextColor();
        // The default text color is swapped for the theme's primary color only when that theme is
        // enabled; a custom color is kept.
        if (this.textColor == getResources().getColor(R.color.default_widget_text_color) && EventHelpersKt.getSettings(this).isYouThemeEnabled()) {
            this.textColor = getResources().getColor(R.color.you_primary_color, getTheme());
        }
        applyTextColor();
    }

    /**
     * Names MyWidgetDateProvider explicitly and lists only this widget id, so only that widget
     * instance is asked to redraw.
     */
    private final void sendWidgetUpdate() {
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE", null, this, MyWidgetDateProvider.class);
        intent.putExtra("appWidgetIds", new int[]{this.appWidgetId});
        sendBroadcast(intent);
    }

    /**
     * Colors are stored before the update broadcast is sent. RESULT_OK is returned together with
     * the widget id.
     */
    private final void saveAndFinish() {
        saveSettings();
        sendWidgetUpdate();
        Intent intent = new Intent();
        intent.putExtra("appWidgetId", this.appWidgetId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the combined background, alpha included, and the text color.
     */
    private final void saveSettings() {
        AppConfig settings = EventHelpersKt.getSettings(this);
        settings.setWidgetBgColor(this.backgroundColor);
        settings.setWidgetTextColor(this.textColor);
    }

    private final void applyBackgroundColor() {
        // The preview holder's background drawable and the background swatch are both tinted with
        // the combined color.
        this.backgroundColor = ColorUtils.adjustAlpha(this.baseColor, this.opacity);
        WidgetConfigDateBinding previewBinding = this.binding;
        View previewBackground;
        if (!(previewBinding == null || (previewBackground = previewBinding.dateTimeHolder) == null)) {
            Drawable background = previewBackground.getBackground();
            if (background != null) {
                DrawableTintUtils.applyColorFilter(background, this.backgroundColor);
            }
        }
        WidgetConfigDateBinding widgetConfigDateBinding = this.binding;
        ImageView imageView;
        if (!(widgetConfigDateBinding == null || (imageView = widgetConfigDateBinding.bgColorView) == null)) {
            DrawableTinter.applyColors(imageView, this.backgroundColor, this.backgroundColor, false, 4, null);
        }
        WidgetConfigDateBinding widgetConfigDateBinding2 = this.binding;
        if ((widgetConfigDateBinding2 != null ? widgetConfigDateBinding2.saveButton : null) != null) {
            // The save button is tinted with the accent color, not the chosen background.
            widgetConfigDateBinding2.saveButton.setBackgroundTintList(ColorStateList.valueOf(ScreenUtils.getAccentColor(this)));
        }
    }

    private final void applyTextColor() {
        WidgetConfigDateBinding widgetConfigDateBinding = this.binding;
        ImageView imageView;
        if (!(widgetConfigDateBinding == null || (imageView = widgetConfigDateBinding.textColorView) == null)) {
            DrawableTinter.applyColors(imageView, this.textColor, this.textColor, false, 4, null);
        }
        WidgetConfigDateBinding widgetConfigDateBinding2 = this.binding;
        TextView dateLabel;
        if (!(widgetConfigDateBinding2 == null || (dateLabel = widgetConfigDateBinding2.widgetDateLabel) == null)) {
            dateLabel.setTextColor(this.textColor);
        }
        WidgetConfigDateBinding widgetConfigDateBinding3 = this.binding;
        TextView monthLabel;
        if (!(widgetConfigDateBinding3 == null || (monthLabel = widgetConfigDateBinding3.widgetMonthLabel) == null)) {
            monthLabel.setTextColor(this.textColor);
        }
        WidgetConfigDateBinding widgetConfigDateBinding4 = this.binding;
        TextView saveButton;
        if (!(widgetConfigDateBinding4 == null || (saveButton = widgetConfigDateBinding4.saveButton) == null)) {
            // The save text uses the contrast color of the same accent used to tint the button.
            saveButton.setTextColor(ColorUtils.getContrastColor(ScreenUtils.getAccentColor(this)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean isCustomizingColors = false;
        // Disabled before super.onCreate so the base class sees the setting during its own setup.
        setApplyTheme(false);
        super.onCreate(bundle);
        // Leaving without saving reports the configuration as cancelled.
        setResult(RESULT_CANCELED);
        this.binding = WidgetConfigDateBinding.inflate(getLayoutInflater());
        setContentView(this.binding != null ? this.binding.getRoot() : null);
        loadSettings();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isCustomizingColors = extras.getBoolean("is_customizing_colors");
        }
        Bundle extras2 = getIntent().getExtras();
        // A missing extra gives widget id 0.
        this.appWidgetId = extras2 != null ? extras2.getInt("appWidgetId") : 0;
        // With id 0 the screen is closed unless it was opened only to customize colors; finish
        // does not return, so the rest of onCreate still runs.
        if (this.appWidgetId == 0 && !isCustomizingColors) {
            finish();
        }
        int accentColor = ScreenUtils.getAccentColor(this);
        WidgetConfigDateBinding widgetConfigDateBinding2 = this.binding;
        View view3;
        if (!(widgetConfigDateBinding2 == null || (view3 = widgetConfigDateBinding2.saveButton) == null)) {
            view3.setOnClickListener(v -> onSaveClicked(this, v));
        }
        WidgetConfigDateBinding widgetConfigDateBinding3 = this.binding;
        View view2;
        if (!(widgetConfigDateBinding3 == null || (view2 = widgetConfigDateBinding3.bgColorView) == null)) {
            view2.setOnClickListener(v -> onBackgroundColorClicked(this, v));
        }
        WidgetConfigDateBinding widgetConfigDateBinding4 = this.binding;
        View view;
        if (!(widgetConfigDateBinding4 == null || (view = widgetConfigDateBinding4.textColorView) == null)) {
            view.setOnClickListener(v -> onTextColorClicked(this, v));
        }
        WidgetConfigDateBinding widgetConfigDateBinding5 = this.binding;
        MySeekBar bgSeekBar;
        if (!(widgetConfigDateBinding5 == null || (bgSeekBar = widgetConfigDateBinding5.bgSeekBar) == null)) {
            // The seek bar takes the current text color plus the accent color for its other two
            // parts.
            bgSeekBar.setColors(this.textColor, accentColor, accentColor);
        }
        WidgetConfigDateBinding binding2 = this.binding;
        TextView monthLabel = null;
        TextView dateLabel;
        if (!(binding2 == null || (dateLabel = binding2.widgetDateLabel) == null)) {
            // The preview labels show the current day and month text.
            dateLabel.setText(DateFormatter.INSTANCE.getDayText());
        }
        WidgetConfigDateBinding binding1 = this.binding;
        if (!(binding1 == null || (monthLabel = binding1.widgetMonthLabel) == null)) {
            monthLabel.setText(DateFormatter.INSTANCE.getMonthText());
        }
    }

    private static final void onSaveClicked(WidgetDateConfigureActivity widgetDateConfigureActivity, View view) {
        widgetDateConfigureActivity.saveAndFinish();
    }

    private static final void onBackgroundColorClicked(WidgetDateConfigureActivity widgetDateConfigureActivity, View view) {
        widgetDateConfigureActivity.pickBackgroundColor();
    }

    private static final void onTextColorClicked(WidgetDateConfigureActivity widgetDateConfigureActivity, View view) {
        widgetDateConfigureActivity.pickTextColor();
    }

    private final void pickBackgroundColor() {
        // The picker starts from the opaque baseColor rather than backgroundColor.
        new ColorPickerDialog(this, this.baseColor, false, false, null, (picked, color) -> onBackgroundColorPicked(this, picked, color), 28, null);
    }

    private static final Unit onBackgroundColorPicked(WidgetDateConfigureActivity widgetDateConfigureActivity, boolean picked, int color) {
        // picked is false when the dialog is dismissed without a choice, and then nothing changes.
        if (picked) {
            widgetDateConfigureActivity.baseColor = color;
            widgetDateConfigureActivity.applyBackgroundColor();
        }
        return Unit.INSTANCE;
    }

    private final void pickTextColor() {
        new ColorPickerDialog(this, this.textColor, false, false, null, (picked, color) -> onTextColorPicked(this, picked, color), 28, null);
    }

    private static final Unit onTextColorPicked(WidgetDateConfigureActivity widgetDateConfigureActivity, boolean picked, int color) {
        if (picked) {
            widgetDateConfigureActivity.textColor = color;
            widgetDateConfigureActivity.applyTextColor();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kotlin Function1 adapter handed to SeekBarExtensions.onProgressChanged. Each progress value
     * is divided by 100 (for example 75 becomes 0.75), and the preview is then re-tinted through
     * applyBackgroundColor.
     */
    private static final class OpacityChangeListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        final WidgetDateConfigureActivity activity;

        OpacityChangeListener(WidgetDateConfigureActivity widgetDateConfigureActivity) {
            super(1);
            this.activity = widgetDateConfigureActivity;
        }

        @Override
        public Unit invoke(Integer value) {
            onProgressChanged(value.intValue());
            return Unit.INSTANCE;
        }

        public final void onProgressChanged(int progress) {
            this.activity.opacity = progress / 100.0f;
            this.activity.applyBackgroundColor();
        }
    }
}
