/*
 * Hosts one fragment at a time in the container view. Each button builds a fresh fragment with two
 * empty arguments and replaces whatever is shown, without adding the switch to the back stack.
 */
package soft.nasaapparel;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Launcher: shows the Store screen first and switches between the Store, Like and Case Kosong
 * screens with the three buttons above them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a recreate the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            tampil(FragmentStore.newInstance("", ""));
        }

        findViewById(R.id.btnStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampil(FragmentStore.newInstance("", ""));
            }
        });
        findViewById(R.id.btnLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampil(FragmentLike.newInstance("", ""));
            }
        });
        findViewById(R.id.btnKosong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tampil(FragmentCaseKosong.newInstance("", ""));
            }
        });
    }

    /**
     * commit is asynchronous, so the new fragment is in the container only after the main looper
     * runs the transaction. The tests idle the looper before looking it up.
     */
    private void tampil(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
