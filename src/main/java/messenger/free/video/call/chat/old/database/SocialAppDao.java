/*
 * Room DAO contract for the socialApp table: inserts that abort on conflict, which is Room's
 * default for @Insert, delete by entity key, delete of all rows, and a full read.
 */
package messenger.free.video.call.chat.old.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import messenger.free.video.call.chat.old.models.SocialApp;

@Dao
public interface SocialAppDao {
    @Insert
    void insertAll(List<SocialApp> noticeAlert);
    @Insert
    void insert(SocialApp... bannerAd);
    @Delete
    void delete(SocialApp bannerAd);


    @Query("DELETE FROM socialApp")
    void deleteAll();

    @Query("SELECT * FROM socialApp")
    List<SocialApp> getAll();
}
