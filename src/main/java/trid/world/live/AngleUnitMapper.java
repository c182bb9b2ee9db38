package trid.world.live;

public final class AngleUnitMapper implements androidx.arch.core.util.Function {
    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object value) {
        // Any Number is accepted. intValue drops fractions and wraps values outside int range, so
        // 2.9 becomes 2.
        return settings.AngleUnit.Companion.fromIndex(((Number) value).intValue());
    }
}
