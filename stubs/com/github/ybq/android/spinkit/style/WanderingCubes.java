// Stand-in for SpinKit's WanderingCubes, which is not served: two squares chasing each other
// around the edges of the drawable's bounds, half a round apart.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class WanderingCubes extends Sprite {
    // Corners visited in turn, as fractions of the free travel: top-left, top-right,
    // bottom-right, bottom-left.
    private static final float[][] CORNERS = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

    @Override
    protected long getDuration() {
        return 1800;
    }

    @Override
    protected void drawSelf(Canvas canvas, Paint paint, float progress) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        float cube = size / 4f;
        float travel = size - cube;
        float left = bounds.centerX() - size / 2f;
        float top = bounds.centerY() - size / 2f;
        for (float phase : new float[] {progress, progress + 0.5f}) {
            float position = (phase % 1f) * CORNERS.length;
            int from = (int) position;
            int to = (from + 1) % CORNERS.length;
            float fraction = position - from;
            float x = CORNERS[from][0] + (CORNERS[to][0] - CORNERS[from][0]) * fraction;
            float y = CORNERS[from][1] + (CORNERS[to][1] - CORNERS[from][1]) * fraction;
            canvas.drawRect(left + x * travel, top + y * travel,
                    left + x * travel + cube, top + y * travel + cube, paint);
        }
    }
}
