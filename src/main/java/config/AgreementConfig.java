package config;

/**
 * Addresses of the legal pages the app shows in its web page. The pages ship with the app as
 * assets (src/main/assets/agreement/).
 */
public class AgreementConfig {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getPrivacyPolicyUrl() {
            return "file:///android_asset/agreement/privacy_policy.html";
        }

        public String getServiceAgreementUrl() {
            return "file:///android_asset/agreement/service_agreement.html";
        }
    }
}
