/*
 * Carries one note's content and flags between the database and the screens as a plain mutable
 * bean. Every field has a getter and a setter, and no method checks, copies or derives anything.
 * Room reads and writes rows through these accessors and uses the field names as column names,
 * except where @ColumnInfo renames a column. Text, colour, reminder, tag, media and sketch data
 * sit beside the flags isHidden, isArchived and isTrash. The class stores those flags
 * independently and enforces no combination of them.
 */
package v4;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * A note row of NoteDatabase (table NoteModel). Screens hand it to each other as a Serializable
 * extra. The list fields are stored as comma-joined text by StringListConverter.
 */
@Entity
public class NoteModel implements Serializable {
    /**
     * Left at 0 on a new note so that Room assigns the next key on insert. That generated value is
     * the primary key that identifies the row from then on.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private boolean isSketch;
    /**
     * Stored in column created_at. Renaming the field leaves the column as it is, but changing
     * this annotation changes the column Room expects in the table.
     */
    @ColumnInfo(name = "created_at")
    private long createdAt;
    private long noteRemindTime;
    private boolean isWeek;
    private boolean isReminder;
    private boolean isRepeat;
    private String noteRemindWeek;
    private int noteColorCode;
    /**
     * The column keeps the spelling noteTittle while the field and its accessors say noteTitle.
     * Editing the name here changes the column Room looks for.
     */
    @ColumnInfo(name = "noteTittle")
    private String noteTitle;
    private String noteText;
    /**
     * The list object itself must be Serializable, such as an ArrayList, or serializing the note
     * for an extra fails. The same holds for noteAudioPath and noteTag.
     */
    private List<String> noteImage;
    @ColumnInfo(name = "noteTTSPath")
    private String noteTtsPath;
    private List<String> noteAudioPath;
    private boolean isTagAdded;
    private String noteTagName;
    /**
     * Boxed, so unlike the other numeric fields it can hold null. Unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer noteTagColor;
    private boolean isFavourite;
    /**
     * Raw bytes kept in one column. The getter hands back this same array, so changing its
     * contents changes the note.
     */
    private byte[] sketchSignImg;
    private List<String> noteTag;
    private boolean isHidden;
    private boolean isArchived;
    private boolean isTrash;
    private String noteTextStyle;
    private String noteDisplayWeek;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The getter isSketch and the setter setSketch both act on the field isSketch, and every
     * boolean flag here follows the same naming.
     */
    public boolean isSketch() {
        return isSketch;
    }

    public void setSketch(boolean sketch) {
        isSketch = sketch;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getNoteRemindTime() {
        return noteRemindTime;
    }

    public void setNoteRemindTime(long noteRemindTime) {
        this.noteRemindTime = noteRemindTime;
    }

    public boolean isWeek() {
        return isWeek;
    }

    public void setWeek(boolean week) {
        isWeek = week;
    }

    public boolean isReminder() {
        return isReminder;
    }

    public void setReminder(boolean reminder) {
        isReminder = reminder;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public String getNoteRemindWeek() {
        return noteRemindWeek;
    }

    public void setNoteRemindWeek(String noteRemindWeek) {
        this.noteRemindWeek = noteRemindWeek;
    }

    public int getNoteColorCode() {
        return noteColorCode;
    }

    public void setNoteColorCode(int noteColorCode) {
        this.noteColorCode = noteColorCode;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes the note without calling the
     * setter.
     */
    public List<String> getNoteImage() {
        return noteImage;
    }

    public void setNoteImage(List<String> noteImage) {
        this.noteImage = noteImage;
    }

    public String getNoteTtsPath() {
        return noteTtsPath;
    }

    public void setNoteTtsPath(String noteTtsPath) {
        this.noteTtsPath = noteTtsPath;
    }

    public List<String> getNoteAudioPath() {
        return noteAudioPath;
    }

    public void setNoteAudioPath(List<String> noteAudioPath) {
        this.noteAudioPath = noteAudioPath;
    }

    public boolean isTagAdded() {
        return isTagAdded;
    }

    public void setTagAdded(boolean tagAdded) {
        isTagAdded = tagAdded;
    }

    public String getNoteTagName() {
        return noteTagName;
    }

    public void setNoteTagName(String noteTagName) {
        this.noteTagName = noteTagName;
    }

    public Integer getNoteTagColor() {
        return noteTagColor;
    }

    public void setNoteTagColor(Integer noteTagColor) {
        this.noteTagColor = noteTagColor;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public byte[] getSketchSignImg() {
        return sketchSignImg;
    }

    public void setSketchSignImg(byte[] sketchSignImg) {
        this.sketchSignImg = sketchSignImg;
    }

    public List<String> getNoteTag() {
        return noteTag;
    }

    public void setNoteTag(List<String> noteTag) {
        this.noteTag = noteTag;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public boolean isTrash() {
        return isTrash;
    }

    public void setTrash(boolean trash) {
        isTrash = trash;
    }

    public String getNoteTextStyle() {
        return noteTextStyle;
    }

    public void setNoteTextStyle(String noteTextStyle) {
        this.noteTextStyle = noteTextStyle;
    }

    public String getNoteDisplayWeek() {
        return noteDisplayWeek;
    }

    public void setNoteDisplayWeek(String noteDisplayWeek) {
        this.noteDisplayWeek = noteDisplayWeek;
    }
}
