/*
 * Collects the app's state enums as nested types, used as plain markers for setup steps, screens,
 * view modes and registration or payment steps. OfferCategory is the only one that carries data:
 * an integer code that fromCode maps back to a constant.
 */
package com.dratarel.modelmodule.state2;

public class AppEnums {

    public enum AccountSetupStep {
        USER,
        ADRESS,
        PIN,
        BANK,
        FINAL
    }

    public enum Screen {
        SPLASH,
        STORE_SEARCH,
        STORE_SELECT,
        FLYERS,
        OFFERS,
        NEWS_CONTENT,
        INFO_CONTENT,
        ERROR,
    }

    public enum ViewMode {
        MAP, LIST, FAVORITE;
    }


    public enum SecureCodesScreen {
        SECURE_CODES_FRAGMENT,
        SECURE_CODES_ENTER_PIN_FRAGMENT_SMS,
        SECURE_CODES_ENTER_PIN_FRAGMENT_ACCOUNT,
        SECURE_CODES_ERROR_FRAGMENT,
    }

    public enum PinMode {
        INFO,
        PIN
    }

    public enum RegistrationStep {
        INFO,
        CONTACT_INFO,
        PIN,
        BANK_DATA,
    }

    public enum PaymentStep {
        INFO,
        CONTACT_INFO,
        PIN,
        BANK_DATA
    }


    /**
     * Codes 0 to 4 follow declaration order, so fromCode(c.getCode()) returns c for every
     * constant.
     */
    public enum OfferCategory {
        OFFERS(0),
        DCARD(1),
        FLYERS(2),
        GIFT_CERTIFICATES(3),
        COUPONS(4);
        int code;

        private OfferCategory(int code) {
            this.code = code;
        }

        /**
         * Returns the int boxed as an Integer.
         */
        public Integer getCode() {
            return code;
        }

        /**
         * Null and any code outside 0 to 4 fall back to OFFERS. For example, fromCode(7) and
         * fromCode(null) both return OFFERS.
         */
        public static OfferCategory fromCode(Integer code){
            if(code == null){
                return OFFERS;
            }
             switch (code) {
                case 0:
                    return OFFERS;
                case 1:
                    return DCARD;
                case 2:
                    return FLYERS;
                case 3:
                    return GIFT_CERTIFICATES;
                 case 4:
                    return COUPONS;
                 default:
                     return OFFERS;
            }

        }

    }

    public enum PointsScreen {
        POINTS,
        INFO,
        LOGIN,
        HISTORY_LOGIN,
        CONVERT,
        REGISTER,
        REGISTER_SUCCESS,
        HISTORY,
        DEREGISTER
    }

}
