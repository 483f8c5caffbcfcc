package app.notes.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import java.util.List;

import model.TaskModel;
import v4.TagModel;

/**
 * Tasks and tags of TaskDatabase; TaskDaoImpl holds the SQL. The LiveData lists leave out trashed
 * tasks (except getTrashTasks) and re-query on every change of their table.
 */
@Dao
public interface TaskDao {
    Long insertTask(TaskModel task);

    void updateTask(TaskModel task);

    void deleteTask(TaskModel task);

    Long insertTag(TagModel tag);

    LiveData<List<TagModel>> getAllTags();

    /** Blocking: tasks neither hidden, archived nor trashed, newest first. */
    List<TaskModel> getActiveTasks();

    LiveData<List<TaskModel>> getArchivedTasks();

    LiveData<List<TaskModel>> getHiddenTasks();

    LiveData<List<TaskModel>> getFavouriteTasks();

    LiveData<List<TaskModel>> getReminderTasks();

    LiveData<List<TaskModel>> getTrashTasks();

    LiveData<List<TaskModel>> getTaggedTasks();

    LiveData<List<TaskModel>> getHomeTasks();

    LiveData<List<TaskModel>> getOfficeTasks();

    LiveData<List<TaskModel>> getInspirationalTasks();

    LiveData<List<TaskModel>> getEventsTasks();

    /** Tagged tasks whose tag name is none of excludedTags. */
    LiveData<List<TaskModel>> getTasksExcludingTags(List<String> excludedTags);
}
