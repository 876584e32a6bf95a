/*
 * Checks that GlideLoader.init with these arguments puts Glide's disk cache under the app's
 * external cache directory. It clears the cache on a separate thread and then looks for the
 * image_manager_disk_cache folder there.
 */
package huya.com.image.loader;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideLoaderTest {

    @Test
    public void initWithExternalFlagPutsGlidesDiskCacheInExternalCache() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        new GlideLoader().init(context, 1, MemoryCategory.NORMAL, false);

        // Clearing opens the disk cache, which makes its folder where the builder said; Glide
        // clears the disk only off the main thread.
        Thread clear = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        clear.start();
        // join holds the test until clearing has finished, so the folder check cannot run early.
        clear.join();
        assertTrue(new File(context.getExternalCacheDir(), "image_manager_disk_cache").isDirectory());
    }
}
