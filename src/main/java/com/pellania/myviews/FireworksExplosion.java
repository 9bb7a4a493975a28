/*
 * Animates fading emoji particles, grouped into bursts, on a Choreographer frame callback. The
 * constructor renders each emoji name into a 64x64 bitmap keyed by name. onSizeChanged posts a
 * FrameTask once the view has a positive size, onDetachedFromWindow removes it, and onDraw paints
 * every particle of every burst with an alpha taken from its remaining life. The running flag
 * stops a second callback from being posted while one is active.
 */
package com.pellania.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.EmptyMaps;
import unnamed.FrameTask;
import unnamed.ListsKt;
import unnamed.MapUtils;
import unnamed.Particle;
import unnamed.RangeUtils;
import unnamed.ViewState;

public final class FireworksExplosion extends View {
    public static final int initialState = 0;
    public FrameTask frameCallback;
    public boolean running;
    public int idleFrames;
    public long lastFrameTime;
    public final ArrayList<ViewState> bursts;
    public final float spawnRate = 18.0f;
    public final int particlesPerBurst = 50;
    public final int maxBursts = 5;
    public final List particleNames = ListsKt.listOf(new String[]{"✨", "⭐", "💥"});
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Map particleBitmaps;

    public FireworksExplosion(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = this.paint;
        // Set before the bitmap loop because the glyphs are drawn with this same paint, with the
        // baseline at y=48 and 8 pixels in from the left of each 64-pixel bitmap.
        paint.setTextSize(48.0f);
        paint.setAntiAlias(true);
        Map bitmapMap;
        try {
            int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(this.particleNames, 10));
            bitmapMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = this.particleNames.iterator();
            while (it.hasNext()) {
                String next = (String) it.next();
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawText(next, 8.0f, 48.0f, this.paint);
                bitmapMap.put(next, bitmap);
            }
        } catch (Exception unused) {
            // One failing emoji discards all of them: the map becomes EmptyMaps.EMPTY instead of
            // keeping the bitmaps already made.
            bitmapMap = EmptyMaps.EMPTY;
        }
        this.particleBitmaps = bitmapMap;
        this.bursts = new ArrayList<>();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.running = false;
        FrameTask frameLoop = this.frameCallback;
        if (frameLoop != null) {
            Choreographer.getInstance().removeFrameCallback(frameLoop);
        }
        this.frameCallback = null;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap;
        super.onDraw(canvas);
        Paint paint = this.paint;
        for (ViewState viewState : this.bursts) {
            List particles = viewState.particles;
            Iterator it = particles.iterator();
            while (it.hasNext()) {
                Particle particle = (Particle) it.next();
                // Alpha is life/maxLife scaled to 255 and capped there, so life 0.5 of maxLife 2
                // gives (int) 63.75 = 63. Particles with no bitmap are skipped.
                if ((bitmap = particle.bitmap) != null) {
                    // Particles fade out as their remaining life runs down.
                    paint.setAlpha(RangeUtils.coerceAtMost((int) ((particle.life / particle.maxLife) * 255.0f), 255));
                    canvas.drawBitmap(bitmap, particle.x, particle.y, paint);
                }
            }
        }
        // Restores full opacity so the shared paint does not keep the last particle's alpha.
        paint.setAlpha(255);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once a loop is running, later size changes leave it alone.
        if (w <= 0 || h <= 0 || this.running) {
            return;
        }
        this.running = true;
        this.idleFrames = 0;
        this.lastFrameTime = 0L;
        // Kept in frameCallback so onDetachedFromWindow removes this same instance and clears
        // running, which allows a later restart.
        FrameTask frameLoop = new FrameTask(this, 1);
        this.frameCallback = frameLoop;
        Choreographer.getInstance().postFrameCallback(frameLoop);
    }
}
