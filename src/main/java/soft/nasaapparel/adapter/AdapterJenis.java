/*
 * Adapts a product list for an AdapterView by showing each item's jenis in one TextView. The list
 * is kept by reference, so later changes to it show only after the adapter is told to refresh.
 */
package soft.nasaapparel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import soft.nasaapparel.R;
import soft.nasaapparel.model.DataModelMenuBarangStore;

/**
 * Backs the one-row type grid of the Store and Case Kosong screens: one text row per item,
 * holding only its type. RecyclerJenis is the same row for a RecyclerView.
 */
public class AdapterJenis extends BaseAdapter {

    Context ctx;
    List<DataModelMenuBarangStore> mList;

    public AdapterJenis(Context context, List<DataModelMenuBarangStore> list) {
        this.ctx = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // The recycled view is reused when one is passed, and adapter_jenis is inflated only when
        // v is null. The text is set on every call, so a reused row never keeps the previous
        // item's type.
        View view = v;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.adapter_jenis, viewGroup, false);
        }
        TextView nama = view.findViewById(R.id.nama);
        nama.setText(mList.get(i).getJenis());
        return view;
    }
}
