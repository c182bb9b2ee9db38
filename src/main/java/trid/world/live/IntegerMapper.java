package trid.world.live;

import coordinates.CoordinateSystem;
import java.util.function.Function;

public final class IntegerMapper implements Function {
   @Override
   public final Object apply(Object value) {
      // Accepts any Number. intValue truncates a fractional part before conversion.
      int intValue = ((Number)value).intValue();
      return CoordinateSystem.INSTANCE.convert(intValue);
   }
}
