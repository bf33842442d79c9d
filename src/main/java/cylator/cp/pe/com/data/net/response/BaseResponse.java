/*
 * Gson-mapped server reply envelope: the JSON keys "resultado" and "mensaje" fill result and
 * message, which stay null when a key is absent.
 */
package cylator.cp.pe.com.data.net.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("resultado")
    private String result;

    @SerializedName("mensaje")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
