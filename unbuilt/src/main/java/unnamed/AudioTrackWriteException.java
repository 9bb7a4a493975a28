/*
 * Checked exception for a failed AudioTrack write; its message ends with the error code, and it
 * keeps the format and stores the fatal argument as isBlocking.
 */
package unnamed;

public final class AudioTrackWriteException extends Exception {
   public final AudioFormat audioFormat;
   public final int errorCode;
   public final boolean isBlocking;

   public AudioTrackWriteException(int errorCode, AudioFormat audioFormat, boolean fatal) {
      super(StringBuilders.append(new StringBuilder(String.valueOf(errorCode).length() + 25), "AudioTrack write failed: ", errorCode));
      this.isBlocking = fatal;
      this.errorCode = errorCode;
      this.audioFormat = audioFormat;
   }
}
