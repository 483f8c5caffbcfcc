package v4;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A tag row (table TagModel, in both NoteDatabase and TaskDatabase). The colour is a colour int
 * written as decimal text, e.g. "-65536".
 */
@Entity
public class TagModel {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "created_at")
    private long createdAt;
    @ColumnInfo(name = "tagName")
    private String name;
    @ColumnInfo(name = "tagColor")
    private String color;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
