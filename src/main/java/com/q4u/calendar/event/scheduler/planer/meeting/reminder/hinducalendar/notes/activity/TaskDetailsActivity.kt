/*
 * Edits a single task: its title, its body text or checklist, its tag, its star, its background
 * color and up to three audio clips. When PARAM_FROM_FAB is false, onCreate loads the TaskModel
 * passed in the intent into the views; otherwise it starts from an empty TaskModel. User actions
 * change the activity's fields and set the edited flag. saveTask later copies those fields back
 * into taskModel, and onBackPressed uses the edited flag and the title length to decide whether to
 * offer saving. The audio path list is shared state: refreshAudioList redraws the three clip rows
 * from it and drops missing files, and onActivityResult adds entries to it or removes them.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.TaskListAdapter
import utils.ActivityUtils
import v4.TagModel
import model.TaskModel
import app.notes.AnalyticsLogger.instance as AnalyticsLogger
import app.notes.NoteFileUtils
import app.notes.ReviewPrompt
import y4.TaskRepository
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import kotlin.random.Random

/**
 * Views and state fields are bound in onCreate before any listener can fire; taskModel is assigned
 * in both branches of onCreate, so saveTask and the dialogs can rely on it.
 */
class TaskDetailsActivity : BaseActivity() {

    private lateinit var textNoteTitle: EditText
    lateinit var textNote: EditText
    private lateinit var listView: ListView
    private lateinit var textNoteBg: RelativeLayout
    lateinit var textNoteTag: TextView
    private lateinit var textNoteTimer: TextView

    private lateinit var audioLayout: LinearLayout
    private lateinit var audioItem1: RelativeLayout
    private lateinit var audioItem2: RelativeLayout
    private lateinit var audioItem3: RelativeLayout

    private lateinit var saveButton: Button
    private lateinit var moreOption: RelativeLayout
    private lateinit var copyButton: ImageView
    private lateinit var tagButton: ImageView
    private lateinit var starIcon: ImageView
    private lateinit var reminderIcon: ImageView
    lateinit var viewLine: View

    /**
     * Stays 0 until a loaded task or the tag picker sets it; a starred task with a tag tints the
     * star with this color.
     */
    private var tagColor: Int = 0
    /**
     * A value of 0 means no background was loaded or picked; saveTask then replaces it with a
     * random palette color and keeps that choice.
     */
    private var backgroundColor: Int = 0
    /**
     * The model being edited; saveTask writes all editor state into this object before returning
     * it or storing it.
     */
    private lateinit var taskModel: TaskModel
    private lateinit var taskRepository: TaskRepository

    /**
     * True when a new task is being created; this skips loading a task from the intent.
     */
    private var fromFab = false
    /**
     * Read only in the new-task branch; when true, the recorder opens as soon as the screen is
     * created.
     */
    private var fromTask = false
    /**
     * When true, saveTask updates the repository directly instead of returning the task as an
     * activity result.
     */
    private var fromNotification = false
    /**
     * Paths of the attached clips. The voice button refuses a fourth clip, and each
     * refreshAudioList call returns the list that replaces this one.
     */
    private var audioList: MutableList<String>? = null
    // Clips taken off the task; their files go only when the task is saved.
    private val removedAudio = ArrayList<String>()
    /**
     * Holds the LiveData observed by the last tag dialog so that observer can be removed before a
     * new one is attached.
     */
    private var tagsLiveData: LiveData<List<TagModel>>? = null
    /**
     * Checklist lines. They are loaded from the task, or rebuilt from the body text by
     * parseBulletText on save.
     */
    private var checkList: List<String>? = null
    private var hasTag = false
    private var starred = false
    private var bulletEnabled = false
    /**
     * Set by most user actions; onBackPressed reads it to decide whether to ask about saving.
     */
    private var edited = false

    /**
     * Recorded at the end of onCreate. onBackPressed treats any change in title length as an
     * unsaved edit, even when edited is false.
     */
    private var initialTitleLength = 0
    private var titleLength = 0
    /**
     * Non-null only when the loaded task already had a checklist; saveTask then takes the checkbox
     * states from it.
     */
    private var checkListAdapter: TaskListAdapter? = null

    // The tag picker (TagSelectionListener) and the bullet watcher (TaskTextWatcher) reach the
    // editor's state through these.
    val tag: ImageView get() = tagButton
    val star: ImageView get() = starIcon
    var isEdited: Boolean
        get() = edited
        set(value) { edited = value }
    fun isBulletEnabled() = bulletEnabled
    fun isStarred() = starred
    fun setHasTag(value: Boolean) { hasTag = value }
    fun setTagColor(color: Int) { tagColor = color }
    fun getTagColor() = tagColor
    /**
     * Public entry point to addDefaultTags for the helper classes that hold this activity.
     */
    fun loadDefaultTags() = addDefaultTags()

