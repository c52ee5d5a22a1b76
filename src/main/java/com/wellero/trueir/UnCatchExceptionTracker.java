/*
 * Installs a process-wide handler for uncaught exceptions that logs the stack trace and schedules
 * an email chooser holding it. It then passes the exception on to the handler that was installed
 * before.
 */
package com.wellero.trueir;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyneno.android.tool.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class UnCatchExceptionTracker
{
	/**
	 * Wraps whatever default handler is current, so calling this twice chains two trackers and
	 * schedules two mail offers.
	 */
	public static final void startTrack(Context context)
	{
		Thread.setDefaultUncaughtExceptionHandler(new UnCatchExceptionTrackerHandler(context, Thread.getDefaultUncaughtExceptionHandler()));
	}
	
	static class UnCatchExceptionTrackerHandler implements Thread.UncaughtExceptionHandler 
	{
		private Thread.UncaughtExceptionHandler defauleHandler;
		private Context context;
		
		public UnCatchExceptionTrackerHandler(Context context, Thread.UncaughtExceptionHandler handler) 
		{
			this.defauleHandler = handler;
			this.context = context;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) 
		{
			// The PrintWriter buffers its output, so the flush must come before the bytes are
			// read, or the trace may be cut short.
			final ByteArrayOutputStream result = new ByteArrayOutputStream();
			final PrintWriter printWriter = new PrintWriter(result);
			ex.printStackTrace(printWriter);
			printWriter.flush();

			String stacktrace = new String(result.toByteArray());
			Log.e("UnCatchExceptionTracker5 = " + new String(result.toByteArray()));

			// offer to mail the stack trace shortly after the crash
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@example.com"});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "UnCatchException stacktrace");
			emailIntent.putExtra(Intent.EXTRA_TEXT, stacktrace);
			emailIntent.setType("text/html");
			// An alarm set 2000 ms ahead is used instead of starting the chooser directly, so the
			// chooser opens after this handler returns and the previous handler has run.
			PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0 , Intent.createChooser(emailIntent, "Send mail"), 0);
			AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);

			// Delegating keeps the platform's normal crash behaviour; with no previous handler the
			// method just returns.
			if(defauleHandler != null) defauleHandler.uncaughtException(thread, ex);
		}
	}
}
