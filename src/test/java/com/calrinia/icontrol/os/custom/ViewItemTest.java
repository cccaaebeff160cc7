/*
 * Checks the font that MyText and ViewItem choose from the weight attribute, read back through the
 * Robolectric shadow of the Typeface, whose family name holds the asset path. It also checks how
 * ViewItem builds its children from the logo, name, isBtn and weight attributes.
 */
package com.calrinia.icontrol.os.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrinia.icontrol.os.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ViewItemTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static String font(TextView view) {
        return Shadows.shadowOf(view.getTypeface()).getFontDescription().familyName;
    }

    private static AttributeSet weight(String value) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.weight, value).build();
    }

    @Test
    public void myTextWeightPicksTheFont() {
        // No weight gives Regular. 450 gives Medium, 600 gives SemiBold and 601 gives Bold, so 600
        // is the last SemiBold weight.
        assertEquals("fonts/BeVietnamPro-Regular.ttf", font(new MyText(ctx)));
        assertEquals("fonts/BeVietnamPro-Medium.ttf", font(new MyText(ctx, weight("450"))));
        assertEquals("fonts/BeVietnamPro-SemiBold.ttf", font(new MyText(ctx, weight("600"))));
        assertEquals("fonts/BeVietnamPro-Bold.ttf", font(new MyText(ctx, weight("601"))));
    }

    @Test
    public void viewItemTakesLogoNameArrowAndWeightFromAttributes() {
        ViewItem item = new ViewItem(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.logo, "@drawable/ic_next")
                .addAttribute(R.attr.name, "Rate us")
                .addAttribute(R.attr.weight, "700")
                .build());
        // Child 0 is the logo, filled from the drawable reference.
        assertNotNull(((ImageView) item.getChildAt(0)).getDrawable());
        assertEquals("Rate us", item.title.getText().toString());
        assertEquals("fonts/BeVietnamPro-Bold.ttf", font(item.title));
        // logo, title and the arrow
        assertEquals(3, item.getChildCount());

        ViewItem noArrow = new ViewItem(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.logo, "@drawable/ic_next")
                .addAttribute(R.attr.isBtn, "false")
                .build());
        // isBtn false leaves out the arrow, and with attributes but no weight the title is
        // Regular.
        assertEquals(2, noArrow.getChildCount());
        assertEquals("fonts/BeVietnamPro-Regular.ttf", font(noArrow.title));

        ViewItem plain = new ViewItem(ctx, null);
        assertEquals(2, plain.getChildCount());
        // A null attribute set also gives two children, but with a Medium title, unlike the
        // Regular of an attribute set without weight.
        assertEquals("fonts/BeVietnamPro-Medium.ttf", font(plain.title));
    }
}
