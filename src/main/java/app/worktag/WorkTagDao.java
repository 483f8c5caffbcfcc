package app.worktag;

import androidx.work.impl.model.WorkTag;

import java.util.List;

/**
 * Tags of WorkManager work specs (table WorkTag); WorkTagDaoImpl holds the SQL.
 */
public interface WorkTagDao {
    /** Adds the pair unless it is already stored. */
    void insert(WorkTag workTag);

    /** The distinct tags of one work spec. */
    List<String> getTags(String workSpecId);
}
