package keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures the soft keyboard's height with an invisible full-height popup that the keyboard
 * resizes. Each change is reported to the listeners: the screen height less the bottom of the
 * visible area, so 0 or less (a notch or bar, as a negative value) when no keyboard shows.
 */
public class KeyboardHeightProvider extends PopupWindow {
    /** Told each new height. */
    public final List<KeyboardHeightListener> listeners = new ArrayList<>();

    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private int lastHeight = Integer.MIN_VALUE;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new FrameLayout(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        parentView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::measure);
    }

    /** Starts measuring once the screen's window is there. */
    public void start() {
        parentView.post(() -> {
            if (!isShowing() && parentView.getWindowToken() != null && !activity.isFinishing()) {
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    public void stop() {
        dismiss();
    }

    private void measure() {
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int height = screen.y - rect.bottom;
        if (height != lastHeight) {
            lastHeight = height;
            for (KeyboardHeightListener listener : new ArrayList<>(listeners)) {
                listener.onHeightChanged(height);
            }
        }
    }

    public interface KeyboardHeightListener {
        void onHeightChanged(int height);
    }
}
