package com.dratarel.wsmodule;

public final class R {

    public static final class raw {
        public static final int client_side_cache_config = 0x7f080000;
        public static final int valuephone_exceptions = 0x7f080001;
    }

    public static final class string {
        public static final int activation_url = 0x7f090057;
        public static final int app_name = 0x7f09005a;
        public static final int app_name_nto = 0x7f09005b;
        public static final int app_name_old_edk = 0x7f09005c;
        public static final int app_name_old_lidl = 0x7f09005d;
        public static final int app_name_old_nto = 0x7f09005e;
        public static final int app_name_old_slm = 0x7f09005f;
        public static final int app_name_old_tsg = 0x7f090060;
        public static final int change_data = 0x7f090066;
        public static final int checkver_url_beta = 0x7f090068;
        public static final int checkver_url_external_1_golive = 0x7f090069;
        public static final int checkver_url_external_1_staging = 0x7f09006a;
        public static final int checkver_url_golive = 0x7f09006b;
        public static final int checkver_url_internal = 0x7f09006c;
        public static final int checkver_url_staging = 0x7f09006d;
        public static final int checkver_url_testing = 0x7f09006e;
        public static final int content_url = 0x7f090074;
        public static final int dbname_edk = 0x7f09007f;
        public static final int dbname_lidl = 0x7f090080;
        public static final int dbname_nto = 0x7f090081;
        public static final int dbname_slm = 0x7f090082;
        public static final int dbname_tsg = 0x7f090083;
        public static final int dbversion_edk = 0x7f090084;
        public static final int dbversion_lidl = 0x7f090085;
        public static final int dbversion_nto = 0x7f090086;
        public static final int dbversion_slm = 0x7f090087;
        public static final int dbversion_tsg = 0x7f090088;
        public static final int enable_push_soapfault = 0x7f09008a;
        public static final int enable_push_usermessage = 0x7f09008b;
        public static final int faq_url_de = 0x7f09009e;
        public static final int faq_url_en = 0x7f09009f;
        public static final int faq_url_payment_de = 0x7f0900a0;
        public static final int faq_url_payment_en = 0x7f0900a1;
        public static final int forgot_password = 0x7f0900a7;
        public static final int missing_tags = 0x7f0900ef;
        public static final int newsletter_url = 0x7f0900f3;
        public static final int now_id_prefix = 0x7f0900fc;
        public static final int policy_de = 0x7f090109;
        public static final int policy_en = 0x7f09010a;
        public static final int policy_payment_concardis_de = 0x7f09010b;
        public static final int policy_payment_concardis_en = 0x7f09010c;
        public static final int policy_payment_dpz_de = 0x7f09010d;
        public static final int policy_payment_dpz_en = 0x7f09010e;
        public static final int policy_payment_paymorrow_de = 0x7f09010f;
        public static final int policy_payment_paymorrow_en = 0x7f090110;
        public static final int terms_of_use_de = 0x7f090179;
        public static final int terms_of_use_en = 0x7f09017a;
        public static final int terms_of_use_payment_concardis_de = 0x7f09017b;
        public static final int terms_of_use_payment_concardis_en = 0x7f09017c;
        public static final int terms_of_use_payment_dpz_de = 0x7f09017d;
        public static final int terms_of_use_payment_dpz_en = 0x7f09017e;
        public static final int terms_of_use_payment_paymorrow_de = 0x7f09017f;
        public static final int terms_of_use_payment_paymorrow_en = 0x7f090180;
    }
}
