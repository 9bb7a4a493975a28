/*
 * Animates falling coins and emoji confetti on a Choreographer frame callback. The constructor
 * turns the coin drawable and each of the four emoji names into 64x64 bitmaps. onSizeChanged posts
 * a FrameTask once the view has a positive size, onDetachedFromWindow removes it, and onDraw
 * paints every FallingItem in the items list with the bitmap that matches its type. The two image
 * sources fail independently, so one kind can still show when the other is missing.
 */
package com.pellania.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.EmptyMaps;
import unnamed.FallingItem;
import unnamed.FrameTask;
import unnamed.ListsKt;
import unnamed.MapUtils;
import unnamed.UnmatchedBranchException;

public final class HappyCoinsRain extends View {
    public FrameTask frameCallback;
    public long lastFrameTime;
    public boolean running;
    public final float spawnRate;
    public final int maxItems;
    public final ArrayList items;
    public final Bitmap coinBitmap;
    public int idleFrames;
    public float spawnRemainder;
    public final List confettiNames;
    public final Paint paint;
    public final Map emojiBitmaps;

    public HappyCoinsRain(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Map bitmapMap;
        Bitmap coin = null;
        try {
            // The drawable is scaled into a fixed 64x64 bitmap; a null drawable or any exception
            // leaves coinBitmap null.
            Drawable drawable = context.getDrawable(R.drawable.ic_coin_24dp);
            if (drawable != null) {
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, 64, 64);
                drawable.draw(canvas);
                coin = bitmap;
            }
        } catch (Exception unused) {
            // Without the coin image only the emojis are drawn.
        }
        this.coinBitmap = coin;
        this.confettiNames = ListsKt.listOf(new String[]{"🎉", "🎊", "✨", "💰"});
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48.0f);
        paint.setAntiAlias(true);
        // The paint must be assigned before the loop below draws the emoji text through
        // this.paint.
        this.paint = paint;
        try {
            int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(this.confettiNames, 10));
            bitmapMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = this.confettiNames.iterator();
            while (it.hasNext()) {
                String next = (String) it.next();
                Bitmap emojiBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                Canvas emojiCanvas = new Canvas(emojiBitmap);
                emojiCanvas.drawText(next, 8.0f, 48.0f, this.paint);
                bitmapMap.put(next, emojiBitmap);
            }
        } catch (Exception unused2) {
            // A failure on any name discards every emoji bitmap, so onDraw then skips all emoji
            // items.
            bitmapMap = EmptyMaps.EMPTY;
        }
        this.emojiBitmaps = bitmapMap;
        this.items = new ArrayList();
        this.spawnRate = 60.0f;
        this.maxItems = 200;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running lets the next onSizeChanged with a positive size post a new loop.
        this.running = false;
        FrameTask frameLoop = this.frameCallback;
        if (frameLoop != null) {
            Choreographer.getInstance().removeFrameCallback(frameLoop);
        }
        this.frameCallback = null;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            FallingItem fallingItem = (FallingItem) it.next();
            // Type ordinal 0 draws the coin bitmap, 1 draws the emoji bitmap looked up by name,
            // and any other ordinal throws UnmatchedBranchException. Items whose bitmap is missing
            // are skipped without error.
            int ordinal = fallingItem.type.ordinal();
            Paint paint = this.paint;
            if (ordinal != 0) {
                Bitmap bitmap = null;
                if (ordinal != 1) {
                    throw new UnmatchedBranchException();
                }
                String emoji = fallingItem.emoji;
                // A null emoji and a name absent from the map both leave bitmap null.
                if (emoji != null) {
                    bitmap = (Bitmap) this.emojiBitmaps.get(emoji);
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, fallingItem.x, fallingItem.y, paint);
                }
            } else {
                Bitmap bitmap2 = this.coinBitmap;
                if (bitmap2 != null) {
                    canvas.drawBitmap(bitmap2, fallingItem.x, fallingItem.y, paint);
                }
            }
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts only when both sides are positive and no loop is running.
        if (w <= 0 || h <= 0 || this.running) {
            return;
        }
        this.running = true;
        this.idleFrames = 0;
        this.lastFrameTime = 0L;
        // spawnRemainder is reset along with the frame counters, so a new loop starts from zero
        // rather than from the previous run's value.
        this.spawnRemainder = 0.0f;
        // Stored so onDetachedFromWindow removes this same callback instance.
        FrameTask frameLoop = new FrameTask(this, 2);
        this.frameCallback = frameLoop;
        Choreographer.getInstance().postFrameCallback(frameLoop);
    }
}
