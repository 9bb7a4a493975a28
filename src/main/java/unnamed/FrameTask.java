/*
 * A Choreographer frame callback whose integer kind picks a branch and tells how the target is
 * cast: run a Runnable, step a fireworks view, step a falling-coins view, or post a delayed
 * ContextTask. Both animation branches follow the same frame loop. They compute a clamped time
 * step from the view's lastFrameTime, move and cull their objects, and may spawn new ones. They
 * then invalidate the view and post a fresh FrameTask while the view's running flag stays set.
 * Each loop stops itself after more than 10 consecutive empty frames and unregisters the callback
 * it stored on the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.pellania.myviews.FireworksExplosion;
import com.pellania.myviews.HappyCoinsRain;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class FrameTask implements Choreographer.FrameCallback {
    /**
     * Must match the target's type for the branch it selects, or the cast in doFrame throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixes kind 3, which doFrame handles in the default branch.
     */
    public FrameTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 3;
        this.target = context;
    }

    public FrameTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0 runs a Runnable, 1 animates fireworks, 2 animates falling coins, any other schedules a delayed task
    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.target).run();
                return;
            case 1: {
                FireworksExplosion explosion = (FireworksExplosion) this.target;
                ArrayList bursts = explosion.bursts;
                long lastTime = explosion.lastFrameTime;
                float delta;
                // With no earlier frame the step is assumed to be 1/60 s; otherwise a 250 ms stall
                // is clamped to 0.1 s so objects do not jump.
                if (lastTime == 0L) {
                    delta = 0.016666668F;
                } else {
                    float elapsed = (frameTimeNanos - lastTime) / 1E09F;
                    delta = elapsed > 0.1F ? 0.1F : elapsed;
                }
                // Stored before any early exit so the next frame measures from this one.
                explosion.lastFrameTime = frameTimeNanos;
                int size = bursts.size();
                for (int i = 0; i < size; i++) {
                    FireworkBurst burst = (FireworkBurst) bursts.get(i);
                    List particles = burst.particles;
                    // Walks backwards so remove(k) does not shift unvisited particles into skipped
                    // slots.
                    for (int k = particles.size() - 1; k >= 0; k--) {
                        FireworkParticle particle = (FireworkParticle) particles.get(k);
                        // Adds gravity of 720 units/s² before moving, so position uses the new
                        // velocity; at delta 1/60 velocityY grows by 12 each frame.
                        float velocityY = particle.velocityY = delta * 720.0F + particle.velocityY;
                        particle.x = particle.velocityX * delta + particle.x;
                        particle.y = velocityY * delta + particle.y;
                        // Life counts down in seconds, and the particle is dropped once it reaches
                        // zero or less.
                        if ((particle.life -= delta) <= 0.0F) {
                            particles.remove(k);
                        }
                    }
                    if (particles.isEmpty()) {
                        burst.alive = false;
                    }
                }
                ListHelpers.removeAll(bursts, new IndexedPredicate(15));
                spawn:
                {
                    if (bursts.isEmpty()) {
                        // stop after more than 10 consecutive empty frames
                        if (++explosion.idleFrames > 10) {
                            explosion.running = false;
                            FrameTask callback = explosion.frameCallback;
                            if (callback != null) {
                                Choreographer.getInstance().removeFrameCallback(callback);
                            }
                            explosion.frameCallback = null;
                            // Skips spawning but still invalidates once; running is now false, so
                            // no further frame is posted.
                            break spawn;
                        }
                    } else {
                        explosion.idleFrames = 0;
                    }
                    // Spawn chance is spawnRate × delta per frame; spawnRate 2 at 1/60 s gives
                    // about 3.3% per frame, roughly two bursts per second, up to maxBursts.
                    if (bursts.size() < explosion.maxBursts && RandomSource.DEFAULT.nextFloat() < explosion.spawnRate * delta) {
                        int maxX = explosion.getWidth() - 100;
                        RandomSource shared = RandomSource.SHARED;
                        // Keeps the burst centre 100 units in from every edge.
                        float x = shared.nextInt(100, maxX);
                        float y = shared.nextInt(100, explosion.getHeight() - 100);
                        FireworkBurst burst = new FireworkBurst(x, y);
                        int count = explosion.particlesPerBurst;
                        for (int i = 0; i < count; i++) {
                            DefaultRandomSource random = RandomSource.DEFAULT;
                            // Spreads particles evenly round the circle with up to 15° of jitter;
                            // 24 particles are spaced 15° apart.
                            float angle = random.nextFloat() * 15.0F + 360.0F / count * i;
                            // Speed lies between 240 and 960 units per second.
                            double speed = random.nextFloat() * 720.0F + 240.0F;
                            float velocityX = (float) (Math.cos(Math.toRadians(angle)) * speed);
                            float velocityY = (float) (Math.sin(Math.toRadians(angle)) * speed);
                            String name = (String) CollectionHelpers.randomElement(explosion.particleNames);
                            Bitmap bitmap = (Bitmap) explosion.particleBitmaps.get(name);
                            // Each particle lives between 1.33 and 2.5 seconds.
                            float life = random.nextFloat() * 1.17F + 1.33F;
                            burst.particles.add(new FireworkParticle(x, y, velocityX, velocityY, name, bitmap, life, life));
                        }
                        bursts.add(burst);
                    }
                }
                explosion.invalidate();
                if (explosion.running) {
                    // A new callback is stored each frame so the idle stop can remove the one
                    // currently posted.
                    FrameTask next = explosion.frameCallback = new FrameTask(explosion, 1);
                    Choreographer.getInstance().postFrameCallback(next);
                }
                return;
            }
            case 2: {
                HappyCoinsRain rain = (HappyCoinsRain) this.target;
                ArrayList items = rain.items;
                long lastTime = rain.lastFrameTime;
                float delta;
                if (lastTime == 0L) {
                    delta = 0.016666668F;
                } else {
                    float elapsed = (frameTimeNanos - lastTime) / 1E09F;
                    delta = elapsed > 0.1F ? 0.1F : elapsed;
                }
                rain.lastFrameTime = frameTimeNanos;
                // Read once per frame, and used as the removal threshold below.
                int height = rain.getHeight();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    FallingItem item = (FallingItem) items.get(i);
                    // Items fall at a constant speed with no gravity.
                    item.y = item.speed * delta + item.y;
                }
                // Removes from the end so indexes of unchecked items stay valid; an item is
                // dropped once it is more than 100 units below the bottom edge.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (((FallingItem) items.get(i)).y > height + 100) {
                        items.remove(i);
                    }
                }
                spawn:
                {
                    if (items.isEmpty()) {
                        // stop after more than 10 consecutive empty frames
                        if (++rain.idleFrames > 10) {
                            rain.running = false;
                            FrameTask callback = rain.frameCallback;
                            if (callback != null) {
                                Choreographer.getInstance().removeFrameCallback(callback);
                            }
                            rain.frameCallback = null;
                            break spawn;
                        }
                    } else {
                        rain.idleFrames = 0;
                    }
                    if (items.size() < rain.maxItems) {
                        // Carries the fractional part between frames: spawnRate 30 at 1/60 s gives
                        // 0.5, so the first frame spawns 0 and keeps 0.5, and the next reaches 1.0
                        // and spawns 1.
                        float pending = rain.spawnRate * delta + rain.spawnRemainder;
                        int spawnCount = (int) pending;
                        rain.spawnRemainder = pending - spawnCount;
                        // Held at least 1 so a view 64 units wide or narrower still gets a
                        // non-empty x range.
                        int spawnWidth = 1;
                        int available = rain.getWidth() - 64;
                        if (available >= 1) {
                            spawnWidth = available;
                        }
                        for (int i = 0; i < spawnCount; i++) {
                            DefaultRandomSource random = RandomSource.DEFAULT;
                            // About 60% of spawns are coins at 360 to 840 units/s, and the rest
                            // are confetti at 240 to 600 units/s with a random name.
                            if (random.nextFloat() < 0.6F) {
                                float x = RandomSource.SHARED.nextInt(0, spawnWidth);
                                float speed = random.nextFloat() * 480.0F + 360.0F;
                                items.add(new FallingItem(x, speed, FallingItemType.COIN, null));
                            } else {
                                float x = RandomSource.SHARED.nextInt(0, spawnWidth);
                                float speed = random.nextFloat() * 360.0F + 240.0F;
                                String name = (String) CollectionHelpers.randomElement(rain.confettiNames);
                                items.add(new FallingItem(x, speed, FallingItemType.CONFETTI, name));
                            }
                        }
                    }
                }
                rain.invalidate();
                if (rain.running) {
                    FrameTask next = rain.frameCallback = new FrameTask(rain, 2);
                    Choreographer.getInstance().postFrameCallback(next);
                }
                return;
            }
            default: {
                Context context = (Context) this.target;
                // From API 28 an async handler is used, whose messages are not held back by sync
                // barriers.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // runs the task after a delay between 5000 and 5999 ms
                handler.postDelayed(new ContextTask(context, 2), ((long) random.nextInt(Math.max(1000, 1))) + 5000);
                return;
            }
        }
    }
}
