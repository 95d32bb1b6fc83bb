// Stand-in for SpinKit's SpinKitView, which is not served: a ProgressBar whose indeterminate
// drawable is a Sprite (wandering cubes unless one is set) drawn in the view's colour.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {
    private int mColor = Color.WHITE;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(SpriteFactory.create(Style.WANDERING_CUBES));
    }

    public void setColor(int color) {
        mColor = color;
        if (getIndeterminateDrawable() instanceof Sprite) {
            ((Sprite) getIndeterminateDrawable()).setColor(color);
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        // ProgressBar's constructor sets its themed drawable before mColor is assigned; that one
        // is no Sprite, so the colour is only read for sprites set afterwards.
        if (d instanceof Sprite) {
            ((Sprite) d).setColor(mColor);
        }
        super.setIndeterminateDrawable(d);
    }
}
