/*
 * Sets the default night mode and vector-resource support once the base application has started,
 * then passes this application to AppSetup.initialize.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar;

import androidx.appcompat.app.AppCompatDelegate;

import engine.app.EngineApplication;

import utils.AppSetup;

public class MainApplication extends EngineApplication
{

    @Override
    public void onCreate() {
        super.onCreate();
         // The value 1 is AppCompatDelegate.MODE_NIGHT_NO, so the light theme is used whatever the
         // system setting.
         AppCompatDelegate.setDefaultNightMode(1);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        AppSetup.initialize(this);
    }
}
