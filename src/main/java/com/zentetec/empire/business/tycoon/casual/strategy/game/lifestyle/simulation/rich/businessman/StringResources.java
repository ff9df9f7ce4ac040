/*
 * Holds integer resource identifiers grouped into nested classes by resource kind: arrays,
 * drawables, mipmaps, raw files and strings. Code passes these numbers to resource lookups instead
 * of the values themselves. The strings, images and sounds they name live in the app's resource
 * tables, so no field here holds key or URL text. The outer class and every nested class have
 * private constructors, so they serve only as namespaces and are never instantiated.
 */
package com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman;

public final class StringResources {
    private StringResources() {
    }

    public static final class array {
        private array() {
        }

        /**
         * The fields are public static but not final, so they are not compile-time constants. They
         * cannot serve as switch case labels, and any code can reassign them, after which lookups
         * through the field resolve a different resource.
         */
        public static int InAppPurchases = 2130903040;

        public static int com_google_firebase_crashlytics_build_ids_arch = 2130903041;

        public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903042;

        public static int com_google_firebase_crashlytics_build_ids_lib = 2130903043;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int notifications_icon = 2131231139;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;

        public static int ic_launcher_background = 2131623937;

        public static int ic_launcher_foreground = 2131623938;

        public static int ic_launcher_round = 2131623939;
    }

    public static final class raw {
        private raw() {
        }

        public static int notification = 2131689478;
    }

    public static final class string {
        private string() {
        }

        /**
         * Each string field is an identifier for a string resource, not its text. The text is read
         * at run time through a resource lookup, so the integer must match the generated resource
         * table for that lookup to find the intended entry.
         */
        public static int AdjustSdkKey = 2131755008;

        public static int AmplitudeKey = 2131755009;

        public static int AppLovinBannerIdentifier = 2131755010;

        public static int AppLovinInterstitialIdentifier = 2131755011;

        public static int AppLovinRewardedVideoIdentifier = 2131755012;

        public static int AppLovinSdkKey = 2131755013;

        public static int AppsflyerSdkKey = 2131755014;

        public static int GADApplicationIdentifier = 2131755016;

        public static int PrivacyPolicyUrl = 2131755017;

        public static int PurchaseValidationURL = 2131755018;

        public static int PushNotification_Business = 2131755019;

        public static int PushNotification_DailyNotification = 2131755020;

        public static int PushNotification_Deposit = 2131755021;

        public static int PushNotification_LongAwayNotification = 2131755022;

        public static int PushNotification_MetaNotification = 2131755023;

        public static int PushNotification_RewardedNotification = 2131755024;

        public static int PushNotification_Title = 2131755025;

        public static int RateAppUrl = 2131755026;

        public static int SupportUrl = 2131755027;

        public static int TermsOfUseUrl = 2131755028;

        public static int app_name = 2131755057;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755079;

        public static int com_google_firebase_crashlytics_version_control_info = 2131755080;

        public static int default_web_client_id = 2131755123;

        public static int facebook_app_id = 2131755143;

        public static int facebook_client_token = 2131755144;

        public static int gcm_defaultSenderId = 2131755149;

        public static int google_api_key = 2131755151;

        public static int google_app_id = 2131755152;

        public static int google_crash_reporting_api_key = 2131755153;

        public static int google_storage_bucket = 2131755154;

        public static int notification_channel_name = 2131755220;

        public static int project_id = 2131755232;
    }
}
