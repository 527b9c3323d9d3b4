/*
 * Background loader that lists this build's own sticker sources through its content provider at
 * BuildConfig.CONTENT_PROVIDER_URI. It probes the files and stickers/files URIs, naming them with
 * the app_name and gccl_app_name strings. It then reads the folders URI and keeps each folder
 * whose files URI returns rows. Results are parallel name and URI lists, appended to the shared
 * PLApplication lists and returned in a map under folder and uri.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clase que carga las carpetas listadas de la app principal
 */

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list= new ArrayList<>();

    private HashMap<String, ArrayList<String>> map = new HashMap<>();
    Context mContext;
    public LoadStickers(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public HashMap<String, ArrayList<String>> loadInBackground(){

        // Reuses the map built by an earlier load on this instance; an empty result is rebuilt on
        // the next load.
        if( folders_list.size() > 0 ) return map;

        load_folders();

        // Appended to the shared lists, which LoadContentStickers also fills, so order depends on
        // which loader runs first.
        PLApplication.folders_list.addAll( folders_list );
        PLApplication.uri_content_list.addAll(uri_content_list);

        map.put("folder",folders_list);
        map.put("uri",uri_content_list);
        return map;

    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    public void load_folders() {


        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---"+BuildConfig.CONTENT_PROVIDER_URI);
        Cursor cursor_files = PLApplication.getAppContext().getContentResolver().query(
                Uri.parse(BuildConfig.CONTENT_PROVIDER_URI+"files"), //uri
                null, //projection
                null, //selection
                null, //selectionArgs
                null); //sortOrder

        // An empty or missing cursor leaves the root files source out entirely.
        if( cursor_files != null  && cursor_files.getCount() > 0){
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI+"files");
        }
        if( cursor_files != null ) cursor_files.close();



        cursor_files = PLApplication.getAppContext().getContentResolver().query(
                Uri.parse(BuildConfig.CONTENT_PROVIDER_URI+"stickers/files"), //uri
                null, //projection
                null, //selection
                null, //selectionArgs
                null); //sortOrder

        if( cursor_files != null && cursor_files.getCount() > 0){
            // The stickers/files source gets its own label, so both sources can appear side by
            // side.
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI+"stickers/files");
        }
        if( cursor_files != null ) cursor_files.close();

        Cursor cursor_folders = PLApplication.getAppContext().getContentResolver().query(
                Uri.parse(BuildConfig.CONTENT_PROVIDER_URI+ "folders"), //uri
                null, //projection
                null, //selection
                null, //selectionArgs
                null); //sortOrder


        if( cursor_folders != null && cursor_folders.getCount() > 0 ){
            int col_name = cursor_folders.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            // getCount() > 0 guarantees moveToFirst succeeds, so the do-while reads the first row
            // before advancing.
            cursor_folders.moveToFirst();
            do{
                String name_f = cursor_folders.getString(col_name);

                // Each folder is probed before being listed: folder "santa" becomes
                // CONTENT_PROVIDER_URI + "santa/files" and is kept only if that query returns
                // rows.
                cursor_files = PLApplication.getAppContext().getContentResolver().query(
                        Uri.parse(BuildConfig.CONTENT_PROVIDER_URI+ name_f +"/files"), //uri
                        null, //projection
                        null, //selection
                        null, //selectionArgs
                        null); //sortOrder

                if( cursor_files != null && cursor_files.getCount() > 0){
                    folders_list.add(name_f);
                    uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI+ name_f +"/files");

                }
                if( cursor_files != null ) cursor_files.close();
            }while (cursor_folders.moveToNext());
        }
        if( cursor_folders != null ) cursor_folders.close();
    }
}
