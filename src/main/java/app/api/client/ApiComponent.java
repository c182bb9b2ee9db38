/*
 * Empty abstract base type; subclasses supply all state and behaviour.
 */
package app.api.client;

public abstract class ApiComponent {
}
