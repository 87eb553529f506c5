/*
 * Shows a grid of products from the server's getCaseKosong endpoint, with a second grid of
 * categories ("jenis") above it. onCreateView finds the views, wires the search box and icons, and
 * calls setProduct, whose Retrofit callback fills mItems and mItemsJenis and builds both adapters.
 * The search box, the clear icon and a category tap all end in adapter.filterNamaJenis, passing
 * the typed text in lowercase and the selected category held in sjenisdipilih. Tapping a product
 * opens MenuBarangStoreDetail with that product's fields as extras. The download icon starts
 * DownloadFile with a fixed server path, folder and file-name prefix.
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

public class FragmentCaseKosong extends Fragment {
    /**
     * Spinner shown from view creation until the request ends, whether it succeeds or fails.
     */
    ProgressBar pb;

    /**
     * Replaced wholesale by the server's result list on every successful reply; the product click
     * listener reads its extras from this list by grid position.
     */
    private List<DataModelMenuBarangStore> mItems = new ArrayList<>();
    AdapterProduct adapter;
    private GridView grdProduct;
    private EditText cari;
    TextView tekscarijenis;
    ImageView imageclear,idownload;

    /**
     * Lowercase name of the selected category; an empty string means no category filter. A
     * category tap sets it, the clear icon empties it, and typing empties it when it contains
     * "semua".
     */
    String sjenisdipilih = "";
    /**
     * Category list from the same reply. Its size sets both the width and the column count of
     * grdJenis.
     */
    private List<DataModelMenuBarangStore> mItemsJenis = new ArrayList<>();
    private GridView grdJenis;
    AdapterJenis adapterjenis;

    /**
     * Neither parameter is used, so the fragment always gets an empty arguments Bundle.
     */
    public static FragmentCaseKosong newInstance(String param1, String param2) {
        FragmentCaseKosong fragment = new FragmentCaseKosong();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public FragmentCaseKosong() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_kosong, container, false);
        // Fresco is initialized on every view creation, before setProduct builds the adapters.
        Fresco.initialize(getContext());

        pb = v.findViewById(R.id.pb);
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);

        grdProduct = v.findViewById(R.id.grdProduct);
        grdJenis = v.findViewById(R.id.grdJenis);

        cari = v.findViewById(R.id.edCari);
        cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = cari.getText().toString().toLowerCase();
                // A selected category containing "semua" counts as no category and is cleared. For
                // example, after tapping a "Semua" entry and typing "kaos", the list filters by
                // the text alone.
                if(sjenisdipilih.contains("semua")){
                    sjenisdipilih = "";
                }
                adapter.filterNamaJenis(text,sjenisdipilih);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tekscarijenis = v.findViewById(R.id.teksjenis);

        imageclear=v.findViewById(R.id.iclear);
        imageclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the category is reset. The typed text is kept and the filter is applied
                // again with an empty category.
                sjenisdipilih="";
                tekscarijenis.setText("filter -> Semua Jenis");
                String text = cari.getText().toString().toLowerCase();
                adapter.filterNamaJenis(text,sjenisdipilih);

                Toast.makeText(getContext(), "Semua Jenis",
                        Toast.LENGTH_SHORT).show();
            }
        });

        idownload=v.findViewById(R.id.idownload);
        idownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DownloadFile receives the server path, the local folder name and a prefix for
                // the saved file's name as extras.
                Intent download = new Intent(getContext(),DownloadFile.class);
                download.putExtra("alamat","stok/download.php");
                download.putExtra("folder","Nasa-Case-Kosong");
                download.putExtra("namafile","case-kosong-");

                startActivity(download);
            }
        });

        // The request is asynchronous, so this method returns the view before any data arrives.
        // The adapters are created only inside the callback.
        setProduct();

        return v;
    }

    /**
     * Fetches the case-kosong data once and, on reply, sets up the product grid, the category grid
     * and their click listeners.
     */
    private void setProduct() {
        RestApiMenuBarangStore api = RetroServer.getClient().create(RestApiMenuBarangStore.class);
        Call<ResponseModelMenuBarangStore> tampilData = api.getCaseKosong();
        tampilData.enqueue(new Callback<ResponseModelMenuBarangStore>() {
            @Override
            public void onResponse(Call<ResponseModelMenuBarangStore> call, Response<ResponseModelMenuBarangStore> response) {
                // The spinner is hidden before the detachment check, so it stops in every outcome.
                // getContext() is null once the fragment has left its host, which makes the later
                // Toasts and adapters impossible to build.
                pb.setVisibility(View.GONE);
                if (getContext() == null) return; // the screen was left before the reply came

                if (response.isSuccessful()) {
                    Log.d("RETRO", "RESPONSE : " + response.message());
                    Log.d("RETRO", "RESPONSE : " + response.body().getKode());

                    // Both lists are taken from the body even when kode is "0", and the click
                    // listeners below are attached in both branches.
                    mItems = response.body().getResult();
                    mItemsJenis = response.body().getResultJenis();

                    // Any kode other than "0" means items exist. In that case the search box,
                    // clear icon and download icon are shown and the adapters are built; otherwise
                    // only a "no items found" Toast appears.
                    if(!response.body().getKode().equals("0")) {

                        imageclear.setVisibility(View.VISIBLE);
                        cari.setVisibility(View.VISIBLE);
                        idownload.setVisibility(View.VISIBLE);

                        adapter = new AdapterProduct(getContext(), mItems);
                        grdProduct.setAdapter(adapter);

                        // Each category cell is given 300 pixels, so the grid is as wide as count
                        // times 300. For example, 4 categories give a width of 1200. Setting the
                        // column count to the category count puts all categories in one row.
                        int sizeJenis = mItemsJenis.size();
                        int spasiJenis = 150 * 2;
                        int lebarLLJenis = sizeJenis*spasiJenis;

                        LinearLayout.LayoutParams layoutParamsJenis = new LinearLayout.LayoutParams(lebarLLJenis, LinearLayout.LayoutParams.MATCH_PARENT);
                        grdJenis.setLayoutParams(layoutParamsJenis);

                        adapterjenis = new AdapterJenis(getContext(), mItemsJenis);
                        grdJenis.setNumColumns(mItemsJenis.size());
                        grdJenis.setAdapter(adapterjenis);

                    }else{
                        Toast.makeText(getContext(), "Tidak ada barang ditemukan",
                                Toast.LENGTH_SHORT).show();
                    }

                    grdJenis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            String text = cari.getText().toString().toLowerCase();
                            // The selected category is stored so that later typing keeps filtering
                            // by it. The label and Toast show the same name.
                            sjenisdipilih = mItemsJenis.get(position).getJenis().toLowerCase();
                            tekscarijenis.setText("filter -> " + mItemsJenis.get(position).getJenis().toLowerCase());

                            Toast.makeText(getContext(), "Jenis : "+mItemsJenis.get(position).getJenis(),
                                    Toast.LENGTH_SHORT).show();

                            // The category passed here is the same lowercased value just stored in
                            // sjenisdipilih.
                            adapter.filterNamaJenis(text,mItemsJenis.get(position).getJenis().toLowerCase());
                        }
                    });

                    grdProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            // The extras carry the product's fields under the keys the detail
                            // screen reads. In gambar, each '*' is replaced by '/'; for example,
                            // "foto*a.jpg" becomes "foto/a.jpg".
                            Intent i = new Intent(getContext(),MenuBarangStoreDetail.class);
                            i.putExtra("id", mItems.get(position).getId());
                            i.putExtra("kodebrg", mItems.get(position).getKode_produk());
                            i.putExtra("nama", mItems.get(position).getNama_produk());
                            i.putExtra("merk", mItems.get(position).getMerk());
                            i.putExtra("jenis", mItems.get(position).getJenis());
                            i.putExtra("series", mItems.get(position).getSeries());
                            i.putExtra("bahan", mItems.get(position).getBahan());
                            i.putExtra("berat", mItems.get(position).getBerat());
                            i.putExtra("harga", mItems.get(position).getHarga());
                            i.putExtra("hargapromo", mItems.get(position).getHargaPromo());
                            i.putExtra("keterangan", mItems.get(position).getKeterangan());
                            i.putExtra("stok", mItems.get(position).getStok());
                            i.putExtra("warna", mItems.get(position).getWarna());
                            i.putExtra("gambar", mItems.get(position).getGambar().replace("*","/"));
                            startActivity(i);
                        }
                    });
                } else {
                    // For an unsuccessful HTTP status, 404 and 500 get their own Toast. Any other
                    // code shows the server's status message after "unknown error-".
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(getContext(), "not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(getContext(), "server broken-"+response.message().toString(), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(getContext(), "unknown error-"+response.message().toString(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModelMenuBarangStore> call, Throwable t) {
                // The spinner is hidden and detachment is checked, as in onResponse. Only a
                // failure whose text contains "connect timed out" is shown to the user; any other
                // failure is only logged.
                pb.setVisibility(View.GONE);
                if (getContext() == null) return; // the screen was left before the reply came

                Log.d("RETRO", "FAILED : respon gagal");
                Log.d("Kembalian", t.toString());
                if(t.toString().contains("connect timed out")){
                    Toast.makeText(getContext(), "Time Out. silahkan cobalagi", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
