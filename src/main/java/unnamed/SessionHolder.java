/*
 * Mutable holder for one PlayerSession, null until one is assigned.
 */
package unnamed;

final class SessionHolder {
    PlayerSession session;
}
