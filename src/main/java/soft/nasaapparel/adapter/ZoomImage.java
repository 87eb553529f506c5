/*
 * Full-screen activity that shows one server image in a pinch-zoom view. The image path comes from
 * the "pathurl" intent extra and is appended to the server base URL. A spinner stays visible until
 * Picasso reports success or failure.
 */
package soft.nasaapparel.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import soft.nasaapparel.R;
import soft.nasaapparel.api.RetroServer;

public class ZoomImage extends Activity {
    private static final String TAG = ZoomImage.class.getSimpleName();
    private ZoomageView imagezoom;
    ProgressBar pd;
    private String pathurl;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_image);

        // Must run before the URL is built below, since it fills pathurl.
        ambilKiriman();

        imagezoom = findViewById(R.id.zoomimage);

        pd = findViewById(R.id.pd);
        pd.setIndeterminate(true);
        pd.setVisibility(ProgressBar.VISIBLE);

        url = RetroServer.base_url;
        // The path is appended unchanged, so it must already use '/' separators.
        url += pathurl;
        // Picasso loads in the background, so this call returns before the image appears; the
        // spinner goes when the load ends.
        Picasso.with(imagezoom.getContext()).load(url).into(imagezoom, new Callback() {
            @Override
            public void onSuccess() {
                pd.setVisibility(ProgressBar.GONE);
            }

            // On failure only the spinner is hidden, so the zoom view stays empty.
            @Override
            public void onError() {
                pd.setVisibility(ProgressBar.GONE);
            }
        });
    }

    private void ambilKiriman() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            pathurl = extra.getString("pathurl");
        } else {
            // With no extras at all, the activity is closed through the back action.
            onBackPressed();
        }
    }
}
