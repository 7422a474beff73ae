/*
 * Provides the one preferences key under which the grievance start time is stored.
 */
package app.petcare;

public abstract class GrievanceKeys {
    public static final androidx.datastore.preferences.core.Preferences.Key startTimeKey = new androidx.datastore.preferences.core.Preferences.Key("grievance_start_time");
}
