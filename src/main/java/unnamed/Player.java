/*
 * Tracks the current playback state and the masking position; updateState replaces the state and,
 * on a position discontinuity, moves that state's position.
 */
package unnamed;

import java.util.ArrayList;

final class Player {
    int pendingAcks;
    int discontinuityReason;
    boolean pendingDiscontinuity;
    PlaybackState state;
    int maskingWindowIndex;
    long maskingPositionMs;
    final ArrayList<SourceHolder> sourceHolders = new ArrayList<SourceHolder>();
    final PeriodInfo period = new PeriodInfo();
    PlayerHandle analytics;

    final void updateState(final PlaybackState state, final int changeReason, final boolean positionDiscontinuity,
            final int discontinuityReason, final long positionUs, final int mediaItemTransitionReason, final boolean seekProcessed) {
        this.state = state;
        if (positionDiscontinuity) {
            // Writes into the state object just passed in, so any other reference to that object
            // sees the new position too.
            state.positionUs = positionUs;
        }
    }
}
