/*
 * Empty final type passed as an extra constructor argument, as in ClientEntry and NoOptions.
 */
package app.api.client;

public final class ConstructorMarker {
}
