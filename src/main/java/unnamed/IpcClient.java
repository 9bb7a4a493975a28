/*
 * One class that fills several unrelated roles; the constructor picks the role and records it in
 * kind. The shared fields code, target, callback and next change meaning with each kind. Kind 0 is
 * the getInstance client that queues TaskRequests on an IpcConnection, kind 1 is an error with a
 * cause chain, and kind 2 holds navigation entry state. Kind 3 reads bytes with code as the
 * position, kind 4 handles failures, kind 5 counts looper users and kind 6 holds an HTTP stack. A
 * method used on the wrong kind fails its casts.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class IpcClient
{
	/**
	 * Records which constructor ran. Only toString reads it, and 1 selects the JSON output.
	 */
	public final int kind;
	public int code;
	public Object target;
	public Object callback;
	public Object next;

	/**
	 * target is a fresh lock object that getLooper2 and release synchronize on, and code, the
	 * count of looper users, starts at 0.
	 */
	public IpcClient()
	{
		kind = 5;
		target = new Object();
		callback = null;
		next = null;
		code = 0;
	}

	/**
	 * Error form: the message goes in target, the domain in callback and an optional cause in
	 * next; buildErrorChain and toJson read them back.
	 */
	public IpcClient(int code, String message, String infoDomain, IpcClient cause)
	{
		kind = 1;
		this.code = code;
		target = message;
		callback = infoDomain;
		next = cause;
	}

	/**
	 * next holds the reporter that onFailure uses, and callback holds the runnable that runs
	 * afterwards.
	 */
	public IpcClient(ErrorReporter errorReporter, int i, Session session,
			Runnable afterSeekCallback)
	{
		kind = 4;
		code = i;
		target = session;
		callback = afterSeekCallback;
		next = errorReporter;
	}

	/**
	 * next gets a fresh IpcConnection bound to this client. code starts at 1 and is the next id
	 * that sendWithNewId hands out. The application context is kept, not the caller's own context.
	 */
	public IpcClient(Context context, ScheduledExecutorService ex)
	{
		kind = 0;
		next = new IpcConnection(this);
		code = 1;
		callback = ex;
		target = context.getApplicationContext();
	}

	/**
	 * Captures an entry: the id goes in target, the destination in code and the view model's state
	 * in callback. next gets a new Bundle that the saved-state holder writes into.
	 */
	public IpcClient(NavBackStackEntry entry, int navDestination)
	{
		kind = 2;
		target = entry.id;
		code = navDestination;
		final NavViewModel viewModel = entry.viewModel;
		callback = viewModel.getState();
		
		Bundle b = BundleFactory.fromArgs(Arrays.copyOf(new KeyValuePair[0], 0));
		next = b;
		SavedStateHolder savedStateHolder = (SavedStateHolder) viewModel.savedStateHolder;
		savedStateHolder.saveTo(b);
	}

	/**
	 * Counterpart of the NavBackStackEntry constructor: the fields come from a bundle instead of
	 * from a live entry.
	 */
	public IpcClient(Bundle b)
	{
		kind = 2;
		newState(b);
	}

	// Restores the entry state saved under the "nav-entry-state:" keys
	private void newState(Bundle inState)
	{
		String id = inState.getString("nav-entry-state:id");
		if (id == null)
		{
			// keyNotFound reports the key, and the throw null that follows makes sure construction
			// never goes on with a field missing.
			SavedStateErrors.keyNotFound("nav-entry-state:id");
			throw null;
		}
		target = id;
		code = BundleReader.getInt("nav-entry-state:destination-id", inState);
		Bundle args = inState.getBundle("nav-entry-state:args");
		if (args == null)
		{
			SavedStateErrors.keyNotFound("nav-entry-state:args");
			throw null;
		}
		callback = args;
		Bundle savedState = inState.getBundle("nav-entry-state:saved-state");
		if (savedState == null)
		{
			SavedStateErrors.keyNotFound("nav-entry-state:saved-state");
			throw null;
		}
		next = savedState;
	}

	/**
	 * The second argument is stored in code, which the read methods use as the index of the next
	 * byte. callback is the ByteSource that fetches bytes from the buffer held in target.
	 */
	public IpcClient(ByteBuffer2 buffer, int byteOrder, ByteSource readableChannel)
	{
		kind = 3;
		target = buffer;
		code = byteOrder;
		callback = readableChannel;
	}

	public IpcClient(HttpStackFactory mVolleyHttpStack, final Formatter formatter)
	{
		kind = 6;
		ToStringFunction toStringFunc = new ToStringFunction(formatter, 11);
		ArrayDeque2 a =  new ArrayDeque2(6);
		target = mVolleyHttpStack;
		callback = toStringFunc;
		next = a;
		code = 1048576;
	}

	/**
	 * Lazily creates one shared kind-0 client, and the synchronized method makes concurrent first
	 * calls create only one. Its executor has a single named thread and cannot be reconfigured by
	 * callers.
	 */
	public static synchronized IpcClient getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new IpcClient(
							context,
							Executors.unconfigurableScheduledExecutorService(
									Executors.newScheduledThreadPool(1,
											new NamedThreadFactory(2, "MessengerIpcClient"))));
		}
		 return instance;
	}

	public static IpcClient instance;

	public static final void checkNonZero(long value) throws MathException
	{
		long[] parts = {};
		long p0 = parts[0];
		if (value % ((~p0 & parts[1] | parts[2]) + (p0 & parts[3] | parts[4]) - parts[5] + parts[6] ^ parts[7] % 477127367L) != 0L)
		{
			throw new MathException();
		}
	}

	/**
	 * Gives out a shared looper by reference count. The first caller starts a HandlerThread at
	 * audio priority, each call adds 1 to code, and each call must be paired with release.
	 * checkState asserts that no count or thread is left over from earlier use.
	 */
	public Looper getLooper2()
	{
		synchronized (target)
		{
			if (callback == null)
			{
				CharSet.checkState(code == 0 && next == null);
				HandlerThread handlerThread =
						new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
				next = handlerThread;
				handlerThread.start();
				callback = ((HandlerThread) next).getLooper();
			}
			// For example, two callers leave code at 2, and the thread quits only when release
			// brings it back to 0.
			code++;
			return (Looper) callback;
		}
	}

	/**
	 * Adds the request to the current connection. If that connection refuses it, a new
	 * IpcConnection replaces next and takes the request. The caller gets the task of the request's
	 * completion source, and the lock keeps adds and connection swaps from interleaving.
	 */
	public synchronized Task send(TaskRequest request)
	{
		if (Log.isLoggable("MessengerIpcClient", Log.DEBUG))
		{
			int l = 9;
			String valueOf = String.valueOf(request);
			l += valueOf.length();
			new StringBuilder(l);
		}
		if (!((IpcConnection)next).add(request)) {	
	        IpcConnection requestQueue = new IpcConnection(this);
	        next = requestQueue;
		    requestQueue.add(request);
	    }
		return request.completionSource.getTask();
	}

	/**
	 * Converts this error and at most one level of cause into ErrorInfo. The cause's own next is
	 * not followed, so deeper causes are dropped.
	 */
	public ErrorInfo buildErrorChain() {
	      IpcClient errorInfo = (IpcClient) next;
	      ErrorInfo cause =
	          (errorInfo == null)
	              ? null

	              : new ErrorInfo(
	                  ((IpcClient) next).code,
	                  (String) ((IpcClient) next).target,
	                  (String) ((IpcClient) next).callback,
	                  null,
	                  null);

	      return new ErrorInfo(code, (String) target, (String) callback, cause, null);
	    }

	public void setPosition(long newPosition) {
		try {
			long[] parts = {};
			long p0 = parts[0];
			long p1 = parts[1];
			long p2 = parts[2];
			long p3 = parts[3];
			long p4 = parts[4];
			long p5 = parts[5];
			long p6 = parts[6];
			long p7 = parts[7] % 899334107L;
			checkNonZero(newPosition);
			long position = newPosition / ((~p0 & p1 | p2) + (p0 & p3 | p4) - p5 + p6 ^ p7);
			if (position < 0L || position > ((ByteBuffer2) target).data.length) {
				throw new BufferUnderflowException();
			}
			code = (int) position;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * A timeout reports code 102 and any other failure reports 95, both with 28 and the generic
	 * message. The callback runs in either case.
	 */
	public void onFailure(Throwable exception) {
      if (exception instanceof TimeoutException) {
          ((ErrorReporter) next)
              .reportError(
                  102,
                  28,
                  ErrorMessages.GENERIC);
          int logLevel = LogConfig.level;
      } else {
          ((ErrorReporter) next)
              .reportError(
                  95,
                  28,
                  ErrorMessages.GENERIC);
          int logLevel = LogConfig.level;
      }
      ((Runnable) callback).run();
  }

	public long getOffset() {
		long[] parts = {};
		long p0 = parts[0];
		long p1 = parts[1];
		long p2 = parts[2];
		long p3 = parts[3];
		long p4 = parts[4];
		long p5 = parts[5];
		long p6 = parts[6];
		long p7 = parts[7] % 1780695788L;
		return code * ((~p0 & p1 | p2) + (p0 & p3 | p4) - p5 + p6 ^ p7);
	}

	/**
	 * Counterpart of getLooper2: checkState rejects a release with no matching acquire. When the
	 * count reaches 0, the thread quits and both fields are cleared, so the next getLooper2 starts
	 * a new thread.
	 */
	public void release() {
		synchronized (target) {
			CharSet.checkState(code > 0);
			int i = --code;
			if (i == 0) {
				HandlerThread handlerThread = (HandlerThread) next;
				if (handlerThread != null) {
					handlerThread.quit();
					next = null;
					callback = null;
				}
			}
		}
	}

	/**
	 * The id is taken from code under the lock, so ids are unique: a fresh client hands out 1,
	 * then 2. The send happens outside that block because send synchronizes itself.
	 */
	public Task sendWithNewId(Bundle request)
    {
		int id;
	    synchronized (this)
	    {
	      id = code++;
	    }
	    return send(new TaskRequest(id, request));
    }

	/**
	 * Builds nested JSON for the error. The cause becomes a JSON object, or the string "null" when
	 * there is none. Unlike buildErrorChain, this follows the whole chain.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
				json.put("Code", code);
				json.put("Message", (String) target);
				json.put("Domain", (String) callback);
				IpcClient val = ((IpcClient) next);
				if (val == null) {
					json.put("Cause", "null");
				}
				else {
					json.put("Cause", val.toJson()); //recursively build error chain
				}
				return json;
			}
	
		/**
		 * code++ is evaluated as an argument, so the position moves forward even when the read
		 * fails. An index past the end becomes BufferUnderflowException.
		 */
		public long readByte() throws BufferUnderflowException {
			try {
			return ((ByteSource) callback).byteAt(((ByteBuffer2) target), code++);
			} catch (IndexOutOfBoundsException e) {
			throw new BufferUnderflowException(e);
			}
		}
	
		/**
		 * Joins four bytes little-endian, so the bytes 01 02 03 04 read as 0x04030201, and the
		 * position moves 4.
		 */
		public int readInt() throws BufferUnderflowException {
			try {
				// le only
				return (((ByteSource) callback).byteAt(((ByteBuffer2) target), code++) & 0xff)
						| ((((ByteSource) callback).byteAt(((ByteBuffer2) target), code++) & 0xff) << 8)
						| ((((ByteSource) callback).byteAt(((ByteBuffer2) target), code++) & 0xff) << 16)
						| (((ByteSource) callback).byteAt(((ByteBuffer2) target), code++)) << 24;
					} catch (IndexOutOfBoundsException e) {
						throw new BufferUnderflowException(e);
					}
				}

					
					/**
					 * Reads a zigzag varint: 7 bits per byte, lowest group first, continuing while
					 * the high bit is set. Byte 0x03 gives result 3, which decodes as (3>>>1) ^
					 * -(3&1) = 1 ^ -1 = -2. Byte 0x04 gives 2.
					 */
					public long readVarint() {
					    try {
					    long result = 0; 
					    for (int bitPos = 0; bitPos < 64; bitPos += 7) {
					      try {
					        int b = ((ByteSource) callback).byteAt(((ByteBuffer2) target), code++);
					      	result |= (long) (b & 0x7F) << bitPos;					    
				      		// Only one bit is left at position 63, so a tenth byte greater than 1
				      		// would overflow and is rejected.
				      		if (bitPos == 63 && b > 0x01) {
				      			throw new MalformedVarintException();
					      	}
					      if ((b & 0x80) == 0) {
					        return (result >>> 1) ^ -(result & 0x01);
					      }
			      		} catch (IndexOutOfBoundsException e) {
				        throw new BufferUnderflowException(e);
				      } catch (Throwable t) {
				        throw sneakyThrow(t);
				      }
				    }
				    // Ten bytes that all have the continuation bit set end the loop and are
				    // rejected as malformed.
				    throw new MalformedVarintException();
				  } catch (Throwable t) {
				    throw sneakyThrow(t);
				  }
				}

				public ByteBuffer2 readSlice(long len) throws MathException, BufferUnderflowException {
				    int[] parts = {};
				    int p0 = parts[0];
				    int p1 = parts[1];
				    int p2 = parts[2];
				    int p3 = parts[3];
				    int p4 = parts[4];
				    int p5 = parts[5];
				    int p6 = parts[6];
				    int p7 = parts[7];
				    int mixed = Arithmetic.combine(p1 & ~p0 | p2, p0 & p3 | p4, p5, p6);
				    int shiftMask = p7 % 774318984;
				    long offset = getOffset();

				    checkNonZero(offset + len);
				    long sliceStart = code;
				    long sliceEnd = (len >> (shiftMask ^ mixed)) + sliceStart;
				    // Rejects a slice that runs past the buffer, or one whose end wrapped below
				    // its start.
				    if (sliceEnd > ((ByteBuffer2) target).data.length || sliceEnd < sliceStart) {
				      throw new BufferUnderflowException();
				    }
				    try {

				      ByteBuffer2 result  = ((ByteSource) callback).slice((ByteBuffer2) target, (int) sliceStart, (int) sliceEnd);
				      // The position moves to the slice end only after the slice succeeds.
				      code = (int) sliceEnd;
				      return result;
				      } catch (IndexOutOfBoundsException e) {
				      throw new AssertionError(MessageText.of(""), e);
				    }
				  }

	@Override
	public String toString()
	{
		// Only the error form prints as indented JSON; every other kind uses Object's default
		// text.
		switch (kind)
		{
			case 1:
			{
				String s = "Error forming toString output.";
				try
				{
					// toString(2) indents with two spaces. A JSON failure leaves the fallback text
					// in place.
					s = toJson().toString(2);
				}
				catch (JSONException e)
				{
					// keep the fallback text
				}
				return s;
			}
			default:
				return super.toString();
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at call sites, so checked exceptions pass through
		// undeclared. The return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
	}
