package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void withEmptySettingsIntroMovesOnToFirstAuth() throws Exception {
        ActivityController<Intro> controller = Robolectric.buildActivity(Intro.class).setup();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FirstAuth.class.getName(), next.getComponent().getClassName());
    }
}
