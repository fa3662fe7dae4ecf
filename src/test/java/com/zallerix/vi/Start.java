/*
 * Builds the launcher activity against the stub server whose address is in the vi.base.url
 * property, under native graphics so views really draw. If nobody is signed in, it follows the
 * intent MainActivity started to the sign-in screen instead. It then renders that screen's decor
 * view into a PNG and walks the view tree with printTexts. printTexts prints every visible,
 * non-empty TextView depth first.
 */
package com.zallerix.vi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the stub server, then the launcher activity pointed at it; saves
 * a screenshot of the first screen to target/start.png and prints the texts on it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + System.getProperty("vi.base.url"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity shown = controller.get();
        if (shown.isFinishing()) {
            // Not signed in: MainActivity started the sign-in screen instead; that screen is shown.
            Intent started = shadowOf(shown).getNextStartedActivity();
            // The started intent's component names the class to build, and passing that same
            // intent on gives the new screen whatever extras MainActivity put in it.
            shown = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        }
        // The condition always holds, so the wait ends at its first check; whatever waitFor runs
        // before checking has happened before the screen is drawn.
        AppRunner.waitFor(() -> true);
        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; drawing the root into a canvas over it
        // captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view hides its children too, so the whole branch is skipped, not just
        // that view's own text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
