/*
 * Coroutine that runs in uCont's context. When run as a Runnable, it calls su0.g on e and then
 * completes through i with an rt2 saying it timed out after timeMillis ms; F adds timeMillis to
 * the debug name.
 */
package unnamed;

public final class TimeoutCoroutine extends ag2 implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, rx uCont) {
        super(uCont, uCont.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String F() {
        return super.F() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override // java.lang.Runnable
    public final void run() {
        su0.g(this.e);
        long timeMillis = this.timeMillis;
        i(new rt2("Timed out waiting for " + timeMillis + " ms", this));
    }
}
