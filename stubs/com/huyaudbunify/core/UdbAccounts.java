// Stand-in for the UDB sign-in service's accounts: in-memory SMS codes, passwords, bound third-party accounts and the signed-in account, shared by LoginProxy and HuyaAuth.
package com.huyaudbunify.core;

import android.util.Log;

import com.huyaudbunify.bean.ThirdBindInfo;
import com.huyaudbunify.util.Sha1Util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing leaves the process. An account is keyed by a normalised phone number ("86" plus the 11
 * local digits for mainland numbers) or by a third-party id, and its uid is derived from that key,
 * so the same phone always gets the same uid. The last three digits of a uid are a check value,
 * which lets a uid issued here be recognised later (credential login) even after a restart.
 * Token and credential are SHA-1 hex strings of the uid with fixed prefixes ("udb-token:" and
 * "udb-cred:"), so another stand-in can check them.
 */
public class UdbAccounts {
    private static final String TAG = "UdbStandIn";

    public static final int OK = 0;
    public static final int ERR_PHONE_FORMAT = 10001;
    public static final int ERR_SMS_CODE = 10002;
    public static final int ERR_PASSWORD = 10003;
    public static final int ERR_CREDENTIAL = 10004;
    public static final int ERR_QUICK_LOGIN = 10005;
    public static final int ERR_THIRD_AUTH = 10006;
    public static final int ERR_NOT_VERIFIED = 10007;
    public static final int ERR_NOT_LOGGED_IN = 10008;
    public static final int ERR_ALREADY_BOUND = 10009;

    /** ETokenType HUYA_UDB. */
    public static final int TOKEN_TYPE = 2;

    private static final UdbAccounts INSTANCE = new UdbAccounts();

    public static UdbAccounts get() {
        return INSTANCE;
    }

    /** A signed-in account as the login answer reports it. */
    public static class Account {
        public final long uid;
        public final String passport;
        public final String mobileMask;

        Account(long uid, String passport, String mobileMask) {
            this.uid = uid;
            this.passport = passport;
            this.mobileMask = mobileMask;
        }

        public String yyid() {
            return String.valueOf(uid / 1000);
        }

        public String token() {
            return Sha1Util.SHA1("udb-token:" + uid);
        }

