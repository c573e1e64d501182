/*
 * Mutable record holding a bus, a player session, a dispatcher and a released flag.
 */
package unnamed;

final class Subscriber {
    Bus bus;
    boolean released;
    PlayerSession session;
    Dispatcher dispatcher;
}
