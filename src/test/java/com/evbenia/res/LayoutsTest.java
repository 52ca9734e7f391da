/*
 * Inflates every layout of R.layout and walks each tree depth-first, gathering each view that
 * carries one of this library's ids into one map keyed by id. That shared map serves two checks.
 * collectViews fails as soon as an id turns up a second time, whether in another layout or in the
 * same one. The test then fails for any R.id field that no inflated view holds. Finally it pins
 * the concrete view class behind several ids.
 */
package com.evbenia.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates the screens of R.layout as a caller does, and looks up the views of R.id in them. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyLayoutInflatesAndEveryIdIsHeldByExactlyOneLayout() throws Exception {
        Map<Integer, View> views = new HashMap<>();
        for (Field field : R.layout.class.getFields()) {
            // With a null parent, inflate returns the layout's root itself, so the root's own id
            // is collected too.
            collectViews(inflater.inflate(field.getInt(null), null), field.getName(), views);
        }
        for (Field field : R.id.class.getFields()) {
            assertTrue("no layout holds " + field.getName(), views.containsKey(field.getInt(null)));
        }

        assertEquals(TextView.class, views.get(R.id.evbenia_activty_title_tv_title).getClass());
        assertEquals(EditText.class,
                views.get(R.id.evbenia_uppasswd_et_account_main_uppassword_oldpassword).getClass());
        assertEquals(WebView.class, views.get(R.id.evbenia_offline_reward_web).getClass());
        assertEquals(ListView.class, views.get(R.id.evbenia_fragift_lv_gift_main_list_list).getClass());
        // ids without a type word: the word for what they show or pick decides
        assertEquals(TextView.class, views.get(R.id.evbenia_nomal_title).getClass());
        assertEquals(EditText.class, views.get(R.id.evbenia_loginaccount).getClass());
        assertEquals(NumberPicker.class, views.get(R.id.evbenia_data_day).getClass());
        // a label beside a list shows text
        assertEquals(TextView.class, views.get(R.id.evbenia_feedback_detail_list_pic_lable).getClass());
    }

    /** Records the view of each of this library's ids; framework views inside widgets are skipped. */
    private void collectViews(View view, String layout, Map<Integer, View> views) {
        // The top byte of a resource id is its package. 0x7f is the app's package, while framework
        // ids (0x01) and View.NO_ID (-1, top byte 0xff) fall outside it. The unsigned shift keeps
        // negative ids from matching.
        if ((view.getId() >>> 24) == 0x7f) {
            View other = views.put(view.getId(), view);
            // put returns the view the id already mapped to, so a non-null result means two views
            // hold the id.
            assertNull(res.getResourceEntryName(view.getId()) + " is held again by " + layout, other);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), layout, views);
            }
        }
    }
}
