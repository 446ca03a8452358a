/*
 * Keeps a de-duplicated list of favorite address strings in the myfavorites table of the local
 * coursedb SQLite database. The table has an auto-increment id and one address text column.
 * Callers add, test, delete and list entries by exact address text. Each method opens its own
 * database handle through SQLiteOpenHelper, which creates the table on first use.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {

    // creating constant values for our database.
    // below is variable for database name
    private static final String DB_NAME = "coursedb";

    // below is the variable for database version
    private static final int DB_VERSION = 1;

    // below is the variable for table name
    private static final String TABLE_NAME = "myfavorites";

    // below is the variable for id column
    private static final String ID_COL = "id";

    // below is the variable for address column
    private static final String ADDR_COL = "address";

    // creating a constructor for our database handler.
    public DBHandler(Context context) {
        // A null cursor factory gives the default cursors. Raising DB_VERSION above the version
        // already on the device is what triggers onUpgrade.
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
        // The lookup binds addrName as a parameter, so quotes in a path can't break the SQL.
        // Matching is exact text, so the same path in different case counts as a new entry.
        Cursor cursor = db.rawQuery(sqlTest, new String[]{addrName});
        int count = cursor.getCount();
        cursor.close();

        // if value found not already inside the db, insert it
        if (count == 0) {
            // Inserts only on zero matches, so adding the same address twice still leaves one row.
            db.insert(TABLE_NAME, null, values);
        }

        // at last we are
        // closing our database
        db.close();
        return false;
    }


    // this method is called to check if value is in database or not
    public Boolean checkifavailable(String value) {
        Boolean flag = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlTest = "SELECT * FROM " + TABLE_NAME + " WHERE " + ADDR_COL + "=?";
        Cursor cursor = db.rawQuery(sqlTest, new String[]{value});
        // True when at least one row has exactly this address; false when nothing matches.
        if (cursor.getCount() != 0) {
            if (cursor.getCount() > 0) {
                flag = true;
            }
        }
        cursor.close();
        // return flag value
        return flag;
    }

    // this method is called to delete value
    public void deleteAddr(String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlTest = "DELETE FROM " + TABLE_NAME + " WHERE " + ADDR_COL + "= ?";
        // The value is bound as a parameter; every row with this address is removed, and a value
        // not present deletes nothing.
        db.execSQL(sqlTest, new Object[]{value});
        db.close();
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drops the existing table and creates it again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Raising DB_VERSION therefore wipes every saved favorite, since the table is dropped and
        // recreated rather than migrated.
        onCreate(db);
    }

    // we have created a new method for reading all the favorites.
    public ArrayList<AddressModal> readFavorites() {
        // on below line we are creating a
        // database for reading our database.
        SQLiteDatabase db = this.getReadableDatabase();

        // on below line we are creating a cursor with query to read data from database.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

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
