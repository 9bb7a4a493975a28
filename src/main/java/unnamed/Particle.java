package unnamed;

import android.graphics.Bitmap;

/** One emoji particle of a firework burst; it fades out as its life runs down to zero. */
public class Particle {
    public float x;
    public float y;
    public float velocityX;
    public float velocityY;
    public final String name;
    public final Bitmap bitmap;
    public float life;
    public final float maxLife;

    public Particle(float x, float y, float velocityX, float velocityY, String name, Bitmap bitmap, float life,
            float maxLife) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.name = name;
        this.bitmap = bitmap;
        this.life = life;
        this.maxLife = maxLife;
    }
}
