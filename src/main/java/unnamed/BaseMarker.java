/*
 * Declares a Marker subtype that adds no members of its own.
 */
package unnamed;

public interface BaseMarker extends Marker {}
