/*
 * Declares reads and writes on the banner_ad table, with Room supplying the SQL behind each
 * method.
 */
package messenger.free.video.call.chat.old.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import messenger.free.video.call.chat.old.models.BannerAd;

@Dao
public interface BannerDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertAll(List<BannerAd> bannerAds);

    @Insert
    public void insert(BannerAd... bannerAds);

    @Delete
    public void delete(BannerAd bannerAds);

    @Query("DELETE FROM banner_ad")
    public void deleteAll();

    @Query("SELECT * FROM banner_ad")
    public List<BannerAd> getAll();

    /**
     * ad_pos is matched with LIKE, so % and _ in the argument act as wildcards, and ASCII letters
     * match regardless of case.
     */
    @Query("SELECT * from banner_ad WHERE ad_pos LIKE :ad_pos")
    public List<BannerAd> getAdForPositon(String ad_pos);


}
