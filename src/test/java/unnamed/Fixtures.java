/*
 * Helpers shared by the screen tests. open launches HostActivity with the package's launch intent,
 * naming the fragment class in the "screen" extra, and returns the fragment in
 * android.R.id.content. runOffMain runs one DispatchTask opcode on a worker thread, waits for it,
 * then drains the main looper so that posted results land before the caller checks them. The rest
 * build JSON matches, join team names and fetch rendered rows.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens screens as the launcher intent does, runs jobs off the main thread, and makes test data. */
final class Fixtures {
    static <T extends Fragment> T open(final Class<T> screen) {
        final Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.crexify.tv");
        // A null class leaves the "screen" extra unset.
        if (screen != null) {
            intent.putExtra("screen", screen.getName());
        }
        // setup drives the activity through create, start and resume, so the fragment's view
        // exists on return.
        final HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        return (T)activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    // Runs the job on a worker thread, then what it posted to the main thread.
    static void runOffMain(final int opcode, final Object arg1, final Object arg2) throws InterruptedException {
        final Thread thread = new Thread(new DispatchTask(opcode, arg1, arg2));
        thread.start();
        thread.join();
        // Draining the main looper runs whatever the job posted there before the caller checks
        // anything.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String day(final int days) {
        final Calendar calendar = Calendar.getInstance();
        // Offsets today by the given days in yyyy-MM-dd, so day(-1) is yesterday, in the default
        // time zone.
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    // A match as the events and highlights arrays hold it: a JSON string under key.
    static JSONObject match(final String key, final String team, final String category, final int priority, final String date,
            final String time, final String... end) throws JSONException {
        final JSONObject match = new JSONObject().put("visible", true).put("priority", priority).put("category", category)
                .put("eventName", " Cup ").put("teamAName", team).put("teamBName", "B").put("teamAFlag", "a.png")
                .put("teamBFlag", "b.png").put("teamAGoals", "1").put("teamBGoals", "2").put("links", "[]")
                .put("date", date).put("time", time);
        // end gives end_date then end_time, so callers pass both or neither.
        if (end.length > 0) {
            match.put("end_date", end[0]).put("end_time", end[1]);
        }
        return new JSONObject().put(key, match.toString());
    }

    static String teams(final List items) {
        final StringBuilder teams = new StringBuilder();
        for (final Object item : items) {
            // Each item is cast to Highlight, so any list passed here, EventItem lists included,
            // must hold Highlight objects.
            teams.append(((Highlight)item).teamAName);
        }
        return teams.toString();
    }

    static TextView row(final Object list, final int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the position must
        // be on screen.
        return (TextView)((RecyclerView)list).findViewHolderForAdapterPosition(position).itemView;
    }
}
