/*
 * Robolectric checks of the sign-list screen, Custom_list_with_photo, which is started with a
 * label in the "clicked_items" extra and must show that label as its heading and list that label's
 * signs. assertRows builds the screen from a given intent and walks its adapter row by row. The
 * first test gets its intents by tapping rows through AppShellTest, once from the home list and
 * once a level deeper through SubList. The second test builds an intent by hand with a label that
 * has no list.
 */
package com.callero;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callero.main_activities.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignListTest {

    /** Each row shows its sign's picture and description; the first picture is checked by its resource. */
    private static void assertRows(Intent intent, int rows, int firstImage) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are read.
        Custom_list_with_photo signs = Robolectric.buildActivity(Custom_list_with_photo.class, intent).setup().get();
        String label = intent.getExtras().getString("clicked_items");
        assertEquals(label, ((TextView) signs.findViewById(R.id.subItem_topic)).getText().toString());
        ListView list = (ListView) signs.findViewById(R.id.subList);
        assertEquals(rows, list.getAdapter().getCount());
        for (int i = 0; i < rows; i++) {
            // A null convertView makes the adapter build each row fresh rather than reuse an
            // earlier one.
            View row = list.getAdapter().getView(i, null, list);
            ImageView photo = (ImageView) row.findViewById(R.id.roadsign_photo);
            // Descriptions are the label plus a 1-based count, so row 0 of label L must read "L
            // 1".
            assertEquals(label + " " + (i + 1), ((TextView) row.findViewById(R.id.roadsign_description)).getText().toString());
            assertNotNull(photo.getDrawable());
            if (i == 0) {
                assertEquals(firstImage, shadowOf(photo.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void homeAndSubListLabelsShowTheirSigns() {
        Main2Activity main = AppShellTest.main();
        Intent warning = AppShellTest.tapRow(main, R.id.home_list, 0);
        assertRows(warning, 20, R.drawable.w1);

        SubList subList = Robolectric.buildActivity(SubList.class, AppShellTest.tapRow(main, R.id.home_list, 1)).setup().get();
        Intent prohibitory = AppShellTest.tapRow(subList, R.id.subList, 0);
        assertRows(prohibitory, 8, R.drawable.prohibitory_signs1);
    }

    @Test
    public void anUnknownLabelShowsTheHeadingAndNoRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custom_list_with_photo.class)
                .putExtra("clicked_items", "නැත");
        Custom_list_with_photo signs = Robolectric.buildActivity(Custom_list_with_photo.class, intent).setup().get();
        assertEquals("නැත", ((TextView) signs.findViewById(R.id.subItem_topic)).getText().toString());
        // For such a label the list is expected to have no adapter at all, not an empty one.
        assertNull(((ListView) signs.findViewById(R.id.subList)).getAdapter());
    }
}
