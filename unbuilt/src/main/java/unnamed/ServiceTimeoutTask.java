/*
 * run() branches on timeoutCase fixed at construction. Case 0 verifies the client's state and logs
 * and disconnects only while connected; any other value only logs a warning. Both paths take the
 * log from the client's host and call checkReady before writing.
 */
package unnamed;

/**
 * Disconnects an idle service connection or reports long-queued tasks, depending on the case.
 */
public final class ServiceTimeoutTask extends ServiceTask {
    public final ServiceClient service;
    public final int timeoutCase;

    public ServiceTimeoutTask(ServiceClient appMeasurementService, ServiceHost host, int timeoutCase) {
        super(host);
        this.timeoutCase = timeoutCase;
        this.service = appMeasurementService;
    }

    @Override
    public final void run() {
        switch (timeoutCase) {
            case 0:
                ServiceClient client = this.service;
                client.verifyState();
                if (client.isConnected()) {
                    ServiceLog log = ((ServiceHost) client.host).log;
                    ServiceHost.checkReady(log);
                    log.info.write("Inactivity, disconnecting"
                            + " from the service");
                    // Logging comes before disconnect; when the client is not connected, nothing
                    // is logged or changed.
                    client.disconnect();
                }
                break;
            default:
                ServiceLog log = ((ServiceHost) this.service.host).log;
                ServiceHost.checkReady(log);
                log.warning.write("Tasks have been queued for a long time");
        }
    }
}
