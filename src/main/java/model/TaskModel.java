/*
 * A plain Room entity: each private field is a column that Room reads and writes through its
 * getter and setter pair, and the class holds no logic of its own. Only createdAt has a column
 * name of its own, created_at; the others take the field name. Getters hand out the stored objects
 * themselves, so a caller that changes a returned list changes this task.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * A checklist task row of TaskDatabase (table TaskModel). Screens hand it to each other as a
 * Serializable extra. taskTextList holds the checklist items and checkBox their "true"/"false"
 * states, position by position; the list fields are stored as comma-joined text.
 */
@Entity
public class TaskModel implements Serializable {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next one; set it only for rows
     * already stored.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "created_at")
    private long createdAt;
    private long taskRemindTime;
    private boolean isWeek;
    private boolean isReminder;
    private boolean isRepeat;
    private String taskRemindWeek;
    private int taskColorCode;
    private String taskTittle;
    /**
     * Item i of taskTextList pairs with entry i of checkBox, so both lists must grow, shrink and
     * reorder together, or later states shift onto the wrong items.
     */
    private List<String> taskTextList;
    private List<String> taskAudioPath;
    private List<String> checkBox;
    private boolean isTagAdded;
    private String taskTagName;
    /**
     * An Integer, so it can be null, unlike taskColorCode, whose int default is 0.
     */
    private Integer taskTagColor;
    private boolean isFavourite;
    private List<String> taskTag;
    /**
     * isHidden, isArchived and isTrash are separate flags; nothing here stops them from being set
     * together.
     */
    private boolean isHidden;
    private boolean isArchived;
    private boolean isTrash;
    private String taskTextStyle;
    private String taskDisplayWeek;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getTaskRemindTime() {
        return taskRemindTime;
    }

    public void setTaskRemindTime(long taskRemindTime) {
        this.taskRemindTime = taskRemindTime;
    }

    /**
     * Getter and setter pair for the field isWeek: the getter keeps the is prefix while the setter
     * drops it.
     */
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

    public String getTaskRemindWeek() {
        return taskRemindWeek;
    }

    public void setTaskRemindWeek(String taskRemindWeek) {
        this.taskRemindWeek = taskRemindWeek;
    }

    public int getTaskColorCode() {
        return taskColorCode;
    }

    public void setTaskColorCode(int taskColorCode) {
        this.taskColorCode = taskColorCode;
    }

    public String getTaskTittle() {
        return taskTittle;
    }

    public void setTaskTittle(String taskTittle) {
        this.taskTittle = taskTittle;
    }

    /**
     * Returns the stored list, not a copy; null on a new object until set.
     */
    public List<String> getTaskTextList() {
        return taskTextList;
    }

    public void setTaskTextList(List<String> taskTextList) {
        // Stores the caller's list as is, so later changes the caller makes to it show here too.
        this.taskTextList = taskTextList;
    }

    public List<String> getTaskAudioPath() {
        return taskAudioPath;
    }

    public void setTaskAudioPath(List<String> taskAudioPath) {
        this.taskAudioPath = taskAudioPath;
    }

    public List<String> getCheckBox() {
        return checkBox;
    }

    /**
     * Entries are the texts "true" and "false", not booleans.
     */
    public void setCheckBox(List<String> checkBox) {
        this.checkBox = checkBox;
    }

    public boolean isTagAdded() {
        return isTagAdded;
    }

    public void setTagAdded(boolean tagAdded) {
        isTagAdded = tagAdded;
    }

    public String getTaskTagName() {
        return taskTagName;
    }

    public void setTaskTagName(String taskTagName) {
        this.taskTagName = taskTagName;
    }

    /**
     * May return null.
     */
    public Integer getTaskTagColor() {
        return taskTagColor;
    }

    public void setTaskTagColor(Integer taskTagColor) {
        this.taskTagColor = taskTagColor;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public List<String> getTaskTag() {
        return taskTag;
    }

    /**
     * Stores the caller's list as is, like the other list setters.
     */
    public void setTaskTag(List<String> taskTag) {
        this.taskTag = taskTag;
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

    public String getTaskTextStyle() {
        return taskTextStyle;
    }

    public void setTaskTextStyle(String taskTextStyle) {
        this.taskTextStyle = taskTextStyle;
    }

    public String getTaskDisplayWeek() {
        return taskDisplayWeek;
    }

    /**
     * The last column of the row. A new column here needs a getter and setter pair as well, since
     * the fields are private and Room reaches them through those methods.
     */
    public void setTaskDisplayWeek(String taskDisplayWeek) {
        this.taskDisplayWeek = taskDisplayWeek;
    }
}
