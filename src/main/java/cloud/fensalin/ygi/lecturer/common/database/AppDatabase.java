package cloud.fensalin.ygi.lecturer.common.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cloud.fensalin.ygi.lecturer.model.base.LectureDatabaseItem;

/**
 * The app's Room database: one table of saved resume positions, built in DbModule.
 */
@Database(entities = {LectureDatabaseItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  public static final String DATABASE_NAME = "lecturer.db";

  public abstract LecturesDataDao lecturesDao();
}
