// Stand-in for SpinKit's SpriteFactory, which is not served: makes the spinner drawable of a style.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.WanderingCubes;

public class SpriteFactory {
    private SpriteFactory() {
    }

    public static Sprite create(Style style) {
        if (style == Style.WANDERING_CUBES) {
            return new WanderingCubes();
        }
        throw new IllegalArgumentException("Unsupported style: " + style);
    }
}
