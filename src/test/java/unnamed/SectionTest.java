/*
 * Feeds channel lists to a Section through code 10 on a Tab, filters them with code 7 and scrolls
 * a chip into view with code 6, checking item counts, view visibility and scroll offset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class SectionTest {
    @Test
    public void channelsAreShownSearchedAndNoneShowsTheEmptyText() {
        final Section section = Fixtures.open(Section.class);
        final ArrayList<Entry> channels = new ArrayList<>();
        for (final String name : new String[] {"Sky News", "Arena", "News Now"}) {
            final Entry entry = new Entry();
            entry.name = name;
            channels.add(entry);
        }
        new DispatchTask(10, new Tab(section), channels).run();
        final RecyclerView list = (RecyclerView)section.binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // 8 is View.GONE: with channels present the empty text is hidden.
        assertEquals(8, section.binding.emptyText.getVisibility());
        // The filter matches "news" regardless of case: "Sky News" and "News Now" match, "Arena"
        // does not, leaving 2.
        new DispatchTask(7, section, "news").run();
        assertEquals(2, list.getAdapter().getItemCount());
        new DispatchTask(10, new Tab(section), new ArrayList<Entry>()).run();
        // An empty list hides the RecyclerView (GONE) and shows the empty text (0 is
        // View.VISIBLE).
        assertEquals(8, list.getVisibility());
        assertEquals(0, section.binding.emptyText.getVisibility());
    }

    @Test
    public void aChipIsScrolledIntoView() {
        final Section section = Fixtures.open(Section.class);
        final HorizontalScrollView scroller = (HorizontalScrollView)section.binding.chipScroller;
        final LinearLayout row = new LinearLayout(section.getContext());
        final Chip chip = new Chip(section.getContext());
        chip.setText("Sports");
        row.addView(new View(section.getContext()), 3000, 10);
        row.addView(chip);
        row.addView(new View(section.getContext()), 3000, 10);
        scroller.addView(row);
        // Idling first lets the row be laid out, so the chip has its real position before the
        // scroll.
        Fixtures.idle();
        new DispatchTask(6, section, chip).run();
        assertEquals(3000, chip.getLeft());
        // The 3000-pixel spacer before the chip puts its left edge at 3000, and code 6 scrolls
        // exactly there.
        assertEquals(3000, scroller.getScrollX());
    }
}
