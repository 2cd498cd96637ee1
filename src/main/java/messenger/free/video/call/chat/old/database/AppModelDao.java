/*
 * Declares the reads and writes on the appModel table; the annotations fix the SQL and conflict
 * rules that AppModelDao_Impl carries out.
 */
package messenger.free.video.call.chat.old.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import messenger.free.video.call.chat.old.models.AppModel;

@Dao
public interface AppModelDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertAll(List<AppModel> appModel);

    @Insert
    public void insert(AppModel... appModel);

    @Delete
    public void delete(AppModel appModel);

    @Update
    public void update(AppModel... appModel);

    @Query("DELETE FROM appModel")
    public void deleteAll();
    @Query("SELECT * FROM appModel")
    public List<AppModel> getAll();
    /**
     * isAd is bound as 1 or 0 and compared with LIKE, so rows whose ad is NULL are never returned.
     */
    @Query("SELECT * FROM appModel where ad LIKE :isAd")
    public List<AppModel> getAllAds(boolean isAd);
}
