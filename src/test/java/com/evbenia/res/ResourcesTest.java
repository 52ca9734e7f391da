/*
 * Reflects over every nested class of R and checks each id against the resources loaded in
 * Robolectric. Ids must map back to their own type and entry names, and strings must hold real
 * text. Colors whose names end in six hex digits must equal that color. Two selectors must show a
 * different color when selected.
 */
package com.evbenia.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads R's ids from the aapt-built resource package, as a caller of this library does. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                // The nested class's simple name is the resource type, so a field of R.string must
                // resolve to type string.
                assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(where, field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyStringHasText() throws Exception {
        for (Field field : R.string.class.getFields()) {
            String text = res.getString(field.getInt(null));
            assertFalse(field.getName(), text.trim().isEmpty());
            // A string whose text is just its own entry name fails.
            assertNotEquals(field.getName(), field.getName(), text);
        }
    }

    @Test
    public void colorsCarryTheHexOfTheirNames() throws Exception {
        Pattern hex = Pattern.compile("_([0-9A-Fa-f]{6})$");
        for (Field field : R.color.class.getFields()) {
            Matcher m = hex.matcher(field.getName());
            if (m.find()) {
                // Names carry only RGB, so full alpha is ORed in: a name ending _ff8800 expects
                // 0xFFFF8800. Names without such a suffix are skipped.
                int expected = 0xFF000000 | Integer.parseInt(m.group(1), 16);
                assertEquals(field.getName(), expected, res.getColor(field.getInt(null), null));
            }
        }
    }

    @Test
    public void selectorsChangeColorWhenSelected() {
        int[] selected = {android.R.attr.state_selected};
        for (int id : new int[] {R.color.evbenia_sel_color_record, R.color.evbenia_sel_color_user_center_bottom}) {
            ColorStateList colors = res.getColorStateList(id, null);
            assertNotEquals(res.getResourceEntryName(id),
                    colors.getDefaultColor(), colors.getColorForState(selected, 0));
        }
    }
}
