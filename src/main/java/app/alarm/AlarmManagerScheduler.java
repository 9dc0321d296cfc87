package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.j_2;

import e2.d_2;
import e2.e_2;
import e2.f_2;
import e2.g_2;
import e2.i_2;

public final class AlarmManagerScheduler {
    public static final String TAG = j_2.e("Alarms");

    /**
     * Alarm manager should schedule the next alarm.
     *
     * @param context     The application {@link Context}
     * @param workManager The holder of the {@link WorkDatabase}
     * @param workSpecId  The {@link String} work specification id
     * @param triggerAt   The trigger time for the AlarmManager alarm.
     */
    public static void scheduleAlarm(Context context, w1.j_2 workManager, String workSpecId, long triggerAt) {
        WorkDatabase workDatabase = workManager.c;

        // prepares the systemId.
        i_2 dao = (i_2) workDatabase.k();
        g_2 info = dao.a(workSpecId);
        // A stored row means this work already has a system id. The old alarm is cancelled first
        // and the same id is reused as the request code.
        if (info != null) {
            cancelAlarm(context, workSpecId, info.b);
            int systemId = info.b;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The request code keeps PendingIntents for different work apart. FLAG_UPDATE_CURRENT
            // replaces the extras of an existing match. Android 12+ requires a mutability flag, so
            // FLAG_IMMUTABLE is set.
            PendingIntent pendingIntent = PendingIntent.getService(
                    context,
                    systemId,
                    androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Without an AlarmManager no alarm is set and no error is raised.
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        } else {
            // Generate an ID: take the stored id and store the next one, wrapping at Integer.MAX_VALUE.
            int alarmId;
            // The class lock plus the transaction keep two threads from reading the same stored id
            // and handing out duplicates.
            synchronized (f2.g_2.class) {
                workDatabase.c();
                try {
                    Long lastId = ((f_2) workDatabase.j()).a("next_alarm_manager_id");
                    if (lastId != null) {
                        alarmId = lastId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // Examples: nothing stored gives id 0 and stores 1. A stored 5 gives id 5 and
                    // stores 6. A stored Integer.MAX_VALUE gives that id and stores 0.
                    int nextId = alarmId == Integer.MAX_VALUE ? 0 : alarmId + 1;
                    e_2 preferenceDao = workDatabase.j();
                    d_2 preference = new d_2("next_alarm_manager_id", nextId);
                    ((f_2) preferenceDao).b(preference);
                    workDatabase.h();
                } finally {
                    workDatabase.f();
                }
            }

            // Persist it.
            g_2 alarmInfo = new g_2(workSpecId,
                    alarmId);
            // Storing the workSpecId-to-id row makes later calls for this work take the branch
            // above and reuse the id.
            k1.g_2 roomDatabase = dao.a;
            roomDatabase.b();
            roomDatabase.c();
            try {
                dao.b.e(alarmInfo);
                roomDatabase.h();
            } finally {
                roomDatabase.f();
            }

            // Set an exact alarm.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getService(
                    context,
                    alarmId,
                    androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }

    /**
     * Cancels an existing {@link AlarmManager} alarm with the same id.
     *
     * @param context    The application {@link Context}
     * @param workSpecId The {@link String} work specification id
     * @param alarmId    The alarm identifier
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (pendingIntent != null && alarmManager != null) {
            j_2.c().a(
                    TAG,
                    String.format(
                            "Cancelling existing alarm with " +
                                    "(workSpecId, systemId) (%s, %s)", workSpecId, alarmId),
                    new Throwable[0]);

            alarmManager.cancel(pendingIntent);
        }
    }
}
