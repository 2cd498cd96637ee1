/*
 * Stores a messenger app's local data in one SQLite file: conversation summaries, individual
 * message rows, friend requests, friends, match history and gem transactions, each in its own
 * table. The column-name constants are shared by the CREATE statements, the save methods and the
 * lookups, so a column is renamed in one place. Each save method builds a ContentValues row and
 * runs a private or public check query on that table's key column. If nothing matches, it inserts
 * the row; otherwise it either updates the match in place or deletes it and inserts again. The get
 * methods return raw cursors over whole tables or one key, and the caller reads them.
 */
package messenger.free.video.call.chat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Schema version is fixed at 1 in the constructor, so any change to the CREATE statements below
 * only reaches existing installs if that number is raised, which routes them through onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // DataBase Info 
    public static final String DATABASE_NAME = "Message.db";

    // Table Names 
    public static final String TABLE_NAME  =  "Messanger_Table";

    /**
     * Holds one row per message, keyed by Muid in messagedata. TABLE_NAME holds one summary row
     * per message_id, written by addData.
     */
    public static final String TABLE_NAME1 =  "MessageView_Table";

    public  static final String FRIENDREQUESTS_TABLE = "FriendsRequest_Table";

    public  static final String FRIENDLIST_TABLE = "FriendsList_Table";

    public  static final String HISTORY_TABLE = "History_Table";

    /**
     * Gem transactions, keyed by ghId in gemsHistoryData.
     */
    public  static final String TABLE_NAME4 = "GemsHistory_Table";

    // Common columns

    public static final String uid = "uid";
    public static final String Username = "username";
    public static final String Name = "name";
    public static final String Country = "country";
    
    // MessageView Table - Column names
    public static final String mvReceiver = "receiver";
    public static final String mvSender = "sender";
    public static final String mvMessage = "message";
    public static final String mvDeleted = "deleted";
    public static final String mvId = "mid";
    public static final String mvRead = "read";
    public static final String mvDeletedBy = "deletedBy";
    public static final String mvConversationId = "conversationId";
    public static final String mvFormattedMessageDate = "formattedMessageDate";
    public static final String messageID = "messageID";
    /**
     * Key column that messagedata uses to choose between insert and update in TABLE_NAME1.
     */
    public static final String Muid = "Muid";

    // History Table - Column names
    public static final String hProfileImage = "profileimage";
    public static final String hLove = "love";
    public static final String hName = "name";
    public static final String hUserName = "username";
    public static final String hCountry = "country";
    public static final String hId = "hrid";
    public static final String hHistoryId = "history_id";
    public static final String hMatchAt = "matchAt";

    // Message columns
    public static final String MID = "message_id";
    public static final String id_sender = "id_sender";
    public static final String id_receiver = "id_receiver";
    public static final String Profileimage = "profileImage";
    public static final String profileImage_receiver = "profileImage_receiver";
    public static final String profileImage_sender = "profileImage_sender";
    public static final String id_sender2 = "id_sender2";
    public static final String message = "message";
    public static final String message_id = "message_id";
    public static final String Unread_count ="unread_count";
    /**
     * TimeStamp and timestamp resolve to the same "timestamp" column, so either constant addresses
     * it in both message tables.
     */
    public static final String TimeStamp = "timestamp";
    public static final String timestamp = "timestamp";
    /**
     * Message, message and mvMessage are all "message", so a put through Message in messagedata
     * fills the same column the schema creates through mvMessage.
     */
    public static final String Message = "message";
    public static final String name_sender = "name_sender";
    public static final String name_receiver = "name_receiver";
    public static final String username_sender = "username_sender";
    public static final String username_receiver = "username_receiver";
    public static final String country_sender = "name_receiver";
    public static final String country_receiver = "country_receiver";
    public static final String lastseen = "lastseen";

    // Friend Request Table - Column names
    public static final String frName = "name";
    public static final String frUserName = "username";
    public static final String frCountry = "country";
    public static final String frProfileImage = "profileimage";
    public static final String frLove = "love";
    public static final String request_frId = "request_id";

    // Friends Table - Column names
    public static final String fName = "name";
    public static final String fUserName = "username";
    public static final String fCountry = "country";
    public static final String fProfileImage = "profileimage";
    public static final String fLove = "love";
    public static final String request_fId = "request_fid";
    /**
     * fuId and fId are both "fid". The friend list and the friend request table therefore share
     * one key column name, and the request table's schema is built with fId rather than an
     * fr-prefixed constant.
     */
    public static final String fuId = "fid";
    public static final String fId = "fid";
    public static final String fLastSeen = "lastseen";

    // Gems History Table - Column names
    public static final String ghId = "gid";
    public static final String ghCreateAt = "createAt";
    public static final String ghDescription = "description";
    public static final String ghCategory = "category";
    public static final String ghImage = "image";
    /**
     * gems and debit are the only columns, apart from each table's id, declared INTEGER;
     * gemsHistoryData writes them as ints.
     */
    public static final String ghGems = "gems";
    public static final String ghDebit = "debit";


    /**
     * Opening is lazy: the first getWritableDatabase call creates the file and runs onCreate if
     * the file does not exist yet.
     */
    public DatabaseHelper(Context context){
        
     super(context,DATABASE_NAME,null,1);
        
    }

    /**
     * Every table gets an "id INTEGER PRIMARY KEY AUTOINCREMENT" column that the save methods
     * never set. SQLite assigns it, and AUTOINCREMENT keeps it from reusing the id of a deleted
     * row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("OnCreate", "Called");
        // Summary table. Every data column is TEXT, including unread_count, so counts come back as
        // strings.
        String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME +
                "(" +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT " + " ," +
                message_id + " TEXT" + " ," +
                Profileimage + " TEXT" + " ," +
                uid + " TEXT" + " ," +
                Username + " TEXT" + " ," +
                Name + " TEXT" + " ," +
                message + " TEXT" + " ," +
                timestamp + " TEXT" + " ," +
                Country + " TEXT" + " ," +
                Unread_count +" TEXT" +
                ")";


        // Message table. Rows are looked up by Muid in checkMVData and by messageID in
        // getMessageData.
        String CREATE_TABLE1 = " CREATE TABLE " + TABLE_NAME1 +
                "(" +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT " + " ," +
                messageID + " TEXT" + "," +
                Muid + " TEXT" + " ," +
                id_sender2 + " TEXT" + " ," +
                id_receiver + " TEXT" + " ," +
                timestamp + " TEXT" + " ," +
                profileImage_sender + " TEXT" + " ," +
                profileImage_receiver + " TEXT" + " ," +
                username_sender + " TEXT" + " ," +
                username_receiver + " TEXT" + " ," +
                name_sender + " TEXT" + " ," +
                name_receiver + " TEXT" + " ," +
                country_receiver + " TEXT" + " ," +
                lastseen + " TEXT" + " ," +
                mvId + " TEXT" + " ," +
                mvSender + " TEXT" + " ," +
                mvReceiver + " TEXT" + " ," +
                mvDeletedBy + " TEXT" + " ," +
                mvMessage + " TEXT" + " ," +
                mvConversationId + " TEXT" + " ," +
                mvFormattedMessageDate + " TEXT" + "," +
                mvRead + " TEXT" + " ," +
                mvDeleted + " TEXT" +
                ")";

        // Friend list, keyed by fid in checkFriendData and frienddetailsdata.
        String CREATE_TABLE2 = " CREATE TABLE " + FRIENDLIST_TABLE +
                "(" +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT " + " ," +
                fName + " TEXT" + " ," +
                fUserName + " TEXT" + " ," +
                fId + " TEXT" + " ," +
                fProfileImage + " TEXT" + " ," +
                fCountry + " TEXT" + " ," +
                request_fId + " TEXT" + " ," +
                fLove + " TEXT" + ", " +
                fLastSeen + " TEXT" +
                ")";



        // Friend request table. It has no lastseen column, unlike the friend list.
        String CREATE_TABLE3 = " CREATE TABLE " + FRIENDREQUESTS_TABLE +
                "(" +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT " + " ," +
                frName + " TEXT" + " ," +
                frUserName + " TEXT" + " ," +
                fId + " TEXT" + " ," +
                frProfileImage + " TEXT" + " ," +
                frCountry + " TEXT" + " ," +
                request_frId + " TEXT" + " ," +
                frLove + " TEXT" +
                ")";

        // Match history, keyed by history_id. hrid is only stored.
        String CREATE_TABLE_H  = " CREATE TABLE "+ HISTORY_TABLE+
                "(" +
                "id"+ " INTEGER PRIMARY KEY AUTOINCREMENT "+" , " +
                hName + " TEXT"+" , "+
                hHistoryId + " TEXT" +" , "+
                hMatchAt + " TEXT" +" , "+
                hLove+ " TEXT"+" , "+
                hUserName + " TEXT"+" , "+
                hProfileImage + " TEXT"+" , " +
                hCountry +" TEXT" + " , "+
                hId + " TEXT"+
                ")";

        // Gem table. Only gems and debit are INTEGER, so a sum or comparison on them in SQL is
        // numeric, while all other columns compare as text.
        String CREATE_TABLE4 = "CREATE TABLE " + TABLE_NAME4 +
                "(" +
                "id"+ " INTEGER PRIMARY KEY AUTOINCREMENT "+" , "+
                ghId +" TEXT" + ", "+
                ghCategory + " TEXT"+" , "+
                ghDescription + " TEXT" +", "+
                ghCreateAt + " TEXT" + " , "+
                ghImage + " TEXT"+" , "+
                ghGems + " INTEGER" +" , " +
                ghDebit  + " INTEGER" +
                ")";
        
        // SQLiteOpenHelper runs onCreate inside a transaction. If one of these statements throws,
        // the tables created before it are rolled back too.
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_TABLE1);
        db.execSQL(CREATE_TABLE2);
        db.execSQL(CREATE_TABLE3);
        db.execSQL(CREATE_TABLE_H);
        db.execSQL(CREATE_TABLE4);
    }

    /**
     * Only runs when the constructor's version rises. Every table is dropped, so all stored
     * messages, friends and history are lost rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

       db.execSQL("DROP  TABLE IF EXISTS "+TABLE_NAME);
       db.execSQL("DROP  TABLE IF EXISTS "+TABLE_NAME1);
       db.execSQL("DROP  TABLE IF EXISTS "+FRIENDREQUESTS_TABLE);
       db.execSQL("DROP  TABLE IF EXISTS "+FRIENDLIST_TABLE);
       db.execSQL("DROP  TABLE IF EXISTS "+HISTORY_TABLE);
        db.execSQL("DROP  TABLE IF EXISTS "+TABLE_NAME4);
       // Rebuilds the empty schema through the same path a fresh install takes.
       onCreate(db);
    }
    

    /**
     * Upserts a conversation summary keyed by message_id1. An existing match is replaced by delete
     * then insert, not updated.
     */
    public void addData(String message_id1,String profileImage1, String uid1, String username1, String name1, String message1, String timestamp1  ,String country,String unread_count){

            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put(message_id, message_id1);
            values.put(Profileimage,profileImage1);
            values.put(uid, uid1);
            values.put(Username, username1);
            values.put(Name, name1);
            values.put(Message, message1);
            values.put(TimeStamp, timestamp1);
            values.put(Country,country);
            values.put(Unread_count,unread_count);

            // getCount runs the query. Zero means no row with this message_id exists yet.
            Cursor c=checkData(message_id1);

            Log.e("Count", String.valueOf(c.getCount()));

            if(c.getCount() == 0){

                db.insert(TABLE_NAME, null, values);

            }else{

                // Deleting before inserting gives the row a new id. For example, if message_id
                // "m1" sat at id 3 and the highest id ever used is 9, the new "m1" row gets id 10,
                // so it ends up with the highest id. Any reader that relies on id or storage order
                // sees it as newest.
                db.delete(TABLE_NAME, message_id + "=?", new String[]{message_id1});

                db.insert(TABLE_NAME, null, values);
            }

        }


    /**
     * Upserts one message row keyed by Muid1. Unlike addData, a match is updated in place, so its
     * id stays the same.
     */
    public void messagedata(String Muid1,String message_id1,String id_sender2a,String id_receiver1,String message1, String timestamp1,String profileImage_sender1, String profileImage_receiver1,String username_sender1, String username_receiver1,String name_sender1, String name_receiver1,String name_receiver2, String country_receiver1, String ls) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();


        values.put(Muid,Muid1);
        values.put(messageID, message_id1);
        values.put(id_sender2,id_sender2a);
        values.put(id_receiver, id_receiver1);
        values.put(Message, message1);
        values.put(TimeStamp, timestamp1);
        values.put(profileImage_sender,profileImage_sender1);
        values.put(profileImage_receiver,profileImage_receiver1);
        values.put(username_sender,username_sender1);
        values.put(username_receiver,username_receiver1);
        values.put(name_sender,name_sender1);
        values.put(name_receiver,name_receiver1);
        values.put(name_receiver,name_receiver2);
        values.put(country_receiver,country_receiver1);
        values.put(lastseen,ls);

        // The Muid column is the identity here, not messageID; two calls with the same messageID
        // but different Muid produce two rows.
        Cursor c=checkMVData(Muid1);

        Log.e("Count", String.valueOf(c.getCount()));

        if(c.getCount() == 0){

            db.insert(TABLE_NAME1, null, values);

        }else{

            // Updates every row whose Muid equals Muid1. Only the columns put above change; mid,
            // sender, receiver, deletedBy, conversationId, formattedMessageDate, read and deleted
            // keep whatever they held.
            db.update(TABLE_NAME1, values, Muid + "=?", new String[]{Muid1});


        }

    }



    /**
     * Upserts a friend request keyed by frId1 in the "fid" column, updating a match in place.
     */
    public void friendRequestdata(String name1,String username1,String frId1,String profileImage1,String country1,String request_frId1,String love){

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(frName, name1);
        values.put(frUserName,username1);
        values.put(fId, frId1);
        values.put(frProfileImage, profileImage1);
        values.put(frCountry, country1);
        values.put(request_frId, request_frId1);
        values.put(frLove,love);

        Cursor c= checkFrndRequestData(frId1);

        Log.e("Count", String.valueOf(c.getCount()));

        if(c.getCount() == 0){

            db.insert(FRIENDREQUESTS_TABLE, null, values);

            Log.e("Data", "Inserted");

        }else{

            // Matches on "fid", the same column the check query used, so the update hits exactly
            // the rows that were counted.
            db.update(FRIENDREQUESTS_TABLE, values, fId + "=?", new String[]{String.valueOf(frId1)});

        }

    }

    /**
     * Upserts a friend keyed by fid1. A match is deleted and reinserted, so a refreshed friend
     * gets a new, highest id.
     */
    public void frienddetailsdata(String name1,String username1,String fid1,String profileImage1,String country1,String request_fid,String lastSeen,String love) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(fName, name1);
        values.put(fUserName, username1);
        values.put(fuId, fid1);
        values.put(fProfileImage, profileImage1);
        values.put(fCountry, country1);
        values.put(request_fId,request_fid);
        values.put(fLastSeen,lastSeen);
        values.put(fLove, love);

        Cursor f = checkFriendData(fid1);

        Log.e("Count", String.valueOf(f.getCount()));

        if (f.getCount() == 0) {

            db.insert(FRIENDLIST_TABLE, null, values);

            Log.e("Data", "Inserted");

        } else {

            Log.e("Data", "Updated");
            // Removes every row with this fid, so duplicate rows for one friend collapse to a
            // single row.
            db.delete(FRIENDLIST_TABLE, fuId + "=?", new String[]{fid1});
            db.insert(FRIENDLIST_TABLE, null, values);

        }

    }

    /**
     * Upserts a match-history entry keyed by rvEmail1, stored in history_id. A match is replaced
     * by delete then insert.
     */
    public void historyData(String name1, String  rvEmail1, String rvMatch1, String rvLove, String rvUserName, String rvProfile, String rvCountry,String rid1){

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(hName,name1);
        values.put(hHistoryId,rvEmail1);
        values.put(hMatchAt,rvMatch1);
        values.put(hLove,rvLove);
        values.put(hUserName,rvUserName);
        values.put(hProfileImage,rvProfile);
        values.put(hCountry,rvCountry);
        values.put(hId,rid1);
        Cursor c = checkHRData(rvEmail1);

        Log.e("Count", String.valueOf(c.getCount()));

        if (c.getCount() == 0){
            db.insert(HISTORY_TABLE,null,values);
        }else {
            db.delete(HISTORY_TABLE, hHistoryId + "=?", new String[]{rvEmail1});
            db.insert(HISTORY_TABLE, null, values);
        }

    }

    /**
     * Upserts a gem transaction keyed by ghId1 in "gid". Re-saving the same id replaces the old
     * row, so it cannot be counted twice.
     */
    public void gemsHistoryData(String ghId1, String ghCategory1, String ghDescription1, String ghCreateAt1, String ghImage1, int ghGems1, int ghDebit1){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ghId,ghId1);
        values.put(ghCategory,ghCategory1);
        values.put(ghDescription,ghDescription1);
        values.put(ghCreateAt,ghCreateAt1);
        values.put(ghImage,ghImage1);
        values.put(ghGems,ghGems1);
        values.put(ghDebit,ghDebit1);
        Cursor c = checkGHData(ghId1);

        if (c.getCount() == 0){
            db.insert(TABLE_NAME4,null,values);
            Log.e("Data", "Inserted");
        }else {
            db.delete(TABLE_NAME4, ghId + "=?", new String[]{ghId1});
            db.insert(TABLE_NAME4,null,values);
        }
    }

    /**
     * Returns every summary row with no ORDER BY, so callers that need a sort must do it
     * themselves. The caller owns the cursor.
     */
    public Cursor getData(){

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM "+TABLE_NAME;
        Cursor data = db.rawQuery(query,null);
        return data;

    }
    /**
     * Returns message rows whose messageID matches. That column is set from message_id1 in
     * messagedata, not from Muid.
     */
    public Cursor getMessageData(String messageID1){

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM "+TABLE_NAME1+" WHERE "+messageID+" = ?";
        Cursor data = db.rawQuery(query,new String[]{String.valueOf(messageID1)});
        return data;

    }


    /**
     * Returns all friend requests, unfiltered and unsorted.
     */
    public Cursor getFriendRequestData(){

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM "+ FRIENDREQUESTS_TABLE;
        Cursor data = db.rawQuery(query,null);
        return data;

    }

    /**
     * Returns all friends, unfiltered and unsorted.
     */
    public Cursor getFriendData(){

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM "+ FRIENDLIST_TABLE;
        Cursor data = db.rawQuery(query,null);
        return data;

    }

    /**
     * Returns all history rows, unfiltered and unsorted.
     */
    public Cursor getHistoryData(){

        SQLiteDatabase db = getWritableDatabase();
        String  query = "SELECT * FROM "+HISTORY_TABLE;
        Cursor data = db.rawQuery(query,null);
        return data;
    }

    /**
     * Returns all gem rows. Summing gems or debit is left to the caller.
     */
    public Cursor getGemsHistoryData(){

        SQLiteDatabase db = getWritableDatabase();
        String  query = "SELECT * FROM "+ TABLE_NAME4;
        Cursor data = db.rawQuery(query,null);
        return data;
    }


    /**
     * Lookup used by addData. String.valueOf turns a null key into the text "null", which only
     * matches a row whose message_id is that literal text.
     */
    public Cursor checkData(String message_id1) {

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE "+message_id +" = ?";

        Cursor data = db.rawQuery(query, new String[]{String.valueOf(message_id1)});

        return data;
    }

    /**
     * Selects every message row, so getCount on the result gives the table's row count.
     */
    public Cursor checkMVDataSize() {

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME1;
        Cursor data = db.rawQuery(query, null);
        return data;
    }
    /**
     * Lookup used by messagedata on the Muid column. A null key is bound as the text "null", as in
     * checkData.
     */
    public Cursor checkMVData(String Muids) {

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME1 + " WHERE "+Muid +" = ?";

        Cursor data = db.rawQuery(query, new String[]{String.valueOf(Muids)});

        return data;
    }

    /**
     * Private lookup for friendRequestdata on the "fid" column.
     */
    private Cursor checkFrndRequestData(String frId1) {

        SQLiteDatabase db = getWritableDatabase();

        String query = "SELECT * FROM "+ FRIENDREQUESTS_TABLE +" WHERE "+fId +" = ?";

        Cursor data = db.rawQuery(query,new String[]{String.valueOf(frId1)});

        return data;
    }

    /**
     * Private lookup for frienddetailsdata. The parameter is compared with fid, not with
     * request_fid.
     */
    private Cursor checkFriendData(String request_fid1) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM "+ FRIENDLIST_TABLE +" WHERE "+fuId +" = ?";

        Cursor data = db.rawQuery(query,new String[]{String.valueOf(request_fid1)});

        return data;
    }

    /**
     * Private lookup for historyData on the history_id column.
     */
    private Cursor checkHRData(String hrEmail1) {

        SQLiteDatabase db = getWritableDatabase();

        String query = "SELECT * FROM "+ HISTORY_TABLE +" WHERE "+hHistoryId+" = ?";

        Cursor data = db.rawQuery(query,new String[]{String.valueOf(hrEmail1)});
        return data;
    }

    /**
     * Private lookup for gemsHistoryData on the "gid" column.
     */
    private Cursor checkGHData(String ghId1){
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM "+TABLE_NAME4+" WHERE "+ghId+" = ?";

        Cursor data = db.rawQuery(query,new String[]{String.valueOf(ghId1)});
        return data;
    }
}
