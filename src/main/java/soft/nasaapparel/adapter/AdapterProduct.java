/*
 * Binds a list of product records to rows of a list view and filters that list in place. The
 * constructor keeps a snapshot of the items. Each filter method clears the live list, refills it
 * from the snapshot and then notifies the view. The live list is the same object the caller passed
 * in, so filtering also changes the caller's list. For each row, getView shows or hides detail
 * lines and the image depending on which fields are empty.
 */
package soft.nasaapparel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import soft.nasaapparel.R;
import soft.nasaapparel.api.RetroServer;
import soft.nasaapparel.model.DataModelMenuBarangStore;

public class AdapterProduct extends BaseAdapter {

    Context ctx;
    /**
     * Snapshot of every item present at construction. The filters only read it, so clearing mList
     * never loses items. Items added to the caller's list later are not in it.
     */
    private ArrayList<DataModelMenuBarangStore> listOrigin;
    List<DataModelMenuBarangStore> mList;
    private String url;

    public AdapterProduct(Context context, List<DataModelMenuBarangStore> list) {
        this.ctx = context;
        this.mList = list;
        listOrigin = new ArrayList<>();
        // The copy is taken here, before any filter can empty mList.
        this.listOrigin.addAll(mList);
    }

    @Override
    public int getCount() {
        // The count follows the filtered list, so the view shows only rows that passed the last
        // filter.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        View view = v;
        // A recycled row is reused as is, which is why every branch below must set both states
        // (visible and gone) rather than only one.
        if (view == null) {
            // Inflated without a parent, so layout params on the XML root are not applied to the
            // row.
            view = LayoutInflater.from(ctx).inflate(R.layout.adapter_product, null);
        }
        LinearLayout lyBrg;
        SimpleDraweeView imgProduct;
        TextView txtNama, txtStok, txtHarga, txtHargaPromo, txtSeries,txtJenis,
                txtBahan,txtBerat,txtWarna;
        // Views are looked up on every call because no holder caches them on the row.
        lyBrg = view.findViewById(R.id.lyBrg);
        imgProduct = view.findViewById(R.id.imgProduct);
        txtNama = view.findViewById(R.id.txtNama);
        txtStok = view.findViewById(R.id.txtStok);
        txtHarga = view.findViewById(R.id.txtHarga);
        txtHargaPromo = view.findViewById(R.id.txtHargaPromo);
        txtSeries = view.findViewById(R.id.txtSeries);
        txtJenis = view.findViewById(R.id.txtJenis);
        txtBahan = view.findViewById(R.id.txtBahan);
        txtBerat = view.findViewById(R.id.txtBerat);
        txtWarna = view.findViewById(R.id.txtWarna);

        // The title joins brand and product name with one space, e.g. "Merk Kaos" for merk "Merk"
        // and name "Kaos".
        txtNama.setText(mList.get(i).getMerk() + " " + mList.get(i).getNama_produk());

        // Each optional detail row is hidden when its value is empty, and shown again when a
        // recycled row gets a value. Non-empty values get a label in front, e.g. "Series X".
        if (!mList.get(i).getSeries().equals("")) {
            txtSeries.setVisibility(View.VISIBLE);
            txtSeries.setText("Series " + mList.get(i).getSeries());
        } else {
            txtSeries.setVisibility(View.GONE);
        }

        if (!mList.get(i).getBahan().equals("")) {
            txtBahan.setVisibility(View.VISIBLE);
            txtBahan.setText("Bahan " + mList.get(i).getBahan());
        } else {
            txtBahan.setVisibility(View.GONE);
        }

        if (!mList.get(i).getBerat().equals("")) {
            txtBerat.setVisibility(View.VISIBLE);
            txtBerat.setText("Berat " + mList.get(i).getBerat());
        } else {
            txtBerat.setVisibility(View.GONE);
        }

        if (!mList.get(i).getJenis().equals("")) {
            txtJenis.setVisibility(View.VISIBLE);
            txtJenis.setText("Jenis " + mList.get(i).getJenis());
        } else {
            txtJenis.setVisibility(View.GONE);
        }

        if (!(mList.get(i).getStok().equals("")) || mList.get(i).getStok() == null) {
            txtStok.setVisibility(View.VISIBLE);
            txtStok.setText("Stok " + mList.get(i).getStok());
        } else {
            txtStok.setVisibility(View.GONE);
        }

        // The colour line is never hidden. An empty value shows a dash placeholder instead.
        if (!mList.get(i).getWarna().equals("")) {
            txtWarna.setText("Warna " + mList.get(i).getWarna());
        } else {
            txtWarna.setText("Warna  - ");
        }

        // Prices are shown as the raw strings from the model, with no formatting applied here.
        if (!mList.get(i).getHarga().equals("")) {
            txtHarga.setVisibility(View.VISIBLE);
            txtHarga.setText(mList.get(i).getHarga());
        } else {
            txtHarga.setVisibility(View.GONE);
        }

        if (!mList.get(i).getHargaPromo().equals("")) {
            txtHargaPromo.setVisibility(View.VISIBLE);
            txtHargaPromo.setText(mList.get(i).getHargaPromo());
        } else {
            txtHargaPromo.setVisibility(View.GONE);
        }

        if (!mList.get(i).getGambar().equals("")) {
            // A recycled row may have been stacked for an item with no image; undo that.
            lyBrg.setOrientation(LinearLayout.HORIZONTAL);
            imgProduct.setVisibility(View.VISIBLE);
            txtNama.setGravity(Gravity.TOP | Gravity.START);
            txtHarga.setGravity(Gravity.TOP | Gravity.START);
            // The image URL is the server base plus the stored path with each '*' turned into '/',
            // e.g. "img*kaos.jpg" becomes base_url + "img/kaos.jpg".
            url = RetroServer.base_url;
            url += mList.get(i).getGambar().replace("*", "/");
            imgProduct.setImageURI(Uri.parse(url));
        }else{
            // With no image, the row stacks its parts vertically and the image view is removed
            // from the layout.
            lyBrg.setOrientation(LinearLayout.VERTICAL);
            imgProduct.setVisibility(View.GONE);
            txtNama.setGravity(Gravity.AXIS_PULL_AFTER);
            txtHarga.setGravity(Gravity.AXIS_PULL_AFTER);
        }

        return view;
    }

