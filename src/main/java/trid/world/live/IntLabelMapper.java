package trid.world.live;

public final class IntLabelMapper implements viFCuUpIlXIgQyEHpI.vSQdJZpLLMNwgQpT_2 {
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
        int minutes = ((Number) value).intValue();
        return LIMifyIMpqoWVeTuZk.gPPOxIdxDlinvp_2.qGypbrDGpuWcEBwS.vSQdJZpLLMNwgQpT(minutes);
    }
}