    /**
     * Order matters here: the lists are created before setupBottomBar registers handlers that read
     * audioList, and the title is filled before initialTitleLength is recorded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_details)
        changeStatusBarColor(ContextCompat.getColor(this, R.color.white))

        val activity = this
        // The repository is created before any handler that inserts tags or updates the task can
        // run.
        taskRepository = TaskRepository(applicationContext)

        val backButton: ImageView = findViewById(R.id.iv_back_textnote)
        saveButton = findViewById(R.id.button_save)
        moreOption = findViewById(R.id.iv_more_option)
        copyButton = findViewById(R.id.iv_copy)
        tagButton = findViewById(R.id.iv_set_tagname)
        starIcon = findViewById(R.id.iv_star)
        reminderIcon = findViewById(R.id.iv_reminder)
        viewLine = findViewById(R.id.view_line)

        val adLayout: LinearLayout = findViewById(R.id.ll_ads_banner)
        // The banner view from the base activity is added to the ad container under the "Reminder"
        // label.
        adLayout.addView(getBannerView("Reminder"))

        backButton.setOnClickListener { onBackPressed() }

        tagButton.setOnClickListener {
            showTagDialog(textNoteTag.text.toString())
            AnalyticsLogger.logButtonClick(activity, "AN_DashboardTasks_Bookmark")
        }

        // Toggles the star. Starring tints it with the tag color when a tag is set and with
        // colorPrimaryDark otherwise; unstarring resets it to colorAccent. The menu_star item in
        // callPopupMenu repeats this logic, so change both together.
        starIcon.setOnClickListener {
            activity.edited = true
            if (!activity.starred) {
                if (activity.hasTag) {
                    activity.starIcon.setColorFilter(tagColor)
                } else {
                    activity.starIcon.setColorFilter(activity.colorOf(R.color.colorPrimaryDark))
                }
                activity.starred = true
            } else {
                activity.starred = false
                activity.starIcon.setColorFilter(activity.colorOf(R.color.colorAccent))
            }
            AnalyticsLogger.logButtonClick(activity, "AN_DashboardTasks_Star")
        }

        // Saves only when the body, the title or the clip list has content; with all three empty
        // the click does nothing and the screen stays open.
        saveButton.setOnClickListener {
            if (textNote.text.toString().isEmpty() && textNoteTitle.text.toString()
                    .isEmpty() && (audioList == null || audioList!!.size == 0)
            ) {
                return@setOnClickListener
            } else {
                saveTask()
            }
        }

        moreOption.setOnClickListener {
            callPopupMenu(it)
        }

        // The copy icon is hidden, but its handler stays registered; copying is also offered
        // through the popup menu.
        copyButton.setVisibility(View.GONE)
        copyButton.setOnClickListener {
            NoteFileUtils.copyToClipboard(activity, textNote.text.toString())
            AnalyticsLogger.logButtonClick(activity, "AN_DashboardTasks_CopyClick")
        }

        // The reminder icon only logs the click; it neither changes state nor sets edited.
        reminderIcon.setOnClickListener {
            AnalyticsLogger.logButtonClick(activity, "AN_DashboardTasks_Reminder")
        }

        val localDate: TextView = findViewById(R.id.tv_date_time)
        // Shows the time the screen was opened, not any time stored on the task.
        localDate.setText(currentDateTime())

        listView = findViewById(R.id.listView)
        textNoteTitle = findViewById(R.id.textnote_title)
        textNote = findViewById(R.id.et_message)
        textNoteBg = findViewById(R.id.textnote_RL)

        // Clicking the title makes only the title focusable and marks the task edited; clicking
        // the body does the reverse without setting edited.
        textNoteTitle.setOnClickListener {
            edited = true
            setNoteFocus(false, true)
            AnalyticsLogger.logButtonClick(activity, "AN_DashboardTasks_TitleEdit")
        }

        textNote.setOnClickListener {
            setNoteFocus(true, false)
        }

        audioLayout = findViewById(R.id.ll_audio)
        audioItem1 = findViewById(R.id.rl_audio1)
        audioItem2 = findViewById(R.id.rl_audio2)
        audioItem3 = findViewById(R.id.rl_audio3)
        textNoteTag = findViewById(R.id.tv_hashtag)
        textNoteTimer = findViewById(R.id.tv_timer_val)

        val totalTextCount: TextView = findViewById(R.id.tv_total_text_count)
        // The count is taken before any task data is loaded, so it reflects only what the layout
        // holds at this point.
        totalTextCount.setText(textNote.text.length.toString() + " " + this.getResources().getString(R.string.character))

        // The watcher receives the counter view and this activity, and reaches the bullet and
        // edited state through the public accessors.
        val textWatcher: TextWatcher = TaskTextWatcher(totalTextCount, this)
        textNote.addTextChangedListener(textWatcher)

        audioList = ArrayList()
        checkList = ArrayList()

        setupBottomBar()

        // Both flags default to false when the caller does not supply them.
        fromNotification = getIntent().getBooleanExtra("PARAM_FROM_NOTIFICATION", false)
        fromFab = getIntent().getBooleanExtra("PARAM_FROM_FAB", false)

        // For an existing task the caller must pass a TaskModel under "intent_for_task"; a missing
        // extra makes the cast throw.
        if (!fromFab) {

            taskModel = getIntent().getSerializableExtra("intent_for_task") as TaskModel
            textNoteTitle.setText(taskModel.taskTittle)
            textNoteBg.setBackgroundColor(taskModel.taskColorCode);
            backgroundColor = taskModel.taskColorCode

            // When isTagAdded is true, taskTagColor must be non-null, because it is unwrapped with
            // !! to tint the tag icon, the divider line and the star.
            hasTag = taskModel.isTagAdded

            if (hasTag) {
                tagColor = taskModel.taskTagColor!!
                textNoteTag.setText(taskModel.taskTagName)
                tagButton.setColorFilter(taskModel.taskTagColor!!)
                viewLine.setBackgroundColor(taskModel.taskTagColor!!)
            }

            // Only a starred task gets a tint here; otherwise the star keeps the color set in the
            // layout.
            starred = taskModel.isFavourite
            if (starred) {
                if (hasTag) {
                    starIcon.setColorFilter(taskModel.taskTagColor!!)
                } else {
                    starIcon.setColorFilter(colorOf(R.color.colorPrimaryDark))
                }

            }

            if (taskModel.isReminder) {
                reminderIcon.setColorFilter(colorOf(R.color.colorPrimaryDark))
            }

            // A task with checklist lines shows them in the ListView and hides the free-text body.
            // The adapter receives the model, the lines and the stored checkbox states, and the
            // character count is cleared.
            if (taskModel.taskTextList != null && taskModel.taskTextList!!.size > 0) {
                checkList = taskModel.taskTextList
                listView.setVisibility(View.VISIBLE)

                checkListAdapter =
                    TaskListAdapter(taskModel, checkList, taskModel.checkBox, this)
                listView.adapter = checkListAdapter

                textNote.setVisibility(View.GONE)
                totalTextCount.setText("")
            }

            // Stored paths pass through refreshAudioList, which draws the rows and removes entries
            // whose files no longer exist.
            if (taskModel.taskAudioPath != null && taskModel.taskAudioPath!!.size > 0) {
                var list = taskModel.taskAudioPath
                audioList = refreshAudioList(list!!)
                System.out.println("MainNoteActivity.initializeViews audioList " + audioList!!.size)
            }

            // A remind time of 0 means no reminder; the timer label then keeps its layout text.
            if (taskModel.taskRemindTime != 0L) {
                textNoteTimer.setText(NoteFileUtils.formatDateTime(taskModel.taskRemindTime))
            }

        } else {
            // A new task starts as edited, so pressing back always asks about saving, even with
            // nothing typed.
            edited = true;
            taskModel = TaskModel()
            fromTask = getIntent().getBooleanExtra("PARAM_FROM_TASK", false)
            if (fromTask) {
                openAudioRecorder(true)
            }
        }

        // The body takes focus first. The title length is recorded after the title text was set
        // above, so loading it does not count as an edit.
        textNote.requestFocus()
        initialTitleLength = textNoteTitle.length()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 108 is handled here. When every permission is granted the recorder opens at
        // once; otherwise the denial dialog opens it if the user chooses to enable the permission.
        if (requestCode == 108) {
            if (isAllPermissionsGranted(permissions)) {
                openAudioRecorder(true)
            } else {
                showPermissionDeniedDialog(object : BaseActivity.PermissionCallback {
                    override fun onEnable() {
                        openAudioRecorder(true)
                    }
                })
            }
        }
    }

    /**
     * The tag argument is the tag name currently shown; it goes to the list observer. A color
     * picked in the dialog is saved as a new tag in the repository, and the list then appears
     * through observeTagColors.
     */
    private fun showTagDialog(tag: String) {
        showTagListDialog(this, object : BaseActivity.ColorPickCallback {
            override fun onColorPicked(color: String, tagName: String) {
                val tagModel = TagModel()
                tagModel.color = color
                tagModel.name = tagName
                taskRepository.insertTag(tagModel)
            }

            override fun setupTagList(recyclerView: RecyclerView, mAlertDialog: androidx.appcompat.app.AlertDialog) {
                observeTagColors(tag, recyclerView, mAlertDialog)
            }
        })
    }

