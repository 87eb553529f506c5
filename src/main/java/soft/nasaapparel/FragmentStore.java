/*
 * Shows the store's product catalogue. On creating its view it wires a search box, a clear-filter
 * icon and a download icon, then calls setProduct, which fetches products and product types in one
 * Retrofit request. When the reply arrives, the products fill a grid backed by AdapterProduct and
 * the types fill a single-row grid backed by AdapterJenis. The search text and the chosen type,
 * held in sjenisdipilih, are passed together to the product adapter's filterNamaJenis whenever
 * either changes. Tapping a product opens MenuBarangStoreDetail with its fields as intent extras,
 * and the download icon starts DownloadFile.
 */
package soft.nasaapparel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soft.nasaapparel.adapter.AdapterJenis;
import soft.nasaapparel.adapter.AdapterProduct;
import soft.nasaapparel.api.RestApiMenuBarangStore;
import soft.nasaapparel.api.RetroServer;
import soft.nasaapparel.model.DataModelMenuBarangStore;
import soft.nasaapparel.model.ResponseModelMenuBarangStore;

public class FragmentStore extends Fragment {

    ProgressBar pb;
    AdapterProduct adapter;
    AdapterJenis adapterjenis;
    private GridView grdProduct,grdJenis;
    private EditText cari;
    /**
     * Products from the last successful reply. setProduct replaces this list rather than appending
     * to it, and the product grid's click listener indexes it by grid position.
     */
    private List<DataModelMenuBarangStore> mItems = new ArrayList<>();
    LinearLayout lcari,lubah;
    TextView tekscarijenis;
    Button ubahcari;
    ImageView imageclear,idownload;
    /**
     * Lowercased type chosen in the type grid, or empty for no type restriction. The search
     * watcher reads it, and the clear icon resets it.
     */
    String sjenisdipilih = "";

    /**
     * Types from the same reply. Its size sets both the pixel width and the column count of the
     * type grid.
     */
    private List<DataModelMenuBarangStore> mItemsJenis = new ArrayList<>();


