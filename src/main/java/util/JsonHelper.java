package util;

import app.time.JsonUtils;

/**
 * The home screen's name for JsonUtils: same methods, same Gson.
 */
public class JsonHelper extends JsonUtils {
}
