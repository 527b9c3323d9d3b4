/*
 * Runs LoadStickers.loadInBackground on the test thread and checks the parallel label and uri
 * lists it returns. A recording subclass of AssetsProvider, registered under the app's authority,
 * then captures every cursor the load obtains and checks that each one was closed.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadStickersTest {

    @Test
    public void loadsRootFilesThenStickersThenEachFolder() {
        // Calling loadInBackground directly skips the executor, so the result is available at
        // once.
        HashMap<String, ArrayList<String>> loaded = new LoadStickers(RuntimeEnvironment.getApplication()).loadInBackground();

        // Labels pair by index with the uris below: the first stands for the root's files, then
        // stickers, then xmas.
        assertEquals(Arrays.asList("Christmas Santa Claus", "Stickers", "xmas"), loaded.get("folder"));
        String uri = BuildConfig.CONTENT_PROVIDER_URI;
        assertEquals(Arrays.asList(uri + "files", uri + "stickers/files", uri + "xmas/files"), loaded.get("uri"));
    }

    @Test
    public void closesEveryCursorItOpens() {
        // Registering under the same authority routes the loader's queries through
        // RecordingProvider.
        RecordingProvider provider = Robolectric.setupContentProvider(RecordingProvider.class,
                Uri.parse(BuildConfig.CONTENT_PROVIDER_URI).getAuthority());

        new LoadStickers(RuntimeEnvironment.getApplication()).loadInBackground();

        // The load makes exactly four queries to this authority.
        assertEquals(4, provider.cursors.size());
        for (Cursor cursor : provider.cursors) assertTrue(cursor.isClosed());
    }

    /**
     * Keeps AssetsProvider's answers and only records each cursor it returns; it is static so
     * Robolectric can create it without an enclosing instance.
     */
    public static class RecordingProvider extends AssetsProvider {
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }
}
