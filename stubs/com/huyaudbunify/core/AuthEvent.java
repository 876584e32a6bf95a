// Stand-in for the UDB sign-in SDK's AuthEvent: the answers to each sign-in request (errCode 0 and uiAction 0 mean success).
package com.huyaudbunify.core;

public class AuthEvent {

    public static class AuthBaseEvent {
        public int errCode;
        public int uiAction;
        public String description = "";

        AuthBaseEvent(int errCode, String description) {
            this.errCode = errCode;
            this.description = description == null ? "" : description;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{errCode=" + errCode + ", uiAction=" + uiAction
                    + ", description='" + description + "'}";
        }
    }

    /** The answer to every login or registration. On success it carries the account. */
    public static class LoginEvent extends AuthBaseEvent {
        public String uid = "";
        public String yyid = "";
        public String passport = "";
        public String credit = "";
        public String mobileMask = "";
        public String emailMask = "";

        public LoginEvent(int errCode, String description) {
            super(errCode, description);
        }
    }

    public static class SendSmsEvent extends AuthBaseEvent {
        public SendSmsEvent(int errCode, String description) {
            super(errCode, description);
        }
    }

    public static class VerifySmsCodeEvent extends AuthBaseEvent {
        public VerifySmsCodeEvent(int errCode, String description) {
            super(errCode, description);
        }
    }

    public static class SmsModPwdEvent extends AuthBaseEvent {
        public SmsModPwdEvent(int errCode, String description) {
            super(errCode, description);
        }
    }

    public static class CheckRegisterEvent extends AuthBaseEvent {
        public CheckRegisterEvent(int errCode, String description) {
            super(errCode, description);
        }
    }

    public static class TimeoutEvent extends AuthBaseEvent {
        public TimeoutEvent(String description) {
            super(-1, description);
        }
    }
}
