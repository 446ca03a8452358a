/*
 * Keeps a short history of recent address strings in the recentdb table of its own SQLite
 * database, using the same id and address layout as the favorites store. Each add first trims the
 * table to its ten newest rows, then inserts the address unless it is already present. The list is
 * read back newest first by id. Because AUTOINCREMENT ids only grow, id order is insertion order.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class RecentDBHandler extends SQLiteOpenHelper {

    // creating constant values for our database.
    // below is variable for database name
    private static final String DB_NAME = "recentdb";

    // below is the variable for database version
    private static final int DB_VERSION = 1;

    // below is the variable for table name
    private static final String TABLE_NAME = "recentdb";

    // below is the variable for id column
    private static final String ID_COL = "id";

    // below is the variable for address column
    private static final String ADDR_COL = "address";

    // creating a constructor for our database handler.
    public RecentDBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    // below method is for creating a database by running a sqlite query
    @Override
    public void onCreate(SQLiteDatabase db) {
        // on below line we are creating
        // an sqlite query and we are
        // setting our column names
        // along with their data types.
        String query = "CREATE TABLE " + TABLE_NAME + " (" + ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ADDR_COL + " TEXT)";

        // at last we are calling a exec sql
        // method to execute above sql query
        db.execSQL(query);
    }

    // this method is used to add a new address to our sqlite database.
    public boolean addNewAddress(String addrName) {

        // Trimming runs before the insert, so once the history is full the table settles at eleven
        // rows: ten kept plus the one just added.
        deleteRows();
        // below we are creating
        // a variable for our sqlite database
        // and calling writable method
        // as we are writing data in our database.
        SQLiteDatabase db = this.getWritableDatabase();

        // below we are creating a content
        // values variable
        ContentValues values = new ContentValues();

        // we are inserting our values
        // in the form of key-value pair
        values.put(ADDR_COL, addrName);

        // variable for duplicates
        String sqlTest = "SELECT * FROM " + TABLE_NAME + " WHERE " + ADDR_COL + "=?";
        // Binding the address as a parameter keeps quotes in it from breaking the SQL; matching is
        // exact, case-sensitive text.
        Cursor cursor = db.rawQuery(sqlTest, new String[]{addrName});
        int count = cursor.getCount();
        cursor.close();

        // if value found not already inside the db, insert it
        if (count == 0) {
            // An address already present is not moved to the newest position; it keeps its old id
            // and its old place in the list.
            db.insert(TABLE_NAME, null, values);
        }

        // at last we are
        // closing our database
        db.close();
        return false;
    }

    // removes the oldest rows beyond the first 10
    public void  deleteRows()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        int excess;
        // Number of oldest rows to drop. For 13 rows, (10 - 13) * -1 = 3, leaving the ten highest
        // ids; at 10 rows or fewer it is 0, and LIMIT 0 deletes nothing.
        if (cursor.getCount() > 10)
            excess = (10 - cursor.getCount()) * -1;
        else
            excess = 0;
        cursor.close();

        // The subquery's ORDER BY id ASC LIMIT picks the lowest ids, which are the oldest inserts;
        // Android's SQLite takes no ORDER BY or LIMIT on DELETE itself.
        String sqlTest = "DELETE FROM " + TABLE_NAME + " WHERE id IN (SELECT id FROM " + TABLE_NAME + " ORDER BY id ASC LIMIT ?)";
        db.execSQL(sqlTest, new Object[]{excess});
        db.close();

    }
    // this method is called to check if value is in database or not
    public Boolean checkifavailable(String value) {
        Boolean flag = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlTest = "SELECT * FROM " + TABLE_NAME + " WHERE " + ADDR_COL + "=?";
        Cursor cursor = db.rawQuery(sqlTest, new String[]{value});
        // True when at least one row has exactly this address text.
        if (cursor.getCount() != 0) {
            if (cursor.getCount() > 0) {
                flag = true;
            }
        }
        cursor.close();
        // return flag value
        return flag;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drops the existing table and creates it again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Raising DB_VERSION wipes the whole history, since the table is dropped and recreated
        // empty.
        onCreate(db);
    }

    // we have created a new method for reading all the recent entries, newest first.
    public ArrayList<AddressModal> readRecent() {
        // on below line we are creating a
        // database for reading our database.
        SQLiteDatabase db = this.getReadableDatabase();

        // on below line we are creating a cursor with query to read data from database.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY id DESC", null);

        // on below line we are creating a new array list.
        ArrayList<AddressModal> addrModalArrayList = new ArrayList<>();

        // moving our cursor to first position.
        if (cursor.moveToFirst()) {
            do {
                // on below line we are adding the data from cursor to our array list.
                addrModalArrayList.add(new AddressModal(cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        // at last closing our cursor
        // and returning our array list.
        cursor.close();
        return addrModalArrayList;
    }

}
