/*
 * Checks the bridge lifecycle. After setup, SDKUtl.getOpMain() holds this very activity, and after
 * pause, stop and destroy it is null again.
 */
package com.sigmagame.magicfarm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.garneza.op.SDKUtl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MGamesActivityTest {

    @Test
    public void launchSetsUpTheBridgeAndDestroyClearsIt() {
        ActivityController<MGamesActivity> controller = Robolectric.buildActivity(MGamesActivity.class).setup();
        // assertSame checks identity, not equality, so a different activity instance fails.
        assertSame(controller.get(), SDKUtl.getOpMain().getMainActivity());

        controller.pause().stop().destroy();
        assertNull(SDKUtl.getOpMain());
    }
}
