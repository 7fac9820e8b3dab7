// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.animation): the easing the app animates with.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        /**
         * Only Linear here; MPAndroidChart has many more easing options, such as the quadratic and
         * cubic ones.
         */
        Linear;

        public float getInterpolation(float input) { return input; }
    }
}
