/*
 * Builds and shows a dialog for setting up to three reminder times and, in country mode, for
 * managing a list of selected countries next to a list of imported holiday countries. Each
 * reminder card opens ReminderPicker, and the picked value comes back through a callback object
 * that writes reminderNMinutes and updates that card's label; the first card asks for notification
 * permission first. Add compacts the three values, writes them to settings for reminder types 2
 * and 3, and reports them through the caller's callback with false. The select-country card
 * instead reports true with an empty list. Both close the dialog.
 */
package app.dialog;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.CustomRecyclerview;

import app.ui.adapters.SelectedCountryAdapter;
import app.calendar.EventHelpersKt;
import app.calendar.ReminderPicker;
import app.extensions.ToastUtils;
import models.Country;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class ReminderDialog {

    private final HinduCalendarBaseActivity activity;
    private final String subTitle;
    private final String title;
    /**
     * Holds the very list object the caller passed in, so removals from the selected chips change
     * it in place, and it is handed back through the callback.
     */
    private final ArrayList<Country> selectedCountries;
    /**
     * Invoked with true, an empty list and the countries when the user asks to pick countries, or
     * with false, the three reminder values and the countries on Add.
     */
    private final Function3<Boolean,ArrayList<Integer>,ArrayList<Country>, Unit> callback;
    private boolean pendingChange;
    /**
     * -1 marks a slot with no reminder, and saveReminders drops such slots.
     */
    private int reminder1Minutes;
    private int reminder2Minutes;
    private int reminder3Minutes;
    /**
     * 2 saves to the birthday reminder settings and 3 to the anniversary settings; any other value
     * only reaches the callback.
     */
    private final int reminderType;
    /**
     * When true, the dialog shows the country card and lists and hides the first reminder card
     * until countries exist. When false, it shows the first reminder card instead.
     */
    private final boolean countryMode;
    private CustomRecyclerview selectedRecycler;
    private LinearLayout selectedLayout;
    private Button addButton;
    /**
     * Shown in the fetched list, whose item taps are ignored through NoOpItemCallback.
     */
    private final ArrayList<Country> importedHolidays;
    private CustomRecyclerview fetchedRecycler;
    private CardView reminderCard1;
    private LinearLayout fetchedLayout;
    private SelectedCountryAdapter selectedAdapter;
    private SelectedCountryAdapter fetchedAdapter;

    public ReminderDialog(HinduCalendarBaseActivity activity, boolean countryMode, ArrayList<Country> selectedCountryList, ArrayList<Country> holidayImportedList, String title, String subTitle, int reminderType, Function3<? super Boolean,? super ArrayList<Integer>,? super ArrayList<Country>, Unit> callback) {
        this.activity = activity;
        this.countryMode = countryMode;
        this.selectedCountries = selectedCountryList;
        this.importedHolidays = holidayImportedList;
        this.title = title;
        this.subTitle = subTitle;
        this.reminderType = reminderType;
        this.callback = (Function3<Boolean,ArrayList<Integer>,ArrayList<Country>, Unit>) callback;

        // Every slot starts unset, so pressing Add without picking anything saves [-1, -1, -1].
        this.reminder1Minutes = -1;
        this.reminder2Minutes = -1;
        this.reminder3Minutes = -1;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_set_reminders, null);

        View reminder1View = dialogView.findViewById(R.id.set_reminders_1);
        TextView reminder1Text = (AppCompatTextView) reminder1View;
        CardView reminder2Card;
        CardView reminder3Card;
        View viewReminder2 = dialogView.findViewById(R.id.set_reminders_2);
        AppCompatTextView reminder2Text = (AppCompatTextView) viewReminder2;
        View viewReminder3 = dialogView.findViewById(R.id.set_reminders_3);
        AppCompatTextView reminder3Text = (AppCompatTextView) viewReminder3;


        View viewTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvTitle = (AppCompatTextView) viewTitle;

        View viewSubTitle = dialogView.findViewById(R.id.tvSubTitle);
        TextView tvSubTitle = (AppCompatTextView) viewSubTitle;

        View viewReminder2Card = dialogView.findViewById(R.id.cv_reminder_2);
        reminder2Card = (CardView) viewReminder2Card;

        View viewReminder3Card = dialogView.findViewById(R.id.cv_reminder_3);
        reminder3Card = (CardView) viewReminder3Card;

        // All three labels use reminder1Minutes, which equals the other two here because every
        // slot was just set to -1.
        reminder1Text.setText(ToastUtils.getFormattedMinutes(activity, reminder1Minutes, false, 2, null));
        reminder2Text.setText(ToastUtils.getFormattedMinutes(activity, reminder1Minutes, false, 2, null));
        reminder3Text.setText(ToastUtils.getFormattedMinutes(activity, reminder1Minutes, false, 2, null));

        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        // The second and third cards open the picker directly. The first card is wired further
        // down and goes through the permission check.
        reminder2Card.setOnClickListener(v -> onReminder2Click(this, reminder2Text, v));

        reminder3Card.setOnClickListener(v -> onReminder3Click(this, reminder3Text, v));

        builder.setView(dialogView);
        // The dialog is created before the listeners below because they capture alertDialog to
        // dismiss it.
        AlertDialog alertDialog = builder.create();

        // Bind Views
        addButton = (Button) dialogView.findViewById(R.id.btnAdd);
        selectedLayout = (LinearLayout) dialogView.findViewById(R.id.ll_selected_layout);
        selectedRecycler = (CustomRecyclerview) dialogView.findViewById(R.id.rv_selected_country);
        fetchedLayout = (LinearLayout) dialogView.findViewById(R.id.ll_fetched_layout);
        fetchedRecycler = (CustomRecyclerview) dialogView.findViewById(R.id.rv_fetched_country);
        reminderCard1 = (CardView) dialogView.findViewById(R.id.cv_reminder_1);

        // Same view as reminder1Text above; ReminderTimeCallback writes the picked value into it.
        TextView reminder1ClickText = (TextView) dialogView.findViewById(R.id.set_reminders_1);

        View reminder11Card = reminderCard1;
        if (reminder11Card != null) {
            reminder11Card.setOnClickListener(v -> onReminder1Click(this, reminder1ClickText, v));
        }

        View selectCountryCard = (CardView) dialogView.findViewById(R.id.cv_select_country);
        selectCountryCard.setOnClickListener(v -> onSelectCountryClick(this, alertDialog, v));

        AppCompatButton btnCancel = (AppCompatButton) dialogView.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(v -> onCancelClick(alertDialog, v));

        View addButtonView = addButton;
        if (addButtonView != null) {
            addButtonView.setOnClickListener(v -> onAddClick(this, alertDialog, v));
        }

        // In country mode the first reminder card is hidden first, and bindSelectedCountries shows
        // it again when the selected list is not empty, so the order of these calls matters.
        // Outside country mode the bind methods are not called, so nothing here disables Add.
        if (countryMode) {
            selectCountryCard.setVisibility(View.VISIBLE);
            View card1 = reminderCard1;
            if (card1 != null) {
                card1.setVisibility(View.GONE);
            }
            bindSelectedCountries();
            bindFetchedCountries();
        } else {
            selectCountryCard.setVisibility(View.GONE);
            View card1 = reminderCard1;
            if (card1 != null) {
                card1.setVisibility(View.VISIBLE);
            }
        }

        // The rounded background is applied to the window before show is called.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.dialog_prompt_round_bg_1, activity.getTheme())
            );
        }

        alertDialog.show();
    }

    /**
     * Shows the imported holiday countries as wrapping chips when there are any, and otherwise
     * hides their section. The adapter gets NoOpItemCallback, so taps on these chips do nothing.
     */
    private void bindFetchedCountries() {
        if (importedHolidays.size() > 0) {
            View fetchedLayoutView = fetchedLayout;
            if (fetchedLayoutView != null) fetchedLayoutView.setVisibility(View.VISIBLE);
            fetchedAdapter = new SelectedCountryAdapter(activity, true,NoOpItemCallback.INSTANCE);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            // For FlexboxLayoutManager, 0 gives a row direction with start justification and start
            // alignment, and wrap 1 lets chips flow onto new lines.
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.setAlignItems(0);
            flexboxLayoutManager.setFlexWrap(1);

            RecyclerView layoutRecycler = fetchedRecycler;
            if (layoutRecycler != null) layoutRecycler.setLayoutManager(flexboxLayoutManager);
            RecyclerView adapterRecycler = fetchedRecycler;
            if (adapterRecycler != null) adapterRecycler.setAdapter(fetchedAdapter);
            SelectedCountryAdapter adapter = fetchedAdapter;
            if (adapter != null) adapter.setItems(importedHolidays);
        } else {
            View fetchedLayoutView = fetchedLayout;
            if (fetchedLayoutView != null) fetchedLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty selected list enables Add at full opacity and shows both the list and the first
     * reminder card. An empty list makes Add unclickable at 0.4 alpha and hides both.
     * RemoveCountryCallback applies the same disabled state when the last country is removed.
     */
    private void bindSelectedCountries() {
        if (selectedCountries.size() > 0) {
            View addButtonView = addButton;
            if (addButtonView != null) addButtonView.setClickable(true);
            View addButtonView2 = addButton;
            if (addButtonView2 != null) addButtonView2.setAlpha(1.0f);
            View selectedLayoutView = selectedLayout;
            if (selectedLayoutView != null) selectedLayoutView.setVisibility(View.VISIBLE);
            View reminderCardView = reminderCard1;
            if (reminderCardView != null) reminderCardView.setVisibility(View.VISIBLE);

            // Only calls with before true act. Such a call removes the country from the shared
            // list, then either refreshes the chips and scrolls to the last one, or, if the list
            // is now empty, disables Add and hides the list and the first reminder card.
            final class RemoveCountryCallback extends Lambda implements Function2 {
                RemoveCountryCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object before, Object item) {
                    this.onRemove((Boolean) before, (Country) item);
                    return Unit.INSTANCE;
                }

                public final void onRemove(boolean before, Country item) {
                    if (before) {
                        selectedCountries.remove(item);
                        if (selectedCountries.size() > 0) {
                            SelectedCountryAdapter adapter = selectedAdapter;
                            if (adapter != null) adapter.setItems(selectedCountries);
                            RecyclerView recycler = selectedRecycler;
                            // size - 1 is the last index, so with one country left this scrolls to
                            // position 0.
                            if (recycler != null) recycler.smoothScrollToPosition(selectedCountries.size() - 1);
                        } else {
                            View addButtonView = addButton;
                            if (addButtonView != null) addButtonView.setClickable(false);
                            View addButtonView2 = addButton;
                            if (addButtonView2 != null) addButtonView2.setAlpha(0.4f);
                            View selectedLayoutView = selectedLayout;
                            if (selectedLayoutView != null) selectedLayoutView.setVisibility(View.GONE);
                            View reminderCardView = reminderCard1;
                            if (reminderCardView != null) reminderCardView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            selectedAdapter = new SelectedCountryAdapter(activity, false, new RemoveCountryCallback());

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.setAlignItems(0);
            flexboxLayoutManager.setFlexWrap(1);

            RecyclerView layoutRecycler = selectedRecycler;
            if (layoutRecycler != null) layoutRecycler.setLayoutManager(flexboxLayoutManager);
            RecyclerView adapterRecycler = selectedRecycler;
            if (adapterRecycler != null) adapterRecycler.setAdapter(selectedAdapter);
            SelectedCountryAdapter adapter = selectedAdapter;
            if (adapter != null) adapter.setItems(selectedCountries);
        } else {
            View addButtonView = addButton;
            if (addButtonView != null) addButtonView.setClickable(false);
            View addButtonView2 = addButton;
            if (addButtonView2 != null) addButtonView2.setAlpha(0.4f);
            View selectedLayoutView = selectedLayout;
            if (selectedLayoutView != null) selectedLayoutView.setVisibility(View.GONE);
            View reminderCardView = reminderCard1;
            if (reminderCardView != null) reminderCardView.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the caller to open country selection. The true flag marks this request, the reminder
     * list is empty, and nothing is written to settings before the dialog closes.
     */
    private static final void onSelectCountryClick(ReminderDialog this$0, AlertDialog alertDialog, View it) {
        this$0.callback.invoke(true, new ArrayList<Integer>(), this$0.selectedCountries);
        alertDialog.dismiss();
    }

    /**
     * saveReminders, including its callback, finishes before the dialog is dismissed.
     */
    private static final void onAddClick(ReminderDialog this$0, AlertDialog alertDialog, View it) {
        this$0.saveReminders();
        alertDialog.dismiss();
    }

    /**
     * Moves the set slots to the front and fills the remaining slots with -1, writes the result to
     * settings for types 2 and 3, then reports it with false. Example: slots -1, 30, 1440 give
     * enabled [30, 1440] and saved [30, 1440, -1].
     */
    private final void saveReminders() {
        Integer[] allReminders = new Integer[]{this.reminder1Minutes, this.reminder2Minutes, this.reminder3Minutes};
        Collection<Integer> enabledReminders = new ArrayList<>();

        for (Integer reminder : allReminders) {
            // Slot order is kept, so the first set slot ends up at index 0.
            if (reminder != -1) enabledReminders.add(reminder);
        }
        List reminderList = CollectionsKt.toList(enabledReminders);

        // the set reminders come first, the rest of the three slots are -1
        Integer[] paddedReminders = new Integer[3];
        // A null from CollectionsKt.getOrNull becomes -1, so paddedReminders always holds three non-null entries.
        Integer value = (Integer) CollectionsKt.getOrNull(reminderList, 0);
        paddedReminders[0] = value != null ? value : -1;
        value = (Integer) CollectionsKt.getOrNull(reminderList, 1);
        paddedReminders[1] = value != null ? value : -1;
        value = (Integer) CollectionsKt.getOrNull(reminderList, 2);
        paddedReminders[2] = value != null ? value : -1;
        ArrayList<Integer> reminderMinutes = CollectionsKt.arrayListOf(paddedReminders);

        if (this.reminderType == 2) {
            EventHelpersKt.getSettings(activity).setType2Flag(this.pendingChange);
            EventHelpersKt.getSettings(activity).setBirthdayReminders(reminderMinutes);
        }

        if (this.reminderType == 3) {
            EventHelpersKt.getSettings(activity).setType3Flag(this.pendingChange);
            EventHelpersKt.getSettings(activity).setAnniversaryReminders(reminderMinutes);
        }

        // Runs for every reminderType, after any settings writes above.
        this.callback.invoke(false, reminderMinutes, this.selectedCountries);

    }


    /**
     * Only this card checks notification permission before the picker opens;
     * ReminderPermissionCallback opens the picker only when permission is granted.
     */
    private static final void onReminder1Click(ReminderDialog this$0, TextView $reminder1Text, View it) {
        this$0.activity.handleNotificationPermission(new ReminderPermissionCallback(this$0, $reminder1Text));
    }

    private static final void onCancelClick(AlertDialog alertDialog, View it) {
        alertDialog.dismiss();
    }

    public final HinduCalendarBaseActivity getActivity() {
        return this.activity;
    }

    /**
     * Static accessors let the nested and separate callback classes reach these private fields.
     */
    public static final Button getAddButton(ReminderDialog $this) {
        return $this.addButton;
    }

    public static final CardView getReminderCard1(ReminderDialog $this) {
        return $this.reminderCard1;
    }

    public static final LinearLayout getSelectedLayout(ReminderDialog $this) {
        return $this.selectedLayout;
    }

    public static final int getReminder1Minutes(ReminderDialog $this) {
        return $this.reminder1Minutes;
    }

    public static final int getReminder2Minutes(ReminderDialog $this) {
        return $this.reminder2Minutes;
    }

    public static final int getReminder3Minutes(ReminderDialog $this) {
        return $this.reminder3Minutes;
    }

    public final ArrayList<Country> getSelectedCountries() {
        return this.selectedCountries;
    }

    public static final CustomRecyclerview getSelectedRecycler(ReminderDialog $this) {
        return $this.selectedRecycler;
    }

    public static final SelectedCountryAdapter getSelectedAdapter(ReminderDialog $this) {
        return $this.selectedAdapter;
    }

    /**
     * Setters receive the already converted value; the time callbacks divide the picker result by
     * 60 before calling them.
     */
    public static final void setReminder1Minutes(ReminderDialog $this, int flagnic) {
        $this.reminder1Minutes = flagnic;
    }

    public static final void setReminder2Minutes(ReminderDialog $this, int flagnic) {
        $this.reminder2Minutes = flagnic;
    }

    public static final void setReminder3Minutes(ReminderDialog $this, int flagnic) {
        $this.reminder3Minutes = flagnic;
    }

    private static final void onReminder2Click(ReminderDialog this$0, AppCompatTextView $reminder2Text, View it) {
        // The picker opens preset to the slot's current value, and FirstReminderTimeCallback
        // writes its result into reminder2Minutes and this card's label.
        ReminderPicker.showPicker(this$0.activity, this$0.reminder2Minutes, false, false, true, null, new FirstReminderTimeCallback(this$0, $reminder2Text), 22, null);
    }

    private static final void onReminder3Click(ReminderDialog this$0, AppCompatTextView $reminder3Text, View it) {
        // Works like the card above but for the third slot, with SecondReminderTimeCallback
        // writing reminder3Minutes.
        ReminderPicker.showPicker(this$0.activity, this$0.reminder3Minutes, false, false, true, null, new SecondReminderTimeCallback(this$0, $reminder3Text), 22, null);
    }
}
