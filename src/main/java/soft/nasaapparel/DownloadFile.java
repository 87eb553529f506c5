/*
 * Reads the script path, folder and name prefix from the launching intent in onCreate and starts
 * one asynchronous OkHttp call. Its reply is handled on OkHttp's worker thread, which writes a
 * successful body to a new file. Every outcome ends in selesai, which moves to the UI thread to
 * hide the bar and report.
 */
package soft.nasaapparel;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import soft.nasaapparel.api.RetroServer;

/**
 * Downloads a stock file from the server script named by the "alamat" extra and saves it as
 * Downloads/<folder>/<namafile><date-time>.csv in the app's external files, then shows the saved
 * path or the failure.
 */
public class DownloadFile extends AppCompatActivity {

    ProgressBar pb;
    TextView hasil;
    String salamat,sfolder,snamafile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_file);

        pb = findViewById(R.id.pb);
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);
        hasil = findViewById(R.id.txtKet);

        Bundle b = getIntent().getExtras();
        salamat = b.getString("alamat");
        sfolder = b.getString("folder");
        snamafile = b.getString("namafile");

        unduh();
    }

    private void unduh() {
        // salamat is appended to base_url unchanged, so it must hold the rest of the URL, query
        // included.
        Request request = new Request.Builder().url(RetroServer.base_url + salamat).build();
        // The reply arrives on OkHttp's thread, so the file is written there, off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status goes to the same catch as write errors before any file is
                    // created, so it ends in the Download gagal message and leaves no file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), sfolder);
                    dir.mkdirs();
                    // Locale.US keeps the digits ASCII on any device, and the second-resolution
                    // stamp makes each download a new file: prefix case-kosong- gives
                    // case-kosong-<yyyyMMdd>-<HHmmss>.csv.
                    String waktu = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
                    File file = new File(dir, snamafile + waktu + ".csv");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // bytes() holds the whole body in memory. The finally closes the stream
                        // even if the write fails, and that IOException still reaches the outer
                        // catch.
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                    selesai("Tersimpan : " + file.getAbsolutePath());
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                selesai("Download gagal : " + e.getMessage());
            }
        });
    }

    /**
     * This is called from OkHttp's thread, and views and toasts must be touched on the UI thread.
     */
    private void selesai(final String pesan) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setVisibility(View.GONE);
                hasil.setText(pesan);
                Toast.makeText(DownloadFile.this, pesan, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
