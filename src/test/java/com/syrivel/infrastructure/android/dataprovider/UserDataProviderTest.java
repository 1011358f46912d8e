/*
 * Round-trips user-data entities through UserDataProvider: insert, read by key, query by target
 * id, update and delete. A second test checks that a write starts a sync which uploads the row to
 * a BackendStandIn HTTP server. Note maps each annotated field to a userdata column, note() fills
 * every column, and read() and find() read the rows back either by key or through a UserDataQuery.
 */
package com.syrivel.infrastructure.android.dataprovider;

import static com.syrivel.domain.entity.userdata.annotation.DataField.ColumnType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.syrivel.android.core.service.ShowService;
import com.syrivel.domain.entity.userdata.IUserDataEntity;
import com.syrivel.domain.entity.userdata.TargetType;
import com.syrivel.domain.entity.userdata.UserDataFactory;
import com.syrivel.domain.entity.userdata.annotation.DataField;
import com.syrivel.infrastructure.android.dataprovider.UserDataProvider.ResultStrategy;
import com.syrivel.infrastructure.android.dataprovider.query.UserDataQuery;
import com.syrivel.infrastructure.android.sync.SynchronizerService;
import com.syrivel.stubs.BackendStandIn;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDataProviderTest {

    /**
     * The DataField annotations tie each field to one userdata column. The id field holds the key
     * that insert returns, and getClassType and getGroupType supply the class and group columns
     * that find() filters on.
     */
    public static class Note implements IUserDataEntity {
        String id;
        @DataField(TARGET_TYPE) TargetType type;
        @DataField(TARGET_ID) Integer target;
        @DataField(PARAM_INT) Integer number;
        @DataField(PARAM_BOOL) Boolean flag;
        @DataField(PARAM_DATE_1) Date d1;
        @DataField(PARAM_DATE_2) Date d2;
        @DataField(PARAM_STRING_1) String s1;
        @DataField(PARAM_STRING_2) String s2;
        @DataField(PARAM_STRING_3) String s3;

        public String getClassType() { return "note"; }
        public String getGroupType() { return "default"; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }

        /**
         * Lists every mapped field except id in a fixed order, so two notes compare column by
         * column with plain List equality.
         */
        List<Object> values() { return Arrays.<Object>asList(type, target, number, flag, d1, d2, s1, s2, s3); }
    }

    /**
     * Handed to the query so that each result row is loaded into a fresh Note.
     */
    private static final UserDataFactory<Note> NOTES = new UserDataFactory<Note>() {
        public Note create() { return new Note(); }
    };

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every column is derived from the arguments so that two notes differ in each column. For
     * example, target 7, time 1400000000000 and text "a" give number 70, d2 3600000 ms (one hour)
     * after d1, and strings "a1", "a2" and "a3".
     */
    private static Note note(TargetType type, int target, boolean flag, long time, String text) {
        Note n = new Note();
        n.type = type; n.target = target; n.number = target * 10; n.flag = flag;
        n.d1 = new Date(time); n.d2 = new Date(time + 3600000L);
        n.s1 = text + 1; n.s2 = text + 2; n.s3 = text + 3;
        return n;
    }

    private Note read(String key) {
        Note n = new Note();
        UserDataProvider.getEntityBySherpaKey(app, key, n);
        return n;
    }

    /** null on onFail */
    private String find(int target) {
        // The one-element array lets the anonymous callback pass the key out. It stays null when
        // only onFail runs, and if onSuccess runs for several rows the last key wins.
        final String[] key = new String[1];
        // The class and group filters match Note's getClassType and getGroupType, so only notes
        // with this target id are found.
        UserDataQuery.newQuery(app).forClass("note").andGroupName("default").filter(TARGET_ID, target).execute(new ResultStrategy<Note>() {
            public void onSuccess(Note entity) { key[0] = entity.getId(); }
            public void onFail() { }
        }, NOTES);
        return key[0];
    }

    @Test
    public void storesQueriesUpdatesAndDeletesUserData() {
        Note a = note(TargetType.PRODUCT, 7, true, 1400000000000L, "a");
        Note b = note(TargetType.SESSION, 8, false, 1500000000000L, "b");
        // The keys returned here are the only handle used later for reading, updating and
        // deleting.
        String keyA = UserDataProvider.insert(app, a), keyB = UserDataProvider.insert(app, b);

        assertEquals(a.values(), read(keyA).values());
        assertEquals(b.values(), read(keyB).values());
        assertEquals(keyA, find(7));

        Note changed = note(TargetType.EXHIBITOR, 9, false, 1600000000000L, "c");
        // Giving changed the key of a makes update overwrite a's row, including its target, which
        // moves from 7 to 9.
        changed.setId(keyA);
        UserDataProvider.update(app, changed);
        assertEquals(changed.values(), read(keyA).values());

        UserDataProvider.delete(app, keyB);
        // After the delete, no note with target 8 remains, so the callback never sets a key.
        assertNull(find(8));
    }

    @Test
    public void writeStartsSyncThatUploadsUserData() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0, app.getFilesDir());
        try {
            String ws = "http://127.0.0.1:" + backend.getPort() + "/ws/";
            // The web service URL has to be stored before the insert so that the sync it starts
            // uploads to this server.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ShowService.WEBSERVICE_URL_KEY, ws).commit();
            String key = UserDataProvider.insert(app, note(TargetType.PRODUCT, 7, true, 1400000000000L, "a"));

            // Robolectric only records started services, so the test takes the intent the insert
            // started and runs SynchronizerService itself.
            Intent sync = shadowOf(app).getNextStartedService();
            Robolectric.buildService(SynchronizerService.class, sync).create().startCommand(0, 1);

            JSONObject uploaded = null;
            // Polls the server's userdata list up to 100 times, 100 ms apart (about 10 s), until
            // the count is non-zero, since the upload can complete after startCommand returns.
            for (int i = 0; i < 100 && (uploaded == null || uploaded.getInt("count") == 0); i++) {
                Thread.sleep(100);
                uploaded = new JSONObject(IOUtils.toString(new URL(ws + "userdata"), "UTF-8"));
            }
            assertEquals(1, uploaded.getInt("count"));
            // The uploaded item carries the key that insert returned, under the name sherpa_key.
            assertEquals(key, uploaded.getJSONArray("items").getJSONObject(0).getString("sherpa_key"));
        } finally {
            backend.stop();
        }
    }
}
