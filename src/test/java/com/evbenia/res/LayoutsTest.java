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
        Map<Integer, String> holders = new HashMap<>();
        for (Field field : R.layout.class.getFields()) {
            collectIds(inflater.inflate(field.getInt(null), null), field.getName(), holders);
        }
        for (Field field : R.id.class.getFields()) {
            assertTrue("no layout holds " + field.getName(), holders.containsKey(field.getInt(null)));
        }

        assertEquals(TextView.class, find(R.layout.evbenia_activity_normal_title_bar,
                R.id.evbenia_activty_title_tv_title).getClass());
        assertEquals(EditText.class, find(R.layout.evbenia_fragment_account_uppassword,
                R.id.evbenia_uppasswd_et_account_main_uppassword_oldpassword).getClass());
        assertEquals(WebView.class, find(R.layout.evbenia_activity_offline_reward_webview,
                R.id.evbenia_offline_reward_web).getClass());
        assertEquals(ListView.class, find(R.layout.evbenia_fragment_gift,
                R.id.evbenia_fragift_lv_gift_main_list_list).getClass());
    }

    private View find(int layout, int id) {
        return inflater.inflate(layout, null).findViewById(id);
    }

    /** Records which layout holds each of this library's ids; framework views inside widgets are skipped. */
    private void collectIds(View view, String layout, Map<Integer, String> holders) {
        if ((view.getId() >>> 24) == 0x7f) {
            String other = holders.put(view.getId(), layout);
            assertNull(res.getResourceEntryName(view.getId()) + " is in " + other + " and " + layout, other);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectIds(group.getChildAt(i), layout, holders);
            }
        }
    }
}
