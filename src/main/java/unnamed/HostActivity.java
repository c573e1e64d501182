/*
 * Puts one screen fragment, chosen by class name, into the content area, and keeps a single-thread
 * executor that runs tasks one after another.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The launcher activity: shows the screen named by the "screen" extra, else the events. */
public final class HostActivity extends FragmentActivity {
    final Executor taskRunner = Executors.newSingleThreadExecutor();

    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the existing fragment, so skipping this
        // avoids adding a second copy.
        if (savedInstanceState == null) {
            final String screen = getIntent().getStringExtra("screen");
            final FragmentManager manager = getSupportFragmentManager();
            // The screen extra must name a fragment class this class loader can instantiate;
            // commitNow adds it synchronously.
            manager.beginTransaction().add(android.R.id.content, manager.getFragmentFactory().instantiate(getClassLoader(),
                    screen != null ? screen : EventsFragment.class.getName())).commitNow();
        }
    }
}
