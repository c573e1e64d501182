package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher intent opens the events, the "screen" extra any of the five screens. */
@RunWith(RobolectricTestRunner.class)
public final class HostActivityTest {
    static Fragment open(final Class<? extends Fragment> screen) {
        final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.crexify.tv");
        if (screen != null) {
            intent.putExtra("screen", screen.getName());
        }
        final HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void launcherShowsEventsAndTheExtraPicksTheScreen() {
        final ScreenFragment events = (ScreenFragment)open(null);
        assertTrue(events instanceof EventsFragment);
        assertNotNull(events.binding.eventList);
        for (final Class<? extends Fragment> screen : new Class[] {EventsFragment.class, HighlightsFragment.class,
                CategoryListFragment.class, ChannelListFragment.class, Section.class}) {
            final ScreenFragment fragment = (ScreenFragment)open(screen);
            assertTrue(screen.isInstance(fragment));
            assertNotNull(fragment.binding.refreshLayout != null ? fragment.binding.refreshLayout : fragment.binding.content);
        }
    }
}
