/*
 * Walks every field of R.drawable, R.anim and R.raw by reflection and resolves each id through the
 * Robolectric application's Resources, naming the failing field in each assertion. Drawables must
 * load non-null and animations must parse. Two named animations must parse to a specific class.
 * Each raw file must yield at least one byte.
 */
package com.evbenia.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads the drawables, animations and raw files of R as a caller does. */
@RunWith(RobolectricTestRunner.class)
public class FileResourcesTest {

    @Test
    public void everyDrawableAnimationAndRawFileLoads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        for (Field field : R.anim.class.getFields()) {
            assertNotNull(field.getName(), AnimationUtils.loadAnimation(context, field.getInt(null)));
        }
        // getClass is compared exactly, so a subclass of TranslateAnimation, or a set wrapping
        // one, would fail.
        assertEquals(TranslateAnimation.class,
                AnimationUtils.loadAnimation(context, R.anim.evbenia_anim_push_left_in).getClass());
        assertEquals(RotateAnimation.class,
                AnimationUtils.loadAnimation(context, R.anim.evbenia_anim_rotating).getClass());
        for (Field field : R.raw.class.getFields()) {
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                // read returns -1 only at end of stream, so an empty raw file fails;
                // try-with-resources closes the stream even when the assertion throws.
                assertNotEquals(field.getName(), -1, in.read());
            }
        }
    }
}
