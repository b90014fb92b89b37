/*
 * Empty class with no fields or methods, holding no state.
 */
package app.listeners;

public class NoOpHolder {
}
