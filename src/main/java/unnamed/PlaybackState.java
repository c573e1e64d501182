/*
 * Snapshot of a timeline, a period and a start position; positionUs begins at the start position
 * and is the only field that can change later.
 */
package unnamed;

final class PlaybackState {
    final PlaybackTimeline timeline;
    final Token periodId;
    final long startPositionUs;
    long positionUs;

    PlaybackState(final PlaybackTimeline timeline, final Token periodId, final long startPositionUs) {
        super();
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = startPositionUs;
    }
}
