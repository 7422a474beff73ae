/*
 * Stateless window-insets listener that delegates each call to
 * FilterStateActivity.applyWindowInsets and returns the insets that method gives back.
 */
package fair.quest.fairquest.fair_and_filters;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return FilterStateActivity.applyWindowInsets(view, insets);
  }
}
