package y4;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db.TaskDatabase;

import java.util.Arrays;
import java.util.List;

import app.notes.dao.TaskDao;
import model.TaskModel;
import v4.TagModel;

/**
 * The task screens' access to TaskDatabase. Writes run one after another on the database's
 * transaction executor; the lists are LiveData that follow every change.
 */
public class TaskRepository {
    /** Tag names with a list of their own; "others" are the tagged tasks outside them. */
    private static final List<String> NAMED_TAGS = Arrays.asList("Office", "Home", "Inspirational", "Events");

    private final TaskDatabase database;
    private final TaskDao taskDao;

    public TaskRepository(Context context) {
        database = TaskDatabase.getInstance(context);
        taskDao = database.taskDao();
    }

    /** Failures are printed, not thrown, as the callers expect no answer. */
    private void write(Runnable write) {
        database.getTransactionExecutor().execute(() -> {
            try {
                write.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    public void insert(TaskModel task) {
        write(() -> taskDao.insertTask(task));
    }

    public void update(TaskModel task) {
        write(() -> taskDao.updateTask(task));
    }

    /** Inserts a task that has no row yet (id 0) and updates any other. */
    public void saveTask(TaskModel task) {
        write(() -> {
            if (task.getId() == 0) {
                taskDao.insertTask(task);
            } else {
                taskDao.updateTask(task);
            }
        });
    }

    /** Removes the row for good (moving to trash is an update of isTrash). */
    public void delete(TaskModel task) {
        write(() -> taskDao.deleteTask(task));
    }

    public void insertTag(TagModel tag) {
        write(() -> taskDao.insertTag(tag));
    }

    public LiveData<List<TagModel>> getAllTags() {
        return taskDao.getAllTags();
    }

    /** Blocking, for background threads: the tasks neither hidden, archived nor trashed. */
    public List<TaskModel> getAllTasks() {
        return taskDao.getActiveTasks();
    }

    /** All tagged tasks. */
    public LiveData<List<TaskModel>> getTagTasks() {
        return taskDao.getTaggedTasks();
    }

    public LiveData<List<TaskModel>> getArchiveTasks() {
        return taskDao.getArchivedTasks();
    }

    public LiveData<List<TaskModel>> getHiddenTasks() {
        return taskDao.getHiddenTasks();
    }

    public LiveData<List<TaskModel>> getStarredTasks() {
        return taskDao.getFavouriteTasks();
    }

    public LiveData<List<TaskModel>> getReminderTasks() {
        return taskDao.getReminderTasks();
    }

    /** The trash. */
    public LiveData<List<TaskModel>> getTasks() {
        return taskDao.getTrashTasks();
    }

    public LiveData<List<TaskModel>> getOfficeTasks() {
        return taskDao.getOfficeTasks();
    }

    public LiveData<List<TaskModel>> getHomeTasks() {
        return taskDao.getHomeTasks();
    }

    public LiveData<List<TaskModel>> getInspirationalTasks() {
        return taskDao.getInspirationalTasks();
    }

    public LiveData<List<TaskModel>> getEventTasks() {
        return taskDao.getEventsTasks();
    }

    public LiveData<List<TaskModel>> getOthersTasks() {
        return taskDao.getTasksExcludingTags(NAMED_TAGS);
    }
}
