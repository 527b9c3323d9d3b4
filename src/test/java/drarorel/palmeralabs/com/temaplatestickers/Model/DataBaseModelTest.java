/*
 * Checks how DataBaseModel fills the files table of stickers.db. With the stickers.sql asset
 * present, the table matches SHIPPED row for row. When FILE_DB names a missing file, the rows come
 * from walking the assets instead. An older database version on disk gets its table rebuilt.
 * rows() flattens each row to name|type|parent|uri in _id order, so whole tables compare as lists
 * of strings.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {

    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    /**
     * Expected index: the root row has an empty name and parent and the bare provider uri. A
     * folder's uri ends in a slash. A file's uri is its asset path under the provider uri. parent
     * holds only the enclosing folder's name.
     */
    private static final List<String> SHIPPED = Arrays.asList(
            "|folder||" + URI,
            "santa.png|file||" + URI + "santa.png",
            "gift.png|file|stickers|" + URI + "stickers/gift.png",
            "tree.png|file|stickers|" + URI + "stickers/tree.png",
            "xmas|folder||" + URI + "xmas/",
            "star.png|file|xmas|" + URI + "xmas/star.png");

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> rows(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT file_name, type, parent, uri FROM files ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
            }
        }
        return rows;
    }

    @Test
    public void indexComesFromStickersSql() {
        // getReadableDatabase creates the database and fills the table on first open.
        assertEquals(SHIPPED, rows(DataBaseModel.newInstance(context).getReadableDatabase()));
    }

    @Test
    public void assetWalkIndexesWithoutStickersSql() {
        // FILE_DB is static and shared by every test in the JVM, so the finally block restores it.
        DataBaseModel.FILE_DB = "missing.sql";
        try {
            List<String> rows = rows(DataBaseModel.newInstance(context).getReadableDatabase());
            // The root's row first; this host lists every asset as a top-level file, stickers.sql too.
            assertEquals(SHIPPED.get(0), rows.get(0));
            // contains is used because the test fixes only the position of the root row, not the
            // order of the walked rows.
            assertTrue(rows.contains(SHIPPED.get(1)));
            assertTrue(rows.contains("stickers.sql|file||" + URI + "stickers.sql"));
        } finally {
            DataBaseModel.FILE_DB = "stickers.sql";
        }
    }

    @Test
    public void newDatabaseVersionRebuildsTheIndex() {
        // Plants a stale database under the same file name, with one extra row.
        SQLiteDatabase old = context.openOrCreateDatabase("stickers.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, file_name TEXT, type TEXT, parent TEXT, uri TEXT)");
        old.execSQL("INSERT INTO files (file_name, type, parent, uri) VALUES ('old.png', 'file', '', 'old')");
        // Setting the version one below DATABASE_VERSION makes the next open an upgrade.
        old.setVersion(BuildConfig.DATABASE_VERSION - 1);
        // Closed so DataBaseModel opens the file afresh.
        old.close();

        // Matching SHIPPED exactly shows that the stale old.png row is gone and the index was
        // rebuilt.
        assertEquals(SHIPPED, rows(DataBaseModel.newInstance(context).getReadableDatabase()));
    }
}
