/*
 * Empty class with no fields, methods or behaviour.
 */
package app.listeners;

public class Placeholder {
}
