/*
 * Keeps favourite file paths in a single SQLite table, one row per path in the name column. Paths
 * are added, listed, checked and removed by value. None of the shown methods write the third
 * column.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBHandler(context: Context?) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        val query =
            "CREATE TABLE $TABLE_NAME ($ID_COL INTEGER PRIMARY KEY AUTOINCREMENT, $NAME_COL TEXT, $CHECK_VALUE TEXT)"
        db.execSQL(query)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table and builds it again, which deletes all saved
        // favourites.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    /**
     * Nothing stops duplicates, so callers that want one row per path must check doesStringExist
     * first.
     */
    fun addNewCourse(filePath: String?) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(NAME_COL, filePath)
        db.insert(TABLE_NAME, null, values)

    }

    /**
     * Column index 1 is the name column, following the CREATE TABLE order (id, name, check). An
     * empty table gives an empty list, never null.
     */
    fun readCourses(): ArrayList<ModelFavourite>? {
        val db = this.readableDatabase
        val cursorPath: Cursor = db.rawQuery("SELECT * FROM $TABLE_NAME", null)
        val path = ArrayList<ModelFavourite>()
        if (cursorPath.moveToFirst()) {
            do {
                val name = cursorPath.getString(1)
                path.add(ModelFavourite(name))
            } while (cursorPath.moveToNext())
        }
        cursorPath.close()
        return path
    }

    fun deleteAllData() {
        val db = this.writableDatabase
        val query = "DELETE FROM $TABLE_NAME"
        db.execSQL(query)
        db.close()
    }

    fun doesStringExist(searchString: String): Boolean {
        val db = this.readableDatabase
        // The path is bound as an argument instead of being pasted into the SQL, and LIMIT 1 keeps
        // the count at 0 or 1.
        val query = "SELECT 1 FROM $TABLE_NAME WHERE $NAME_COL = ? LIMIT 1"
        val cursor = db.rawQuery(query, arrayOf(searchString))
        val stringExists = cursor.count > 0
        cursor.close()
        return stringExists
    }

    fun deleteCourse(courseName: String) {
        val db = this.writableDatabase
        // Removes every row with this exact path, so duplicates all go in one call.
        val path = NAME_COL + "=?"
        db.delete(TABLE_NAME, path, arrayOf(courseName))
        db.close()
    }

    companion object {
        private const val DB_NAME = "db_favourite"
        private const val DB_VERSION = 3
        private const val TABLE_NAME = "tbl_favourite"
        private const val ID_COL = "id"
        private const val NAME_COL = "name"
        private const val CHECK_VALUE = "cehck"
    }
}
