/*
 * SQLite helper for one database file, version 1, holding three tables: a fixed scoring table per
 * level, a single-row store of the current points and time, and a list of saved results. The table
 * layout and seed rows are written only in onCreate, which runs when the file is first created.
 * Each accessor opens the database, runs one query and swallows any exception. On failure it
 * returns 0 or an empty list instead, and isRecord returns true, so callers never see a database
 * error.
 */
package noend_1984.brainlessnaruto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class GameDb extends SQLiteOpenHelper
{

    public GameDb(Context c)
    {
        super(c, "brainless_naruto.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        try
        {
            // Seeded levels double their stakes each step: level n gains 2^(n+1) and loses 2^n, so
            // level 1 is +4/-2 and level 9 is +1024/-512.
            db.execSQL("CREATE TABLE tbl_levels(nr INTEGER PRIMARY KEY AUTOINCREMENT, level_nr INTEGER, minus_points INTEGER, plus_points INTEGER );");

            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(1, -2, 4)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(2, -4, 8)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(3, -8, 16)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(4, -16, 32)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(5, -32, 64)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(6, -64, 128)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(7, -128, 256)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(8, -256, 512)");
            db.execSQL("INSERT INTO tbl_levels(level_nr, minus_points, plus_points) VALUES(9, -512, 1024)");

            // This table gets exactly one row here. The setters below update without a WHERE
            // clause, so they rewrite that single row.
            db.execSQL("CREATE TABLE tbl_current_points( points INTEGER,  user_time REAL );");

            db.execSQL("INSERT INTO tbl_current_points(points, user_time) VALUES(0, 0)");

            db.execSQL("CREATE TABLE tbl_best_results( nick TEXT,  user_points INTEGER,  user_time REAL,  pps REAL,  pps2 REAL );");
        }
        catch (Exception x)
        {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    public ArrayList<GameLevel> getLevels()
    {
        ArrayList<GameLevel> gameLevels = new ArrayList<GameLevel>();

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            // Rows come back sorted by level number, one GameLevel per row, with the minus values
            // kept negative as stored.
            String my_query = " SELECT level_nr, minus_points, plus_points  FROM tbl_levels  ORDER BY level_nr ASC";

            // If a failure happens partway through, the levels read so far are kept, since the
            // list is built outside the try.
            Cursor c = db.rawQuery(my_query, null);

            while (c.moveToNext())
            {
                gameLevels.add(new GameLevel(c.getInt(0), c.getInt(1), c.getInt(2)));
            }

            c.close();
        }
        catch (Exception x)
        {

        }

        return gameLevels;
    }

    public int getPlusPoints(int level_nr)
    {
        int points = 0;

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            String my_query = " SELECT plus_points  FROM tbl_levels  WHERE level_nr = " + String.valueOf(level_nr);

            Cursor c = db.rawQuery(my_query, null);

            // If several rows match, the last one wins; an unknown level leaves the result at 0.
            while (c.moveToNext())
            {
                points = c.getInt(0);


            }

            c.close();
        }
        catch (Exception x)
        {
            points = 0;
        }

        return points;
    }

    /**
     * Mirrors getPlusPoints, but the seeded values are negative, so level 1 gives -2.
     */
    public int getMinusPoints(int level_nr)
    {
        int points = 0;

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            String my_query = " SELECT minus_points  FROM tbl_levels  WHERE level_nr = " + String.valueOf(level_nr);

            Cursor c = db.rawQuery(my_query, null);

            while (c.moveToNext())
            {
                points = c.getInt(0);
            }

            c.close();
        }
        catch (Exception x)
        {
            points = 0;
        }

        return points;
    }

    public int getPoints()
    {
        int points = 0;

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            String my_query = " SELECT points  FROM tbl_current_points ";

            Cursor c = db.rawQuery(my_query, null);

            // Reads the single current row; an empty table gives 0.
            while (c.moveToNext())
            {
                points = c.getInt(0);
            }

            c.close();

            Log.d("xyz", "success");
        }
        catch (Exception x)
        {
            points = 0;

            Log.d("xyz", "error get points");
        }

        return points;
    }

    public void setPoints(int points)
    {
        try
        {
            SQLiteDatabase db = getWritableDatabase();

            String my_query = " UPDATE tbl_current_points SET points = " + String.valueOf(points);

            // rawQuery only runs the UPDATE when the cursor is stepped, so moveToFirst is what
            // actually applies it.
            Cursor c = db.rawQuery(my_query, null);

            c.moveToFirst();

            c.close();
        }
        catch (Exception x)
        {
            Log.d("xyz", "error set points");
        }
    }

    public long getTime()
    {
        long user_time = 0;

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            String my_query = " SELECT user_time  FROM tbl_current_points ";

            Cursor c = db.rawQuery(my_query, null);

            while (c.moveToNext())
            {
                // user_time is stored as REAL and truncated to a long when read back.
                user_time = (long) c.getDouble(0);
            }

            c.close();
            db.close();
        }
        catch (Exception x)
        {
            user_time = 0;

            Log.d("xyz", "error get time");
        }

        return user_time;
    }

    public void setTime(long user_time)
    {
        try
        {
            SQLiteDatabase db = getWritableDatabase();

            String my_query = " UPDATE tbl_current_points SET user_time = " + String.valueOf(user_time);

            // As in setPoints, stepping the cursor executes the UPDATE, writing the long into the
            // REAL column.
            Cursor c = db.rawQuery(my_query, null);

            c.moveToFirst();

            c.close();
            db.close();
        }
        catch (Exception x)
        {
            Log.d("xyz", "error set time");
        }
    }

    public ArrayList<Player> getBestResults()
    {
        ArrayList<Player> pls = new ArrayList<Player>();

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            // Returns at most five results, highest points first; for equal points, the shorter
            // time comes first.
            String my_query = " SELECT nick, user_points, user_time, pps, pps2  FROM tbl_best_results  ORDER BY user_points DESC, user_time ASC LIMIT 5";

            Cursor c = db.rawQuery(my_query, null);

            while (c.moveToNext())
            {
                // The column order here must match the SELECT list: nick, points, time, pps, pps2.
                pls.add(new Player(c.getString(0), c.getInt(1), (long) c.getDouble(2), c.getDouble(3), c.getDouble(4)));
            }

            c.close();
            db.close();
        }
        catch (Exception x)
        {
            Log.d("xyz", "error get best players");
        }

        return pls;
    }

    public void setBestResult(Player player)
    {
        try
        {
            SQLiteDatabase db = getWritableDatabase();

            // the nick is user input, so it is bound as a parameter
            String sql = " INSERT INTO tbl_best_results(nick, user_points, user_time, pps, pps2)  VALUES(?, " +
                    String.valueOf(player.user_points) + ", " + String.valueOf((double) player.user_time) + ", " +
                    String.valueOf(player.pps) + ", " + String.valueOf(player.pps2) + ")";

            // Only the nick is a bound parameter, and String.valueOf turns a null nick into the
            // text null. The numbers are already formatted into the SQL text, and moveToFirst
            // below steps the cursor so the INSERT runs.
            Cursor c = db.rawQuery(sql, new String[] { String.valueOf(player.nick) });

            c.moveToFirst();

            c.close();

            Log.d("xyz", sql);

            db.close();
        }
        catch (Exception x)
        {
            Log.d("xyz", "error get best players");
        }
    }

    public boolean isRecord(double pps2)
    {
        int how_many = 0;

        try
        {
            SQLiteDatabase db = getReadableDatabase();

            // Counts saved results with a strictly higher pps2; ties do not count against the new
            // score.
            String my_query = " SELECT COUNT(*) AS 'xyz'  FROM tbl_best_results  WHERE pps2 > " + String.valueOf(pps2);

            Cursor c = db.rawQuery(my_query, null);

            while (c.moveToNext())
            {
                how_many = c.getInt(0);
            }

            c.close();
            db.close();
        }
        catch (Exception x)
        {
            Log.d("xyz", "error checked best results");
        }

        // A record means fewer than five saved results beat it: four higher rows give true and
        // five give false. If the query fails the count stays 0 and the result is true.
        return how_many < 5;
    }

}
