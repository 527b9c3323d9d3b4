/*
 * Background loader that looks through installed packages for content providers whose authority
 * marks them as sticker asset providers, skipping the one whose authority contains this build's
 * own. For each match it queries /files, /stickers/files and /stickers/folders. A non-empty result
 * adds entries to two parallel lists: a URI and a display name, which is the app label or the
 * folder name. The lists are appended to the shared PLApplication lists and returned in a map
 * under the keys folder and uri.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clase que carga las carpetas de stickers de los content providers de otras apps instaladas
 */

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    /**
     * Parallel lists: entry i of folders_list names the source whose URI is entry i of
     * uri_content_list.
     */
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list= new ArrayList<>();

    private HashMap<String, ArrayList<String>> map = new HashMap<>();
    Context mContext;
    public LoadContentStickers(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public HashMap<String, ArrayList<String>> loadInBackground(){

        // A non-empty list means an earlier scan on this instance found sources, so the cached map
        // is returned; an empty scan is repeated on the next load.
        if( folders_list.size() > 0 ) return map;


        getContentProviders();



        // Appending rather than replacing means the shared lists collect entries from every loader
        // run, including LoadStickers.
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

    public void getContentProviders() {
        try {
            PackageManager pm = PLApplication.getAppContext().getPackageManager();
            List<PackageInfo> list = PLApplication.getAppContext().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            String my_flavor = BuildConfig.CONTENT_PROVIDER_URI.substring( BuildConfig.CONTENT_PROVIDER_URI.indexOf("//") + 2,
                    BuildConfig.CONTENT_PROVIDER_URI.indexOf("/",BuildConfig.CONTENT_PROVIDER_URI.indexOf("//") + 3)
                    );

            for(PackageInfo pi : list) {
                ProviderInfo[] providers = pi.providers;
                if (providers != null) {
                    for (ProviderInfo pinf : providers) {

                        if  (pinf.authority != null && pinf.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")){ // debe ser un AssetsProvider de stickers

                            if( pinf.authority.contains(my_flavor) ) continue; // ignorar este flavor

                            // The root files URI is kept only if its cursor has rows, and it is
                            // listed under the owning app's label.
                            String full_url = "content://"+pinf.authority+"/files";
                            Cursor cursor_files = PLApplication.getAppContext().getContentResolver().query(
                                    Uri.parse(full_url), //uri
                                    null, //projection
                                    null, //selection
                                    null, //selectionArgs
                                    null); //sortOrder
                            if( cursor_files != null && cursor_files.getCount() > 0 ){
                                uri_content_list.add(full_url);
                                folders_list.add(pm.getApplicationLabel(pi.applicationInfo).toString());
                            }
                            if( cursor_files != null ) cursor_files.close();



                            // This probe can add a second entry with the same app label when both
                            // /files and /stickers/files have rows.
                            full_url = "content://"+pinf.authority+"/stickers/files";
                            cursor_files = PLApplication.getAppContext().getContentResolver().query(
                                    Uri.parse(full_url), //uri
                                    null, //projection
                                    null, //selection
                                    null, //selectionArgs
                                    null); //sortOrder

                            if( cursor_files != null && cursor_files.getCount() > 0 ){
                                uri_content_list.add(full_url);
                                folders_list.add(pm.getApplicationLabel(pi.applicationInfo).toString());
                            }
                            if( cursor_files != null ) cursor_files.close();


                            full_url = "content://"+pinf.authority+"/stickers/folders";
                            Cursor cursor_folders = PLApplication.getAppContext().getContentResolver().query(
                                    Uri.parse(full_url), //uri
                                    null, //projection
                                    null, //selection
                                    null, //selectionArgs
                                    null); //sortOrder

                            if( cursor_folders != null && cursor_folders.getCount() > 0 ){
                                int col_name = cursor_folders.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
                                while (cursor_folders.moveToNext()){
                                    String name_f = cursor_folders.getString(col_name);
                                    uri_content_list.add("content://"+pinf.authority+"/"+name_f+"/files");
                                    folders_list.add(name_f);
                                }
                            }
                            if( cursor_folders != null ) cursor_folders.close();

                        }

                    }
                }
            }
        }catch (Exception e){
            System.out.println("EXCEPTIO LEYENDO PAQUETES");
        }finally {
            System.out.println("FINLY LEYENDO PAQUETES");
        }
    }
}
