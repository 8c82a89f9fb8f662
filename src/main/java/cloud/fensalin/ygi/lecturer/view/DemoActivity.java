/*
 * Shows one button that starts a Google sign-in requesting cloud-platform and Firebase scopes plus
 * a server auth code, then reads the outcome in onActivityResult. gmailLogin builds the
 * GoogleApiClient stored in mClient, and signOut and disconnectUser act only once that
 * client exists. Request code 200 links the sign-in launch to its result handler. On success the
 * auth code is logged; on success and on failure alike the user is signed out and the client torn
 * down, so the next press can auto-manage a new one.
 */
package cloud.fensalin.ygi.lecturer.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cloud.fensalin.ygi.lecturer.R;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

public class DemoActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{

    Button btnGmail;
    /**
     * This client ID is passed to requestServerAuthCode, so the returned account carries an auth
     * code for that server.
     */
    String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Holds null until gmailLogin runs and is reset to null by disconnectUser; the
     * methods that read it check for null first.
     */
    private GoogleApiClient mClient = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gmail);
        btnGmail = findViewById(R.id.btnGmail);
        btnGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gmailLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the sign-in started with request code 200 in gmailLogin is handled;
        // any other result stops after the superclass call.
        if (requestCode == 200) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {

                GoogleSignInAccount acct = result.getSignInAccount();

                acct.getAccount();
                acct.getEmail();
                Log.e("Code",acct.getServerAuthCode());
                // Signs out and tears the client down right after the server auth code is read, so
                // the session ends once the code has been obtained and a second press can enable
                // auto-manage again.
                disconnectUser();
            } else {
                disconnectUser();

            }

        }
    }

    private void disconnectUser() {

        // There is nothing to release if sign-in was never started or the client was already torn
        // down.
        if (mClient == null) {
            return;}
        signOut();
        // Undoes the enableAutoManage binding made in gmailLogin, then disconnects and drops the
        // reference so the next login builds a new client.
        mClient.stopAutoManage(this);
        mClient.disconnect();
        mClient = null;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void signOut() {
        if (mClient != null) {
            Auth.GoogleSignInApi.signOut(mClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {


                        }
                    });
        }
    }
    private void gmailLogin(){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(
                        new Scope("https://www.googleapis.com/auth/cloud-platform"),
                        new Scope("https://www.googleapis.com/auth/cloud-platform.read-only"),
                        new Scope("https://www.googleapis.com/auth/firebase"),
                        new Scope("https://www.googleapis.com/auth/firebase.readonly"))
                .requestServerAuthCode(SERVER_CLIENT_ID, false)
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed. A new client is built on every button press.
        mClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mClient);
        startActivityForResult(signInIntent, 200);
    }


}
