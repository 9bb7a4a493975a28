/*
 * Puts several FutureFunction behaviours in one class, chosen by kind at construction, with first
 * and second holding that kind's inputs. Kind 0 runs a HostTask on the host's executor. Kind 1
 * loads from an OperationContext's source and collects results. Kind 2 writes a value to a URI and
 * records a pending operation. Kind 3 submits a collector to the context's sequencer. Any other
 * kind runs the function in second under the TraceContext in first. Kind 1 builds a kind-3
 * instance whose second is its collector, so the sequencer step runs after the source load.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TransformingAsyncFunction implements FutureFunction {
    /**
     * Selects the branch in apply and in toString; any value other than 0 to 3 falls to the
     * tracing branch of apply.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TransformingAsyncFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // The capacity is the inner text length plus 14, which is 13 for "propagating=["
                // and 1 for "]". An inner text of 6 characters gives 20.
                int length = ((FutureFunction) this.second).toString().length();
                StringBuilder sb = new StringBuilder(length + 14);
                sb.append("propagating=[");
                sb.append(((FutureFunction) this.second).toString());
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException {
        switch (this.kind) {
            case 0: {
                TaskHost taskHost = (TaskHost) this.first;
                TaskRequest taskRequest = (TaskRequest) this.second;
                return ((TaskRunner) taskHost.executorProvider.get()).run(new HostTask(taskHost, taskRequest));
            }
            case 1: {
                List list = (List) this.first;
                OperationContext operationContext = (OperationContext) obj;
                int size = list.size();
                ArrayList arrayList = new ArrayList(size);
                Iterator iterator = list.iterator();
                // Any element in the list throws here, so the rest of this branch runs only for an
                // empty list, with size 0.
                if (iterator.hasNext()) {
                    throw IteratorErrors.unexpectedElement(iterator);
                }
                TransformingAsyncFunction collector = TracePropagation.propagate(new ResultCollector(this, arrayList, size));
                SameThreadExecutor executor = SameThreadExecutor.INSTANCE;
                BaseFuture loaded = FutureUtils.transformAsync(FutureUtils.wrap(operationContext.components.source.load()), TracePropagation.propagate(new TransformingAsyncFunction(3, operationContext, collector)), executor);
                FallbackHandler fallbackHandler = new FallbackHandler();
                int mode = CatchingFutureBase.MODE;
                CatchingFuture catchingFuture = new CatchingFuture(loaded, fallbackHandler);
                // The catching future listens on loaded through the same-thread executor, and the
                // final collector step is chained after it.
                loaded.attachListener(catchingFuture, ExecutorUtils.rejectionPropagating(executor, catchingFuture));
                return FutureUtils.transformAsync(catchingFuture, TracePropagation.propagate(new ResultCollector(this, size, arrayList)), executor);
            }
            case 2: {
                UriWriter uriWriter = (UriWriter) this.first;
                PendingOperation pendingOperation = (PendingOperation) this.second;
                // The URI is taken from uriFuture and the value is written there; only then is
                // pendingOperation stored under the lock, and the input value is returned as a
                // completed future.
                uriWriter.write((Uri) FutureUtils.getDone((ListenableFuture) uriWriter.uriFuture), obj);
                synchronized (uriWriter.lock) {
                    uriWriter.pendingOperation = pendingOperation;
                }
                return FutureUtils.immediateFuture(obj);
            }
            case 3:
                return ((OperationContext) this.first).components.sequencer.submitAsync((TransformingAsyncFunction) this.second, SameThreadExecutor.INSTANCE);
            default: {
                TraceContext traceContext = (TraceContext) this.first;
                TraceThreadState state = Tracing.currentState();
                // The given trace context is swapped in before the call, and the previous one is
                // restored on both the success path and the failure path. The thread's context is
                // therefore unchanged whether apply returns or throws.
                TraceContext previous = Tracing.swap(state, traceContext);
                FutureFunction function = (FutureFunction) this.second;
                ListenableFuture apply;
                try {
                    apply = function.apply(obj);
                    // A null result is turned into an IllegalStateException, which passes through
                    // the same error handling as any other throwable.
                    if (apply == null) {
                        throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                    }
                } catch (Throwable th) {
                    try {
                        ThrowableHandler.onError(th);
                        throw th;
                    } finally {
                        Tracing.swap(state, previous);
                    }
                }
                Tracing.swap(state, previous);
                return apply;
            }
        }
    }
}
