// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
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
