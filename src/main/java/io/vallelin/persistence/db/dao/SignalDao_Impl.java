package io.vallelin.persistence.db.dao;

import androidx.room.RoomDatabase;

public class SignalDao_Impl implements SignalDao {
  private final RoomDatabase __db;

  public SignalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
