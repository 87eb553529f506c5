/*
 * Shared set-up for the Robolectric tests that reach the network. Each test's @Before calls
 * prepare, text reads a view's text, and waitFor pumps the main looper while replies from
 * background threads arrive.
 */
package soft.nasaapparel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.ShopServer;

/** What a device and the shop's server give the app, here under Robolectric. */
class Host {

    /**
     * Points the app at the stand-in server of stubs/, started once in this JVM on a free port
     * with a copy of its data unless base_url names a running one, and sets the native library
     * folder that Fresco's SoLoader needs and Robolectric leaves null.
     */
    static void prepare() throws IOException {
        // A system property lasts for the whole JVM, so the server and its temporary data folder
        // are made once and then shared by every test class.
        if (System.getProperty("base_url") == null) {
            File data = Files.createTempDirectory("shop").toFile();
            // The copies let tests rewrite produk.txt without changing the files under stubs.
            for (String f : new String[]{"produk.txt", "user.txt", "gambar.png"}) {
                Files.copy(Paths.get("stubs", f), new File(data, f).toPath());
            }
            HttpServer server = ShopServer.start(0, data);
            System.setProperty("stub_data", data.getPath());
            System.setProperty("base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.nativeLibraryDir = info.dataDir + "/lib";
    }

    /** The data folder of the server that prepare started, for tests that change it. */
    static File data() {
        return new File(System.getProperty("stub_data"));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock moving on, until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock 50 ms and also sleeps 20 ms of real time, so worker
        // threads can post their replies. The final assert fails the test if done still doesn't
        // hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
