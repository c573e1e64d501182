/*
 * Channel screen on the fragment_channels layout; getHostManager returns requireFragmentManager,
 * which throws when the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.crexify.tv.R;

import java.util.List;

public final class ChannelListFragment extends ScreenFragment {
    List channels;
    ChannelAdapter adapter;

    public ChannelListFragment() {
        super(R.layout.fragment_channels);
    }

    final FragmentManager getHostManager() {
        return requireFragmentManager();
    }
}
