/*
 * Maps a numeric index to its CoordinateSystem through fromIndex; a non-Number input throws
 * ClassCastException.
 */
package trid.world.live;

import androidx.arch.core.util.Function;
import trid.world.live.enums.CoordinateSystem;

public final class CoordinateSystemMapper implements Function {
   @Override
   public final Object apply(Object value) {
      return CoordinateSystem.Companion.fromIndex(((Number)value).intValue());
   }
}
