package com.cyvorio.wb.student;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsResolveToTheirNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f0d007b, R.string.app_name);
        assertEquals("app_name", context.getResources().getResourceEntryName(0x7f0d007b));
        assertEquals(pl.droidsonroids.gif.R$attr.gifSource, R.attr.gifSource);
    }
}
