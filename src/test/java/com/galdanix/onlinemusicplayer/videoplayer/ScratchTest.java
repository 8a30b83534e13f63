package com.galdanix.onlinemusicplayer.videoplayer;

import static org.robolectric.Shadows.shadowOf;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() {
        ActivityController<Popupactivity_water> c = Robolectric.buildActivity(Popupactivity_water.class).create();
        View icon = c.get().findViewById(R.id.icon_app), name = c.get().findViewById(R.id.app_name);
        System.out.println("after create icon=" + icon.getAnimation() + " name=" + name.getAnimation());
        c.start().resume().visible();
        System.out.println("after visible icon=" + icon.getAnimation() + " name=" + name.getAnimation());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        System.out.println("after 400 icon=" + icon.getAnimation() + " name=" + name.getAnimation());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        System.out.println("after 800 icon=" + icon.getAnimation() + " name=" + name.getAnimation());
        VideomaActivity_water a = Robolectric.buildActivity(VideomaActivity_water.class).setup().get();
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        a.eventMenuDrawer();
        System.out.println("open0 " + d.isDrawerOpen(GravityCompat.START) + " vis " + d.isDrawerVisible(GravityCompat.START));
        for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        System.out.println("open " + d.isDrawerOpen(GravityCompat.START) + " vis " + d.isDrawerVisible(GravityCompat.START)+ " w=" + a.findViewById(R.id.nav_view).getWidth() + " left=" + a.findViewById(R.id.nav_view).getLeft()); }
    }
}
