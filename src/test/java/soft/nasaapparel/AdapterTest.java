/*
 * Robolectric tests of the list adapters: AdapterProduct's name and type filters, and that
 * AdapterJenis and RecyclerJenis each bind an item's jenis into the nama TextView. They need only
 * the application context, no server.
 */
package soft.nasaapparel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soft.nasaapparel.adapter.AdapterJenis;
import soft.nasaapparel.adapter.AdapterProduct;
import soft.nasaapparel.adapter.RecyclerJenis;
import soft.nasaapparel.model.DataModelMenuBarangStore;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    static DataModelMenuBarangStore produk(String nama, String jenis) {
        DataModelMenuBarangStore p = new DataModelMenuBarangStore();
        p.setNama_produk(nama);
        p.setJenis(jenis);
        return p;
    }

    /**
     * Two items are of type Kaos and one of Kemeja, which gives the counts below: a kaos type
     * filter keeps 2, and a kemeja one keeps 1.
     */
    private final List<DataModelMenuBarangStore> items = new ArrayList<>(Arrays.asList(
            produk("Kaos Polos", "Kaos"), produk("Kemeja Flanel", "Kemeja"), produk("Kaos Oblong", "Kaos")));

    @Test
    public void productFilters() {
        AdapterProduct a = new AdapterProduct(ctx, items);
        // The filters ignore case, filterNamaJenis needs both parts to match, and an empty string
        // matches all. Each call works on the full list, not on the last result: after the kaos
        // filter, Flanel still finds the Kemeja item.
        a.filterNamaJenis("KAOS", "kemeja");
        assertEquals(0, a.getCount());
        a.filterNamaJenis("polos", "kaos");
        assertEquals(1, a.getCount());
        a.filterNamaJenis("", "kaos");
        assertEquals(2, a.getCount());
        a.filterNama("Flanel");
        assertEquals(1, a.getCount());
        a.filterNama("");
        assertEquals(3, a.getCount());
        a.filterJenis("KEMEJA");
        assertEquals(1, a.getCount());
        a.filterJenis("");
        assertEquals(3, a.getCount());
    }

    @Test
    public void typeRows() {
        AdapterJenis grid = new AdapterJenis(ctx, items);
        FrameLayout parent = new FrameLayout(ctx);
        assertEquals(3, grid.getCount());
        // Position 1 is Kemeja Flanel, and position 2 below is Kaos Oblong, so only the type is
        // expected in the row.
        assertEquals("Kemeja", ((TextView) grid.getView(1, null, parent).findViewById(R.id.nama)).getText().toString());

        RecyclerJenis recycler = new RecyclerJenis(ctx, items);
        RecyclerView.ViewHolder h = recycler.onCreateViewHolder(parent, 0);
        recycler.onBindViewHolder((RecyclerJenis.MyHolder) h, 2);
        assertEquals(3, recycler.getItemCount());
        assertEquals("Kaos", ((TextView) h.itemView.findViewById(R.id.nama)).getText().toString());
    }
}
