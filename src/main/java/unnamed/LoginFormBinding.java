package unnamed;

/**
 * One holder for several roles: the views of diag_email_login, the views of fr_remove_ads, and the
 * sign-in endpoints (api key, account and token clients) that MultiHandler reads.
 */
public final class LoginFormBinding {
    // diag_email_login
    public Object btnLogin;
    public Object btnRegister;
    public Object etEmail;
    public Object etPassword;
    public Object layout;
    public Object tvError;
    public Object tvForgotPassword;
    // fr_remove_ads
    public Object monthlyButton;
    public Object privacyTerms;
    public Object restorePurchases;
    public Object sixMonthButton;
    public Object sixMonthContainer;
    public Object yearlyButton;
    public Object yearlyContainer;
    // sign-in endpoints
    public Object apiKey;
    public Object accountClient;
    public Object tokenClient;
}
