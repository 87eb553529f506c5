/*
 * Shows one product's details, received as intent extras from the store grid. onCreate binds the
 * views and then runs three steps in order: ambilKode reads the session user into sus,
 * ambilKiriman copies the extras into string fields, and setIsi fills or hides each text view from
 * those fields. setIsi relies on ambilKiriman having set every optional field to a non-null
 * string. Tapping the product image opens ZoomImage with the image path.
 */
package soft.nasaapparel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import soft.nasaapparel.adapter.SQLiteHelper;
import soft.nasaapparel.adapter.ZoomImage;
import soft.nasaapparel.api.RetroServer;

public class MenuBarangStoreDetail extends AppCompatActivity {

    TextView nama,jenis,series,bahan,berat,stok,harga,hargapromo,ket,warna;
    SimpleDraweeView image;
    /**
     * Values copied from the intent. After ambilKiriman, the optional ones hold "" rather than
     * null.
     */
    String sid,skodebarang,snamabarang,smerk,sjenis,sseries,sbahan,sberat,sharga,shargapromo,sketerangan,swarna,sstok,sgambar,sus;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.menu_barang_store_detail);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        pb = findViewById(R.id.pd);
        pb.setIndeterminate(true);
        image = findViewById(R.id.imgProduct);

        nama = findViewById(R.id.txtNama);
        jenis = findViewById(R.id.txtJenis);
        stok = findViewById(R.id.txtStok);
        harga = findViewById(R.id.txtHarga);
        hargapromo = findViewById(R.id.txtHargaPromo);
        series = findViewById(R.id.txtSeries);
        bahan = findViewById(R.id.txtBahan);
        berat = findViewById(R.id.txtBerat);
        ket = findViewById(R.id.txtKet);
        warna = findViewById(R.id.txtWarna);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ZoomImage.class);
                // sgambar here is the relative path set by ambilKiriman, not the full URL that
                // setIsi builds.
                i.putExtra("pathurl",sgambar);
                startActivity(i);
            }
        });

        // The order matters, because setIsi reads the fields that ambilKiriman sets.
        ambilKode();
        ambilKiriman();
        setIsi();
    }

    private void ambilKiriman() {
        Bundle b = getIntent().getExtras();
        // id, kodebrg and nama are required. A missing or empty one triggers onBackPressed, but
        // the method keeps running, so the later fields are still read.
        if(b.getString("id") == null || b.getString("id").equals("")) {
            onBackPressed();
        }else{
            sid = b.getString("id");
        }

        if(b.getString("kodebrg") == null || b.getString("kodebrg").equals("")) {
            onBackPressed();
        }else{
            skodebarang = b.getString("kodebrg");
        }
        if(b.getString("nama") == null || b.getString("nama").equals("")) {
            onBackPressed();
        }else{
            snamabarang = b.getString("nama");
        }
        // Optional extras fall back to "" so that setIsi can test them with equals and needs no
        // null checks.
        if(b.getString("merk") == null || b.getString("merk").equals("")) {
            smerk = "";
        }else{
            smerk = b.getString("merk");
        }
        if(b.getString("jenis") == null || b.getString("jenis").equals("")) {
            sjenis = "";
        }else{
            sjenis = b.getString("jenis");
        }
        if(b.getString("series") == null || b.getString("series").equals("")) {
            sseries = "";
        }else{
            sseries = b.getString("series");
        }
        if(b.getString("bahan") == null || b.getString("bahan").equals("")) {
            sbahan = "";
        }else{
            sbahan = b.getString("bahan");
        }
        if(b.getString("berat") == null || b.getString("berat").equals("")) {
            sberat = "";
        }else{
            sberat = b.getString("berat");
        }
        if(b.getString("harga") == null || b.getString("harga").equals("")) {
            sharga = "";
        }else{
            sharga = b.getString("harga");
        }
        if(b.getString("hargapromo") == null || b.getString("hargapromo").equals("")) {
            shargapromo = "";
        }else{
            shargapromo = b.getString("hargapromo");
        }
        if(b.getString("keterangan") == null || b.getString("keterangan").equals("")) {
            sketerangan = "";
        }else{
            sketerangan = b.getString("keterangan");
        }
        if(b.getString("warna") == null || b.getString("warna").equals("")) {
            swarna = "";
        }else{
            swarna = b.getString("warna");
        }
        if(b.getString("stok") == null || b.getString("stok").equals("")) {
            sstok = "";
        }else{
            sstok = b.getString("stok");
        }
        if(b.getString("gambar") == null || b.getString("gambar").equals("")) {
            sgambar = "";
        }else{
            sgambar = b.getString("gambar");
            // Turns every '*' into '/'. A path that is already converted passes through unchanged.
            sgambar = sgambar.replace("*","/");
        }
    }

    private void setIsi() {


        // Brand and name are joined with a space, so with no merk the text starts with a space.
        nama.setText(smerk+" "+ snamabarang);

        // Each optional line gets its label as a prefix, or is hidden entirely when its value is
        // empty.
        if (!sjenis.equals("")){
            jenis.setText("Jenis : "+sjenis);
        }else{
            jenis.setVisibility(View.GONE);
        }

        if (!sseries.equals("")){
            series.setText("Series : "+sseries);
        }else{
            series.setVisibility(View.GONE);
        }

        if (!sbahan.equals("")){
            bahan.setText("Bahan : "+sbahan);
        }else{
            bahan.setVisibility(View.GONE);
        }

        if (!sberat.equals("")){
            berat.setText("Berat : "+sberat);
        }else{
            berat.setVisibility(View.GONE);
        }

        if (!sstok.equals("")){
            // This label has no colon, so "12" shows as "Stok 12".
            stok.setText("Stok "+sstok);
        }else{
            stok.setVisibility(View.GONE);
        }

        if (!sharga.equals("")){
            // Both prices are shown exactly as received, with no label or formatting.
            harga.setText(sharga);
        }else{
            harga.setVisibility(View.GONE);
        }

        if (!shargapromo.equals("")){
            hargapromo.setText(shargapromo);
        }else{
            hargapromo.setVisibility(View.GONE);
        }

        if (!swarna.equals("")){
            warna.setText("Warna : "+swarna);
        }else{
            // The colour line is never hidden: an empty colour shows "Warna : - ".
            warna.setText("Warna : - "+swarna);
        }

        if (!sketerangan.equals("")){
            ket.setText("Keterangan :\n"+ sketerangan);
        }else{
            ket.setVisibility(View.GONE);
        }

        // The relative path is appended directly to RetroServer.base_url with no separator added,
        // and Fresco loads the resulting URI.
        if (!sgambar.equals("")){
            image.setVisibility(View.VISIBLE);
            // sgambar is a path relative to the server's base address.
            Uri d = Uri.parse(RetroServer.base_url+sgambar);
            image.setImageURI(d);
        }else{
            image.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the session rows from SQLite. When rows exist, the loop overwrites the initial "0", so
     * sus ends as the "us" value of the last row. When there are no rows, sus is "x".
     */
    public void ambilKode() {
        //init
        String SesID = null;

        SQLiteHelper db = new SQLiteHelper(this);
        ArrayList<HashMap<String, String>> userList = db.get_session();
        if (userList.size() > 0) {
            SesID = "0";
            for (int i = 0; i < userList.size(); i++) {
                SesID = userList.get(i).get("us");
            }

        } else {
            SesID = "x";
        }

        sus = SesID;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like the back button and reports the event as handled.
        onBackPressed();
        return true;
    }
}
