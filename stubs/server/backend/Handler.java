// Part of the stand-in for the app's backend, which can't be had: one route's handler.
package backend;

/**
 * Answers one path. Returns the envelope's data (a Gson JsonElement, a Map, a List, a String or
 * null) or throws a {@link Refusal}.
 */
public interface Handler {
    Object handle(Request req);
}