    /**
     * Keeps items whose lower-cased name contains the lower-cased query and whose lower-cased type
     * contains kat as given. An empty query matches every name, so only the type test then
     * applies.
     */
    public void filterNamaJenis(String query, String kat) {
        query = query.toLowerCase();
        mList.clear();

        for (DataModelMenuBarangStore pm : listOrigin) {
            String nm = pm.getNama_produk().toLowerCase();
            String jns = pm.getJenis().toLowerCase();
            if (nm.contains(query) && jns.contains(kat)) {
                mList.add(pm);
            }
        }


        // Without this notification the list view keeps drawing the old rows and count.
        notifyDataSetChanged();
    }

    public void filterNama(String query) {
        query = query.toLowerCase();
        mList.clear();

        // An empty query restores the whole snapshot in one step.
        if (query.length() == 0) {
            mList.addAll(listOrigin);
        } else {
            for (DataModelMenuBarangStore pm : listOrigin) {
                String nm = pm.getNama_produk().toLowerCase();
                if (nm.contains(query)) {
                    mList.add(pm);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as filterNama but matches the query against the lower-cased type field.
     */
    public void filterJenis(String query) {
        query = query.toLowerCase();
        mList.clear();

        if (query.length() == 0) {
            mList.addAll(listOrigin);
        } else {
            for (DataModelMenuBarangStore pm : listOrigin) {
                String jns = pm.getJenis().toLowerCase();
                if (jns.contains(query)) {
                    mList.add(pm);
                }
            }
        }
        notifyDataSetChanged();
    }
}
