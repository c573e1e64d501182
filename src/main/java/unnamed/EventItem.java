package unnamed;

import android.os.Handler;
import android.os.Looper;

/** An event of the events screen, with its end and its status. */
public final class EventItem extends Highlight {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean isHot;
    String endDate;
    String endTime;
    boolean hasVpnDetection;
    int strokeColor;
    String status;
    boolean ended;
    boolean upcoming;
}
