/*
 * Drives an AnimationCallback from a ValueAnimator that runs from 0 to 1 through the given
 * interpolator. The constructor registers this object as both the lifecycle listener and the
 * update listener. Start maps to onStart, each frame to onProgress, and end or cancel to onFinish.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class InterpolatedAnimator
    implements AnimationController, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{
  /**
   * Starts as a callback that ignores events, so the animator can run before a real callback is
   * assigned; it can be replaced at any time.
   */
  public AnimationCallback callback = new NoOpCallback();
  public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

  public InterpolatedAnimator(Interpolator interpolator) {
    animator.addListener(this);
    animator.addUpdateListener(this);
    animator.setInterpolator(interpolator);
  }

  @Override public final void onAnimationCancel(Animator animation) {
    callback.onFinish();
  }

  @Override public final void onAnimationEnd(Animator animation) {
    callback.onFinish();
  }

  /**
   * Repeats are not forwarded to the callback.
   */
  @Override public final void onAnimationRepeat(Animator animation) {

  }

  @Override public final void onAnimationStart(Animator animation) {
    callback.onStart();
  }

  @Override public final void onAnimationUpdate(ValueAnimator animation) {
    // Reports the fraction after the interpolator is applied, within 0 to 1 for the usual
    // interpolators.
    callback.onProgress(((ValueAnimator) animation).getAnimatedFraction());
  }
}
