/*
 * Checks that the app holds a valid SDK activation code for a license file, generating and saving
 * a new one when needed. Each public check reads the license text from app assets or the file
 * system, tries the code cached in SharedPreferences through the native check, and returns true at
 * once if that check returns 0. Otherwise it asks the native layer for a new code, stores it under
 * the same preference key, and returns true only if that code is non-empty. All three readers
 * share one preference entry, so any check overwrites the cached code when it regenerates.
 */
package com.dallevex.HYHumanAction.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sensetime.stmobile.STMobileAuthentificationNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class STLicenseUtils {
    private static final String LICENSE_NAME = "SenseModel" + File.separator + "SenseAR_v6.14.1_20200828.lic";
    private static final String LICENSE_ONLINE_NAME = "SenseME_Online.lic";
    private static final String TAG = "STLicenseUtils";

    private static final String PREF_ACTIVATE_CODE_FILE = "activate_code_file";
    private static final String PREF_ACTIVATE_CODE = "activate_code";

    /**
     * Global mutable switch read only by checkLicense(Context). It picks both the online license
     * asset and the online generator, so it must be set before that call. The other overloads
     * ignore it.
     */
    public static boolean mIsOnlineLinsense = false;



    public static boolean checkLicense(Context context) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line = null;
        try {

            // Both branches open an asset by a relative path. A missing asset throws IOException,
            // which is caught below and leaves the buffer empty.
            if (mIsOnlineLinsense) {
                is = context.getResources().getAssets().open(LICENSE_ONLINE_NAME);
            } else {
                is = context.getResources().getAssets().open(LICENSE_NAME);
            }

            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            // readLine strips line endings, so each line gets a "\n" back, including the last. For
            // a file with lines "ab" and "cd" the buffer becomes "ab\ncd\n", and length 6 is
            // passed to the native calls.
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Catches both a read failure and an empty file. Either way the method returns false
        // before any native call or preference access.
        if (sb.toString().length() == 0) {
            LogUtils.e(TAG, "read license data error");
            return false;
        }
        boolean checkLicense = false;
        String licenseData = sb.toString();
        // The application context is used so every caller shares the same private preference file.
        // This file holds the single cached activation code.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
        String activeCode = sharedPreferences.getString(PREF_ACTIVATE_CODE, null);

        Integer result_check = new Integer(-1);

        // A cached code is reused only when the native check returns 0. Any other result falls
        // through to regeneration, which replaces the stored code.
        if (activeCode != null) {
            if (STMobileAuthentificationNative.checkActiveCodeFromBuffer(context, licenseData, licenseData.length(), activeCode, activeCode.length()) == 0) {
                LogUtils.e(TAG, "activeCode: valid");
                return true;
            }
        }

        // Logs only whether a cached code existed, as true or false, not the code itself.
        LogUtils.e(TAG, "activeCode: " + (activeCode == null));

        // The online or offline generator is chosen by the same flag that chose the asset, so
        // license text and generator always match.
        if (mIsOnlineLinsense) {
            activeCode = STMobileAuthentificationNative.generateActiveCodeFromBufferOnline(context, licenseData, licenseData.length());
        } else {
            activeCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context, licenseData, licenseData.length());
        }

        // A null or empty code counts as failure and nothing is saved. commit writes
        // synchronously, so a later call in the same process sees the new code.
        if (activeCode != null && activeCode.length() > 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PREF_ACTIVATE_CODE, activeCode);
            editor.commit();
            checkLicense = true;
        } else {
            LogUtils.e(TAG, "generate license error: " + result_check);
            checkLicense = false;
        }
        return checkLicense;
    }


    /**
     * is_bag true reads license_name as an asset path. False reads it as a file-system path
     * through the two-argument overload.
     */
    public static  boolean  checkLicense(Context context, String license_name,boolean is_bag){
        boolean checkLicense = false;
        if (is_bag){
            checkLicense = checkLicenseFromAssets(context,license_name);
        }else {
            checkLicense = checkLicense(context,license_name);
        }
        return checkLicense;
    }


    /**
     * Same flow as checkLicense(Context) but with a caller-given asset path. It always uses the
     * offline generator, whatever mIsOnlineLinsense holds.
     */
    public static  boolean checkLicenseFromAssets(Context context,String license_path){
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line = null;

        try{
            isr = new InputStreamReader(context.getResources().getAssets().open(license_path));
            br = new BufferedReader(isr);
            while((line = br.readLine()) != null){
                sb.append(line);
                sb.append("\n");
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(isr != null){
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if( sb.toString().length() == 0 ){
            LogUtils.e(TAG, "read license data error");
            return false;
        }
        boolean checkLicense = false;
        String licenseData = sb.toString();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
        String activeCode = sharedPreferences.getString(PREF_ACTIVATE_CODE, null);

        Integer result_check = new Integer(-1);

        if(activeCode != null) {
            if (STMobileAuthentificationNative.checkActiveCodeFromBuffer(context, licenseData, licenseData.length(), activeCode, activeCode.length()) == 0){
                LogUtils.e(TAG, "activeCode: valid");
                return true;
            }
        }

        LogUtils.e(TAG, "activeCode: " + (activeCode == null));

        // No online branch here, unlike checkLicense(Context).
        activeCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context, licenseData, licenseData.length());

        if (activeCode != null && activeCode.length() > 0){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PREF_ACTIVATE_CODE, activeCode);
            editor.commit();
            checkLicense = true;
        }else{
            LogUtils.e(TAG, "generate license error: " + result_check);
            checkLicense = false;
        }
        return checkLicense;
    }

    /**
     * Reads an absolute or process-relative file path instead of an asset. A missing file raises
     * FileNotFoundException, an IOException, so it ends in the empty-data false return.
     */
    public static boolean checkLicense(Context context,String filename){
        StringBuilder sb = new StringBuilder();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String line = null;

        try{
            inputReader = new InputStreamReader(new FileInputStream(filename));
            bufReader = new BufferedReader(inputReader);
            while((line = bufReader.readLine()) != null){
                sb.append(line);
                sb.append("\n");
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(inputReader != null){
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(bufReader != null){
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if( sb.toString().length() == 0 ){
            LogUtils.e(TAG, "read license data error");
            return false;
        }
        boolean checkLicense = false;
        String licenseData = sb.toString();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
        String activeCode = sharedPreferences.getString(PREF_ACTIVATE_CODE, null);

        Integer result_check = new Integer(-1);

        if(activeCode != null) {
            if (STMobileAuthentificationNative.checkActiveCodeFromBuffer(context, licenseData, licenseData.length(), activeCode, activeCode.length()) == 0){
                LogUtils.e(TAG, "activeCode: valid");
                return true;
            }
        }

        LogUtils.e(TAG, "activeCode: " + (activeCode == null));

        // Regeneration always uses the offline generator. The result overwrites the code shared
        // with the asset-based checks.
        activeCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context, licenseData, licenseData.length());
        if (activeCode != null && activeCode.length() > 0){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PREF_ACTIVATE_CODE, activeCode);
            editor.commit();
            checkLicense = true;
        }else{
            LogUtils.e(TAG, "generate license error: " + result_check);
            checkLicense = false;
        }
        return checkLicense;
    }
}
