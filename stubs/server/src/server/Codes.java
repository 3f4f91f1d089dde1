// Stand-in of the app's backend, for runs and tests: the result codes the app reads (api/ResultCodes and the screens).
package server;

final class Codes {
    static final String OK = "1000";
    /** No account (login: unknown phone; binding: unknown thirdToken). */
    static final String NO_ACCOUNT = "1001";
    static final String WRONG_PASSWORD = "1002";
    /** Not a phone number, or no account for it where one is needed (changePassword). */
    static final String BAD_PHONE = "1004";
    static final String BAD_CAPTCHA = "1005";
    static final String REGISTERED = "1008";
    /** A third-party identity with no phone bound yet; the answer carries thirdToken. */
    static final String NOT_BOUND = "1014";
    /** bindUserPhone: the phone has no account, so the app goes on to bindUserPhoneAdd. */
    static final String NO_PHONE_ACCOUNT = "1017";
    /** bindUserPhone: the phone's account already has an identity of this third-party type. */
    static final String ALREADY_BOUND = "1018";
    /** The token is unknown: login expired. */
    static final String EXPIRED = "1022";
    /** Anything else that is wrong with the request. */
    static final String FAILED = "1100";

    private Codes() {
    }
}
