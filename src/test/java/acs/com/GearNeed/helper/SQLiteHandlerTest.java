/*
 * Calls SQLiteHandler directly under Robolectric, with no screens. Each environment name must
 * select its AppConfig base URL, and an event row must read back field by field and be deletable
 * by file path.
 */
package acs.com.GearNeed.helper;

import static org.junit.Assert.assertEquals;

import acs.com.GearNeed.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHandlerTest {

    /**
     * A new handler for each test instance. getEventDetailsById(1) below assumes the event just
     * added got id 1 in an empty table.
     */
    private final SQLiteHandler db = new SQLiteHandler(RuntimeEnvironment.getApplication());

    @Test
    public void eachEnvironmentHasItsBaseUrl() {
        assertEquals(AppConfig.baseurl_dev, db.getBaseUrl("DEV"));
        assertEquals(AppConfig.baseurl_val, db.getBaseUrl("VAL"));
        assertEquals(AppConfig.baseurl, db.getBaseUrl("PRD"));
        // An empty mode falls back to the production URL, just as "PRD" does.
        assertEquals(AppConfig.baseurl, db.getBaseUrl(""));
    }

    @Test
    public void storedEventsReadBackUnderTheirOwnKeys() {
        // Latitude and longitude go in as doubles and read back as the strings "12.5" and "77.25".
        db.addEvent(12.5, 77.25, "u1", "India", "Pune", "MH", "1 Main Road", "/sd/a.mp4", "411001", "two tents", "shelter");
        // Both reads, the latest event and the event with id 1, must return the same values.
        for (HashMap<String, String> event : new HashMap[]{db.getEventDetails(), db.getEventDetailsById(1)}) {
            assertEquals("12.5", event.get("latitude"));
            assertEquals("77.25", event.get("longitude"));
            assertEquals("u1", event.get("uid"));
            assertEquals("India", event.get("country"));
            assertEquals("Pune", event.get("city"));
            assertEquals("MH", event.get("state"));
            // The map keys Address and Zip are capitalised, unlike the other keys.
            assertEquals("1 Main Road", event.get("Address"));
            assertEquals("/sd/a.mp4", event.get("filepath"));
            assertEquals("411001", event.get("Zip"));
            assertEquals("two tents", event.get("description"));
            assertEquals("shelter", event.get("need"));
        }
    }

    @Test
    public void deleteRowRemovesOnlyTheEventsOfThatFilePath() {
        db.addEvent(1, 2, "u1", "India", "Pune", "MH", "a", "/sd/a.mp4", "1", "d", "n");
        db.addEvent(1, 2, "u1", "India", "Pune", "MH", "b", "/sd/b.mp4", "1", "d", "n");
        db.deleteRow("/sd/a.mp4");
        // Deleting "/sd/a.mp4" leaves one of the two rows, and the latest event is then the b row.
        assertEquals(1, (int) db.cntEvent());
        assertEquals("/sd/b.mp4", db.getEventDetails().get("filepath"));
    }
}
