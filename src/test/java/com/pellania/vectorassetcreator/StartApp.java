/*
 * Runs a single Robolectric test method from a plain main method, so the activity can be started
 * and inspected without the rest of the suite. main passes start to JUnitCore, which applies the
 * class's runner, native graphics mode and screen qualifiers. start builds the activity, prints
 * the decor view tree with indentation, then draws the same view into a bitmap and writes it as a
 * PNG.
 */
package com.pellania.vectorassetcreator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app outside the test suite: MainActivity under Robolectric, its view tree printed and its screen
 * saved as target/screen.png. `mvn -q test-compile exec:exec@start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // Request.method runs only start, still under the runner and annotations declared on the
        // class, so the Robolectric environment matches a normal test run.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        // Each failure is printed as its stack trace, and the exit code is 0 only when start
        // passed, so a script can check the result.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // setup() has already measured and laid out the decor view, so its size follows the Config
        // qualifiers; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must exist there or
        // FileOutputStream fails.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views without an id print only their class name; others add their resource entry name
        // after a #.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of the tree adds two spaces of indent, so nesting shows as depth.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
