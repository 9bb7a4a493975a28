package unnamed;

import android.graphics.Bitmap;

/** One particle of a firework: position and speed in px and px/s, its image, and its remaining and full life in s. */
public final class FireworkParticle {

    public float x, y, velocityX, velocityY;
    public final String name;
    public final Bitmap bitmap;
    public float life;
    public final float maxLife;

    public FireworkParticle(float x, float y, float velocityX, float velocityY, String name, Bitmap bitmap, float life,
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