    /**
     * The tags LiveData is tied to this activity's lifecycle. Every opening of the tag dialog
     * replaces the observer of the previous opening.
     */
    private fun observeTagColors(tag: String, recyclerView: RecyclerView, mAlertDialog: androidx.appcompat.app.AlertDialog) {
        tagsLiveData?.removeObservers(this)
        val liveData = taskRepository.allTags!!
        tagsLiveData = liveData
        liveData.observe(
            this,
            TagSelectionListener(tag, recyclerView, this, mAlertDialog)
        )
    }

    /**
     * Callers pass opposite values, so exactly one of the two fields can take focus after each
     * click.
     */
    private fun setNoteFocus(et: Boolean, title: Boolean) {
        textNote.isFocusable = et
        textNote.isFocusableInTouchMode = et
        textNoteTitle.isFocusable = title
        textNoteTitle.isFocusableInTouchMode = title
    }

    /**
     * Enabling bullets inserts a bullet prefix into the body once. Disabling only clears the flag
     * and leaves bullets already typed in place. The text watcher reads the flag through
     * isBulletEnabled.
     */
    private var bulletClickListener: View.OnClickListener = View.OnClickListener {
        if (!bulletEnabled) {
            NoteFileUtils.toggleBulletPrefix(textNote)
            bulletEnabled = true
            showToast("Bullet Enabled !!")
        } else {
            bulletEnabled = false
            showToast("Bullet Disabled !!")
        }
        AnalyticsLogger.logButtonClick(this, "AN_DashboardTasks_Border")
    }

