package unnamed;

import java.util.Objects;

/** Names a period of the playback timeline; an ad's period has an ad group index other than -1. */
final class Token {
    final Object uid;
    final int adGroupIndex;

    Token(final Object uid, final int adGroupIndex) {
        super();
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    final boolean isAd() {
        return adGroupIndex != -1;
    }

    public final boolean equals(final Object other) {
        return other instanceof Token && uid.equals(((Token)other).uid) && adGroupIndex == ((Token)other).adGroupIndex;
    }

    public final int hashCode() {
        return Objects.hash(uid, adGroupIndex);
    }
}
