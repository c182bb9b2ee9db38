/*
 * Immutable pairing of a name with the ClientBuilder for it; the ConstructorMarker argument is
 * accepted but not stored.
 */
package app.api.client;

public final class ClientEntry {
    private final String name;
    private final ClientBuilder builder;

    public ClientEntry(String name, ClientBuilder builder, ConstructorMarker constructorMarker) {
        this.name = name;
        this.builder = builder;
    }

    public final String getName() {
        return this.name;
    }

    public final ClientBuilder getBuilder() {
        return this.builder;
    }
}
