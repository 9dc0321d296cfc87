package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Small view helpers: inflating a row into its parent, animating a floating menu button, joining name parts.
 */
public final class AnimHelper {

    private AnimHelper() {
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Starts moving view to translationY while fading it to alpha; the caller sets the duration and starts it.
     */
    public static ViewPropertyAnimator animateView(View view, float translationY, float alpha, Interpolator interpolator) {
        return view.animate().translationY(translationY).alpha(alpha).setInterpolator(interpolator);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
