/*
 * Returns one shared AppDatabase, building it on first call; the repeated null check under the
 * class lock stops racing threads from building two.
 */
package util

import android.content.Context

import androidx.room.Room

import app.belbetra.android.base.AppDatabase

// Lazily creates the shared database instance, double-checked under a lock
class DatabaseProvider {

    fun getDatabase(context: Context): AppDatabase {
        return AppDatabase.instance ?: synchronized(AppDatabase::class.java) {
            // On a schema version change with no migration, Room drops and recreates the tables,
            // losing stored rows.
            AppDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "local-database"
            ).fallbackToDestructiveMigration().build().also { AppDatabase.instance = it }
        }
    }
}
