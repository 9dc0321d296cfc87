/*
 * Receives the lifecycle of an animation: start, fractional progress, then finish.
 */
package animation;

public interface AnimationCallback {
  void onStart();

  void onProgress(float f);

  void onFinish();
}
