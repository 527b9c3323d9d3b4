/*
 * SQLite helper owning one files table, where each row has a name, a type of folder or file, a
 * parent name and a content URI built on BuildConfig.CONTENT_PROVIDER_URI. Creating the database,
 * or any version change, drops and recreates the table. It is then filled by running the
 * stickers.sql asset when that asset opens, or otherwise by walking the asset tree recursively.
 * Instances come only from newInstance, and the stored context supplies the assets.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {

    public static final String TABLE_FILES = "files";
    /**
     * Maps the codes 0 and 1 to the strings stored in the type column; the switch leaves an empty
     * string for any other code.
     */
    public enum TYPE_FILE {
        FOLDER(0),
        FILE(1);

        String values = "";
        private TYPE_FILE(int value) {
            switch (value) {
                case 0:
                    values = "folder";
                    break;

                case 1:
                    values = "file";
                    break;
            }
        }

        public String getValue() {
            return values;
        }
    }
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_PARENT = "parent";

    private Context context;
    private static String DATABASE_NAME = "stickers.db";
    public static String FILE_DB = "stickers.sql";

    private final String DROP_TABLE_FILES ="DROP TABLE IF EXISTS \"files\";";

    private final String CREATE_TABLE_FILES ="CREATE TABLE `files` (" +
            "`_id` INTEGER PRIMARY KEY AUTOINCREMENT," +
            "`file_name` TEXT," +
            "`type` TEXT," +
            "`parent` TEXT," +
            "`uri` TEXT" +
            ");";



    /**
     * The schema version comes from BuildConfig.DATABASE_VERSION, so changing that number sends an
     * existing database through onUpgrade and a full rebuild.
     */
    private DataBaseModel(Context context) {
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    public static DataBaseModel newInstance(Context context){
        return new DataBaseModel(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Dropping first lets onUpgrade reuse this method on an existing database, where a bare
        // CREATE TABLE would fail because the table already exists.
        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);

        // A non-null result only tells that the SQL asset opened; readSQLFile loads it again
        // itself, and the asset tree is scanned only when it is absent.
        if(loadDataFromAsset(FILE_DB) != null){
            Log.d("INIT DB","init");
            readSQLFile( db );
        }else {
            readAssets("", "", db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if( oldVersion != newVersion ){
            onCreate(db);
        }
    }

    // Recursively registers the asset folders and files in the files table
    private void readAssets(String directory, String father, SQLiteDatabase db) {
        Resources resources = context.getResources();
        try {
            String[] namefiles = resources.getAssets().list(directory);
            String directory_father = "";
            // A trailing slash lets child paths and URIs be built by concatenation: "a/b" becomes
            // "a/b/", splits into [a, b] and gives parent "a", while "a/" splits into [a] and
            // leaves the parent empty.
            directory = directory.length() > 0 ? directory+"/" : directory;
            String[] dirs = directory.split("/");
            if (dirs.length > 1) {
                directory_father = dirs[dirs.length - 2];
            }

            // Each folder row is written before its contents; its name is the father passed in and
            // its URI ends with a slash.
            db.execSQL("INSERT INTO "+TABLE_FILES+"(" + " file_name"+","+"parent"+","+"uri"+","+"type"+") values(?, ?, ?, ? );",
                    new Object[]{father, directory_father, BuildConfig.CONTENT_PROVIDER_URI + directory, TYPE_FILE.FOLDER.getValue()});
            for (String namefile : namefiles) {
                String file = directory.length() == 0 ? namefile : directory + namefile;

                String[] namedir = resources.getAssets().list(file);
                // Only entries whose own listing is non-empty recurse, so an empty asset folder is
                // stored as a file row.
                if (namedir.length > 0) {

                    readAssets(file, namefile, db);
                } else {

                    db.execSQL("INSERT INTO "+TABLE_FILES+"(" + " file_name"+","+"parent"+","+"uri"+","+"type"+") values(?, ?, ?, ? );",
                            new Object[]{namefile, father, BuildConfig.CONTENT_PROVIDER_URI + directory + namefile, TYPE_FILE.FILE.getValue()});
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase db){

        String sql_file= loadDataFromAsset(FILE_DB);

        if( sql_file == null ) return;

        // Every semicolon ends a piece and each piece runs alone; a failing piece is logged and
        // skipped so later statements still run.
        String str_items[]=sql_file.split(";");

        for(String item : str_items){
            Log.d("INIT DB",item);
            try {
                db.execSQL(item);
            }catch (Exception e){
                Log.d("queryDB",sql_file + " Exception ->  Type: "+ e.toString());
            }

        }
    }

    public String loadDataFromAsset(String file) {
        String data = null;
        try {
            InputStream is = context.getAssets().open(file);
            // The buffer is sized from available() and filled by one read call, then decoded with
            // the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            data = new String(buffer);
        } catch (IOException e) {
            return null;
        }
        return data;
    }

}
