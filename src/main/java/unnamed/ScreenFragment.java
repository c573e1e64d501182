/*
 * Base for fragments built from a layout resource: onViewCreated wraps the view in a Binding and
 * onDestroyView drops it, so binding is null outside those callbacks. isLargeScreen is true at a
 * smallest width of 600dp or more.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.crexify.tv.app.ProApplication;

/** What the five screens share: the views of their layout and the application. */
abstract class ScreenFragment extends Fragment {
    Binding binding;
    ProApplication app = ProApplication.instance;

    ScreenFragment(final int layout) {
        super(layout);
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        binding = new Binding(view);
    }

    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    final boolean isLargeScreen() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
