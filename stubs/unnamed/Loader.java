// Stand-in for a library internal of Glide (model loaders and the bitmap pool) under a renamed name; only
// library roles of merged classes use it. The plainest form that compiles and runs. The members past loadData
// are the source-fetch generator that TypedHolder2's load callbacks report to (its decode-job callback, helper
// with the disk cache strategy, executors); nothing builds one.
package unnamed;

import java.util.concurrent.Executor;

public class Loader {
    public Object loadData;
    public Object originalKey;
    public Object dataToCache;
    public Callback callback;
    public Helper helper;

    public static class Callback implements Runnable {
        public int runReason;
        public Executors executorHost;

        public void onFetchFailed(Object key, Exception e, Object fetcher, Object dataSource) { }

        public void onFetchReady(Object key, Object data, Object fetcher, Object dataSource, Object originalKey) { }

        @Override
        public void run() { }
    }

    public static class Executors {
        public boolean useUnlimitedPool;
        public Executor unlimitedExecutor;
        public Executor sourceExecutor;
    }

    public static class Helper {
        public CacheStrategy cacheStrategy;
    }

    public static class CacheStrategy {
        public boolean isCacheable(Object dataSource) { return false; }
    }
}
