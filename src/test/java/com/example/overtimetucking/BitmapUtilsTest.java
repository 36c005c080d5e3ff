package com.example.overtimetucking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Random;

/** The rules the bullets' avatars rest on, on real bitmaps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    private static Bitmap bitmap(int width, int height, int... colours) {
        int[] pixels = new int[width * height];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = colours.length > 0 ? colours[i * colours.length / pixels.length] : random.nextInt() | 0xff000000;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int kb(Bitmap bitmap) {
        return BitmapUtils.bitmapToByteArray(bitmap, false).length / 1024;
    }

    @Test
    public void getZoomImageShrinksUntilThePngFitsTheLimit() {
        Bitmap noise = bitmap(300, 300);
        assertTrue(kb(noise) > 113);

        Bitmap shrunk = BitmapUtils.getZoomImage(noise, 113);

        assertTrue(kb(shrunk) <= 113);
        assertTrue(shrunk.getWidth() < 300 && shrunk.getWidth() == shrunk.getHeight());
        Bitmap small = bitmap(20, 20);
        assertSame(small, BitmapUtils.getZoomImage(small, 113));
    }

    @Test
    public void makeRoundCornerKeepsTheCentreOfAWideAndTheTopOfATallBitmapInACircle() {
        Bitmap wide = bitmap(200, 100, Color.RED);
        int[] green = new int[100 * 100];
        Arrays.fill(green, Color.GREEN);
        wide.setPixels(green, 0, 100, 50, 0, 100, 100);
        Bitmap tall = bitmap(100, 200, Color.BLUE, Color.RED);

        Bitmap wideRound = BitmapUtils.makeRoundCorner(wide);
        Bitmap tallRound = BitmapUtils.makeRoundCorner(tall);

        assertEquals(100, wideRound.getWidth());
        assertEquals(100, wideRound.getHeight());
        assertEquals(Color.GREEN, wideRound.getPixel(50, 50));
        assertEquals(Color.GREEN, wideRound.getPixel(5, 50));
        assertEquals(0, Color.alpha(wideRound.getPixel(0, 0)));
        assertEquals(100, tallRound.getHeight());
        assertEquals(Color.BLUE, tallRound.getPixel(50, 95));
    }

    @Test
    public void nullAndRecycledBitmapsGiveNull() {
        Bitmap recycled = bitmap(10, 10);
        recycled.recycle();

        assertNull(BitmapUtils.getZoomImage(null, 113));
        assertNull(BitmapUtils.getZoomImage(recycled, 113));
        assertNull(BitmapUtils.getZoomImage(bitmap(10, 10), 0, 10));
        assertNull(BitmapUtils.bitmapToByteArray(recycled, false));
    }
}
