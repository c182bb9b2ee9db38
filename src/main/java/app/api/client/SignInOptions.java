/*
 * Options contract for APIs whose clients need a signed-in Google account.
 */
package app.api.client;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface SignInOptions extends ApiOptions {
    GoogleSignInAccount getSignInAccount();
}
