/*
 * Two quick checks: the layout built by aapt inflates in a plain Robolectric activity with the
 * view ids the game looks up, and MathUtil.getScaleValue rounds up.
 */
package com.garlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.garlevel.honeybunny.MathUtil;
import com.garlevel.honeybunny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void layoutFromAaptInflatesWithItsIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
        assertNotNull(root.findViewById(R.id.canvas_layout1));
        assertNotNull(root.findViewById(R.id.adsLayout));
        assertNotNull(root.findViewById(R.id.left_bottom_layout));
    }

    @Test
    public void scaleValueGrowsByPercentAndRoundsUp() {
        // 10 grown by 25 percent is 12.5, which rounds up to 13; 0 percent leaves 10 unchanged.
        assertEquals(13, MathUtil.getScaleValue(10, 25));
        assertEquals(10, MathUtil.getScaleValue(10, 0));
    }
}
