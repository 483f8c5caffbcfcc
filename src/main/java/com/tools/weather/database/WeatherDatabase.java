/*
 * Declares the Room database type with its single WeatherDao accessor.
 */
package com.tools.weather.database;

import androidx.room.RoomDatabase;

import dao.WeatherDao;

public abstract class WeatherDatabase extends RoomDatabase {
    public abstract WeatherDao getWeatherDao();
}
