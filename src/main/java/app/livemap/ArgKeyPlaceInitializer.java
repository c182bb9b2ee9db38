package app.livemap;

import kotlin.jvm.functions.Function0;

// The argument key under which the map page is handed a Place to show.
final class ArgKeyPlaceInitializer implements Function0 {
    static final ArgKeyPlaceInitializer INSTANCE = new ArgKeyPlaceInitializer();

    private ArgKeyPlaceInitializer() {
    }

    @Override
    public Object invoke() {
        return "place";
    }
}
