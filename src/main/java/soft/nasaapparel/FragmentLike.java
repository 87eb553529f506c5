/*
 * Shows the products the current user has liked. onCreateView first calls ambilKode, which reads
 * the user code from the local SQLite session into sus. setProduct then sends that code to
 * getDataLike, and the reply fills mItems and an AdapterProduct grid. Typing filters the grid by
 * name through adapter.filterNama, and tapping a product opens MenuBarangStoreDetail with its
 * fields as extras. ambilKode must run before setProduct, because the request reads sus when it is
 * built.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soft.nasaapparel.adapter.AdapterProduct;
import soft.nasaapparel.adapter.SQLiteHelper;
import soft.nasaapparel.api.RestApiMenuBarangStore;
import soft.nasaapparel.api.RetroServer;
import soft.nasaapparel.model.DataModelMenuBarangStore;
import soft.nasaapparel.model.ResponseModelMenuBarangStore;

public class FragmentLike extends Fragment {
    ProgressBar pb;

    /**
     * Replaced by the server's result list on a successful reply; the product click listener reads
     * extras from it by grid position.
     */
    private List<DataModelMenuBarangStore> mItems = new ArrayList<>();
    AdapterProduct adapter;
    private GridView grdProduct;
    private EditText cari;

    /**
     * User code sent with the like request. It is "x" when the session table has no rows;
     * otherwise it holds the "us" value of the last row.
     */
    String sus;

    /**
     * Neither parameter is used; the arguments Bundle is always empty.
     */
    public static FragmentLike newInstance(String param1, String param2) {
        FragmentLike fragment = new FragmentLike();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public FragmentLike() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_like, container, false);
        Fresco.initialize(getContext());

        pb = v.findViewById(R.id.pb);
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);

        // Runs before setProduct so that sus is filled when the request is created.
        ambilKode();

        grdProduct = v.findViewById(R.id.grdProduct);
        // Asynchronous: the adapter is assigned only inside the callback, after onCreateView has
        // returned.
        setProduct();

        cari = v.findViewById(R.id.edCari);
        cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = cari.getText().toString().toLowerCase();
                // Filters by name only; this screen has no category filter.
                adapter.filterNama(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return v;
    }

    private void setProduct() {
        RestApiMenuBarangStore api = RetroServer.getClient().create(RestApiMenuBarangStore.class);
        Call<ResponseModelMenuBarangStore> tampilData = api.getDataLike(sus);
        tampilData.enqueue(new Callback<ResponseModelMenuBarangStore>() {
            @Override
            public void onResponse(Call<ResponseModelMenuBarangStore> call, Response<ResponseModelMenuBarangStore> response) {
                // The spinner is hidden first so it stops whatever the outcome. The callback then
                // returns if the fragment has already left its host.
                pb.setVisibility(View.GONE);
                if (getContext() == null) return; // the screen was left before the reply came

                Log.d("RETRO", "RESPONSE : " + response.message());

                if (response.isSuccessful()) {
                    Log.d("RETRO", "RESPONSE : " + response.body().getKode());

                    mItems = response.body().getResult();

                    // kode "0" means the user has no likes, and the server's pesan text is shown.
                    // The search box is made visible and the adapter built only when kode is not
                    // "0".
                    if(!response.body().getKode().equals("0")) {
                        //ada like
                        cari.setVisibility(View.VISIBLE);
                        adapter = new AdapterProduct(getContext(), mItems);
                        grdProduct.setAdapter(adapter);
                    }else{
                        Toast.makeText(getContext(), response.body().getPesan(),
                                Toast.LENGTH_SHORT).show();
                    }

                    // The listener is attached in both branches. Extras match the detail screen's
                    // keys, and in gambar each '*' becomes '/'.
                    grdProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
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
                    // For an unsuccessful HTTP status, 404 and 500 get their own Toast; any other
                    // code shows the status message.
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
                pb.setVisibility(View.GONE);
                if (getContext() == null) return; // the screen was left before the reply came

                Log.d("RETRO", "FAILED : respon gagal");
                Log.d("Kembalian", t.toString());
                // Only a connect timeout is reported to the user; any other failure is only
                // logged.
                if(t.toString().contains("connect timed out")){
                    Toast.makeText(getContext(), "Time Out. silahkan cobalagi", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads every session row and keeps the "us" value of the last one. For example, rows with "a"
     * then "b" give "b", and no rows give "x". The "0" is always overwritten, because the loop
     * runs at least once whenever the list is non-empty.
     */
    public void ambilKode(){
        SQLiteHelper db = new SQLiteHelper(getContext());
        String SUS = "x";
        ArrayList<HashMap<String, String>> usList = db.get_session();
        if (usList.size() > 0) {
            SUS="0";
            for (int i = 0; i < usList.size(); i++) {
                SUS = usList.get(i).get("us");
            }
        }
        sus=SUS;
    }

}
