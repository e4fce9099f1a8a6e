/*
 * Addresses of the two HTML pages bundled in the app's assets, which AgreementActivity's WebView
 * loads.
 */
package com.example.admin.qygs.http;

public class CallUrls {

    public static String getUserAgreement() {
        return "file:///android_asset/user_agreement.html";
    }

    public static String getPrivacyPolicyUrl() {
        return "file:///android_asset/privacy_policy.html";
    }
}
