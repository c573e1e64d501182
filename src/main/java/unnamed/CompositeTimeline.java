package unnamed;

/** The timeline of several sources one after the other: its periods are theirs. */
final class CompositeTimeline extends PlaybackTimeline {
    final PlaybackTimeline[] timelines;

    CompositeTimeline(final PlaybackTimeline... timelines) {
        super();
        this.timelines = timelines;
        for (final PlaybackTimeline timeline : timelines) {
            periods.putAll(timeline.periods);
        }
    }
}
