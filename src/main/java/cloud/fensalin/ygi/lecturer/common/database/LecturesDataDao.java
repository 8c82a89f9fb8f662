package cloud.fensalin.ygi.lecturer.common.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cloud.fensalin.ygi.lecturer.model.base.LectureDatabaseItem;

import java.util.List;

/**
 * Reads and writes the saved resume position of each lecture, one row per lecture id.
 */
@Dao
public interface LecturesDataDao {
  @Query("SELECT * FROM lectures")
  List<LectureDatabaseItem> getAll();

  @Query("SELECT * FROM lectures WHERE id = :id")
  LectureDatabaseItem lectureById(String id);

  @Query("DELETE FROM lectures WHERE id = :id")
  void deleteById(String id);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(LectureDatabaseItem item);
}
