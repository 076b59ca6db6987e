/*
 * Builds a CarouselView in code inside a bare activity and hooks up its image-fill, slide-change
 * and click listeners. It then advances the main looper's clock so that three pages turn every
 * 3000 ms and wrap from the last page back to the first. Finally it taps a page and checks that
 * some page views were filled.
 */
package com.pelratra.v2.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.pelratra.v2.ui.views.carousel.CarouselView;
import com.pelratra.v2.ui.views.carousel.ImageListener;
import com.pelratra.voliatv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselViewTest {

    @Test
    public void pagesAreFilledTurnEveryIntervalAndWrapAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Built with null attributes and style 0, so none of the view's XML attributes apply.
        CarouselView carousel = new CarouselView(activity, null, 0);
        activity.setContentView(carousel);
        ViewPager pager = carousel.findViewById(R.id.containerViewPager);

        List<Integer> filled = new ArrayList<>();
        List<Integer> slides = new ArrayList<>();
        List<Integer> clicks = new ArrayList<>();
        carousel.setImageListener(new ImageListener() {
            @Override
            public void setImageForPosition(int position, ImageView imageView) {
                filled.add(position);
            }
        });
        carousel.setOnSlideChangedListener(slides::add);
        carousel.setImageClickListener(clicks::add);
        // The listeners are attached before the page count and interval are set, so callbacks
        // caused by those setters are recorded too.
        carousel.setPageCount(3);
        carousel.setSlideInterval(3000);
        // Runs the pending main-thread work without moving the clock, so setup finishes before any
        // slide interval starts counting.
        ShadowLooper.idleMainLooper();

        // Each 3000 ms step fires one slide change: 0 to 1, then 1 to 2, then 2 wraps back to 0,
        // which gives the list 1, 2, 0.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        }
        assertEquals(List.of(1, 2, 0), slides);
        assertEquals(0, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        assertEquals(1, clicks.size());
        // Page 2 must have gone through setImageForPosition by the time it was shown.
        assertEquals(true, filled.contains(2));
    }
}
