/*
 * Opens the host once with no screen class and once per screen class, expecting EventsFragment by
 * default and each requested class back as itself with its key view in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher intent opens the events, the "screen" extra any of the five screens. */
@RunWith(RobolectricTestRunner.class)
public final class HostActivityTest {
    @Test
    public void launcherShowsEventsAndTheExtraPicksTheScreen() {
        assertEquals(EventsFragment.class, Fixtures.open(null).getClass());
        final Class[] screens = {EventsFragment.class, HighlightsFragment.class, CategoryListFragment.class, ChannelListFragment.class, Section.class};
        final String[] views = {"eventList", "list", "recyclerView", "content", "chipScroller"};
        for (int i = 0; i < screens.length; i++) {
            final Fragment fragment = Fixtures.open(screens[i]);
            assertEquals(screens[i], fragment.getClass());
            // getIdentifier yields 0 for a name absent from the package, and findViewById(0) finds
            // nothing, so a wrong or missing id fails here as null.
            assertNotNull(fragment.requireView().findViewById(fragment.getResources().getIdentifier(views[i], "id", "com.crexify.tv")));
        }
    }
}
