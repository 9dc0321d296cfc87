// Stand-in for CameraView's SizeSelectors (only the selector the app uses).
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.List;

public final class SizeSelectors {
    private SizeSelectors() {
    }

    public static SizeSelector maxArea(int area) {
        return source -> {
            List<Size> kept = new ArrayList<>();
            for (Size size : source) {
                if (size.getWidth() * size.getHeight() <= area) kept.add(size);
            }
            return kept;
        };
    }
}
