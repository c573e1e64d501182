package unnamed;

/** Where a period starts in its window. */
final class PeriodInfo {
    long offsetUs;
}
