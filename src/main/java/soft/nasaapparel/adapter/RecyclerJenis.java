/*
 * Shows the type text of each item, one row per list entry, in a RecyclerView. The list is held by
 * reference, so changes to it show up only after the caller notifies the adapter.
 */
package soft.nasaapparel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import soft.nasaapparel.R;
import soft.nasaapparel.model.DataModelMenuBarangStore;

public class RecyclerJenis extends RecyclerView.Adapter<RecyclerJenis.MyHolder>{

    List<DataModelMenuBarangStore> mList;
    Context ctx;
    private String url;

    public RecyclerJenis(Context c,List<DataModelMenuBarangStore> list) {
        mList = list;
        ctx=c;
    }

    @Override
    public RecyclerJenis.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View view = layoutInflater.inflate(R.layout.adapter_jenis, parent, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv1;

        public MyHolder(View itemView) {
            super(itemView);
            // The holder finds the text view once, so binding only sets text.
            tv1 = itemView.findViewById(R.id.nama);
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int i) {
        // Rows are not deduplicated, so two items with the same type give two identical rows.
        holder.tv1.setText(mList.get(i).getJenis());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
