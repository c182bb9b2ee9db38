package trid.world.live;

import functions.MapFunction;
import intrinsics.ParamChecks;
import model.Pin;

import java.util.List;

public final class FirstOrNullMapper implements MapFunction {
    public static final FirstOrNullMapper instance = new FirstOrNullMapper();

    private FirstOrNullMapper() {
    }

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        ParamChecks.checkNotNullExpressionValue(list, "it");
        ParamChecks.checkNotNullParameter(list, "<this>");
        Pin first;
        // An empty list gives null. Otherwise the first element is cast to Pin, and a non-Pin
        // element throws ClassCastException.
        if (list.isEmpty()) {
            first = null;
        } else {
            first = (Pin) list.get(0);
        }

        return first;
    }
}
