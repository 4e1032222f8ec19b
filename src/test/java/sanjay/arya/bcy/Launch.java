/*
 * Builds HomeActivity with native rendering and waits 3 s for network callbacks. For each of the
 * three pages it then makes that page current, prints its title and visible text, and draws the
 * whole window into an ARGB bitmap written as PNG. The target folder must already exist, or
 * FileOutputStream throws.
 */
package sanjay.arya.bcy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import sanjay.arya.bcy.activity.HomeActivity;

/** The README's start: prints each page's text and saves it as target/page-N.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTest.idle(3000);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        View root = activity.getWindow().getDecorView();
        for (int page = 0; page < 3; page++) {
            // Without animation, the page is current before the 100 ms idle lets it lay out.
            pager.setCurrentItem(page, false);
            AppTest.idle(100);
            System.out.println("== " + pager.getAdapter().getPageTitle(page));
            print(root);
            // Sized from the decor view, which must already be laid out, since a zero size makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/page-" + page + ".png"));
        }
    }

    private static void print(View view) {
        // getGlobalVisibleRect is false for views wholly off screen, so pager pages out of view
        // and their subtrees are skipped.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView) {
                System.out.println(((TextView) view).getText());
            }
            // The type test inside the condition makes the loop run zero times for leaf views.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
