/*
 * Checks under Robolectric that the app's compiled resources resolve as expected. It covers fixed
 * string, integer and color values, and theme colors read through a themed context. It also checks
 * that every drawable, mipmap and raw resource loads, and that each generated R id maps back to
 * its own type and entry name. All tests share one application context and its Resources, and they
 * need no call order.
 */
package com.garvotro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void stringsHoldTheAppsSettings() {
    assertEquals("Garvotro", context.getString(R.string.app_name));
    // The application label, loaded through the package manager, must read the same text as
    // app_name.
    assertEquals("Garvotro", context.getApplicationInfo().loadLabel(context.getPackageManager()));
    assertEquals("1.0.0", context.getString(R.string.expo_runtime_version));
    assertEquals("contain", context.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", context.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", context.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", context.getString(R.string.react_native_dev_server_ip));
  }

  @Test
  public void devServerPortIsAnInteger() {
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void colorsResolveToTheirValues() {
    // Colors compare as full ARGB ints, so a change to the alpha byte fails even when the RGB part
    // matches.
    assertEquals(0xff023c69, context.getColor(R.color.colorPrimary));
    assertEquals(0xffffffff, context.getColor(R.color.colorPrimaryDark));
    assertEquals(0xffffffff, context.getColor(R.color.iconBackground));
    assertEquals(0xffffffff, context.getColor(R.color.splashscreen_background));
  }

  @Test
  public void themesGiveTheirColors() {
    assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
    assertEquals(0xff023c69, themeColor(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(0xff023c69, themeColor(R.style.Theme_App_SplashScreen, android.R.attr.colorPrimary));
    assertEquals(0xffffffff,
        themeColor(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground));
  }

  /**
   * Wraps the app context in the given theme and reads index 0 of a one-element styled array; the
   * default 0 comes back when the theme leaves the attribute unset, so a missing value fails as a
   * mismatch.
   */
  private int themeColor(int theme, int attribute) {
    return new ContextThemeWrapper(context, theme).obtainStyledAttributes(new int[] {attribute}).getColor(0, 0);
  }

  @Test
  public void drawablesAndMipmapsLoad() throws Exception {
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
    // Reflection over the public fields of each R class lists every id, so new drawables or
    // mipmaps are covered without editing this test; the field name becomes the failure message.
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
      }
    }
  }

  @Test
  public void rawFilesOpen() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      try (InputStream in = resources.openRawResource(field.getInt(null))) {
        // read() returns -1 at end of stream, so an empty raw file fails here.
        assertTrue(field.getName(), in.read() >= 0);
      }
    }
  }

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // The nested class's simple name, such as drawable, must equal the resource type name.
        assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
        // R field names turn dots in entry names into underscores, so the replacement lets
        // Theme.App.SplashScreen match Theme_App_SplashScreen.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
