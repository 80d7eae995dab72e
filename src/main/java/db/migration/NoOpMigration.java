/*
 * Holds an empty post-migration hook for a Room auto-migration spec; calling it leaves the
 * database unchanged.
 */
package db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NoOpMigration {

    public static void onPostMigrate(AutoMigrationSpec autoMigrationSpec, @NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
