/*
 * Declares a Room database whose only table holds Entry rows keyed by an int id, with a static
 * volatile field that code elsewhere fills with the shared database.
 */
package app.belbetra.android.base;

import androidx.room.Database;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.RoomDatabase;

@Database(entities = {AppDatabase.Entry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  // Built by util.DatabaseProvider
  public static volatile AppDatabase instance;

  @Entity
  public static class Entry {
    @PrimaryKey
    public int id;
  }
}
