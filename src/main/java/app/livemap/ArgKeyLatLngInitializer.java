package app.livemap;

import kotlin.jvm.functions.Function0;

// The argument key under which the map page is handed a LatLng to show.
final class ArgKeyLatLngInitializer implements Function0 {
    static final ArgKeyLatLngInitializer INSTANCE = new ArgKeyLatLngInitializer();

    private ArgKeyLatLngInitializer() {
    }

    @Override
    public Object invoke() {
        return "lat_lng";
    }
}
