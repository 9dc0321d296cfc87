/*
 * Callback that ignores every event; InterpolatedAnimator uses it as its default.
 */
package animation;

public final class NoOpCallback implements AnimationCallback {
  @Override public final void onStart() {

  }

  @Override public final void onProgress(float progress) {

  }

  @Override public final void onFinish() {

  }
}
