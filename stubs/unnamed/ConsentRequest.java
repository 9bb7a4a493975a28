// Stand-in for the UMP consent SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ConsentRequest {
    public Object extraParameters;
    public Object debugFeatures;
    public Object appId;
    public boolean consentFlag;
    public Object languageTag;
    public Object deviceInfo;
    public Object screenInfo;
    public Object appInfo;
    public SdkDetails sdkDetails;
    public ConsentRequest(int a0) {}
    public ConsentRequest() {}
}
