package drarorel.palmeralabs.com.flavorstickers;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app with Robolectric as its host: `mvn test -Dtest=StartApp`. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        long loadsBefore = loads();
        App app = Robolectric.buildActivity(App.class).setup().get();
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        awaitLoaders(loadsBefore);

        // Each folder label, with the number of stickers that a tap on it shows.
        ListView folders = screen.findViewById(R.id.folders);
        ViewGroup stickers = screen.findViewById(R.id.stickers);
        for (int i = 0; i < folders.getCount(); i++) {
            shadowOf(folders).performItemClick(i);
            System.out.println(folders.getItemAtPosition(i) + " (" + stickers.getChildCount() + " stickers)");
        }
    }

    // Both loaders run on AsyncTask's pool and post their result to the main looper.
    public static long loads() {
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getCompletedTaskCount();
    }

    public static void awaitLoaders(long loadsBefore) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (loads() < loadsBefore + 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
