package unnamed;

import java.util.Date;
import java.util.List;

/** A match as the highlights and events lists show it. */
class Highlight {
    int priority;
    String category;
    String eventName;
    String teamAName;
    String teamBName;
    String teamAFlag;
    String teamBFlag;
    String teamAGoals;
    String teamBGoals;
    String eventLogo;
    String links;
    String date;
    String time;
    List<String> linkNames;

    final Date getStartDate() {
        return EventUtils.parse(date, time);
    }
}
