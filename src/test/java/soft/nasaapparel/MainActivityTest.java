/*
 * Checks that MainActivity opens on FragmentStore and that each button swaps the fragment in the
 * container. The first wait is for the product grid's adapter, so the Store list has loaded before
 * the buttons are tapped.
 */
package soft.nasaapparel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /**
     * performClick only queues the transaction, and idling the main looper runs it before
     * findFragmentById reads the container.
     */
    private Fragment tap(MainActivity a, int button) {
        a.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startsOnStoreAndSwitchesScreens() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> ((GridView) a.findViewById(R.id.grdProduct)).getAdapter() != null);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentStore);
        assertTrue(tap(a, R.id.btnLike) instanceof FragmentLike);
        assertTrue(tap(a, R.id.btnKosong) instanceof FragmentCaseKosong);
        assertTrue(tap(a, R.id.btnStore) instanceof FragmentStore);
    }
}
