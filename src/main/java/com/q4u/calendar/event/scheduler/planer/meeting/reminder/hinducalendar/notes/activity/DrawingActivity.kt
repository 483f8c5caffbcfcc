/*
 * Runs a screen for drawing a sketch note, or for viewing and then redrawing the sketch of an
 * existing note, together with its title, tag and star. onCreate binds the views, wires every
 * listener and reads the launch intent: a new note starts with the drawing tools shown, while an
 * existing note first shows its stored image and switches to the canvas only when the edit icon is
 * tapped. The listeners, the tag dialog's TagObserver and the popup menu all write to the shared
 * fields edited, starred, hasTag, tagName and tagColor, and saveNote later copies them into the
 * NoteModel. On save the canvas bitmap is scaled to 150x200 and stored as PNG bytes. The note then
 * goes either back to the caller as an activity result or straight to NoteRepository, depending on
 * whether the screen was opened from a notification.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.TagListAdapter
import app.notes.NoteFileUtils
import app.notes.ReviewPrompt
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.sketch.CircleView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.sketch.DrawView
import v4.NoteModel
import v4.TagModel
import app.repository.NoteRepository
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class DrawingActivity : BaseActivity() {

    /**
     * Assigned once in onCreate, either from the intent extra or as a fresh NoteModel, and then
     * changed in place by saveNote before it is sent back or stored.
     */
    private lateinit var noteModel: NoteModel
    private lateinit var tagModel: TagModel
    private lateinit var noteRepository: NoteRepository

    /**
     * True when the screen was opened to create a note; saveNote echoes it back in the result
     * intent under the same extra key.
     */
    private var fromFab = false
    /**
     * Chooses where saveNote delivers the note: false returns it through setResult, true writes it
     * with NoteRepository.updateNote.
     */
    private var fromNotification = false
    /**
     * Set only as a side effect of currentDateTimeString, which runs in onCreate, so the saved
     * createdAt is the time the screen opened, not the time of saving.
     */
    private var updatedTime: Long = 0
    /**
     * Set from the loaded note or by confirming a tag in the dialog; it is never reset to false
     * here, so once tagged the note stays tagged on save.
     */
    private var hasTag = false
    /**
     * ARGB Int used both to tint the tag icon and, while starred, the star icon.
     */
    private var tagColor = 0
    /**
     * Written to the note as its colour code by saveNote.
     */
    private var colorIndex = 0
    private var starred = false
    /**
     * Raised by nearly every user action; onBackPressed uses it, along with the title length and
     * the captured sketch, to decide whether to ask about saving.
     */
    private var edited = false

    /**
     * Snapshot taken at the end of onCreate; onBackPressed compares only lengths, so a title
     * change that keeps the same length is noticed only through edited, which tapping the title
     * sets.
     */
    private var initialTitleLength = 0
    private var currentTitleLength = 0

    private lateinit var saveButton: Button
    private lateinit var tagIcon: ImageView
    private lateinit var starIcon: ImageView
    private lateinit var reminderIcon: ImageView
    private lateinit var copyIcon: ImageView
    private lateinit var moreOption: RelativeLayout
    /**
     * Passed to the tag picker as the currently selected tag name; empty means no tag.
     */
    private var tagName: String = ""
    private lateinit var textNoteTitle: EditText

    /**
     * Looked up from the same R.id.draw_view as drawCanvas, so both refer to one view: this one is
     * used for visibility and bitmap capture, drawCanvas for the tool actions.
     */
    private lateinit var drawView: DrawView
    /**
     * Shows the stored sketch of an existing note while the canvas is hidden.
     */
    private lateinit var sketchView: ImageView
    /**
     * Tapping this switches an existing note from viewing its stored image to drawing on the
     * canvas.
     */
    private lateinit var sketchEdit: ImageView

    private var drawCanvas: DrawView? = null
    private var eraserIcon: ImageView? = null
    private var widthIcon: ImageView? = null
    private var opacityIcon: ImageView? = null
    private var undoIcon: ImageView? = null
    private var redoIcon: ImageView? = null
    private var colorPickerIcon: ImageView? = null
    private var circleOpacity: CircleView? = null
    private var seekBarOpacity: SeekBar? = null
    private var circleWidth: CircleView? = null
    private var seekBarWidth: SeekBar? = null

    private var redCircle: ImageView? = null
    private var blueCircle: ImageView? = null
    private var greenCircle: ImageView? = null
    private var yellowCircle: ImageView? = null
    private var pinkCircle: ImageView? = null
    private var cyanCircle: ImageView? = null
    private var violetCircle: ImageView? = null
    private var blackCircle: ImageView? = null

    /**
     * One of three mutually exclusive tool panels, together with the width and opacity previews
     * with their seek bars.
     */
    private var colorPalette: CardView? = null

    private lateinit var drawTools: LinearLayout

    /**
     * Undoes the current tag LiveData subscription; observeTags calls it before registering a new
     * observer so that at most one TagObserver is attached at a time.
     */
    private var tagObserverRemoval: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawing)

        // The repository must exist before any tag dialog or save can run, because both go through
        // it.
        noteRepository = NoteRepository(this)
        tagModel = TagModel()
        drawTools = findViewById(R.id.draw_tools)

        saveButton = findViewById(R.id.button_save)
        moreOption = findViewById(R.id.iv_more_option)
        tagIcon = findViewById(R.id.iv_set_tagname)
        starIcon = findViewById(R.id.iv_star)
        reminderIcon = findViewById(R.id.iv_reminder)
        copyIcon = findViewById(R.id.iv_copy)

        //sketch icons and tool setup
        circleOpacity = findViewById(R.id.circle_view_opacity)
        circleWidth = findViewById(R.id.circle_view_width)

        drawCanvas = findViewById(R.id.draw_view)
        eraserIcon = findViewById(R.id.image_draw_eraser)
        widthIcon = findViewById(R.id.image_draw_width)
        opacityIcon = findViewById(R.id.image_draw_opacity)
        undoIcon = findViewById(R.id.image_draw_undo)
        redoIcon = findViewById(R.id.image_draw_redo)
        colorPickerIcon = findViewById(R.id.image_draw_color)
        seekBarOpacity = findViewById(R.id.seekBar_opacity)
        seekBarWidth = findViewById(R.id.seekBar_width)

        //color pallete layout elements
        redCircle = findViewById(R.id.image_color_red)
        blueCircle = findViewById(R.id.image_color_blue)
        greenCircle = findViewById(R.id.image_color_green)
        yellowCircle = findViewById(R.id.image_color_yellow)
        pinkCircle = findViewById(R.id.image_color_pink)
        cyanCircle = findViewById(R.id.image_color_cyan)
        violetCircle = findViewById(R.id.image_color_violet)
        blackCircle = findViewById(R.id.image_color_black)

        colorPalette = findViewById(R.id.draw_color_palette)

        // The copy action is hidden here and also removed from the popup menu in callPopupMenu.
        copyIcon.visibility = View.INVISIBLE
        tagName = ""

        // The view returned by BaseActivity.getBannerView is added into the banner container of
        // this layout.
        val adLayout = getBannerView("Drawing_Page")
        val adContainer = findViewById<LinearLayout>(R.id.ll_ads_banner)
        adContainer.addView(adLayout)

        findViewById<ImageView>(R.id.iv_back_textnote).setOnClickListener {
            onBackPressed()
        }
        saveButton.setOnClickListener { saveNote() }
        moreOption.setOnClickListener {
            callPopupMenu(it)
        }
        tagIcon.setOnClickListener {
            showTagDialog(tagName)
        }

        // Toggles the favourite state; a starred note uses the tag colour when tagged, otherwise
        // colorPrimaryDark, and unstarring restores colorAccent. The menu_star popup item repeats
        // this logic.
        starIcon.setOnClickListener {
            edited = true
            if (!starred) {
                if (hasTag) starIcon.setColorFilter(tagColor) else starIcon.setColorFilter(
                    resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                starred = true
            } else {
                starred = false
                starIcon.setColorFilter(resources.getColor(R.color.colorAccent))
            }
        }
        reminderIcon.setOnClickListener {
        }

        textNoteTitle = findViewById(R.id.textnote_title)
        // Tapping the title counts as an edit and makes the field focusable so it can be typed
        // into.
        textNoteTitle.setOnClickListener {
            edited = true
            setTitleFocusable(true)
        }

        // Besides filling the header, this call stamps updatedTime, which saveNote later stores as
        // createdAt.
        findViewById<TextView>(R.id.tv_date_time).text = currentDateTimeString()

        drawView = findViewById(R.id.draw_view)
        sketchView = findViewById(R.id.iv_show_sketch)
        sketchEdit = findViewById(R.id.iv_edit_sketch)

        // These setup calls need the tool, palette and seek-bar fields found above; if a field is
        // null, its listener is just not attached.
        setupDrawTools()
        setupColorPickers()
        setupOpacitySeekBar()
        setupWidthSeekBar()

        //check from which activity it was called
        fromNotification = intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)
        fromFab = intent.getBooleanExtra("PARAM_FROM_FAB", false)
        //if not new note
        if (!fromFab) {
            // Precondition: when not from the FAB, the intent must carry a NoteModel under
            // intent_task_note, because a missing extra makes this non-null cast throw.
            noteModel = intent.getSerializableExtra("intent_task_note") as NoteModel
            textNoteTitle.setText(noteModel.getNoteTitle())
            if (noteModel.isReminder()) {
                reminderIcon.setColorFilter(resources.getColor(R.color.colorPrimaryDark))
            }
            hasTag = noteModel.isTagAdded()
            if (hasTag) {
                tagName = noteModel.getNoteTagName().toString()
                // A tagged note must have a tag colour, or the !! throws.
                tagColor = noteModel.getNoteTagColor()!!
                tagIcon.setColorFilter(noteModel.getNoteTagColor()!!)
            }
            starred = noteModel.isFavourite()
            if (starred) {
                // Applies the same star tint rule as the star listener, taking the colour straight
                // from the note.
                if (hasTag) starIcon.setColorFilter(noteModel.getNoteTagColor()!!) else starIcon.setColorFilter(
                    resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )

            }

            drawTools.visibility = View.GONE
            sketchView.visibility = View.VISIBLE
            sketchEdit.visibility = View.VISIBLE
            // The stored sketch bytes must be non-null; they are decoded for display only and are
            // not loaded into the canvas.
            sketchView.setImageBitmap(NoteFileUtils.decodeBitmap(noteModel.getSketchSignImg()!!))
            // The canvas starts empty even for an existing note, so whatever is drawn after
            // tapping edit replaces the stored image when saveNote captures it.
            drawView.clearCanvas()
            drawView.visibility = View.GONE

            // Switches from viewing to drawing: the tools and canvas appear, and the preview image
            // and edit icon are hidden.
            sketchEdit.setOnClickListener {
                edited = true
                drawTools.visibility = View.VISIBLE
                drawView.visibility = View.VISIBLE
                sketchEdit.visibility = View.GONE
                sketchView.visibility = View.GONE
            }

        } else {//if from fab
            // A new note starts directly in drawing mode with an empty NoteModel.
            noteModel = NoteModel()
            drawTools.visibility = View.VISIBLE
            drawView.visibility = View.VISIBLE
            sketchView.visibility = View.GONE
            sketchEdit.visibility = View.GONE
        }

        // Taken after the title has been filled from an existing note, so only later user changes
        // alter the length.
        initialTitleLength = textNoteTitle.length()
    }

    /**
     * Wires the tool bar; the width, opacity and colour buttons each hide the other two panels
     * before toggling their own, so at most one panel is open at a time.
     */
    private fun setupDrawTools() {
        // The opacity preview keeps a fixed radius of 100, while the width preview's radius
        // follows the width seek bar.
        circleOpacity?.setCircleRadius(100F)

        // Clears the whole canvas rather than erasing strokes, and keeps the tool bar visible.
        eraserIcon?.setOnClickListener {
            edited = true
            drawCanvas?.clearCanvas()
            setViewVisible(drawTools, true)
        }
        widthIcon?.setOnClickListener {
            edited = true
            circleOpacity?.visibility = View.GONE
            seekBarOpacity?.visibility = View.GONE
            colorPalette?.visibility = View.GONE
            // The toggle state comes from the seek bar's visibility; setViewVisible hides with
            // GONE, so this check flips the panel on every tap.
            if (seekBarWidth?.visibility == View.GONE) {
                // The !! assumes the width preview and seek bar are in the layout; it throws
                // otherwise.
                setViewVisible(circleWidth!!, true)
                setViewVisible(seekBarWidth!!, true)
            } else {
                setViewVisible(circleWidth!!, false)
                setViewVisible(seekBarWidth!!, false)
            }
        }
        opacityIcon?.setOnClickListener {
            edited = true
            circleWidth?.visibility = View.GONE
            seekBarWidth?.visibility = View.GONE
            colorPalette?.visibility = View.GONE
            if (seekBarOpacity?.visibility == View.GONE) {
                setViewVisible(seekBarOpacity!!, true)
                setViewVisible(circleOpacity!!, true)
            } else {
                setViewVisible(seekBarOpacity!!, false)
                setViewVisible(circleOpacity!!, false)
            }
        }
        // Shows or hides the colour palette after closing both seek-bar panels.
        colorPickerIcon?.setOnClickListener {
            edited = true
            circleWidth?.visibility = View.GONE
            circleOpacity?.visibility = View.GONE
            seekBarWidth?.visibility = View.GONE
            seekBarOpacity?.visibility = View.GONE
            if (colorPalette?.visibility == View.GONE) {
                setViewVisible(colorPalette!!, true)
            } else {
                setViewVisible(colorPalette!!, false)
            }
        }
        // Undo and redo are handled by the canvas; the tool bar is made visible again after each.
        undoIcon?.setOnClickListener {
            edited = true
            drawCanvas?.undo()
            setViewVisible(drawTools, true)
        }
        redoIcon?.setOnClickListener {
            edited = true
            drawCanvas?.redo()
            setViewVisible(drawTools, true)
        }
    }

    /**
     * Every swatch runs the same steps: resolve its colour, push it to the canvas and both
     * previews, enlarge the swatch, reset all swatch images, mark this one with a check, and tint
     * the colour and width tool icons.
     */
    private fun setupColorPickers() {
        blackCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_black, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(blackCircle!!)
            // This must come before setting the check image, because it resets every swatch,
            // including the one just selected, to its plain circle.
            resetColorCircles()
            blackCircle?.setImageResource(R.drawable.ic_check_circle_black_24dp)
            // Only the colour-picker and width icons take the selected colour; the opacity icon
            // keeps its own tint.
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_black
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_black
                ), PorterDuff.Mode.SRC_IN
            )
        }
        redCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_red, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(redCircle!!)
            resetColorCircles()
            redCircle?.setImageResource(R.drawable.ic_check_circle_red)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_red
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_red
                ), PorterDuff.Mode.SRC_IN
            )
        }
        yellowCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_yellow, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(yellowCircle!!)
            resetColorCircles()
            yellowCircle?.setImageResource(R.drawable.ic_check_circle_yellow)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_yellow
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_yellow
                ), PorterDuff.Mode.SRC_IN
            )
        }
        greenCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_green, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(greenCircle!!)
            resetColorCircles()
            greenCircle?.setImageResource(R.drawable.ic_check_circle_green)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_green
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_green
                ), PorterDuff.Mode.SRC_IN
            )
        }
        blueCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_blue, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(blueCircle!!)
            resetColorCircles()
            blueCircle?.setImageResource(R.drawable.ic_check_circle_blue)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_blue
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_blue
                ), PorterDuff.Mode.SRC_IN
            )
        }
        pinkCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_pink, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(pinkCircle!!)
            resetColorCircles()
            pinkCircle?.setImageResource(R.drawable.ic_check_circle_pink)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_pink
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_pink
                ), PorterDuff.Mode.SRC_IN
            )
        }
        cyanCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_cyan, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(cyanCircle!!)
            resetColorCircles()
            cyanCircle?.setImageResource(R.drawable.ic_check_circle_cyan)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_cyan
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_cyan
                ), PorterDuff.Mode.SRC_IN
            )
        }
        violetCircle?.setOnClickListener {
            val selectedColor = ResourcesCompat.getColor(resources, R.color.color_violet, null)
            drawCanvas?.setColor(selectedColor)
            circleOpacity?.setColor(selectedColor)
            circleWidth?.setColor(selectedColor)
            highlightColor(violetCircle!!)
            resetColorCircles()
            violetCircle?.setImageResource(R.drawable.ic_check_circle_violet)
            colorPickerIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_violet
                ), PorterDuff.Mode.SRC_IN
            )
            widthIcon?.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_violet
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun setupOpacitySeekBar() {
        // fromUser is ignored, so progress set from code also reaches the canvas and the preview.
        seekBarOpacity?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The progress is an opacity percentage for the strokes drawn next and the preview.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                drawCanvas?.setAlpha(progress)
                circleOpacity?.setAlpha(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * The seek-bar progress is used directly as a pixel size: progress 20 gives a stroke width of
     * 20f and a preview radius of 20f, and progress 0 gives zero for both.
     */
    private fun setupWidthSeekBar() {
        seekBarWidth?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                drawCanvas?.setStrokeWidth(progress.toFloat())
                circleWidth?.setCircleRadius(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * On API 26 and up it formats with java.time, otherwise with SimpleDateFormat, using the same
     * pattern: two-digit day, full month name, four-digit year, then 12-hour time with an AM/PM
     * marker, in the default locale.
     */
    private fun currentDateTimeString(): String {
        return if (Build.VERSION.SDK_INT >= 26) {
            val currentDate = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy | hh:mm a")
            currentDate.format(formatter)
        } else {
            val d = Date()
            SimpleDateFormat("dd MMMM yyyy | hh:mm a").format(
                d
            )
        }.also {
            updatedTime = System.currentTimeMillis()
        }
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, which keeps the GONE checks in the tool toggles
     * consistent.
     */
    private fun setViewVisible(view: View, bool: Boolean) {
        if (bool) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun setTitleFocusable(bool: Boolean) {
        textNoteTitle.isFocusable = bool
        textNoteTitle.isFocusableInTouchMode = bool
    }

    /**
     * Each call replaces the previous TagObserver on the repository's tag LiveData with a new
     * one, bound to this activity's lifecycle.
     */
    private fun observeTags(s: String, view: RecyclerView, c: AppCompatAlertDialog) {
        // Detaching the previous observer first keeps repeated openings of the tag dialog from
        // stacking observers that would each update an older dialog.
        tagObserverRemoval?.invoke()
        // Precondition: the repository must return a non-null tag LiveData, or the !! throws.
        val data = noteRepository.getAllTags()!!
        val observer = TagObserver(s, view, this@DrawingActivity, c)
        data.observe(this@DrawingActivity, observer)
        // The lambda keeps its own references to this LiveData and observer, so a later call can
        // remove exactly this subscription.
        tagObserverRemoval = { data.removeObserver(observer) }
    }

    /**
     * Builds the overflow menu from menu_toolbar_option and shows it through MenuPopupHelper with
     * icons forced on; the item actions mirror the star and tag icons.
     */
    fun callPopupMenu(item: View) {

        val popupMenu = PopupMenu(this, item)
        popupMenu.menuInflater.inflate(R.menu.menu_toolbar_option, popupMenu.menu)
        popupMenu.menu.findItem(R.id.menu_copy).isVisible = false

        val menuHelper: MenuPopupHelper =
            MenuPopupHelper(this, popupMenu.menu as MenuBuilder, item)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {

                // The reminder item only marks the note as edited.
                R.id.menu_reminder -> {
                    edited = true
                }
                R.id.menu_star -> {
                    edited = true
                    if (!starred) {
                        if (hasTag) starIcon.setColorFilter(tagColor) else starIcon.setColorFilter(
                            resources.getColor(R.color.colorPrimaryDark)
                        )
                        starred = true
                    } else {
                        starred = false
                        starIcon.setColorFilter(resources.getColor(R.color.colorAccent))
                    }
                }
                R.id.menu_tag -> {
                    showTagDialog(tagName)
                }
            }
            // Returning true marks every click as handled, including items not listed above.
            true
        }

    }

    /**
     * Seeds four default tags, but only when the repository's tag LiveData has no value yet. Each
     * colour is stored as the decimal string of its ARGB Int, the form TagObserver turns back into
     * a colour with toInt().
     */
    private fun insertDefaultTags() {
        val allTagModel = noteRepository.getAllTags()
        if (allTagModel?.value == null) {
            // Reuses the tagModel field for each insert, so after this runs the field holds the
            // last default tag.
            tagModel = TagModel()
            tagModel.setColor(resources.getColor(R.color.color_red).toString())
            tagModel.setName(resources.getString(R.string.office))
            noteRepository.insertTag(tagModel)

            tagModel = TagModel()
            tagModel.setColor(resources.getColor(R.color.color_green).toString())
            tagModel.setName(resources.getString(R.string.home))
            noteRepository.insertTag(tagModel)

            tagModel = TagModel()
            tagModel.setColor(resources.getColor(R.color.color_yellow).toString())
            tagModel.setName(resources.getString(R.string.inspirational))
            noteRepository.insertTag(tagModel)

            tagModel = TagModel()
            tagModel.setColor(resources.getColor(R.color.color_blue).toString())
            tagModel.setName(resources.getString(R.string.events))
            noteRepository.insertTag(tagModel)
        }
    }

    /**
     * Resets every swatch to normal size and then enlarges the given one by 1.2, so only the most
     * recent choice stands out.
     */
    private fun highlightColor(view: View) {
        blackCircle?.scaleX = 1.0f
        blackCircle?.scaleY = 1.0f
        redCircle?.scaleX = 1.0f
        redCircle?.scaleY = 1.0f
        yellowCircle?.scaleX = 1.0f
        yellowCircle?.scaleY = 1.0f
        greenCircle?.scaleX = 1.0f
        greenCircle?.scaleY = 1.0f
        blueCircle?.scaleX = 1.0f
        blueCircle?.scaleY = 1.0f
        pinkCircle?.scaleX = 1.0f
        pinkCircle?.scaleY = 1.0f
        cyanCircle?.scaleX = 1.0f
        cyanCircle?.scaleY = 1.0f
        violetCircle?.scaleX = 1.0f
        violetCircle?.scaleY = 1.0f
        view.scaleX = 1.2f
        view.scaleY = 1.2f
    }

    private fun resetColorCircles() {
        blackCircle?.setImageResource(R.drawable.circle_black)
        redCircle?.setImageResource(R.drawable.circle_red)
        yellowCircle?.setImageResource(R.drawable.circle_yellow)
        greenCircle?.setImageResource(R.drawable.circle_green)
        blueCircle?.setImageResource(R.drawable.circle_blue)
        pinkCircle?.setImageResource(R.drawable.circle_pink)
        cyanCircle?.setImageResource(R.drawable.circle_cyan)
        violetCircle?.setImageResource(R.drawable.circle_violet)
    }

    /**
     * Returns null when the canvas gives no bitmap. Otherwise the bitmap is stretched to exactly
     * 150x200 with no filtering, whatever its aspect ratio, and PNG-encoded; PNG is lossless, so
     * the quality value of 100 has no effect.
     */
    private fun captureSketch(): ByteArray? {
        val stream = ByteArrayOutputStream()
        var byteArray: ByteArray? = null
        drawView.getBitmap()
            ?.let { drawBitmap ->
                val scaledBitmap = scaleBitmap(drawBitmap, 150, 200)
                println(" onDraw test 06 " + "drawBitmap != null")
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                byteArray = stream.toByteArray()
            }
        println(" onDraw test 07 " + byteArray)
        return byteArray
    }

    /**
     * Asks about saving when a sketch can be captured, the title length differs from its snapshot,
     * or any action set edited; otherwise it leaves at once. Both dialog buttons close the screen,
     * and "Yes" saves first.
     */
    override fun onBackPressed() {

        currentTitleLength = textNoteTitle.length()
        if (captureSketch() != null || initialTitleLength != currentTitleLength || edited) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.save_task_msg)
            builder.setPositiveButton("Yes") { dialog, _ ->
                saveNote()
                super.onBackPressed()
                dialog.dismiss()
                finish()
            }
            builder.setNegativeButton("No") { dialog, _ ->
                super.onBackPressed()
                dialog.dismiss()
                finish()
            }
            builder.show()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Stores a freshly captured sketch when one exists, then completes only if the note holds
     * sketch bytes, either new or previously stored. If it holds none, nothing is written and the
     * screen stays open.
     */
    private fun saveNote() {
        val bitmap = captureSketch()
        bitmap?.let {
            noteModel.setSketchSignImg(captureSketch())
        }

        textNoteTitle.let {
            noteModel.getSketchSignImg()?.let { sketchModel ->
                if (textNoteTitle.text.isNotEmpty()) {
                    noteModel.setNoteTitle(textNoteTitle.text.toString())
                }
                println("DrawingActivity.onBackPressed " + tagName + " " + tagColor + hasTag + " " + captureSketch())
                // Tag fields are written only when a tag is set; a note saved without one keeps
                // whatever tag fields it already had.
                if (hasTag) {
                    noteModel.setTagAdded(true)
                    noteModel.setNoteTagColor(tagColor)
                    noteModel.setNoteTagName(tagName)
                }
                noteModel.setFavourite(starred)
                noteModel.setNoteColorCode(colorIndex)
                noteModel.setCreatedAt(updatedTime)
                noteModel.setSketch(true)

                // The result is this activity's own launching intent, with the updated note and
                // the new-note flag put back into it.
                intent.putExtra("PARAM_FROM_FAB", fromFab)
                intent.putExtra("intent_task_note", noteModel)
                // Outside the notification path, the caller receives the note through RESULT_OK;
                // from a notification, the note is updated in the repository here.
                if (!fromNotification) {
                    setResult(RESULT_OK, intent)
                } else {
                    noteRepository.updateNote(noteModel)
                    // For notes with a reminder, the ReviewPrompt is shown before the screen
                    // closes.
                    if (noteModel.isReminder()) ReviewPrompt().showPrompt(this, false, "note")
                }
                finish()
            }
        }
    }

    private fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        val output = Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, false)
        return output
    }

    /**
     * Opens the tag picker from BaseActivity. A newly created colour and name pair is only
     * inserted as a tag and not assigned to the note, and the picker's list is filled by
     * observeTags, starting from the current tag name.
     */
    private fun showTagDialog(existingTag: String) {
        showTagPicker(this, object : BaseActivity.ColorPickCallback {
            override fun onColorPicked(color: String, text: String) {
                val tagModel = TagModel()
                tagModel.setColor(color)
                tagModel.setName(text)
                noteRepository.insertTag(tagModel)
            }

            override fun setupTagList(listView: RecyclerView, mAlertDialog: AppCompatAlertDialog) {
                observeTags(existingTag, listView, mAlertDialog)
            }

        })
    }

    /**
     * Feeds the repository's tag list into the dialog's RecyclerView and reacts to taps on its
     * items, writing the chosen tag back into the activity's fields. A null list is ignored; an
     * empty list asks the activity to seed default tags.
     */
    class TagObserver(
        private val tagName: String,
        private val listView: RecyclerView,
        private val actvity: DrawingActivity,
        private val alertDialog: AppCompatAlertDialog
    ) : Observer<List<TagModel>>,
        TagListAdapter.OnTagClickListener {
        private var adapter: TagListAdapter? = null
        override fun onChanged(t: List<TagModel>?) {
            t?.let {
                if (it.isNotEmpty()) {
                    adapter?.run {
                        setTags(t)
                    } ?: TagListAdapter(tagName, t, this).also { mAdapter ->
                        adapter = mAdapter
                        listView.adapter = adapter
                    }
                } else {
                    actvity.insertDefaultTags()
                }
            }
        }

        /**
         * A tap does not assign the tag yet: it highlights the dialog's save button and replaces
         * its click listener, so the last tag tapped before pressing save is the one applied.
         */
        override fun onItemClick(view: View, position: Int) {
            val tagModel = adapter!!.getTag(position)
            alertDialog.findViewById<AppCompatButton>(R.id.button_save)
                ?.setTextColor(actvity.getColorCompat(R.color.colorPrimaryDark))
            alertDialog.findViewById<AppCompatButton>(R.id.button_save)?.setOnClickListener {
                actvity.edited = true
                actvity.hasTag = true
                // The stored colour string must parse as a decimal Int, as the strings written by
                // insertDefaultTags do; any other format makes toInt() throw.
                actvity.tagIcon.setColorFilter(tagModel.getColor()!!.toInt())
                actvity.tagName = tagModel.getName()!!
                actvity.tagColor = tagModel.getColor()!!.toInt()
                // Keeps the star in step with the new tag colour when the note is already starred.
                if (actvity.starred) actvity.starIcon.setColorFilter(actvity.tagColor)
                alertDialog.dismiss()
            }
        }
    }

}
