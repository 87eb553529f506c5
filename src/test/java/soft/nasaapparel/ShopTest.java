/*
 * End-to-end Robolectric tests of the screens and API calls against the ShopServer that
 * Host.prepare starts. show builds one MainActivity per test and waits for a screen's progress bar
 * to go, since list replies come on background threads. One server and its data serve every test
 * in the JVM, so likes persist between tests: each test uses its own user, and a changed data file
 * is restored.
 */
package soft.nasaapparel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import soft.nasaapparel.adapter.SQLiteHelper;
import soft.nasaapparel.adapter.ZoomImage;
import soft.nasaapparel.api.RestApiLogin;
import soft.nasaapparel.api.RestApiMenuBarangStore;
import soft.nasaapparel.api.RetroServer;
import soft.nasaapparel.model.DataModelMenuBarangStore;
import soft.nasaapparel.model.ResponseModelLogin;

/** The screens and calls that talk to the shop's server, here the stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /** Starts the app, or switches it to the screen of button, and waits for its list. */
    private GridView show(int button) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Store is the screen shown at start, so it needs no click. idle runs the replace
        // transaction before the wait.
        if (button != R.id.btnStore) {
            main.findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // The wait takes pb turning GONE as the sign that the list reply, success or error, was
        // handled.
        Host.waitFor(() -> main.findViewById(R.id.pb).getVisibility() == View.GONE);
        return main.findViewById(R.id.grdProduct);
    }

    /** Opens the screen of button and leaves it for the screen of next before its reply comes. */
    private void leaveBeforeReply(int button, int next) throws Exception {
        main.findViewById(button).performClick();
        // executePendingTransactions runs the commit without idling the main looper, so a reply
        // posted to the looper is still pending when next is clicked.
        main.getSupportFragmentManager().executePendingTransactions();
        // This is the first screen's bar, kept after its fragment is replaced, so the wait shows
        // that the late reply is handled after the screen has gone.
        View pb = main.findViewById(R.id.pb);
        main.findViewById(next).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Host.waitFor(() -> pb.getVisibility() == View.GONE);
    }

    private static void tap(GridView grid, int position) {
        // Builds a fresh row for the position and passes the position as the id, as AdapterJenis's
        // getItemId does.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void storeListSearchTypeFilterAndDetail() throws Exception {
        GridView products = show(R.id.btnStore);
        GridView types = main.findViewById(R.id.grdJenis);
        EditText cari = main.findViewById(R.id.edCari);
        assertEquals(4, products.getAdapter().getCount());
        assertEquals(3, types.getAdapter().getCount());
        assertEquals(View.VISIBLE, cari.getVisibility());
        // A row reused from an item without series or image shows both for the next item.
        View row = products.getAdapter().getView(3, null, products);
        products.getAdapter().getView(0, row, products);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtSeries).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgProduct).getVisibility());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());

        // Type 0 is kaos. With it picked, galaxy narrows the two Kaos items to one and jaket finds
        // none, so the search and the type filter combine.
        tap(types, 0);
        assertEquals("filter -> kaos", Host.text(main, R.id.teksjenis));
        assertEquals(2, products.getAdapter().getCount());
        cari.setText("galaxy");
        assertEquals(1, products.getAdapter().getCount());
        cari.setText("jaket");
        assertEquals(0, products.getAdapter().getCount());
        // iclear resets the type to Semua Jenis but keeps the search text, so jaket now finds the
        // one jacket in stock. That item is the one the detail check below opens.
        main.findViewById(R.id.iclear).performClick();
        assertEquals("filter -> Semua Jenis", Host.text(main, R.id.teksjenis));
        assertEquals(1, products.getAdapter().getCount());

        tap(products, 0);
        // The started intent is only recorded, so the detail activity is built from it by hand to
        // check that its extras carried the product.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuBarangStoreDetail.class.getName(), detail.getComponent().getClassName());
        MenuBarangStoreDetail d = Robolectric.buildActivity(MenuBarangStoreDetail.class, detail).setup().get();
        assertEquals("Nasa Jaket Bomber", Host.text(d, R.id.txtNama));
        assertEquals("Stok 7", Host.text(d, R.id.txtStok));
    }

    @Test
    public void caseKosongListAndDownload() throws Exception {
        GridView products = show(R.id.btnKosong);
        assertEquals(2, products.getAdapter().getCount());
        tap(main.findViewById(R.id.grdJenis), 1);
        assertEquals(1, products.getAdapter().getCount());

        main.findViewById(R.id.idownload).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        DownloadFile a = Robolectric.buildActivity(DownloadFile.class, download).setup().get();
        // DownloadFile writes on OkHttp's thread and reports through runOnUiThread, so the looper
        // is pumped until the text starts with Tersimpan.
        Host.waitFor(() -> Host.text(a, R.id.txtKet).startsWith("Tersimpan"));
        assertEquals(View.GONE, a.findViewById(R.id.pb).getVisibility());
        File[] saved = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Nasa-Case-Kosong").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("case-kosong-.*\\.csv"));
        String csv = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
        // Jaket Bomber, shown in stock with 7 in the Store test, must be absent from the
        // out-of-stock file.
        assertTrue(csv.contains("Jaket Hoodie") && !csv.contains("Jaket Bomber"));
    }

    @Test
    public void likeListForSession() throws Exception {
        show(R.id.btnStore);
        leaveBeforeReply(R.id.btnLike, R.id.btnStore);
        // With no session saved, the Like list is empty, and the toast carries the server's
        // message for that.
        show(R.id.btnLike);
        assertEquals("Belum ada barang yang disukai", ShadowToast.getTextOfLatestToast());

        // budi's session and a direct like of product 3 give the Like list one item. The server
        // keeps that like for the rest of the JVM, and loginAndLikeCalls uses sari instead, so the
        // two tests don't affect each other.
        new SQLiteHelper(main).insert_session("budi");
        RetroServer.getClient().create(RestApiMenuBarangStore.class).setLike("budi", "3").execute();
        GridView products = show(R.id.btnLike);
        assertEquals(1, products.getAdapter().getCount());
        ((EditText) main.findViewById(R.id.edCari)).setText("kaos");
        assertEquals(0, products.getAdapter().getCount());
    }

    @Test
    public void detailImageOpensZoom() throws Exception {
        // The gambar extra has '*' where the path has '/'. The zoom intent must carry it with
        // slashes, the form under which the server serves the image.
        Intent i = new Intent(Robolectric.setupActivity(MainActivity.class), MenuBarangStoreDetail.class)
                .putExtra("id", "1").putExtra("kodebrg", "KS-001").putExtra("nama", "Kaos Polos")
                .putExtra("gambar", "gambar*kaos-polos.png");
        MenuBarangStoreDetail d = Robolectric.buildActivity(MenuBarangStoreDetail.class, i).setup().get();
        d.findViewById(R.id.imgProduct).performClick();
        Intent zoom = shadowOf(d).getNextStartedActivity();
        assertEquals("gambar/kaos-polos.png", zoom.getStringExtra("pathurl"));
        ZoomImage z = Robolectric.buildActivity(ZoomImage.class, zoom).setup().get();
        Host.waitFor(() -> ((ImageView) z.findViewById(R.id.zoomimage)).getDrawable() != null);
    }

    @Test
    public void listErrorPaths() throws Exception {
        // The server and its data are shared by all tests, so a copy is saved first and the
        // finally puts it back.
        File produk = new File(Host.data(), "produk.txt");
        File simpan = new File(Host.data(), "produk.bak");
        Files.copy(produk.toPath(), simpan.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            // No product in stock: kode "0".
            Files.write(produk.toPath(), Files.readAllLines(simpan.toPath()).subList(0, 1));
            show(R.id.btnStore);
            assertEquals("Tidak ada barang ditemukan", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, main.findViewById(R.id.edCari).getVisibility());
            leaveBeforeReply(R.id.btnStore, R.id.btnLike);
            // A data file the server can't read: HTTP 500.
            assertTrue(produk.delete());
            leaveBeforeReply(R.id.btnKosong, R.id.btnLike);
            show(R.id.btnKosong);
            // The server answers HTTP 500 once produk.txt is gone. Only the toast's prefix is
            // checked.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("server broken-"));
        } finally {
            Files.move(simpan.toPath(), produk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void loginAndLikeCalls() throws Exception {
        RestApiLogin login = RetroServer.getClient().create(RestApiLogin.class);
        // sari with sari123 matches a row of user.txt, so the reply is kode 1 with that user's
        // nama, and kode 0 for a wrong password.
        ResponseModelLogin ok = login.setLogin("sari", "sari123").execute().body();
        assertEquals("1", ok.getKode());
        assertEquals("Sari Dewi", ok.getNama());
        assertEquals("0", login.setLogin("sari", "salah").execute().body().getKode());

        RestApiMenuBarangStore api = RetroServer.getClient().create(RestApiMenuBarangStore.class);
        // Likes are a set per user: get reports membership, set gives 1 only when the id is new,
        // and unlike gives 1 only when it was there. So 0, 1, 0, 1, 1, 0 traces one add and one
        // remove of product 2.
        assertEquals("0", api.getLike("sari", "2").execute().body().getKode());
        assertEquals("1", api.setLike("sari", "2").execute().body().getKode());
        assertEquals("0", api.setLike("sari", "2").execute().body().getKode());
        assertEquals("1", api.getLike("sari", "2").execute().body().getKode());
        assertEquals("1", api.setUnLike("sari", "2").execute().body().getKode());
        assertEquals("0", api.getLike("sari", "2").execute().body().getKode());

        // getJenis lists each type once across all products, in stock or not. getBarangJenis for
        // Jaket returns the two jackets, each with an image path.
        assertEquals(3, api.getJenis().execute().body().getResultJenis().size());
        List<DataModelMenuBarangStore> jaket = api.getBarangJenis("Jaket").execute().body().getResult();
        assertEquals(2, jaket.size());
        assertNotNull(jaket.get(0).getGambar());
    }
}
