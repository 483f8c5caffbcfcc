/*
 * Keeps a job that watches the device calendars for changes and runs a calendar sync when they
 * change. The job always uses id 1, so scheduleJob, cancelJob and hasPendingJob all act on the
 * same job. When the job runs, onStartJob may start the sync and then posts finishJobRunnable.
 * That runnable schedules the job again before finishing it, because a content-trigger job fires
 * only once for each time it is scheduled.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.jobs

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.CalendarContract
import app.calendar.runCalendarSync

@TargetApi(Build.VERSION_CODES.N)
class CalDAVUpdateListener : JobService() {
   /**
    * Kept so that finishJobWork can pass these same params to jobFinished later.
    */
   private var jobParams: JobParameters? = null
   private val handler = Handler()
   /**
    * Held in a field so that onStopJob can remove this exact instance from the handler.
    */
   private val finishJobRunnable = Runnable { finishJobWork(this) }

   companion object {
	  private fun finishJobWork(listener: CalDAVUpdateListener) {
		 listener.apply {
			scheduleJob(this)
			// Passing false means this run is not retried; the reschedule above is what keeps
			// watching.
			jobFinished(jobParams, false)
		 }
	   }
   }

	fun cancelJob(context: Context) {
		context.getSystemService(JobScheduler::class.java).cancel(1)
	}

	fun hasPendingJob(context: Context) = context.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.id == 1 }

	fun scheduleJob(context: Context) {
		// With this flag, a change to any URI below the calendars URI also triggers the job.
		val cdl = JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
		val uris = JobInfo.TriggerContentUri(CalendarContract.Calendars.CONTENT_URI, cdl)
		val component = ComponentName(context, CalDAVUpdateListener::class.java)
		JobInfo.Builder(1, component).apply {
			addTriggerContentUri(uris)
			(context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(build())
		}
	}

   override fun onStartJob(params: JobParameters): Boolean {
	  jobParams = params
	  // Both values are set only when the run was caused by a content change, so a run without a
	  // trigger skips the sync.
	  if (params.triggeredContentAuthorities != null && params.triggeredContentUris != null) {
		 runCalendarSync(false) {}
	  }

	  handler.post(finishJobRunnable)
	  // Returning true keeps the job active until the posted runnable calls jobFinished.
	  return true
   }

   override fun onStopJob(params: JobParameters): Boolean {
	  // If the runnable is removed, the job is neither finished nor rescheduled from here.
	  handler.removeCallbacks(finishJobRunnable)
	  return false
   }
}
