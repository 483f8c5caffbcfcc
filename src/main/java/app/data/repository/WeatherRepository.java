/*
 * Reads and writes stored WeatherModel rows through a Room database shared per application.
 * Insert, update and delete are queued on one writer thread and return at once. Reads call the DAO
 * directly on the caller's thread, either as LiveData that Room keeps current or as a plain list.
 * Every method reaches the DAO through the database field and, if the database or DAO is null,
 * does nothing or returns null.
 */
package app.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.tools.weather.database.WeatherDatabase;

import dao.WeatherDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import model.WeatherModel;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherRepository {
    // One database object per application: Room refreshes an observed list only for writes through the same object
    private static final Map<Context, WeatherDatabase> DATABASES = Collections.synchronizedMap(new HashMap<>());
    // One shared writer thread, so writes run in the order they were submitted
    private static final Executor WRITE_EXECUTOR = Executors.newSingleThreadExecutor();
    private WeatherDatabase database;
    private final String databaseName;

    public WeatherRepository(Context context) {
        Intrinsics.checkNotNull(context);
        this.databaseName = "weather_db";
        // Keyed by application context, so every repository in the process gets the same database;
        // the builder lambda runs only for the first.
        this.database = DATABASES.computeIfAbsent(context.getApplicationContext(), app -> Room.databaseBuilder(app, WeatherDatabase.class, "weather_db").build());
    }

    /**
     * Errors are printed and swallowed: the caller gets no result, and later queued writes still
     * run.
     */
    private static final void insertInBackground$lambda$0(WeatherRepository weatherRepository, WeatherModel weatherModel) {
        Intrinsics.checkNotNullParameter(weatherRepository, "this$0");
        try {
            WeatherDatabase weatherDatabase = weatherRepository.database;
            if (weatherDatabase != null) {
                WeatherDao weatherDao = weatherDatabase.getWeatherDao();
                if (weatherDao != null) {
                    weatherDao.insert(weatherModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final void deleteInBackground$lambda$1(WeatherRepository weatherRepository, WeatherModel weatherModel) {
        Intrinsics.checkNotNullParameter(weatherRepository, "this$0");
        try {
            WeatherDatabase weatherDatabase = weatherRepository.database;
            if (weatherDatabase != null) {
                WeatherDao weatherDao = weatherDatabase.getWeatherDao();
                if (weatherDao != null) {
                    weatherDao.delete(weatherModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final void updateInBackground$lambda$2(WeatherRepository weatherRepository, WeatherModel weatherModel) {
        Intrinsics.checkNotNullParameter(weatherRepository, "this$0");
        try {
            WeatherDatabase weatherDatabase = weatherRepository.database;
            if (weatherDatabase != null) {
                WeatherDao weatherDao = weatherDatabase.getWeatherDao();
                if (weatherDao != null) {
                    weatherDao.update(weatherModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void delete(final WeatherModel weatherModel) {
        // All insert, update and delete calls share one single-thread executor, so they run in
        // the order they were submitted.
        WRITE_EXECUTOR.execute(() -> WeatherRepository.deleteInBackground$lambda$1(this, weatherModel));
    }

    public final void insert(final WeatherModel weatherModel) {
        WRITE_EXECUTOR.execute(() -> WeatherRepository.insertInBackground$lambda$0(this, weatherModel));
    }

    public final void update(final WeatherModel weatherModel) {
        WRITE_EXECUTOR.execute(() -> WeatherRepository.updateInBackground$lambda$2(this, weatherModel));
    }

    /**
     * Room runs a LiveData query off the main thread and emits again after writes to its tables,
     * so this can be called from the UI thread.
     */
    public final LiveData<List<WeatherModel>> observeAll() {
        WeatherDatabase weatherDatabase = this.database;
        if (weatherDatabase != null) {
            WeatherDao weatherDao = weatherDatabase.getWeatherDao();
            if (weatherDao != null) {
                return weatherDao.observeAll();
            }
        }
        return null;
    }

    /**
     * Runs synchronously; the builder does not allow main-thread queries, so Room throws if this
     * runs on the main thread. It is not ordered with queued writes, so a row just passed to
     * insert may not appear yet.
     */
    public final List<WeatherModel> getByLocation(String weatherLocation) {
        Intrinsics.checkNotNullParameter(weatherLocation, "weatherLocation");
        WeatherDatabase weatherDatabase = this.database;
        if (weatherDatabase != null) {
            WeatherDao weatherDao = weatherDatabase.getWeatherDao();
            if (weatherDao != null) {
                return weatherDao.getByLocation(weatherLocation);
            }
        }
        return null;
    }

    /**
     * Location-filtered form of observeAll, returning null in the same cases.
     */
    public final LiveData<List<WeatherModel>> observeByLocation(String weatherLocation) {
        Intrinsics.checkNotNullParameter(weatherLocation, "weatherLocation");
        WeatherDatabase weatherDatabase = this.database;
        if (weatherDatabase != null) {
            WeatherDao weatherDao = weatherDatabase.getWeatherDao();
            if (weatherDao != null) {
                return weatherDao.observeByLocation(weatherLocation);
            }
        }
        return null;
    }
}
