/*
 * Fragment that lists channels in a RecyclerView. showChannels stores the list, shows the list
 * view and hides the empty text, while search filters the stored channels by name into the same
 * adapter. showChannels must run before search, which reads both channels and adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crexify.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The screen of one group of channels. */
public final class Section extends ScreenFragment {
    List<Entry> channels;
    ChannelAdapter adapter;

    public Section() {
        super(R.layout.fragment_section);
    }

    final void showChannels(final List<Entry> channels) {
        this.channels = channels;
        final RecyclerView list = (RecyclerView)binding.recyclerView;
        list.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);
        // The first call builds the adapter and layout manager and hands the list to the app;
        // later calls only swap the items.
        if (adapter == null) {
            adapter = new ChannelAdapter(requireActivity(), requireFragmentManager(), channels);
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            app.attachRecycler(list);
        }
        else {
            adapter.updateItems(channels);
        }
    }

    // Shows the channels whose name holds the query.
    final void search(final String query) {
        final ArrayList<Entry> matching = new ArrayList<Entry>();
        for (final Entry channel : channels) {
            // Both sides are lower-cased with Locale.ROOT, so "NEWS" matches "KidsNews"; an empty
            // query matches every channel.
            if (channel.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                matching.add(channel);
            }
        }
        adapter.updateItems(matching);
    }
}
