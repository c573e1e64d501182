package unnamed;

/** A channel that the user saved, as it is stored. */
final class Row {
    String playlist;
    String name;
    String data;
    String logo;
}
