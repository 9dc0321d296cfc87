// Stand-in for CameraView's Filters: the library's filter list, each making a stand-in filter of its kind.
package com.otaliastudios.cameraview.filter;

public enum Filters {
    NONE, AUTO_FIX, BLACK_AND_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUOTONE, FILL_LIGHT, GAMMA,
    GRAIN, GRAYSCALE, HUE, INVERT_COLORS, LOMOISH, POSTERIZE, SATURATION, SEPIA, SHARPNESS, TEMPERATURE, TINT,
    VIGNETTE;

    public Filter newInstance() {
        return new Kind(this);
    }

    /** One filter of a kind; kinds without a setting keep 0.5. */
    static final class Kind implements OneParameterFilter {
        final Filters kind;
        float parameter1 = 0.5f;

        Kind(Filters kind) {
            this.kind = kind;
        }

        @Override
        public void setParameter1(float value) {
            parameter1 = Math.max(0f, Math.min(1f, value));
        }

        @Override
        public float getParameter1() {
            return parameter1;
        }

        @Override
        public String toString() {
            return kind + "(" + parameter1 + ")";
        }
    }
}
