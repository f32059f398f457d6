/*
 * Robolectric tests check that the generated R constants, a dialog layout and the app's manifest
 * entries resolve to the expected resources. Every test reads through the shared application and
 * its Resources fields, which are set up when each test instance is constructed.
 */
package com.dalvolor.turbopolicecarshotpursuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
        // Each nested class of R is one resource type, such as string or layout, and each of its
        // public fields holds a static int ID, so getInt reads it with a null instance.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names can contain dots, while the field names in R use underscores, so an
                // entry named "a.b" must match a field named "a_b".
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void waitingDialogShowsAPurchaseMessage() {
        View dialog = LayoutInflater.from(app).inflate(R.layout.progress_dialog, null);
        assertNotNull(dialog.findViewById(R.id.body));
        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.IDS_SAPPS_POP_PAYMENT_CANCELLED);
        assertEquals(res.getString(R.string.IDS_SAPPS_POP_PAYMENT_CANCELLED), message.getText().toString());
        // The delta of 0 demands that the text size in pixels matches the dimension exactly.
        assertEquals(res.getDimension(R.dimen.page_loading_textview_textsize), message.getTextSize(), 0);
    }

    @Test
    public void manifestHandsOnTheAppsIdentityAndSettings() throws Exception {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(res.getString(R.string.app_name), info.loadLabel(pm).toString());
        assertEquals(R.style.AppTheme, info.theme);
        // The games APP_ID and the services version in the manifest meta-data must equal the
        // resource values they are declared from.
        assertEquals(res.getString(R.string.app_id), info.metaData.getString("com.google.android.gms.games.APP_ID"));
        assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
        XmlResourceParser paths = res.getXml(R.xml.file_paths);
        // Parser events such as START_DOCUMENT come before the root element, so they are skipped
        // until the first start tag.
        while (paths.next() != XmlResourceParser.START_TAG) { }
        assertEquals("paths", paths.getName());
    }
}
