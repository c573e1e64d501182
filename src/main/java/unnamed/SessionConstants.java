package unnamed;

import android.os.Build;

final class SessionConstants {
    static final int sdkLevel = Build.VERSION.SDK_INT;
}
