/*
 * Base for activities that resolve resource strings through Restring and draw edge to edge. Both
 * the base context and each context used for view inflation are wrapped by Restring, so text from
 * resources can come from strings loaded at run time. onCreate lets the window draw behind the
 * system bars. Each setContentView call then attaches an insets listener to the content view. The
 * listener pads the view by the bar sizes and then hands the insets to the onApplyInsets hook for
 * subclasses.
 */
package com.teltario.ichannel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import dev.b3nedikt.restring.Restring;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Built lazily by getDelegate and then reused, so the activity keeps a single delegate.
   */
  private AppCompatDelegate appCompatDelegate = null;
  
  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(Restring.wrapContext(newBase));
  }

  @NonNull
  @Override
  public AppCompatDelegate getDelegate() {
    // The platform delegate is wrapped only once; ViewPumpAppCompatDelegate passes inflation
    // contexts through Restring::wrapContext.
    if (appCompatDelegate == null) {
      appCompatDelegate = new ViewPumpAppCompatDelegate(
        super.getDelegate(),
        this,
        Restring::wrapContext
      );
    }

    return appCompatDelegate;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setEdgeToEdge();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The listener is set after the layout is in place because it is attached to the view found at
    // android.R.id.content.
    setupInsetsListener();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    setupInsetsListener();
  }

  private void setEdgeToEdge() {
    try {
      // On API 30+ the compat call turns off decor fitting; older versions use layout flags that
      // let content extend under the navigation bar. Any failure is swallowed, leaving the default
      // layout.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11+
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
      } else {
        // Older versions of Android
        getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
      }
    } catch (Exception ex) {
      // Ignore
    }
  }

  private void setupInsetsListener() {
    try {
      View contentView = findViewById(android.R.id.content);
      if (contentView != null) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, this::applyInsets);
      }
    } catch (Exception ex) {
      // Ignore
    }
  }

  private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
    try {
      androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      androidx.core.graphics.Insets navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
      androidx.core.graphics.Insets gestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
      
      int bottomPadding;
      
      // For navigation bars, use the navigation bar insets (not gesture insets)
      // In 3-button nav mode, gesture insets are smaller than navigation bar insets
      // In gesture nav mode, both are similar or gestures are larger
      if (navBars.bottom > gestures.bottom && navBars.bottom >= 80) {
        // 3-button navigation mode detected
        // Use navigation bar insets + 16dp extra spacing
        int extraSpacing = dpToPx(16);
        bottomPadding = Math.max(systemBars.bottom, navBars.bottom + extraSpacing);
      } else {
        // Gesture navigation or traditional layout
        int minPadding = dpToPx(16);
        bottomPadding = Math.max(systemBars.bottom, Math.min(navBars.bottom, minPadding));
      }
      
      // Top padding is 0, so content still draws under the status bar unless a subclass handles it
      // in onApplyInsets; left and right padding follow the system bars.
      v.setPadding(
        systemBars.left,
        0,
        systemBars.right,
        bottomPadding
      );
      // An exception here or in the hook makes the method return the original insets.
      return onApplyInsets(v, insets);
    } catch (Exception ex) {
      // Ignore
    }
    return insets;
  }

  private int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return Math.round(dp * density);
  }

  /**
   * Hook for subclasses, called after the padding is applied; whatever it returns is what the
   * listener returns.
   */
  protected WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
    return insets;
  }
}
