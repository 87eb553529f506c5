package soft.nasaapparel;

import org.robolectric.RuntimeEnvironment;

/** Host setup that a device gives and Robolectric doesn't. */
class Host {
    /** Fresco's SoLoader needs a native library folder, which Robolectric leaves null. */
    static void prepare() {
        android.content.pm.ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.nativeLibraryDir = info.dataDir + "/lib";
    }
}