        public String credential() {
            return Sha1Util.SHA1("udb-cred:" + uid);
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** Pending SMS code per phone key. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Phone keys whose password-reset code was verified. */
    private final Map<String, Boolean> resetVerified = new HashMap<>();
    /** SHA-1 password per phone key. */
    private final Map<String, String> passwords = new HashMap<>();
    /** Known accounts by uid (phone accounts and third-party accounts). */
    private final Map<Long, Account> accounts = new HashMap<>();
    /** Bound third-party accounts per uid. */
    private final Map<Long, List<ThirdBindInfo>> binds = new HashMap<>();
    private Account current;

    private UdbAccounts() {
    }

    /**
     * "08613800000000", "008613800000000", "+8613800000000", "8613800000000" and "13800000000"
     * all give "8613800000000"; other countries ("00" or "+" and the code) give code plus number.
     * Null when the number is malformed.
     */
    public static String phoneKey(String phone) {
        if (phone == null) {
            return null;
        }
        String p = phone.replace(" ", "").replace("-", "");
        String international;
        if (p.startsWith("+")) {
            international = p.substring(1);
        } else if (p.startsWith("00")) {
            international = p.substring(2);
        } else if (p.startsWith("0")) {
            international = p.substring(1);
        } else if (p.length() == 11) {
            international = "86" + p;
        } else {
            international = p;
        }
        if (!international.matches("\\d+")) {
            return null;
        }
        if (international.startsWith("86")) {
            return international.matches("861[3-9]\\d{9}") ? international : null;
        }
        return international.length() >= 8 && international.length() <= 15 ? international : null;
    }

    /** "138****0000" for a mainland number, else the last four digits behind stars. */
    private static String mask(String key) {
        String local = key.startsWith("86") ? key.substring(2) : key;
        if (local.length() == 11) {
            return local.substring(0, 3) + "****" + local.substring(7);
        }
        return "****" + local.substring(local.length() - 4);
    }

    /** 9-digit base from the key, then a 3-digit check value. */
    static long uidFor(String key) {
        String hex = Sha1Util.SHA1("udb-uid:" + key).substring(0, 15);
        long base = 100_000_000L + Long.parseLong(hex, 16) % 900_000_000L;
        return base * 1000 + check(base);
    }

    private static long check(long base) {
        return Long.parseLong(Sha1Util.SHA1("udb-check:" + base).substring(0, 8), 16) % 1000;
    }

    public static boolean isIssuedUid(long uid) {
        long base = uid / 1000;
        return base >= 100_000_000L && base < 1_000_000_000L && uid % 1000 == check(base);
    }

    /** Issues a new 6-digit code for the phone (replacing any earlier one) and logs it. */
    public synchronized String issueSmsCode(String key, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(key, code);
        Log.i(TAG, "SMS code for " + key + " (" + purpose + "): " + code);
        return code;
    }

    /** True when the code is the one issued for the phone; a matching code is used up. */
    public synchronized boolean useSmsCode(String key, String code) {
        String expected = smsCodes.get(key);
        if (expected != null && expected.equals(code == null ? null : code.trim())) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    public synchronized void markResetVerified(String key) {
        resetVerified.put(key, Boolean.TRUE);
    }

    /** Sets the password if the phone passed the reset code check; the check is then used up. */
    public synchronized boolean resetPassword(String key, String sha1Password) {
        if (resetVerified.remove(key) == null) {
            return false;
        }
        setPassword(key, sha1Password);
        return true;
    }

    public synchronized void setPassword(String key, String sha1Password) {
        passwords.put(key, sha1Password);
        phoneAccount(key);
    }

    public synchronized boolean checkPassword(String key, String sha1Password) {
        String stored = passwords.get(key);
        return stored != null && stored.equals(sha1Password);
    }

    public synchronized Account phoneAccount(String key) {
        long uid = uidFor(key);
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account(uid, key, mask(key));
            accounts.put(uid, account);
        }
        return account;
    }

    public synchronized Account thirdAccount(int openType, String partnerUid) {
        String key = "third:" + openType + ":" + partnerUid;
        long uid = uidFor(key);
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account(uid, "third_" + openType + "_" + partnerUid, "");
            accounts.put(uid, account);
        }
        return account;
    }

    /** The account of an issued uid; one not seen in this process gets an empty passport. */
    public synchronized Account accountForUid(long uid) {
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account(uid, "", "");
            accounts.put(uid, account);
        }
        return account;
    }

    public synchronized void signIn(Account account) {
        current = account;
    }

    public synchronized void signOut() {
        current = null;
    }

    public synchronized Account current() {
        return current;
    }

    public synchronized List<ThirdBindInfo> bindsOf(long uid) {
        List<ThirdBindInfo> list = binds.get(uid);
        return list == null ? new ArrayList<ThirdBindInfo>() : new ArrayList<>(list);
    }

    /** The uid the third-party account is bound to, or 0. */
    public synchronized long boundUid(int openType, String openId) {
        for (Map.Entry<Long, List<ThirdBindInfo>> entry : binds.entrySet()) {
            for (ThirdBindInfo info : entry.getValue()) {
                if (info.getOpenType() == openType && info.getOpenId().equals(openId)) {
                    return entry.getKey();
                }
            }
        }
        return 0;
    }

    public synchronized void bind(Account account, int openType, String openId) {
        List<ThirdBindInfo> list = binds.get(account.uid);
        if (list == null) {
            list = new ArrayList<>();
            binds.put(account.uid, list);
        }
        String name = account.mobileMask.isEmpty() ? account.passport : account.mobileMask;
        list.add(new ThirdBindInfo(openType, openId, name, ""));
    }
}
