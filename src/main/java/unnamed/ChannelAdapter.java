/*
 * Shows channels as text rows coloured with item_background and item_text, each labelled with its
 * name.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.crexify.tv.R;

import java.util.List;

/** Rows of channels: a click hands the channel to clickHandler, a long click removes it when editable. */
final class ChannelAdapter extends TextRowAdapter {
    /**
     * Passed to clickHandler as the context it opens the link from.
     */
    final Activity activity;
    final FragmentManager hostManager;
    /**
     * While null, a click does nothing.
     */
    ItemAction clickHandler;
    boolean editable;

    ChannelAdapter(final Activity activity, final FragmentManager hostManager, final List<Entry> channels) {
        super(channels, activity.getColor(R.color.item_background), activity.getColor(R.color.item_text));
        this.activity = activity;
        this.hostManager = hostManager;
    }

    final String label(final Object item) {
        return ((Entry)item).name;
    }

    final void onClick(final Object item) {
        if (clickHandler != null) {
            clickHandler.onItem(activity, (Entry)item);
        }
    }

    /**
     * Removes the pressed channel from the adapter's items and redraws the whole list.
     */
    final boolean onLongClick(final Object item) {
        if (editable) {
            items.remove(item);
            notifyDataSetChanged();
        }
        // True only when editable, so the long press counts as handled just when a channel was
        // removed.
        return editable;
    }
}
