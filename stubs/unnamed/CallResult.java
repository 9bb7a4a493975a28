// Stand-in for Cloud Functions' HttpsCallableResult (the function's returned data), which no Maven registry serves.
package unnamed;

public class CallResult {
    public Object data;
}
