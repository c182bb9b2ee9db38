package data;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.geo.GeoUtils;
import geo.Pin;
import geo.RouteInfo;
import kotlin.Pair;

/**
 * Share codes: pins and chains written as one Base64 text of
 * {"pins":[{name, lat, lng, color, group, description}], "chains":[{name, color, group, description,
 * area, points}]}, a chain's points as GeoUtils' "lat,lng,name;" list. Ids are not shared: read
 * items get id 0, so storing them adds new rows.
 */
public final class ShareCodeParser {
    private ShareCodeParser() {
    }

    public static String encode(List<Pin> pins, List<RouteInfo> chains) {
        try {
            JSONArray pinArray = new JSONArray();
            for (Pin pin : pins) {
                pinArray.put(new JSONObject()
                        .put("name", pin.getName())
                        .put("lat", pin.getLatitude())
                        .put("lng", pin.getLongitude())
                        .put("color", pin.getColorIndex())
                        .put("group", pin.getGroup())
                        .put("description", pin.getDescription()));
            }
            JSONArray chainArray = new JSONArray();
            for (RouteInfo chain : chains) {
                chainArray.put(new JSONObject()
                        .put("name", chain.getName())
                        .put("color", chain.getColorIndex())
                        .put("group", chain.getGroup())
                        .put("description", chain.getDescription())
                        .put("area", chain.isArea())
                        .put("points", GeoUtils.serializeLocations(chain.getPoints())));
            }
            String json = new JSONObject().put("pins", pinArray).put("chains", chainArray).toString();
            return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            // only thrown for NaN or infinite coordinates
            throw new IllegalArgumentException(e);
        }
    }

    /** The pins and chains of a share code, or null when the text is not one. */
    public static Pair<List<Pin>, List<RouteInfo>> parse(String shareCode) {
        try {
            byte[] bytes = Base64.decode(shareCode.trim(), Base64.DEFAULT);
            JSONObject code = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            JSONArray pinArray = code.getJSONArray("pins");
            JSONArray chainArray = code.getJSONArray("chains");
            List<Pin> pins = new ArrayList<>();
            for (int i = 0; i < pinArray.length(); i++) {
                JSONObject pin = pinArray.getJSONObject(i);
                pins.add(new Pin(pin.getString("name"), pin.getDouble("lat"), pin.getDouble("lng"),
                        pin.getInt("color"), 0L, pin.getString("group"), pin.getString("description")));
            }
            List<RouteInfo> chains = new ArrayList<>();
            for (int i = 0; i < chainArray.length(); i++) {
                JSONObject chain = chainArray.getJSONObject(i);
                List<ChainPoint> points = (List<ChainPoint>) GeoUtils.parseLocations(chain.getString("points"));
                chains.add(new RouteInfo(chain.getString("name"), points, chain.getInt("color"), 0L,
                        chain.getString("group"), chain.getString("description"), chain.getBoolean("area")));
            }
            return new Pair<>(pins, chains);
        } catch (JSONException | RuntimeException e) {
            // bad Base64, bad JSON, or a points list that GeoUtils cannot read
            return null;
        }
    }
}
