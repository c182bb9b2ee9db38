package trid.world.live;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Maps the stored theme setting (0 follow the system, 1 light, 2 dark) to the AppCompatDelegate
 * night mode that applies it. Any other value follows the system.
 */
public final class ThemeMapping implements androidx.arch.core.util.Function {
   @Override
   public final Object apply(Object value) {
      switch (((Number) value).intValue()) {
         case 1:
            return AppCompatDelegate.MODE_NIGHT_NO;
         case 2:
            return AppCompatDelegate.MODE_NIGHT_YES;
         default:
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
      }
   }
}
