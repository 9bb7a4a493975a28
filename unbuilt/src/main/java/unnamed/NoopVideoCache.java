/*
 * Video cache that stores nothing. store registers this cache with the host under a derived key
 * when both are present, logs, reports a noop failure and returns false.
 */
package unnamed;

public final class NoopVideoCache extends VideoStreamCache {
	@Override
	public final boolean store(String s) {
		String cacheKey = AdClientUtils.toCacheKey(s, "");
		VideoHost host = (VideoHost) hostRef.get();
		// Registers only when the host reference is still set and a key could be derived.
		if (host != null && cacheKey != null) {
			host.registerCache(cacheKey, this);
		}

		int logLevel = AppLog.level;
		AppLog.debug("VideoStreamNoopCache is doing nothing.");
		reportFailure(s, cacheKey, "noop", "Noop cache is a noop.");
		// Always reports that nothing was stored.
		return false;
	}

	@Override
	public final void release() {
	}

	public NoopVideoCache(VideoHost host) {
		super(host);
	}
}
