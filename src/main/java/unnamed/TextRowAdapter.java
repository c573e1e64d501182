/*
 * Base RecyclerView adapter whose rows are padded, focusable TextViews showing label(item) in a
 * fixed background and text colour. Subclasses supply label and may override onClick and
 * onLongClick, which each row's listeners call with the bound item. By default a click does
 * nothing and a long click returns false, so it counts as unhandled. updateItems replaces the
 * whole list and redraws every row.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The base of the app's lists: each row is one TextView that shows label(item). */
abstract class TextRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List items;
    final int background;
    final int textColor;

    TextRowAdapter(final List items, final int background, final int textColor) {
        super();
        this.items = items;
        this.background = background;
        this.textColor = textColor;
    }

    abstract String label(Object item);

    void onClick(final Object item) {
    }

    boolean onLongClick(final Object item) {
        return false;
    }

    void updateItems(final List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final int getItemCount() {
        // items must not be null, or counting the rows throws.
        return items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final TextView view = new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        view.setFocusable(true);
        return new RecyclerView.ViewHolder(view) {};
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Object item = items.get(position);
        final TextView view = (TextView)holder.itemView;
        // Colours are set here because the shared pool hands rows from one list to another.
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        view.setText(label(item));
        // Listeners are set again on every bind, so a recycled row never reports the item it
        // showed before.
        view.setOnClickListener(v -> onClick(item));
        view.setOnLongClickListener(v -> onLongClick(item));
    }
}
