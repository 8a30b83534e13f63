package com.galdanix.onlinemusicplayer.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdanix.onlinemusicplayer.videoplayer.uiturkey_water.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command, not a test (its name matches no test pattern, so `mvn test` leaves it out):
 * `mvn test -Dtest=StartRun` starts the stand-in API server, runs the app under Robolectric from
 * its splash to the main screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() {
        System.out.println("Stand-in YouTube Data API at " + TestApi.start());
        Popupactivity_water splash = Robolectric.buildActivity(Popupactivity_water.class).setup().get();
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.app_name)).getText());
        // Moves the main looper's clock on by 3 s and runs what falls due, so delayed work posted
        // by the splash has run before its started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        VideomaActivity_water main = Robolectric.buildActivity(VideomaActivity_water.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i > 0 ? " | " : "").append(tabs.getTabAt(i).getText());
        System.out.println("Tabs: " + titles);

        View explorer = ((ViewPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
        final RecyclerView[] rows = {explorer.findViewById(R.id.rv_genres_list), explorer.findViewById(R.id.rv_top_region), explorer.findViewById(R.id.rv_active)};
        int[] names = {R.string.genres_list_title, R.string.top_region_title, R.string.top_world_title};
        // The rows fill from asynchronous HTTP answers. The result of await is not checked, so
        // after 10 s the run prints whatever the rows hold.
        TestApi.await(() -> rows[0].getChildCount() > 0 && rows[1].getChildCount() > 0 && rows[2].getChildCount() > 0);
        for (int r = 0; r < rows.length; r++) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < rows[r].getChildCount(); i++) row.append(i > 0 ? " | " : "").append(firstText(rows[r].getChildAt(i)));
            System.out.println("Explorer, " + main.getString(names[r]) + ": " + row);
        }
    }

    /**
     * Searches depth first, in child order: the first non-empty TextView wins, and null comes back
     * when there is none, which the printout shows as "null". For example, a layout holding an
     * empty text and then "Rock" gives "Rock".
     */
    private static CharSequence firstText(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) return ((TextView) view).getText();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
