/*
 * Shared base for the notes screens: it starts the note, drawing, task, audio, player,
 * image-preview and archive activities with the extras and request codes their results come back
 * under, and builds the dialogs those screens open. In the text-style dialog, each button calls a
 * static helper that restyles the note's EditText. Bold, italic and underline share one span
 * holder and one SpannableStringBuilder, both taken when the dialog opens, so every style click
 * works on that same copy of the text. The permission helpers check an array of permission names
 * and, when one is missing, request the whole array; openAudioRecording relies on them before
 * starting the recorder. The lower part exposes these launchers, dialogs and inherited helpers
 * under further names.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.EventCategoryPromptDialog;

import app.notes.ColorFlagViewHolder;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.ColorPickerDialog;

import app.calendar.EventHelpersKt;

import com.skydoves.colorpickerview.listeners.ColorListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import models.EventType;

import v4.NoteModel;
import model.TaskModel;

import java.util.ArrayList;

/**
 * Abstract, so only subclass screens are created from it; the analytics, banner, toast and
 * status-bar helpers called near the end come from its superclass chain.
 */
public abstract class BaseActivity extends HinduCalendarBaseActivity {
    /**
     * Standard Android permission name. The getter returns this same array object, so a caller
     * that writes into it changes every later check.
     */
    private final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * ContextCompat.getColor resolves the colour resource on every API level, unlike
     * Context.getColor, which needs API 23; colorOf forwards here.
     */
    public final int getColorCompat(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * Implemented by callers of showCameraDialog; a tap runs one of the two methods and then
     * dismisses the dialog.
     */
    public interface CameraDialogListener {
        void onGallery();

        void onCamera();
    }

    /**
     * Click handler for the bold button of showTextStyleDialog. It sets the bold text appearance
     * on the whole field, sets a new bold StyleSpan over startSelection..endSelection of cs, and
     * writes cs back into the field. Spans from earlier clicks stay on cs, so bold after italic
     * leaves both spans in place. The view argument is the tapped button and is not read.
     */
    private static final void applyBoldStyle(EditText textNote, Context context, Ref.ObjectRef<Object> bold, SpannableStringBuilder cs,
                                             int startSelection, int endSelection, ImageView ivBold, BaseActivity baseActivity, ImageView ivItalic, ImageView ivUnderline, View view) {

        // A null argument throws here at once, and the message names the captured variable it came
        // from.
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(bold, "$cs");
        Intrinsics.checkNotNullParameter(cs, "$ssb");
        Intrinsics.checkNotNullParameter(ivBold, "$iv_bold");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(ivItalic, "$iv_italic");
        Intrinsics.checkNotNullParameter(ivUnderline, "$iv_underline");

        textNote.setTextAppearance(context, com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style.bold_style);
        // setPaintFlags replaces all paint flags, so leaving only the linear-text flag drops an
        // underline flag that applyUnderlineStyle set.
        textNote.setPaintFlags(Paint.LINEAR_TEXT_FLAG);

        bold.element = new StyleSpan(Typeface.BOLD);
        // cs was copied from the field when the dialog opened, so setText(cs) puts back that
        // snapshot with its spans; for a 12-character note the span covers 0..12.
        cs.setSpan(bold.element, startSelection, endSelection, 1);
        textNote.setText(cs);

        // Context.getColor(int) exists only from API 23, so on older devices the text is still
        // styled but the button tints stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The tapped button gets color_black and the other two get black, which marks bold as
            // the current choice.
            ivBold.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.color_black));
            ivItalic.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            ivUnderline.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
        }
    }

    private final String[] audioPermissions = new String[]{"android.permission.RECORD_AUDIO"};

    /**
     * openAudioRecording passes this array to requestPermissionsIfNeeded with request code 108.
     */
    public final String[] getAudioPermissions() {
        return audioPermissions;
    }

    public final String[] getCameraPermissions() {
        return cameraPermissions;
    }

    /**
     * Same steps as applyBoldStyle, with the italic appearance and an ITALIC StyleSpan. Storing
     * into the shared holder replaces only the reference; the earlier span object stays on cs.
     */
    private static final void applyItalicStyle(EditText textNote, Context context, Ref.ObjectRef<Object> bold, SpannableStringBuilder cs,
                                               int startSelection, int endSelection, ImageView ivBold, BaseActivity baseActivity, ImageView ivItalic, ImageView ivUnderline, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(bold, "$cs");
        Intrinsics.checkNotNullParameter(cs, "$ssb");
        Intrinsics.checkNotNullParameter(ivBold, "$iv_bold");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(ivItalic, "$iv_italic");
        Intrinsics.checkNotNullParameter(ivUnderline, "$iv_underline");

        textNote.setTextAppearance(context, com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style.italic_style);
        textNote.setPaintFlags(Paint.LINEAR_TEXT_FLAG);

        bold.element = new StyleSpan(Typeface.ITALIC);
        cs.setSpan(bold.element, startSelection, endSelection, 1);
        textNote.setText(cs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ivBold.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            // Here the italic button gets color_black, and bold and underline get black.
            ivItalic.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.color_black));
            ivUnderline.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
        }
    }

    /**
     * Underline differs from the other two styles: it resets the appearance to normal_style, turns
     * on underlining for the whole field through the paint flags, and sets an UnderlineSpan over
     * the same range.
     */
    private static final void applyUnderlineStyle(EditText textNote, Context context, Ref.ObjectRef<Object> bold, SpannableStringBuilder cs,
                                                  int startSelection, int endSelection, ImageView ivBold, BaseActivity baseActivity, ImageView ivItalic, ImageView ivUnderline, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(bold, "$cs");
        Intrinsics.checkNotNullParameter(cs, "$ssb");
        Intrinsics.checkNotNullParameter(ivBold, "$iv_bold");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(ivItalic, "$iv_italic");
        Intrinsics.checkNotNullParameter(ivUnderline, "$iv_underline");

        textNote.setTextAppearance(context, com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style.normal_style);
        // Because setPaintFlags replaces every flag, this removes the linear-text flag that bold
        // or italic set.
        textNote.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        bold.element = new UnderlineSpan();
        cs.setSpan(bold.element, startSelection, endSelection, 1);
        textNote.setText(cs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ivBold.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            ivItalic.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            ivUnderline.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.color_black));
        }
    }

    /**
     * showPermissionDialog calls onEnable only from its positive button; its negative button
     * finishes the activity instead.
     */
    public interface PermissionCallback {
        void onEnable();
    }

    /**
     * The four new-note launchers (speech-to-text, text-to-speech, audio and text) send
     * PARAM_FROM_FAB true and differ only in the PARAM_FROM_TYPE value. They all use request code
     * 200, as do openNoteDetails and both drawing launchers, so the result code alone cannot tell
     * these launches apart.
     */
    public final void openSttNote() {
        Intent intent = new Intent(this, NoteDetailsActivity.class);
        intent.putExtra("PARAM_FROM_FAB", true);
        intent.putExtra("PARAM_FROM_TYPE", "PARAM_FROM_STT");
        startActivityForResult(intent, 200);
    }

    /**
     * Same as openSttNote, with type PARAM_FROM_TTS.
     */
    public final void openTtsNote() {
        Intent intent = new Intent(this, NoteDetailsActivity.class);
        intent.putExtra("PARAM_FROM_FAB", true);
        intent.putExtra("PARAM_FROM_TYPE", "PARAM_FROM_TTS");
        startActivityForResult(intent, 200);
    }

    /**
     * Justify button of the text dialog. TEXT_ALIGNMENT_GRAVITY makes the alignment follow the
     * field's gravity. Setting the text again as a plain String removes every span the style
     * buttons added, and no button tint changes here.
     */
    private static final void setJustifyAlignment(EditText textNote, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_GRAVITY);
        textNote.setText(textNote.getText().toString());
    }

    /**
     * Sends the string list, the path to play and the TTS flag to PlayerActivity under request
     * code 202; list and path must both be non-null.
     */
    public final void openPlayer(ArrayList<String> list, String path, boolean isTts) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(path, "path");
        startActivityForResult(new Intent(this, PlayerActivity.class)
                .putStringArrayListExtra("PARAM_FROM_PLAYER", list)
                .putExtra("PARAM_FROM_PLAY_AUDIO_PATH", path)
                .putExtra("PARAM_FROM_PLAYER_TTS", isTts), 202);
    }

    // Loads the event types and lets the user create an event carrying this note's text
    public final void showEventTypePrompt(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        // Local Function1 of arity 1 passed to the repository; it captures text and the activity
        // so the later dialog can build an EventTypeCallback.
        final class EventCategoryCallback extends Lambda implements Function1 {

            EventCategoryCallback() {
                super(1);
            }

            /**
             * Shows the category dialog over the loaded list. Cancel does nothing; choosing a type
             * goes to EventTypeCallback, which opens the event editor with text as the
             * description.
             */
            public final void showCategoryPrompt(ArrayList<EventType> eventsList) {
                Intrinsics.checkNotNullParameter(eventsList, "eventsList");
                new EventCategoryPromptDialog(new EventCategoryPromptDialog.Callback() {
                    @Override
                    public void onCancel() {
                    }
                }, eventsList, new EventTypeCallback(BaseActivity.this, text)).show(BaseActivity.this.getSupportFragmentManager(), "EventCategoryPrompt");
            }

            @Override
            public Object invoke(Object p1) {
                // The repository delivers an untyped argument, which is cast to ArrayList; any
                // other type throws ClassCastException.
                showCategoryPrompt((ArrayList) p1);
                return Unit.INSTANCE;
            }
        }

        // The result arrives later through invoke, so the dialog appears only after the event
        // types have loaded.
        EventHelpersKt.getEventRepository(this).getEventTypesForCategory(this, 1, new EventCategoryCallback());
    }

    /**
     * Justify handler for showTaskStyleDialog; it does the same as setJustifyAlignment.
     */
    private static final void refreshTextJustify(EditText textNote, View view) {
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_GRAVITY);
        textNote.setText(textNote.getText().toString());
    }

    /**
     * Implemented by the screen that opens the tag dialog. setupTagList receives the list view and
     * the open dialog. onColorPicked receives the picked colour as a decimal string together with
     * the typed tag name.
     */
    public interface ColorPickCallback {
        void onColorPicked(String colorString, String text);

        void setupTagList(RecyclerView tagList, AlertDialog dialog);
    }

    /**
     * Right alignment for the task dialog. Unlike setRightAlignment, it leaves the button tints
     * alone. In right-to-left layouts, view-end is the left edge.
     */
    private static final void refreshTextRight(EditText textNote, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_VIEW_END);
        textNote.setText(textNote.getText().toString());
    }

    /**
     * Builds the tag dialog and shows it first. The list then gets a vertical LinearLayoutManager
     * before setupTagList runs, so whatever the callback attaches already has a layout manager.
     * The colour-picker icon checks the custom tag name before opening the picker, and Cancel
     * dismisses the dialog.
     */
    public final void showTagDialog(Context context, ColorPickCallback tagListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tagListener, "tagListener");

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tag, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransDialog)
                .setView(view)
                .show();

        final RecyclerView rvTag = view.findViewById(R.id.lv_tag);

        final ImageView colorPicker = view.findViewById(R.id.iv_colorPicker);
        final EditText customTagEditText = view.findViewById(R.id.et_customTag);
        final androidx.appcompat.widget.AppCompatButton cancelButton =
                view.findViewById(R.id.button_cancel);

        rvTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        tagListener.setupTagList(rvTag, dialog);

        // The activity is passed in so onColorPickerClick can build the picker dialog on it.
        colorPicker.setOnClickListener(v -> onColorPickerClick(customTagEditText, this, tagListener, v));

        cancelButton.setOnClickListener(v -> dismissTagDialog(dialog, v));
    }

    /**
     * Asks for the needed permission. Enable runs the callback and dismisses the dialog. Not now
     * dismisses the dialog and finishes the activity, so declining closes the calling screen.
     */
    public final void showPermissionDialog(PermissionCallback permissionButton) {
        Intrinsics.checkNotNullParameter(permissionButton, "permissionButton");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getResources().getString(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string.requried_permission));
        alertDialogBuilder.setMessage(getResources().getString(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string.allow_permission_text))
                .setPositiveButton(getResources().getString(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string.enable), (dialog, which) -> {
                    permissionButton.onEnable();
                    dialog.dismiss();
                })
                .setNegativeButton(getResources().getString(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string.not_now), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        alertDialog.show();
    }

    /**
     * Returns true only if every permission is granted; an empty array yields true.
     */
    public final boolean hasAllPermissions(String[] ss) {
        Intrinsics.checkNotNullParameter(ss, "ss");

        for (String element : ss) {
            int hasPermission = ContextCompat.checkSelfPermission(this, element);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true, with no request, when every permission in ss is already granted; an empty
     * array also returns true. At the first missing permission it requests the whole array under
     * requestCode and returns false at once, so the answer arrives later in
     * onRequestPermissionsResult and the caller must continue from there. For example, when
     * record-audio is not granted, openAudioRecording requests it under code 108 and does not open
     * the recorder on that call.
     */
    public final boolean requestPermissionsIfNeeded(String[] ss, int requestCode) {
        Intrinsics.checkNotNullParameter(ss, "ss");
        int length = ss.length;
        int index = 0;

        while (true) {
            if (index >= length) {
                return true;
            }
            String permission = ss[index];
            int nextIndex = index + 1;

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The full array is requested, not only the missing entry.
                ActivityCompat.requestPermissions(this, ss, requestCode);
                return false;
            }
            index = nextIndex;
        }
    }

    /**
     * Opens an existing note with PARAM_FROM_FAB false and the note under intent_task_note,
     * request code 200. putExtra needs NoteModel to be Parcelable or Serializable.
     */
    public final void openNoteDetails(NoteModel noteModel) {
        Intrinsics.checkNotNullParameter(noteModel, "noteModel");
        Intent intent = new Intent(this, NoteDetailsActivity.class);
        intent.putExtra("PARAM_FROM_FAB", false);
        intent.putExtra("intent_task_note", noteModel);
        startActivityForResult(intent, 200);
    }

    /**
     * Same extras and request code as openNoteDetails, sent to DrawingActivity.
     */
    public final void openDrawingForNote(NoteModel noteModel) {
        Intrinsics.checkNotNullParameter(noteModel, "noteModel");
        Intent intent = new Intent(this, DrawingActivity.class);
        intent.putExtra("PARAM_FROM_FAB", false);
        intent.putExtra("intent_task_note", noteModel);
        startActivityForResult(intent, 200);
    }

    /**
     * New-note launcher with type PARAM_FROM_AUDIO.
     */
    public final void openAudioNote() {
        Intent intent = new Intent(this, NoteDetailsActivity.class);
        intent.putExtra("PARAM_FROM_FAB", true);
        intent.putExtra("PARAM_FROM_TYPE", "PARAM_FROM_AUDIO");
        startActivityForResult(intent, 200);
    }

    /**
     * Starts AudioRecordingActivity under request code 201 only when record-audio is already
     * granted. Otherwise requestPermissionsIfNeeded asks for it under 108, and nothing opens on
     * this call.
     */
    public final void openAudioRecording(boolean isFromTask) {
        if (requestPermissionsIfNeeded(getAudioPermissions(), 108)) {
            Intent intent = new Intent(this, AudioRecordingActivity.class);
            intent.putExtra("PARAM_FROM_TASK", isFromTask);
            startActivityForResult(intent, 201);
        }
    }

    /**
     * Dialog offering camera or gallery; each option calls its listener method and then dismisses
     * the dialog.
     */
    public final void showCameraDialog(Context context, final CameraDialogListener cameraDialogListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cameraDialogListener, "cameraDialogListener");
        View dialogView = LayoutInflater.from(context).inflate(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout.dialog_camera, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransDialog).setView(dialogView).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        // The title feature is requested before show, because window features must be set before
        // the dialog's content is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // create() has built the window, so getWindow() is expected to be non-null; the check
        // throws if it is not.
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "getAttributes(...)");
        // With BOTTOM gravity, y is an offset in pixels up from the bottom edge, here 100.
        attributes.gravity = Gravity.BOTTOM;
        attributes.y = 100;
        final TextView cameraOption = dialogView.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.dialog_camera);
        TextView galleryOption = dialogView.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.dialog_gallery);
        dialog.show();
        cameraOption.setOnClickListener(view -> {
            cameraDialogListener.onCamera();
            dialog.dismiss();
        });

        galleryOption.setOnClickListener(view -> {
            cameraDialogListener.onGallery();
            dialog.dismiss();
        });
    }

    /**
     * Blank drawing: PARAM_FROM_FAB true, no note extra, request code 200.
     */
    public final void openDrawing() {
        Intent intent = new Intent(this, DrawingActivity.class);
        intent.putExtra("PARAM_FROM_FAB", true);
        startActivityForResult(intent, 200);
    }

    /**
     * Uses plain startActivity, so no result comes back. navigationType is sent as an int under
     * intent_navigation_string.
     */
    public final void openHideArchive(int navigationType) {
        Intent intent = new Intent(this, HideArchiveActivity.class);
        intent.putExtra("intent_navigation_string", navigationType);
        startActivity(intent);
    }

    /**
     * Request code 204; pos is sent under PARAM_IMAGE_INDEX next to the image path.
     */
    public final void openImagePreview(String path, int pos) {
        Intrinsics.checkNotNullParameter(path, "path");
        startActivityForResult(new Intent(this, ImagePreviewActivity.class)
                .putExtra("PARAM_FROM_IMAGE", path)
                .putExtra("PARAM_IMAGE_INDEX", pos), 204);
    }

    /**
     * Request code 203, with PARAM_FROM_FAB true and the caller's task flag.
     */
    public final void openTaskDetails(boolean isFromTask) {
        Intent intent = new Intent(this, TaskDetailsActivity.class);
        intent.putExtra("PARAM_FROM_TASK", isFromTask);
        intent.putExtra("PARAM_FROM_FAB", true);
        startActivityForResult(intent, 203);
    }

    /**
     * New-note launcher with type PARAM_FROM_TEXT.
     */
    public final void openTextNote() {
        Intent intent = new Intent(this, NoteDetailsActivity.class);
        intent.putExtra("PARAM_FROM_FAB", true);
        intent.putExtra("PARAM_FROM_TYPE", "PARAM_FROM_TEXT");
        startActivityForResult(intent, 200);
    }

    /**
     * Back button of the note style dialog.
     */
    private static final void dismissTextStyleDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Colour-picker icon in the tag dialog. An empty tag name only puts an error on the field.
     * Otherwise it opens the skydoves ColorPickerDialog without alpha or brightness bars. Confirm
     * passes the colour int as a decimal string, together with the tag name read at confirm time.
     * Because the int is signed, opaque red 0xFFFF0000 arrives as "-65536".
     */
    private static final void onColorPickerClick(EditText customTagInput, BaseActivity activity, ColorPickCallback tagListener, View view) {

        Intrinsics.checkNotNullParameter(customTagInput, "$et_customTag");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tagListener, "$tagListener");
        // Only an exactly empty name is rejected; a name made of spaces passes.
        if (!Intrinsics.areEqual(customTagInput.getText().toString(), "")) {

            ColorPickerDialog.Builder colorPicker = new ColorPickerDialog.Builder(activity);
            colorPicker.setTitle("ColorPicker Dialog");
            // With a preference name set, the library stores the last chosen colour under this
            // name and restores it when the picker opens again.
            colorPicker.setPreferenceName("MyColorPickerDialog");

            ColorPickerView colorPickerView = colorPicker.getColorPickerView();
            // Shows a flag view built from layout_color_picker_flag above the selector.
            colorPickerView.setFlagView(new ColorFlagViewHolder(activity, R.layout.layout_color_picker_flag));
            colorPicker.setPositiveButton("Confirm", new ColorListener() {
                @Override
                public void onColorSelected(int color, boolean fromUser) {
                    tagListener.onColorPicked(String.valueOf(color), customTagInput.getText().toString());
                }
            });
            colorPicker.attachAlphaSlideBar(false);
            colorPicker.attachBrightnessSlideBar(false);
            colorPicker.show();
        } else {
            customTagInput.setError("Please enter Tag Name");
        }
    }

    private static final void dismissTagDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Style dialog for a task. Bold, italic and underline change the whole field's appearance and
     * store the style name on taskModel, so the last click wins. The alignment buttons change the
     * field only and are not recorded on the model. Unlike showTextStyleDialog, no button tints
     * change.
     */
    public final void showTaskStyleDialog(Context context, final EditText textNote, final TaskModel taskModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textNote, "textNote");
        Intrinsics.checkNotNullParameter(taskModel, "taskModel");

        View view = LayoutInflater.from(context).inflate(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout.text_style_dialog,
                null);

        // show() returns the dialog, so the back button can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransDialog_bottom)
                .setView(view)
                .show();

        ImageView ivBack = view.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.iv_back_t_style);
        ivBack.setOnClickListener(v -> dismissStyleDialog(dialog, v));

        ImageView iv_bold = view.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.iv_bold);
        iv_bold.setOnClickListener(v -> applyBoldTask(textNote, context, taskModel, v));

        ImageView iv_italic = view.findViewById(R.id.iv_italic);
        iv_italic.setOnClickListener(v -> applyItalicTask(textNote, context, taskModel, v));

        ImageView iv_underline = view.findViewById(R.id.iv_underline);
        iv_underline.setOnClickListener(v -> applyUnderlineTask(textNote, context, taskModel, v));

        ImageView iv_center = view.findViewById(R.id.iv_center);
        iv_center.setOnClickListener(v -> refreshTextCenter(textNote, v));

        ImageView iv_align_left = view.findViewById(R.id.iv_align_left);
        iv_align_left.setOnClickListener(v -> refreshTextLeft(textNote, v));

        ImageView iv_right = view.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(v -> refreshTextRight(textNote, v));

        ImageView iv_justify = view.findViewById(R.id.iv_justify);
        iv_justify.setOnClickListener(v -> refreshTextJustify(textNote, v));
    }

    /**
     * Style dialog for a note. The three style buttons share bold and cs, so their spans build up
     * on one builder. Centre, left and right also tint the chosen alignment button; justify does
     * not.
     */
    public final void showTextStyleDialog(Context context, final EditText textNote) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textNote, "textNote");

        // Holds the last span applied; styles always cover the whole text
        final Ref.ObjectRef<Object> bold = new Ref.ObjectRef<>();
        // endSelection is the length when the dialog opens, for example 25 for a 25-character
        // note, and it is not updated if the text changes afterwards.
        final int startSelection = 0;
        final int endSelection = textNote.getText().length();
        // Copy of the current text, spans included; every style click writes this copy back into
        // the field.
        final SpannableStringBuilder cs = new SpannableStringBuilder(textNote.getText());

        View view = LayoutInflater.from(context).inflate(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout.text_style_dialog,
                null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.TransDialog_bottom)
                .setView(view);

        ImageView ivBack = view.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.iv_back_t_style);
        // If text_style_dialog lacks one of these ids, these checks throw before the dialog is
        // shown.
        Intrinsics.checkNotNullExpressionValue(ivBack, "findViewById(...)");

        ImageView iv_bold = view.findViewById(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id.iv_bold);
        Intrinsics.checkNotNullExpressionValue(iv_bold, "findViewById(...)");

        ImageView iv_italic = view.findViewById(R.id.iv_italic);
        Intrinsics.checkNotNullExpressionValue(iv_italic, "findViewById(...)");

        ImageView iv_underline = view.findViewById(R.id.iv_underline);
        Intrinsics.checkNotNullExpressionValue(iv_underline, "findViewById(...)");

        ImageView iv_center = view.findViewById(R.id.iv_center);
        Intrinsics.checkNotNullExpressionValue(iv_center, "findViewById(...)");

        ImageView iv_align_left = view.findViewById(R.id.iv_align_left);
        Intrinsics.checkNotNullExpressionValue(iv_align_left, "findViewById(...)");

        ImageView iv_rightt = view.findViewById(R.id.iv_right);
        Intrinsics.checkNotNullExpressionValue(iv_rightt, "findViewById(...)");

        ImageView iv_justify = view.findViewById(R.id.iv_justify);
        Intrinsics.checkNotNullExpressionValue(iv_justify, "findViewById(...)");

        // The dialog is shown only after every view lookup has succeeded.
        AlertDialog mDialog = dialog.show();

        ivBack.setOnClickListener(v -> dismissTextStyleDialog(mDialog, v));

        // Each style handler gets the field, the shared span holder, the builder, the range, the
        // three style buttons for tinting, and this activity.
        iv_bold.setOnClickListener(v -> applyBoldStyle(textNote, context, bold, cs, startSelection, endSelection, iv_bold, BaseActivity.this, iv_italic, iv_underline, v));

        iv_italic.setOnClickListener(v -> applyItalicStyle(textNote, context, bold, cs, startSelection, endSelection, iv_bold, BaseActivity.this, iv_italic, iv_underline, v));

        iv_underline.setOnClickListener(v -> applyUnderlineStyle(textNote, context, bold, cs, startSelection, endSelection, iv_bold, BaseActivity.this, iv_italic, iv_underline, v));

        // The alignment handlers get the three alignment buttons so they can tint the chosen one.
        iv_center.setOnClickListener(v -> setCenterAlignment(textNote, iv_center, BaseActivity.this, iv_align_left, iv_rightt, v));

        iv_align_left.setOnClickListener(v -> setLeftAlignment(textNote, iv_center, BaseActivity.this, iv_align_left, iv_rightt, v));

        iv_rightt.setOnClickListener(v -> setRightAlignment(textNote, iv_center, BaseActivity.this, iv_align_left, iv_rightt, v));

        iv_justify.setOnClickListener(v -> setJustifyAlignment(textNote, v));
    }

    /**
     * Left (view-start) alignment for the note dialog. Setting the text again as a plain String
     * removes all spans. On API 23 and later, the left button gets color_black and centre and
     * right get black.
     */
    private static final void setLeftAlignment(EditText textNote, ImageView iv_center, BaseActivity baseActivity, ImageView iv_align_left, ImageView iv_rightt, View view) {
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(iv_center, "$iv_center");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(iv_align_left, "$iv_align_left");
        Intrinsics.checkNotNullParameter(iv_rightt, "$iv_right");

        int sdk = Build.VERSION.SDK_INT;
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_VIEW_START);
        textNote.setText(textNote.getText().toString());

        if (sdk >= Build.VERSION_CODES.M) {
            iv_center.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            iv_align_left.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.color_black));
            iv_rightt.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
        }
    }


    /**
     * Back button of the task style dialog.
     */
    private static final void dismissStyleDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sets the bold appearance on the whole field and records "bold" on the task. The paint flags
     * are reduced to linear-text only, which removes an underline set by applyUnderlineTask.
     */
    private static final void applyBoldTask(EditText textNote, Context context, TaskModel taskModel, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(taskModel, "$taskModel");

        textNote.setTextAppearance(context, com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style.bold_style);
        textNote.setPaintFlags(Paint.LINEAR_TEXT_FLAG);

        taskModel.setTaskTextStyle("bold");
    }

    /**
     * Italic counterpart of applyBoldTask; records "italic".
     */
    private static final void applyItalicTask(EditText textNote, Context context, TaskModel taskModel, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(taskModel, "$taskModel");

        textNote.setTextAppearance(context, com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style.italic_style);
        textNote.setPaintFlags(Paint.LINEAR_TEXT_FLAG);

        taskModel.setTaskTextStyle("italic");
    }

    /**
     * Normal appearance plus the underline paint flag, so an earlier bold or italic appearance is
     * replaced; records "underline".
     */
    private static final void applyUnderlineTask(EditText textNote, Context context, TaskModel taskModel, View view) {

        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(taskModel, "$taskModel");

        textNote.setTextAppearance(context, com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style.normal_style);
        textNote.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        taskModel.setTaskTextStyle("underline");
    }

    /**
     * Centre alignment for the task dialog; turning the text into a plain String also removes
     * spans.
     */
    private static final void refreshTextCenter(EditText textNote, View view) {
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);

        textNote.setText(textNote.getText().toString());
    }

    /**
     * Right alignment for the note dialog. On API 23 and later, the right button gets color_black
     * and the others get black.
     */
    private static final void setRightAlignment(EditText textNote, ImageView iv_center, BaseActivity baseActivity, ImageView iv_align_left, ImageView iv_rightt, View view) {
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(iv_center, "$iv_center");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(iv_align_left, "$iv_align_left");
        Intrinsics.checkNotNullParameter(iv_rightt, "$iv_right");

        int sdk = Build.VERSION.SDK_INT;
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_VIEW_END);
        textNote.setText(textNote.getText().toString());

        if (sdk >= Build.VERSION_CODES.M) {
            iv_center.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            iv_align_left.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            iv_rightt.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.color_black));
        }
    }

    /**
     * Left alignment for the task dialog, with no tint changes.
     */
    private static final void refreshTextLeft(EditText textNote, View view) {
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_VIEW_START);
        textNote.setText(textNote.getText().toString());
    }

    /**
     * Centre alignment for the note dialog. On API 23 and later, the centre button gets
     * color_black.
     */
    private static final void setCenterAlignment(EditText textNote, ImageView iv_center, BaseActivity baseActivity, ImageView iv_align_left, ImageView iv_rightt, View view) {
        Intrinsics.checkNotNullParameter(textNote, "$textNote");
        Intrinsics.checkNotNullParameter(iv_center, "$iv_center");
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullParameter(iv_align_left, "$iv_align_left");
        Intrinsics.checkNotNullParameter(iv_rightt, "$iv_right");

        int sdk = Build.VERSION.SDK_INT;
        textNote.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
        textNote.setText(textNote.getText().toString());

        if (sdk >= Build.VERSION_CODES.M) {
            iv_center.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.color_black));
            iv_align_left.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
            iv_rightt.setColorFilter(baseActivity.getColor(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color.black));
        }
    }

    // The notes screens reach the launchers and dialogs above under these names too.

    public final void openNoteCategory(int navigationType) {
        openHideArchive(navigationType);
    }

    public final void openAddTask(boolean isFromTask) {
        openTaskDetails(isFromTask);
    }

    public final void startVoiceNote() {
        openAudioNote();
    }

    public final void createTextNote() {
        openTextNote();
    }

    public final void createSketchNote() {
        openDrawing();
    }

    public final void startSpeechToText() {
        openSttNote();
    }

    public final void openTextToSpeech() {
        openTtsNote();
    }

    /**
     * Overload of the no-argument openDrawing that opens the given note in the drawing screen.
     */
    public final void openDrawing(NoteModel noteModel) {
        openDrawingForNote(noteModel);
    }

    /**
     * showTagPicker and showTagListDialog open the same tag dialog.
     */
    public final void showTagPicker(Context context, ColorPickCallback tagListener) {
        showTagDialog(context, tagListener);
    }

    public final void showTagListDialog(Context context, ColorPickCallback tagListener) {
        showTagDialog(context, tagListener);
    }

    /**
     * The three-argument overload opens the task dialog; the two-argument showTextStyleDialog
     * styles a note with spans.
     */
    public final void showTextStyleDialog(Context context, EditText textNote, TaskModel taskModel) {
        showTaskStyleDialog(context, textNote, taskModel);
    }

    public final void openAudioRecorder(boolean isFromTask) {
        openAudioRecording(isFromTask);
    }

    public final void playAudio(ArrayList<String> list, String path, boolean isTts) {
        openPlayer(list, path, isTts);
    }

    public final boolean isAllPermissionsGranted(String[] permissions) {
        return hasAllPermissions(permissions);
    }

    /**
     * Shows the same Enable / Not now dialog as showPermissionDialog.
     */
    public final void showPermissionDeniedDialog(PermissionCallback permissionCallback) {
        showPermissionDialog(permissionCallback);
    }

    /**
     * Page and button events of the notes screens go to the app's analytics.
     */
    public final void logPageEvent(String pageId, String eventId) {
        trackPageEvent(pageId, eventId);
    }

    /**
     * Forwards to the inherited logEvent, while logPageEvent goes to trackPageEvent.
     */
    public final void trackEvent(String pageId, String eventId) {
        logEvent(pageId, eventId);
    }

    /**
     * The banner of a page, under the names the notes screens use.
     */
    public final View createBannerView(String pageId) {
        return getBannerView(pageId);
    }

    /**
     * Returns the same banner as createBannerView and addBannerAd.
     */
    public final View createBannerAd(String pageId) {
        return getBannerView(pageId);
    }

    public final View addBannerAd(String pageId) {
        return getBannerView(pageId);
    }

    /**
     * The content view of the screen; null before setContentView.
     */
    public final View getRootView() {
        return findViewById(android.R.id.content);
    }

    /**
     * The screen's top bar (its toolbar), or null when the layout has none.
     */
    public final View getHeaderView() {
        return findViewById(R.id.toolbar);
    }

    public final void showMessage(String message) {
        showToast(message);
    }

    public final int colorOf(int id) {
        return getColorCompat(id);
    }

    public final void changeStatusBarColor(int color) {
        setStatusBarColorCompat(color);
    }
}
