/*
 * Exercises AssetsProvider through the app's ContentResolver against the shipped sticker index.
 * Paths ending in files or folders list the rows whose parent is the segment before them, or the
 * root when there is none. Other paths either return null or open the asset they name.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Collects the file name of every row in cursor order; a null projection returns all columns.
     */
    private List<String> names(String path) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)));
            }
        }
        return names;
    }

    @Test
    public void pathsListTheRowsUnderTheirFolder() {
        // A lone "files" has no parent segment, so the parent is "" and only root files match.
        assertEquals(Arrays.asList("santa.png"), names("files"));
        assertEquals(Arrays.asList("gift.png", "tree.png"), names("stickers/files"));
        // Only xmas is listed: the root's own folder row has an empty name and is filtered out.
        // stickers has no folder row of its own; it appears only as the parent of gift.png and
        // tree.png.
        assertEquals(Arrays.asList("xmas"), names("folders"));
        assertEquals(Arrays.asList("star.png"), names("xmas/files"));
        // A path that matches nothing gives an empty cursor, not null.
        assertEquals(Arrays.asList(), names("stickers/folders"));
        // "xmas" is neither files nor folders, so query returns null.
        assertNull(resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "xmas"), null, null, null, null));
    }

    @Test
    public void opensAStickerByItsUri() throws IOException {
        // openInputStream goes through openAssetFile, which drops the path's leading slash and
        // opens xmas/star.png from the assets.
        try (InputStream sticker = resolver.openInputStream(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "xmas/star.png"));
             InputStream asset = context.getAssets().open("xmas/star.png")) {
            assertArrayEquals(asset.readAllBytes(), sticker.readAllBytes());
        }
        // The IOException from the missing asset is rethrown as FileNotFoundException.
        assertThrows(FileNotFoundException.class,
                () -> resolver.openInputStream(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "xmas/none.png")));
    }
}
