package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

/**
 * Serves the files table of stickers.db to this app and to the other sticker apps:
 * [parent/]files and [parent/]folders list the rows under that folder (the root without one),
 * and any other path opens that asset, as the table's uri column gives it.
 */
public class AssetsProvider extends ContentProvider {

    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) return null;
        String last = segments.get(segments.size() - 1);
        String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";
        String where = DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_PARENT + " = ?";
        String type;
        if (last.equals("files")) {
            type = DataBaseModel.TYPE_FILE.FILE.getValue();
        } else if (last.equals("folders")) {
            type = DataBaseModel.TYPE_FILE.FOLDER.getValue();
            // The root's own row has an empty name.
            where += " AND " + DataBaseModel.COLUMN_NAME_FILE + " != ''";
        } else {
            return null;
        }
        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection, where,
                new String[]{type, parent}, null, null, sortOrder);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    // A sticker's type lets image loaders open it as image/*.
    @Override
    public String getType(Uri uri) {
        return URLConnection.guessContentTypeFromName(uri.getPath());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
