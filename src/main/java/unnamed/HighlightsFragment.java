/*
 * Highlights screen on fragment_highlights; filteredHighlights holds what the last clicked tab
 * selected.
 */
package unnamed;

import com.crexify.tv.R;

import java.util.List;

public final class HighlightsFragment extends ScreenFragment {
    List<Highlight> highlights;
    List<Highlight> filteredHighlights;
    ItemListAdapter adapter;
    final String tabConfig = app.getString(R.string.all);

    public HighlightsFragment() {
        super(R.layout.fragment_highlights);
    }
}
