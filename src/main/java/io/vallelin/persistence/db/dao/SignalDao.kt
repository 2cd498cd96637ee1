package io.vallelin.persistence.db.dao

import androidx.room.Dao

/** DAO of the tech signals ([io.vallelin.persistence.db.entity.SignalEntity]); no queries are used yet. */
@Dao
interface SignalDao