    private fun setupBottomBar() {
        val imageGallery = findViewById<LinearLayout>(R.id.iv_gallery)
        val imageBullets = findViewById<LinearLayout>(R.id.iv_bullets)
        val imageBackground = findViewById<LinearLayout>(R.id.iv_paint)
        val imageStyle = findViewById<LinearLayout>(R.id.iv_text)
        val imageVoiceRecord = findViewById<LinearLayout>(R.id.iv_voice)

        // The gallery button is hidden, and no handler is registered for it.
        imageGallery.visibility = View.GONE

        imageBullets.setOnClickListener(bulletClickListener)

        imageBackground.setOnClickListener {
            showColorDialog(this)
            AnalyticsLogger.logButtonClick(
                this,
                "AN_DashboardTasks_ColorBar"
            )
        }

        imageStyle.setOnClickListener {
            showTextStyleDialog(this, textNote, taskModel)
            AnalyticsLogger.logButtonClick(
                this,
                "AN_DashboardTasks_TextStyle"
            )
        }

        imageVoiceRecord.setOnClickListener {
            // Limits clips to three: with two attached the recorder opens, and with three a toast
            // is shown instead.
            if (audioList!!.size < 3) {
                openAudioRecorder(true)
                AnalyticsLogger.logButtonClick(
                    this,
                    "AN_DashboardTasks_VoiceRecordIcon"
                )
            } else showToast("Sorry, we can't add more than three audio")
        }

    }


    /**
     * Adds four built-in tags (office, home, inspirational, events). The check reads value
     * directly, and a LiveData returns null until a value has been delivered, so the inserts run
     * whenever no tag list has arrived yet.
     */
    private fun addDefaultTags() {
        val todoList: LiveData<List<TagModel>>? = taskRepository.allTags
        if (todoList?.value == null) {
            val tag1 = TagModel()
            // Colors are stored as the decimal string of the resolved ARGB Int, the same format as
            // the color field of tags made in the picker.
            tag1.color = colorOf(R.color.color_red).toString()
            tag1.name = this.getResources().getString(R.string.office)
            taskRepository.insertTag(tag1)

            val tag2 = TagModel()
            tag2.color = colorOf(R.color.color_green).toString()
            tag2.name = this.getResources().getString(R.string.home)
            taskRepository.insertTag(tag2)

            val tag3 = TagModel()
            tag3.color = colorOf(R.color.color_yellow).toString()
            tag3.name = this.getResources().getString(R.string.inspirational)
            taskRepository.insertTag(tag3)

            val tag4 = TagModel()
            tag4.color = colorOf(R.color.color_blue).toString()
            tag4.name = this.getResources().getString(R.string.events)
            taskRepository.insertTag(tag4)
        }
    }


