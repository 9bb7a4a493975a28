// Stand-in for Cloud Functions' HttpsCallableOptions, which no Maven registry serves.
package unnamed;

public class CallOptions {
}
