/*
 * Checks how MenuBarangStoreDetail fills its views from intent extras, and that it finishes when a
 * required extra is missing or empty.
 */
package soft.nasaapparel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuBarangStoreDetailTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /**
     * Takes alternating name and value strings, so the count must be even.
     */
    private MenuBarangStoreDetail open(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MenuBarangStoreDetail.class);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return Robolectric.buildActivity(MenuBarangStoreDetail.class, i).setup().get();
    }

    @Test
    public void showsFieldsAndHidesEmptyOnes() {
        MenuBarangStoreDetail a = open("id", "1", "kodebrg", "K1", "nama", "Kaos", "merk", "Nasa",
                "jenis", "Kaos", "harga", "150000", "keterangan", "katun", "stok", "5", "series", "");
        // The expected texts show the formats: merk and nama joined by a space, a Stok prefix,
        // harga as given, and a dash for the warna that wasn't passed. A series given as an empty
        // string is hidden, like the hargapromo and gambar that weren't passed.
        assertFalse(a.isFinishing());
        assertEquals("Nasa Kaos", Host.text(a, R.id.txtNama));
        assertEquals("Jenis : Kaos", Host.text(a, R.id.txtJenis));
        assertEquals("Stok 5", Host.text(a, R.id.txtStok));
        assertEquals("150000", Host.text(a, R.id.txtHarga));
        assertEquals("Warna : - ", Host.text(a, R.id.txtWarna));
        assertEquals("Keterangan :\nkatun", Host.text(a, R.id.txtKet));
        assertEquals(View.GONE, a.findViewById(R.id.txtSeries).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txtHargaPromo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imgProduct).getVisibility());
    }

    @Test
    public void missingRequiredFieldLeaves() {
        // Each intent lacks one requirement: first id, then kodebrg, then a non-empty nama. All
        // three must make the activity finish.
        assertTrue(open("kodebrg", "K1", "nama", "Kaos").isFinishing());
        assertTrue(open("id", "1", "nama", "Kaos").isFinishing());
        assertTrue(open("id", "1", "kodebrg", "K1", "nama", "").isFinishing());
    }
}
