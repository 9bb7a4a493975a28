// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler, TypedHolder2.
package unnamed;

public interface ResultSender {
    default void onFailure(com.google.android.gms.common.api.Status a0) { }
    default void onSecondFactorRequired(SecureRecord a0) { }
    default void onResponse(TokenResponse a0) { }
    default void setResult(int a0, Object a1) { }
    default void onCompleteResponse(StatusBundle a0) { }
    default void onSecondResponse(TokenResponse a0, AccountDetails a1) { }
    default void onStatusUpdate(OperationStatus a0) { }
    default void onFailureWithInfo(com.google.android.gms.common.api.Status a0, LinkedCredential a1) { }
    default void onComplete() { }
    // The same sender as TypedHolder2 (kind 20) names its calls.
    default void sendFailureStatus(com.google.android.gms.common.api.Status a0) { }
    default void sendMfaFailure(PendingTaskMap a0) { }
    default void sendTokenResult(TokenResult a0) { }
    default void sendCredentialFailure(StatusBundle a0) { }
    default void sendTokenAndAccountInfo(TokenResult a0, TokenAccountResponse a1) { }
    default void sendRecaptchaConfig(RecaptchaConfig a0) { }
    default void sendResult(com.google.android.gms.common.api.Status a0, ResultInfo a1) { }
    default void sendPasswordResetResponse() { }
}
