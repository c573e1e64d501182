/*
 * Keeps a single AudioManager in a static field shared across the process.
 */
package unnamed;

import android.media.AudioManager;

final class AudioHolder {
    static AudioManager audioManager;
}
