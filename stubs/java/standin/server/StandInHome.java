/*
 * Part of the stand-in server: the home part's data, computed. The Nature category holds more rings
 * than one page of the home list (the app asks 50 a page), so that its second page loads on scroll:
 * 57 wind chimes are added to the data's ringtones, answered by the ringtone modules like the others.
 */
package standin.server;

import com.google.gson.JsonObject;

public final class StandInHome {
    static final int PAGED_CATEGORY = 3;
    static final int PAGED_RINGS = 57;

    private StandInHome() {
    }

    public static void install(StandInServer server, StandInData data) {
        for (int i = 1; i <= PAGED_RINGS; i++) {
            JsonObject ring = new JsonObject();
            ring.addProperty("id", 500 + i);
            ring.addProperty("name", "Wind Chime " + i);
            ring.addProperty("singer", "Studio W");
            ring.addProperty("categoryId", PAGED_CATEGORY);
            ring.addProperty("duration", 20 + i % 20);
            data.list("ringtones").add(ring);
        }
    }
}
