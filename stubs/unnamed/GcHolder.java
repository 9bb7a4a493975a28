// Stand-in for the renamed library holder that a GcAction is applied to: only the target and receiver that ActionDispatcher and IntCommand call.
package unnamed;

public class GcHolder {
    public Target target;
    public Receiver receiver;

    public interface Target {
        void flush();

        void start();

        void stop();

        void release();
    }

    public interface Receiver {
        void applyValue(int value);

        void applyAlternateValue(int value);
    }
}
