/*
 * Declares the Room operations on WeatherModel rows; WeatherDao_Impl carries them out and wraps
 * each write in a transaction.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import model.WeatherModel;

/**
 * The cached weather rows, one per location. A new row for a location already cached replaces it.
 */
@Dao
public interface WeatherDao {

    /**
     * On a conflict the old row is removed and this one is written, instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WeatherModel weatherModel);

    @Delete
    void delete(WeatherModel weatherModel);

    @Update
    void update(WeatherModel weatherModel);

    @Query("SELECT * FROM WeatherModel")
    LiveData<List<WeatherModel>> observeAll();

    /**
     * Reads once, on the caller's thread; the observe methods re-run the same query after each
     * change to the table.
     */
    @Query("SELECT * FROM WeatherModel WHERE weatherLocation = :weatherLocation")
    List<WeatherModel> getByLocation(String weatherLocation);

    @Query("SELECT * FROM WeatherModel WHERE weatherLocation = :weatherLocation")
    LiveData<List<WeatherModel>> observeByLocation(String weatherLocation);
}
