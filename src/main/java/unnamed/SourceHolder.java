package unnamed;

/** One source of the player and its part of the timeline. */
final class SourceHolder {
    PlaybackTimeline timeline;
}
