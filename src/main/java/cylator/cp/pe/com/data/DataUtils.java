/*
 * Wraps strings as text/plain OkHttp request bodies.
 */
package cylator.cp.pe.com.data;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DataUtils {
    public static RequestBody toRequestBody(String value) {
        RequestBody body = null;
        if (value != null) {
            body = RequestBody.create(MediaType.parse("text/plain"), value);
        } else {
            // A null value is never passed to create; the literal text "nulo" is sent in its
            // place.
            body = RequestBody.create(MediaType.parse("text/plain"), "nulo");
        }
        return body;
    }
}
