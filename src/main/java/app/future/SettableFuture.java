package app.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

/**
 * A {@link BaseFuture} whose result can be set directly, set to a failure, or taken from another
 * future.
 */
public final class SettableFuture<V> extends BaseFuture<V> {

  /**
   * Completes this future with {@code throwable} as its failure.
   *
   * @return whether this call completed the future
   * @throws NullPointerException if the argument is null
   */
  public final boolean setException(Throwable throwable) {
    // The null check runs before the compare-and-set, so a null argument throws and leaves the
    // future untouched.
    Object valueToSet = new BaseFuture.FailureHolder(Objects.requireNonNull(throwable));
    // Only the first completion wins. The swap succeeds only while the value slot is still null,
    // so any later set, setException or setFuture call returns false.
    if (BaseFuture.UPDATER.compareAndSet(this, null, valueToSet)) {
      BaseFuture.complete(this);
      return true;
    }
    return false;
  }

  /**
   * Makes this future take the result of {@code future}. If this future was already cancelled,
   * {@code future} is cancelled as well.
   *
   * @return whether this call set or scheduled the result of this future
   */
  public final boolean setFuture(ListenableFuture<? extends V> future) {
    // Throws NullPointerException on a null future before any state is read.
    future.getClass();
    Object localValue = value;
    if (localValue == null) {
      if (future.isDone()) {
        Object result = BaseFuture.getDoneValue(future);
        if (BaseFuture.UPDATER.compareAndSet(this, null, result)) {
          BaseFuture.complete(this);
          return true;
        }
        return false;
      }
      BaseFuture.FutureSetter setter = new BaseFuture.FutureSetter(this, future);
      // The setter is stored as a placeholder. This makes the slot non-null so other set calls
      // fail, while the actual result arrives later through the listener.
      if (BaseFuture.UPDATER.compareAndSet(this, null, setter)) {
        try {
          future.addListener(setter, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          // The listener could not be registered: complete with the failure instead.
          BaseFuture.FailureHolder oldFutureValue;
          try {
            oldFutureValue = new BaseFuture.FailureHolder(t);
          } catch (Throwable exception) {
            oldFutureValue = BaseFuture.FailureHolder.FAILURE_FALLBACK;
          }
          // Replaces the setter only if it is still in place. If this future was cancelled or
          // completed meanwhile, that outcome is kept.
          BaseFuture.UPDATER.compareAndSet(this, setter, oldFutureValue);
        }
        return true;
      }
      // The race was lost. Re-read the slot so that a cancellation which won can be passed on to
      // the given future.
      localValue = value;
    }
    if (localValue instanceof BaseFuture.CancellationHolder) {
      future.cancel(((BaseFuture.CancellationHolder) localValue).wasInterrupted);
    }
    return false;
  }

  /**
   * Sets the value of the future to the given value. A {@code null} value is stored as
   * {@code NULL_VALUE}.
   *
   * @return whether this call completed the future
   */
  public final boolean set(V value) {
    // A null slot means "not yet completed", so a null result needs a distinct marker.
    Object valueToSet = value == null ? NULL_VALUE : value;
    if (BaseFuture.UPDATER.compareAndSet(this, null, valueToSet)) {
      BaseFuture.complete(this);
      return true;
    }
    return false;
  }
}
