package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LoadStickersTest {

    @Test
    public void loadsRootFilesThenStickersThenEachFolder() {
        HashMap<String, ArrayList<String>> loaded = new LoadStickers(RuntimeEnvironment.getApplication()).loadInBackground();

        assertEquals(Arrays.asList("Christmas Santa Claus", "Stickers", "xmas"), loaded.get("folder"));
        String uri = BuildConfig.CONTENT_PROVIDER_URI;
        assertEquals(Arrays.asList(uri + "files", uri + "stickers/files", uri + "xmas/files"), loaded.get("uri"));
    }
}