    public FragmentStore() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment gets an empty arguments bundle.
     */
    public static FragmentStore newInstance(String param1, String param2) {
        FragmentStore fragment = new FragmentStore();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View lay = inflater.inflate(R.layout.fragment_store, container, false);
        Fresco.initialize(getContext());

        pb = lay.findViewById(R.id.pb);
        pb.setIndeterminate(true);
        // The spinner stays visible until setProduct's callback hides it, on success or on
        // failure.
        pb.setVisibility(View.VISIBLE);
        grdProduct = lay.findViewById(R.id.grdProduct);
        grdJenis = lay.findViewById(R.id.grdJenis);
        cari = lay.findViewById(R.id.edCari);
        cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current box content is lowercased, so typing "Kaos" filters with
                // "kaos".
                String text = cari.getText().toString().toLowerCase();
                // A chosen type whose name contains "semua" counts as no type restriction. The
                // field is cleared before filtering, so it also stays cleared for later edits.
                if(sjenisdipilih.contains("semua")){
                    sjenisdipilih = "";
                }
                // Runs on every keystroke with both criteria, so the type restriction is reapplied
                // together with the text.
                adapter.filterNamaJenis(text,sjenisdipilih);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tekscarijenis = lay.findViewById(R.id.teksjenis);
        imageclear = lay.findViewById(R.id.iclear);
        imageclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing keeps the search text. Only the type restriction is dropped, and the
                // product list is refiltered with the current text.
                sjenisdipilih = "";
                tekscarijenis.setText("filter -> Semua Jenis");
                String text = cari.getText().toString().toLowerCase();
                adapter.filterNamaJenis(text,sjenisdipilih);
                Toast.makeText(getContext(), "Semua Jenis", Toast.LENGTH_SHORT).show();
            }
        });


        idownload = lay.findViewById(R.id.idownload);
        idownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent download = new Intent(getContext(), DownloadFile.class);
                // DownloadFile receives the server-relative script path, a target folder name and
                // a file-name prefix as extras.
                download.putExtra("alamat", "stok/download_case_stok.php");
                download.putExtra("folder", "Store-Case-Stok");
                download.putExtra("namafile", "case-stok-");
                startActivity(download);
            }
        });


        //tampilkan produk
        setProduct();

        return lay;
    }

    /**
     * Issues one asynchronous request through RetroServer's client. The callbacks run after
     * onCreateView has returned and update views held in fields.
     */
    private void setProduct() {
        RestApiMenuBarangStore api = RetroServer.getClient().create(RestApiMenuBarangStore.class);
        Call<ResponseModelMenuBarangStore> tampilData = api.getData();
        tampilData.enqueue(new Callback<ResponseModelMenuBarangStore>() {
            @Override
            public void onResponse(Call<ResponseModelMenuBarangStore> call, Response<ResponseModelMenuBarangStore> response) {
                // The spinner is hidden before the context check, so it stops even if the fragment
                // has been detached.
                pb.setVisibility(View.GONE);
                if (getContext() == null) return; // the screen was left before the reply came
                if (response.isSuccessful()){
                    Log.d("RETRO","RESPONSE : " + response.message());
                    Log.d("RETRO","RESPONSE : " + response.body().getKode());

                    // Both fields take the reply's lists before the branch, so the click listeners
                    // below index into these new lists.
                    mItems = response.body().getResult();
                    mItemsJenis = response.body().getResultJenis();
                    // A kode of "0" means no products were found. Any other value shows the search
                    // controls and fills both grids.
                    if (!response.body().getKode().equals("0")) {
                        imageclear.setVisibility(View.VISIBLE);
                        idownload.setVisibility(View.VISIBLE);
                        cari.setVisibility(View.VISIBLE);
                        //set adapter Brg
                        adapter = new AdapterProduct(getContext(),mItems);
                        grdProduct.setAdapter(adapter);

                        //set adapter jenis
                        int sizeJenis = mItemsJenis.size();
                        int mlebar = 150;
                        // Each type gets 300 pixels (150 doubled). For example, 4 types give a
                        // 1200-pixel-wide grid with MATCH_PARENT height.
                        int lebarLLJenis = sizeJenis*mlebar*2;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lebarLLJenis, LinearLayout.LayoutParams.MATCH_PARENT);
                        grdJenis.setLayoutParams(layoutParams);
                        adapterjenis = new AdapterJenis(getContext(),mItemsJenis);
                        // One column per type keeps every type in a single horizontal row.
                        grdJenis.setNumColumns(mItemsJenis.size());
                        grdJenis.setAdapter(adapterjenis);
                    }else {
                        Toast.makeText(getContext(), "Tidak ada barang ditemukan", Toast.LENGTH_SHORT).show();
                    }

                    //ketika item diklik
                    grdJenis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String text = cari.getText().toString().toLowerCase();
                            // The lowercased type is stored so that later search edits keep this
                            // restriction.
                            sjenisdipilih = mItemsJenis.get(position).getJenis().toLowerCase();
                            tekscarijenis.setText("filter -> "+mItemsJenis.get(position).getJenis().toLowerCase());
                            Toast.makeText(getContext(), "Jenis : "+mItemsJenis.get(position).getJenis(), Toast.LENGTH_SHORT).show();

                            adapter.filterNamaJenis(text,mItemsJenis.get(position).getJenis().toLowerCase());
                        }
                    });

                    grdProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Each product field travels as a separate extra under the keys
                            // MenuBarangStoreDetail reads. That screen backs out when id, kodebrg
                            // or nama is missing or empty.
                            Intent detail = new Intent(getContext(), MenuBarangStoreDetail.class);

                            // passing data
                            detail.putExtra("id", mItems.get(position).getId());
                            detail.putExtra("kodebrg", mItems.get(position).getKode_produk());
                            detail.putExtra("nama", mItems.get(position).getNama_produk());
                            detail.putExtra("merk", mItems.get(position).getMerk());
                            detail.putExtra("jenis", mItems.get(position).getJenis());
                            detail.putExtra("series", mItems.get(position).getSeries());
                            detail.putExtra("bahan", mItems.get(position).getBahan());
                            detail.putExtra("berat", mItems.get(position).getBerat());
                            detail.putExtra("harga", mItems.get(position).getHarga());
                            detail.putExtra("hargapromo", mItems.get(position).getHargaPromo());
                            detail.putExtra("keterangan", mItems.get(position).getKeterangan());
                            detail.putExtra("stok", mItems.get(position).getStok());
                            detail.putExtra("warna", mItems.get(position).getWarna());
                            // Every '*' in the image path becomes '/', so "img*a.jpg" is sent as
                            // "img/a.jpg".
                            detail.putExtra("gambar", mItems.get(position).getGambar().replace("*","/"));
                            startActivity(detail);
                        }
                    });
                }else{
                    // For non-successful replies, 500 and 404 get their own toasts, and every
                    // other code gets a generic toast with the HTTP message.
                    int kode = response.code();
                    switch (kode){
                        case 500:
                            Toast.makeText(getContext(), "server broken-"+ response.message().toString() ,Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(getContext(), "not found", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(getContext(), "unknown error-"+ response.message().toString(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModelMenuBarangStore> call, Throwable t) {
                pb.setVisibility(View.GONE);
                if (getContext() == null) return; // the screen was left before the reply came
                Log.d("RETRO","FAILED : respon gagal");
                Log.d("Kembalian",t.toString());
                // Only failures whose text contains "connect timed out" are shown to the user. Any
                // other failure is only logged.
                if (t.toString().contains("connect timed out")){
                    Toast.makeText(getContext(), "Time Out. silahkan cobalagi", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
