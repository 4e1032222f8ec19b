package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for the DiscreteScrollView library. */
public class ScaleTransformer {

    private float minScale;

    public void transformItem(View item, float itemWidthsFromCentre) {
        float scale = 1 - (1 - minScale) * Math.min(1f, Math.abs(itemWidthsFromCentre));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /**
     * The library's Builder also has setMaxScale; here peak scale is 1.
     */
    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
