/*
 * Builds a folder list from the results of two loaders and, on a tap, shows the stickers of the
 * picked folder as images. Each result brings a "folder" list of labels and a "uri" list of
 * content uris. Both are appended in the order the results arrive, so the adapter's row i and uris
 * entry i always describe the same folder. showStickers queries the chosen uri, then opens and
 * decodes each row's uri column into a new ImageView, clearing the previous folder's images first.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sticker screen: lists the folders that both loaders find and shows a picked folder's
 * stickers.
 */
public class StickerActivity extends Activity
        implements Loader.OnLoadCompleteListener<HashMap<String, ArrayList<String>>> {

    private ArrayAdapter<String> folders;
    /**
     * Holds the content uri for each adapter row at the same index; it grows only in
     * onLoadComplete, alongside the adapter.
     */
    private final ArrayList<String> uris = new ArrayList<>();
    private LinearLayout stickers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        folders = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.folders);
        list.setAdapter(folders);
        // The clicked position indexes both the adapter and uris, which stays correct only while
        // both lists grow together.
        list.setOnItemClickListener((parent, view, position, id) -> showStickers(uris.get(position)));
        stickers = findViewById(R.id.stickers);

        // The two loaders run independently, so whichever finishes first supplies the first rows;
        // the on-screen order of folders is not fixed.
        load(new LoadStickers(this), 0);
        load(new LoadContentStickers(this), 1);
    }

    /**
     * The loaders are used directly, without a LoaderManager, so the listener must be registered
     * before loading starts; forceLoad makes the background work run now, whatever onStartLoading
     * does.
     */
    private void load(Loader<HashMap<String, ArrayList<String>>> loader, int id) {
        loader.registerListener(id, this);
        loader.startLoading();
        loader.forceLoad();
    }

    // Delivered on the main thread; "folder" and "uri" are parallel lists.
    @Override
    public void onLoadComplete(Loader<HashMap<String, ArrayList<String>>> loader,
                               HashMap<String, ArrayList<String>> data) {
        // Both keys must be present in the result, or addAll throws a NullPointerException on the
        // missing list.
        folders.addAll(data.get("folder"));
        uris.addAll(data.get("uri"));
    }

    private void showStickers(String folderUri) {
        stickers.removeAllViews();
        // try-with-resources closes the folder cursor even when a sticker fails to open.
        try (Cursor cursor = getContentResolver().query(Uri.parse(folderUri), null, null, null, null)) {
            // The provider returns null for paths it does not list, for example a uri whose last
            // segment is neither files nor folders.
            if (cursor == null) return;
            int col_uri = cursor.getColumnIndex(DataBaseModel.COLUMN_URI);
            while (cursor.moveToNext()) {
                // Each stream is closed once decoded; a failing sticker is logged and skipped, and
                // the rest of the folder still shows.
                try (InputStream sticker = getContentResolver().openInputStream(Uri.parse(cursor.getString(col_uri)))) {
                    ImageView image = new ImageView(this);
                    image.setImageBitmap(BitmapFactory.decodeStream(sticker));
                    stickers.addView(image);
                } catch (IOException e) {
                    Log.w("StickerActivity", e);
                }
            }
        }
    }
}