    // Shows up to three attached audio clips and drops entries whose file is missing.
    private fun refreshAudioList(list: MutableList<String>): MutableList<String> {

        val cross1 = findViewById<ImageView>(R.id.cross_audio1)
        val cross2 = findViewById<ImageView>(R.id.cross_audio2)
        val cross3 = findViewById<ImageView>(R.id.cross_audio3)
        val audio1Time = findViewById<TextView>(R.id.size_audio1)
        val audio2Time = findViewById<TextView>(R.id.size_audio2)
        val audio3Time = findViewById<TextView>(R.id.size_audio3)
        audioItem1.setVisibility(View.GONE)
        audioItem2.setVisibility(View.GONE)
        audioItem3.setVisibility(View.GONE)

        when {
            list.size == 1 -> {
                val file1 = File(list[0])
                if (file1.exists()) {
                    audioLayout.setVisibility(View.VISIBLE)
                    audioItem1.setVisibility(View.VISIBLE)
                    audio1Time.setText(NoteFileUtils.getAudioDuration(this, file1))

                    // Tapping a row plays that clip. The row listeners capture this call's list
                    // and file, and the next refresh replaces them.
                    audioItem1.setOnClickListener(View.OnClickListener {
                        attachAudio(file1.getAbsolutePath())
                    })
                    // Removing a clip takes it out of the list and marks the task edited; its
                    // file is deleted when the task is saved.
                    cross1.setOnClickListener(View.OnClickListener {
                        edited = true;
                        if (file1.exists()) {
                            removedAudio.add(file1.path);
                            list.removeAt(0);
                            audioItem1.setVisibility(View.GONE)
                        }
                    })
                } else {
                    // With a single missing clip the list becomes empty and the whole audio area
                    // is hidden.
                    list.removeAt(0)
                    audioLayout.visibility = View.GONE
                }
            }
            list.size == 2 -> {
                val file1 = File(list[0])
                if (file1.exists()) {
                    audioLayout.setVisibility(View.VISIBLE)
                    audioItem1.setVisibility(View.VISIBLE)
                    audio1Time.setText(NoteFileUtils.getAudioDuration(this, file1))

                    audioItem1.setOnClickListener(View.OnClickListener {
                        attachAudio(file1.getAbsolutePath())
                    })
                    cross1.setOnClickListener(View.OnClickListener {
                        edited = true;
                        try {
                            if (file1.exists()) {
                                removedAudio.add(file1.path);
                                list.removeAt(0);
                                audioItem1.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            audioItem1.setVisibility(View.GONE)
                        }
                    })
                } else {
                    // A missing first clip is removed and the method recurses, so the remaining
                    // paths shift up a row. Example: [missing, a] becomes [a] and is drawn by the
                    // size-1 branch.
                    list.removeAt(0)
                    audioLayout.visibility = View.GONE
                    return refreshAudioList(list)
                }
                val file2 = File(list[1])
                if (file2.exists()) {
                    audioItem2.setVisibility(View.VISIBLE)
                    audio2Time.setText(NoteFileUtils.getAudioDuration(this, file2))

                    audioItem2.setOnClickListener(View.OnClickListener {
                        attachAudio(file2.getAbsolutePath())
                    })
                    // The second and third cross buttons remove by path, unlike the first one,
                    // which removes index 0.
                    cross2.setOnClickListener(View.OnClickListener {
                        edited = true;
                        try {
                            if (file2.exists()) {
                                removedAudio.add(file2.path);
                                list.remove(file2.path);
                                audioItem2.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            audioItem2.setVisibility(View.GONE)
                        }
                    })
                } else {
                    // A missing second clip is removed without recursing, so the list returned
                    // here holds only the first clip.
                    list.removeAt(1)
                    audioItem2.visibility = View.GONE
                }
            }
            list.size == 3 -> {
                val file1 = File(list[0])
                if (file1.exists()) {
                    audioLayout.setVisibility(View.VISIBLE)
                    audioItem1.setVisibility(View.VISIBLE)
                    audio1Time.setText(NoteFileUtils.getAudioDuration(this, file1))

                    audioItem1.setOnClickListener(View.OnClickListener {
                        attachAudio(file1.getAbsolutePath())
                    })
                    cross1.setOnClickListener(View.OnClickListener {
                        edited = true;
                        try {
                            if (file1.exists()) {
                                removedAudio.add(file1.path);
                                list.removeAt(0);
                                audioItem1.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            audioItem1.setVisibility(View.GONE)
                        }

                    })
                } else {
                    // Example: [missing, a, b] becomes [a, b], and the recursive call draws it as
                    // a two-clip list.
                    list.removeAt(0)
                    audioItem1.setVisibility(View.GONE)
                    return refreshAudioList(list)
                }
                val file2 = File(list[1])
                if (file2.exists()) {
                    audioItem2.setVisibility(View.VISIBLE)
                    audio2Time.setText(NoteFileUtils.getAudioDuration(this, file2))

                    audioItem2.setOnClickListener(View.OnClickListener {
                        attachAudio(file2.getAbsolutePath())
                    })
                    cross2.setOnClickListener(View.OnClickListener {
                        edited = true;
                        try {
                            if (file2.exists()) {
                                removedAudio.add(file2.path);
                                list.remove(file2.path);
                                audioItem2.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            audioItem2.setVisibility(View.GONE)
                        }
                    })
                } else {
                    // After this removal the list holds two entries, which is why the read of the
                    // third entry below sits inside the try block.
                    list.removeAt(1)
                    audioItem2.setVisibility(View.GONE)
                }
                try {
                    val file3 = File(list[2])
                    if (file3.exists()) {
                        audioItem3.setVisibility(View.VISIBLE)
                        audio3Time.setText(NoteFileUtils.getAudioDuration(this, file3))

                        audioItem3.setOnClickListener(View.OnClickListener {
                            attachAudio(file3.getAbsolutePath())
                        })
                        cross3.setOnClickListener(View.OnClickListener {
                            edited = true;
                            try {
                                if (file3.exists()) {
                                    removedAudio.add(file3.path);
                                    list.remove(file3.path);
                                    audioItem3.setVisibility(View.GONE)
                                }
                            } catch (e: Exception) {
                                audioItem3.setVisibility(View.GONE)
                            }
                        })
                    } else {
                        // A missing third clip is dropped, leaving the first two.
                        list.removeAt(2)
                        audioItem3.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return list
    }

    /**
     * Hands the whole clip list and the tapped path to playAudio in the base activity.
     */
    private fun attachAudio(filePath: String) {
        playAudio(audioList as ArrayList<String>, filePath, false)
        AnalyticsLogger.logButtonClick(this, "AN_DashboardTasks_VoiceRecord")
    }

    /**
     * Turns the body text into checklist lines and resets taskModel.checkBox to a matching list
     * with one "false" per line. Example: "● milk" and "● eggs" on two lines give ["● milk", "●
     * eggs"] and ["false", "false"]. Text without any "●" becomes one line, and empty text gives
     * an empty list.
     */
    private fun parseBulletText(txt: String): List<String> {
        val input = txt
        val textByLine = ArrayList<String>()
        taskModel.checkBox = ArrayList()

        if (input.isNotEmpty()) {
            if (input.contains("●")) {
                // Lines are split on the platform line separator. Only the text after the first "●
                // " on each line is kept; a line without a bullet, or with nothing after it, is
                // dropped.
                val parts = input.split(System.getProperty("line.separator")!!)

                for (part in parts) {
                    val lines = part.split("● ")
                    if (lines.size > 1 && lines[1].isNotEmpty()) {
                        taskModel.checkBox!!.add("false")
                        textByLine.add("● " + lines[1])
                        System.out.println("MainTaskActivity.addTextIntoArray " + lines[1])
                    }
                }
            } else {
                taskModel.checkBox!!.add("false")
                textByLine.add(input)
            }

        }
        return textByLine
    }

    /**
     * Formats the current time as a two-digit day, full month name, year, and 12-hour time with an
     * AM/PM marker, in the default locale. java.time needs API 26, so older devices use
     * SimpleDateFormat with the same pattern.
     */
    private fun currentDateTime(): String {
        val dtf: String
        if (Build.VERSION.SDK_INT >= 26) {
            dtf =
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd MMMM yyyy | hh:mm a"))
        } else {
            val currentTime = Date()
            val dateFormat = SimpleDateFormat("dd MMMM yyyy | hh:mm a")
            dtf = dateFormat.format(currentTime)
        }
        return dtf
    }

    /**
     * Random.nextInt(1, 11) excludes its upper bound, so it yields 1 through 10 and every branch
     * can be reached. The back_1 value set first only covers the case of no match.
     */
    private fun randomBackgroundColor(): Int {
        var color: Int = colorOf(R.color.back_1)
        val value: Int = Random.nextInt(1, 11)
        when (value) {
            1 -> color = colorOf(R.color.back_1)
            2 -> color = colorOf(R.color.back_2)
            3 -> color = colorOf(R.color.back_3)
            4 -> color = colorOf(R.color.back_4)
            5 -> color = colorOf(R.color.back_5)
            6 -> color = colorOf(R.color.back_6)
            7 -> color = colorOf(R.color.back_7)
            8 -> color = colorOf(R.color.back_8)
            9 -> color = colorOf(R.color.back_9)
            10 -> color = colorOf(R.color.back_10)
        }
        return color
    }


    private fun saveTask() {
        // Clips whose files have vanished are pruned first, so the emptiness check below counts
        // only clips that exist.
        audioList = refreshAudioList(audioList!!)

        if (textNote.text.toString().length > 0 || textNoteTitle.text.toString()
                .length > 0 || (audioList != null && audioList!!.size != 0)
        ) {
            // An empty clip list is stored as null instead of an empty list.
            if (audioList == null || audioList!!.size == 0) {
                taskModel.taskAudioPath = null
            } else {
                taskModel.taskAudioPath = audioList
            }

            // parseBulletText resets checkBox, so the adapter's states must be copied after it. A
            // checklist task has its body hidden, which gives an empty parse; the stored lines are
            // then kept and the checkbox states come from the adapter.
            checkList = parseBulletText(textNote.text.toString())
            if (checkList!!.size != 0) {
                taskModel.taskTextList = checkList
            }

            if (checkListAdapter != null) {
                taskModel.checkBox = checkListAdapter?.checkStates
            }


            // An empty title is replaced by the first line of the body.
            if (textNoteTitle.text.toString().length == 0) {
                val title = NoteFileUtils.getFirstLine(textNote.text.toString())
                taskModel.taskTittle = title
            } else {
                taskModel.taskTittle = textNoteTitle.text.toString()
            }

            // A tag is written only when one is set; this step never clears a tag stored earlier
            // on the task.
            if (hasTag) {
                taskModel.isTagAdded = true
                taskModel.taskTagColor = tagColor
                taskModel.taskTagName = textNoteTag.text.toString()
            }

            taskModel.isFavourite = starred
            if (backgroundColor == 0) {
                backgroundColor = randomBackgroundColor()
            }
            taskModel.taskColorCode = backgroundColor


            // The creation time is overwritten on every save, including saves of existing tasks.
            taskModel.createdAt = System.currentTimeMillis()
            // The result travels in this activity's own intent, which the caller receives through
            // setResult.
            getIntent().putExtra("PARAM_FROM_FAB", fromFab)
            getIntent().putExtra("intent_for_task", taskModel)
        } else {
            // When the title, body and clips are all empty, the caller is told to treat the task
            // as blank.
            getIntent().putExtra("intent_blank_task", true)
        }

        // When opened from a notification, the task is written straight to the repository, and a
        // review prompt is shown for tasks with a reminder.
        if (!fromNotification) {
            setResult(RESULT_OK, getIntent())
        } else {
            val task: TaskModel = taskModel
            taskRepository.update(task)
            if (task.isReminder) ReviewPrompt().showPrompt(this, false, "task")
        }
        // Files of clips removed with the cross buttons are deleted only here, after the task has
        // been stored or returned.
        removedAudio.forEach { File(it).delete() }
        ActivityUtils.beforeFinish(this)
        finish()
    }

    /**
     * Builds a bottom-aligned palette dialog with ten swatches. The title feature is removed
     * before show(), because a window feature must be requested before the dialog's content is set
     * up.
     */
    private fun showColorDialog(context: Context) {
        val activity = this
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.TransDialog)
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.color_bg_dialog, null)
        dialogBuilder.setView(dialogView)

        val mAlertDialog: androidx.appcompat.app.AlertDialog = dialogBuilder.create()
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = mAlertDialog.window!!
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        // With bottom gravity, y is an offset in pixels that lifts the dialog above the bottom
        // edge.
        wlp.y = 100

        val color1 = dialogView.findViewById<ImageView>(R.id.iv_bg1)
        val color2 = dialogView.findViewById<ImageView>(R.id.iv_bg2)
        val color3 = dialogView.findViewById<ImageView>(R.id.iv_bg3)
        val color4 = dialogView.findViewById<ImageView>(R.id.iv_bg4)
        val color5 = dialogView.findViewById<ImageView>(R.id.iv_bg5)
        val color6 = dialogView.findViewById<ImageView>(R.id.iv_bg6)
        val color7 = dialogView.findViewById<ImageView>(R.id.iv_bg7)
        val color8 = dialogView.findViewById<ImageView>(R.id.iv_bg8)
        val color9 = dialogView.findViewById<ImageView>(R.id.iv_bg9)
        val color10 = dialogView.findViewById<ImageView>(R.id.iv_bg10)

        mAlertDialog.show()

        // Each swatch handler does the same four things: mark the task edited, paint the editor
        // background, remember the color for saveTask, and close the dialog. The checkmark it
        // draws belongs to this dialog instance only.
        color1.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_1));
            backgroundColor = colorOf(R.color.back_1)
            color1.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color2.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_2));
            backgroundColor = colorOf(R.color.back_2)
            color2.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color3.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_3));
            backgroundColor = colorOf(R.color.back_3)
            color3.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color4.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_4));
            backgroundColor = colorOf(R.color.back_4)
            color4.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color5.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_5));
            backgroundColor = colorOf(R.color.back_5)
            color5.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color6.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_6));
            backgroundColor = colorOf(R.color.back_6)
            color6.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color7.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_7));
            backgroundColor = colorOf(R.color.back_7)
            color7.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color8.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_8));
            backgroundColor = colorOf(R.color.back_8)
            color8.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color9.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_9));
            backgroundColor = colorOf(R.color.back_9)
            color9.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }

        color10.setOnClickListener {
            activity.edited = true;
            textNoteBg.setBackgroundColor(colorOf(R.color.back_10));
            backgroundColor = colorOf(R.color.back_10)
            color10.setImageResource(R.drawable.ic_correct);
            mAlertDialog.dismiss();
        }
    }

    /**
     * The PopupMenu is used to inflate the menu and to receive item clicks, while MenuPopupHelper
     * displays that same menu with its icons forced visible.
     */
    fun callPopupMenu(view: View) {
        val popup: PopupMenu = PopupMenu(this, view)
        popup.menuInflater.inflate(R.menu.menu_toolbar_option, popup.menu)
        var menu: Menu = popup.menu
        val menuBuilder = menu as MenuBuilder
        val optionsMenu: MenuPopupHelper = MenuPopupHelper(this, menuBuilder, view)
        optionsMenu.setForceShowIcon(true)
        optionsMenu.show()

        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                when (item!!.getItemId()) {
                    R.id.menu_tag -> {
                        showTagDialog(textNoteTag.text.toString())
                        AnalyticsLogger.logButtonClick(
                            this@TaskDetailsActivity,
                            "AN_DashboardTasks_Bookmark"
                        )
                    }
                    R.id.menu_copy -> {
                        NoteFileUtils.copyToClipboard(
                            this@TaskDetailsActivity,
                            textNote.text.toString()
                        )
                        AnalyticsLogger.logButtonClick(
                            this@TaskDetailsActivity,
                            "AN_DashboardTasks_CopyClick"
                        )
                    }

                    // Repeats the star icon's toggle logic, including the tag-color tint.
                    R.id.menu_star -> {
                        edited = true;
                        if (!starred) {
                            if (hasTag) {
                                starIcon.setColorFilter(tagColor)
                            } else {
                                starIcon.setColorFilter(colorOf(R.color.colorPrimaryDark))
                            }
                            starred = true
                        } else {
                            starred = false
                            starIcon.setColorFilter(colorOf(R.color.colorAccent))
                        }
                        AnalyticsLogger.logButtonClick(
                            this@TaskDetailsActivity,
                            "AN_DashboardTasks_Star"
                        )
                    }
                    // Marks the task edited and logs the click; no reminder data changes here.
                    R.id.menu_reminder -> {
                        edited = true;
                        AnalyticsLogger.logButtonClick(
                            this@TaskDetailsActivity,
                            "AN_DashboardTasks_Reminder"
                        )
                    }
                }
                // Returns true for every item, including unknown ids, so each click counts as
                // handled.
                return true
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result changes nothing, whatever the request code.
        if (resultCode == RESULT_CANCELED) return
        else if (requestCode == 201) {
            // For request 201 the result carries a TaskModel, and only the first path of its
            // taskAudioPath is appended before the rows are redrawn.
            val task: TaskModel = data!!.getSerializableExtra("intent_for_task") as TaskModel
            audioList!!.add(task.taskAudioPath!!.get(0))
            audioList = refreshAudioList(audioList!!)
            edited = true;
        } else if (requestCode == 202) {
            // For request 202 the result carries an index into audioList, which defaults to 0 when
            // absent. Removing the last clip hides the audio area without setting edited.
            val index = data!!.getIntExtra("PARAM_SONG_INDEX", 0)
            audioList!!.removeAt(index)
            if (audioList!!.size != 0) {
                audioList = refreshAudioList(audioList!!)
                edited = true;
            } else {
                audioLayout.setVisibility(View.GONE)
            }
        }
    }

    override fun onBackPressed() {
        titleLength = textNoteTitle.length()

        // Leaves directly only when the title length matches its length at load and nothing set
        // edited. Example: changing "Buy" to "Bye" keeps length 3 and is caught only if the title
        // click already set edited.
        if ((initialTitleLength == titleLength) && !edited) {
            super.onBackPressed()
        } else {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.save_task_msg)
            // Yes saves first; saveTask itself calls finish, and the back handling then runs as
            // well.
            builder.setPositiveButton(this.getResources().getString(R.string.yes)) { dialog, which ->
                saveTask()
                super.onBackPressed()
                dialog.dismiss()
            }
            // No leaves without saving, so clips removed with the cross buttons keep their files
            // on disk.
            builder.setNegativeButton(this.getResources().getString(R.string.no)) { dialog, which ->
                super.onBackPressed()
                dialog.dismiss()
            }
            builder.show()
        }
    }
}
