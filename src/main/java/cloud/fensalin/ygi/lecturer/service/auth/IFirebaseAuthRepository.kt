package cloud.fensalin.ygi.lecturer.service.auth

import android.app.Activity

import cloud.fensalin.ygi.lecturer.view.registration.ExtendedFirebaseUserData

import com.androidhuman.rxfirebase2.auth.PhoneAuthEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IFirebaseAuthRepository {

    val auth: FirebaseAuth

    fun createUserWithEmailAndPassword(email: String, password: String): Single<FirebaseUser>

    fun sendEmailVerification(user: FirebaseUser): Completable

    fun verifyPhoneNumber(phone: String, activity: Activity): Observable<PhoneAuthEvent>?

    fun sendPasswordResetEmail(email: String): Completable

    fun loginWithEmailAndPassword(email: String, password: String): Single<FirebaseUser>

    fun signIn(phoneVerificationId: String, smsCode: String): Single<FirebaseUser>

    fun logout(): Completable

    fun writeExtendUserData(user: FirebaseUser, data: ExtendedFirebaseUserData): Completable

    /**
     * True when a non-blank email and password are saved locally and the email is valid.
     */
    fun hasLocalCredentials(): Boolean

    fun saveCredentialsLocal(email: String, password: String)

    fun clearCredentialsLocal()

    fun getEmailLocal(): String?

    fun getPasswordLocal(): String?

    fun setLocalPhone(value: String?)

    fun getLocalPhone(): String?

    fun setLocalPhoneVerificationId(value: String?)

    fun getLocalPhoneVerificationId(): String?

    fun setLocalName(value: String?)

    fun getLocalName(): String?

    fun setLocalEmail(value: String?)

    fun getLocalEmail(): String?
}
