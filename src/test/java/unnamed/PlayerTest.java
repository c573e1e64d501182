/*
 * Drives Player jobs through DispatchTask, mostly code 24, which holds a playback update until
 * every pending acknowledgement has arrived and then installs its state, shifting the position by
 * the new period's offset when the period changes. The helpers build a one-period timeline, a
 * player with a chosen pending count and number of source holders, and an update whose reason is
 * always 2. The last test covers codes 2, 17 and 1 on session, subscriber and audio targets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class PlayerTest {
    /**
     * The periods map goes from period uid to its offset in microseconds, so timeline("p", 500000)
     * places period "p" half a second in.
     */
    static PlaybackTimeline timeline(final String uid, final long offsetUs) {
        final PlaybackTimeline timeline = new PlaybackTimeline();
        timeline.periods.put(uid, offsetUs);
        return timeline;
    }

    /**
     * Adds that many empty SourceHolder entries; code 24 expects a composite timeline with exactly
     * one child per holder.
     */
    static Player player(final PlaybackState state, final int pendingAcks, final int sources) {
        final Player player = new Player();
        player.state = state;
        player.pendingAcks = pendingAcks;
        for (int i = 0; i < sources; i++) {
            player.sourceHolders.add(new SourceHolder());
        }
        return player;
    }

    static Update update(final int acks, final boolean discontinuity, final PlaybackState state) {
        final Update update = new Update();
        update.acks = acks;
        update.discontinuity = discontinuity;
        update.reason = 2;
        update.state = state;
        return update;
    }

    @Test
    public void theLastAcknowledgementAppliesTheStateWithTheEarlierDiscontinuity() {
        final Player player = player(new PlaybackState(timeline("a", 0), new Token("a", -1), 0), 3, 2);
        final PlaybackTimeline first = timeline("p", 500000);
        final PlaybackTimeline second = timeline("q", 0);
        final PlaybackState state = new PlaybackState(new CompositeTimeline(first, second), new Token("p", -1), 2000000);
        // With 3 pending, this update acknowledges 1, leaving 2, so its state is not applied yet,
        // but its discontinuity flag still counts later.
        new DispatchTask(24, player, update(1, true, new PlaybackState(first, new Token("p", -1), 0))).run();
        assertEquals(2, player.pendingAcks);
        assertEquals("a", player.state.periodId.uid);
        new DispatchTask(24, player, update(2, false, state)).run();
        assertSame(state, player.state);
        // The period moved from "a" to "p", so the offset of "p" in the first child is added:
        // 2000000 + 500000 = 2500000.
        assertEquals(2500000, state.positionUs);
        assertEquals(2, player.discontinuityReason);
        assertFalse(player.pendingDiscontinuity);
        // Each source holder receives the composite's child at the same index.
        assertSame(first, player.sourceHolders.get(0).timeline);
        assertSame(second, player.sourceHolders.get(1).timeline);
    }

    @Test
    public void theSamePeriodAndPositionAnAdAndAnEmptyTimelineAddNoOffset() {
        final Player player = player(new PlaybackState(timeline("p", 500000), new Token("p", -1), 2000000), 1, 1);
        final PlaybackState same = new PlaybackState(new CompositeTimeline(timeline("p", 500000)), new Token("p", -1), 2000000);
        same.positionUs = 7;
        // Period "p" matches the player's current period, so no offset is added and the hand-set 7
        // stays.
        new DispatchTask(24, player, update(1, true, same)).run();
        assertEquals(7, same.positionUs);

        player.pendingAcks = 1;
        // A token whose second value is 0 rather than -1 also gets no offset.
        final PlaybackState ad = new PlaybackState(new CompositeTimeline(timeline("p", 500000)), new Token("p", 0), 100);
        new DispatchTask(24, player, update(1, true, ad)).run();
        assertEquals(100, ad.positionUs);

        player.pendingAcks = 1;
        player.maskingWindowIndex = 3;
        final PlaybackState empty = new PlaybackState(new PlaybackTimeline(), new Token("p", -1), 300);
        // An empty timeline adds nothing and resets the masking window index to -1.
        new DispatchTask(24, player, update(1, true, empty)).run();
        assertEquals(300, empty.positionUs);
        assertEquals(-1, player.maskingWindowIndex);
    }

    @Test
    public void aTimelineWithoutOneChildPerSourceIsRejected() {
        final Player player = player(new PlaybackState(new PlaybackTimeline(), new Token("a", -1), 0), 1, 2);
        final DispatchTask task = new DispatchTask(24, player, update(1, false, new PlaybackState(new CompositeTimeline(timeline("p", 0)), new Token("p", -1), 0)));
        // One child for two source holders fails with IllegalStateException.
        assertThrows(IllegalStateException.class, task::run);
    }

    @Test
    public void releaseSessionAndAudioJobs() {
        final Player player = new Player();
        player.analytics = new PlayerHandle();
        final Token period = new Token("p", -1);
        player.analytics.queueTracker.currentPeriod = period;
        final SessionHolder holder = new SessionHolder();
        holder.session = new SessionExtensionPlayer(new SourceFormat(), player);
        // Code 2 on a session holder records an analytics event under key 1013 whose second
        // element is the queue tracker's current period.
        new DispatchTask(2, holder, new Object()).run();
        assertSame(period, player.analytics.events.get(1013).second);

        final Subscriber subscriber = new Subscriber();
        subscriber.bus = new Bus();
        subscriber.bus.activeCount = 1;
        subscriber.released = true;
        final SourceFormat format = new SourceFormat();
        // While released is set, code 17 creates no session; once cleared, it builds a session on
        // the given format and registers the subscriber among its bus's active sessions.
        new DispatchTask(17, subscriber, format).run();
        assertNull(subscriber.session);
        subscriber.released = false;
        new DispatchTask(17, subscriber, format).run();
        assertSame(format, subscriber.session.format);
        assertTrue(subscriber.bus.activeSessions.contains(subscriber));

        final Serializer serializer = new Serializer();
        // Code 1 with the application context fills AudioHolder.audioManager, and the serializer's
        // block(1) returns true afterwards.
        new DispatchTask(1, RuntimeEnvironment.getApplication(), serializer).run();
        assertNotNull(AudioHolder.audioManager);
        assertTrue(serializer.block(1));
    }
}
