// Stand-in for the Credential Manager callback adapter (the CredentialManagerCallback that resumes a suspended
// caller), which no Maven registry serves. Here it only reports errors: onError finishes the waiting coroutine
// with the error, so a sign-in without a credential provider ends instead of hanging.
package unnamed;

import kotlin.coroutines.Continuation;

public class ResultAdapter {
    public final Object target;

    public ResultAdapter(Object target) {
        this.target = target;
    }

    public void onError(Throwable error) {
        if (target instanceof Continuation) {
            ((Continuation) target).resumeWith(kotlin.ResultKt.createFailure(error));
        }
    }
}
