/*
 * Builds HTTP Basic Authorization header values with OkHttp Credentials, either from the built-in
 * API account or from a given user and password.
 */
package cylator.cp.pe.com.data.net;

import okhttp3.Credentials;

public class AuthenticateBasic {
    public static String getAuthenticateBasicForApi (){
        String authToken = Credentials.basic("YOUR_API_USER","YOUR_API_PASSWORD");
        return authToken;
    }

    public static String createAuthenticateBasic (String user, String pass){
        String authToken = Credentials.basic(user,pass);
        return authToken;
    }
}
