/*
 * Fakes a second installed sticker app whose provider authority is served by AssetsProvider, so it
 * answers from this app's own assets. The test then starts StickerActivity and waits for both
 * loaders. It checks the merged folder labels and that tapping "Stickers" shows that folder's two
 * images with their real pixels.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import drarorel.palmeralabs.com.flavorstickers.StartApp;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

    @Test
    public void listsThisAppsFoldersAndAnotherStickerAppsAndShowsAPickedFolder() throws Exception {
        // The other app's provider authority; registering AssetsProvider under it makes queries to
        // it answer with this app's rows.
        String authority = "palmeralabs.template.com.ContentProvider.AssetsProvider.other_flavor";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other_flavor";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // The other app's folders appear under this label.
        other.applicationInfo.nonLocalizedLabel = "Other stickers";
        other.providers = new ProviderInfo[]{provider};
        // Installing the package makes it and its provider visible to package manager queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        Robolectric.setupContentProvider(AssetsProvider.class, authority);

        // Completed AsyncTask pool tasks are counted before the start; awaitLoaders waits for two
        // more, then idles the main looper so both onLoadComplete calls run.
        long loadsBefore = StartApp.loads();
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class).setup().get();
        StartApp.awaitLoaders(loadsBefore);

        // The other app answers /files and /stickers/files; this flavor's own provider is not
        // listed as another app.
        ListView folders = screen.findViewById(R.id.folders);
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < folders.getCount(); i++) labels.add(folders.getItemAtPosition(i));
        // Sorted because the two loaders may finish in either order.
        labels.sort(null);
        // "Other stickers" appears twice, once for each path the other app answers.
        assertEquals(Arrays.asList("Christmas Santa Claus", "Other stickers", "Other stickers", "Stickers", "xmas"), labels);

        for (int i = 0; i < folders.getCount(); i++) {
            if (folders.getItemAtPosition(i).equals("Stickers")) shadowOf(folders).performItemClick(i);
        }
        LinearLayout stickers = screen.findViewById(R.id.stickers);
        // Two images, gift.png and tree.png, the stickers/ rows in cursor order.
        assertEquals(2, stickers.getChildCount());
        // gift.png, a blue square, is the first sticker of stickers/.
        Bitmap gift = ((BitmapDrawable) ((ImageView) stickers.getChildAt(0)).getDrawable()).getBitmap();
        // NATIVE graphics mode decodes the real image, so the pixel holds the asset's colour.
        assertEquals(Color.rgb(40, 80, 200), gift.getPixel(48, 48));
    }
}
