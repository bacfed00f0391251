/*
 * Wraps the PFL-welcome preferences file to record whether the app has been launched before. The
 * editor is created once in the constructor and reused for every write.
 */
package com.branevia.pythonfoundationlearning;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "PFL-welcome";

    //def of First time launch
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    //Constructor
    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor = pref.edit();
    }


    //store value for first time launch
    public void setFirstTimeLaunch(boolean isFirstTime){
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously, so a read right afterwards sees the new value.
        editor.commit();
    }

    //boolean value
    public boolean isFirstTimeLaunch(){
        // Defaults to true, so it reports a first launch until setFirstTimeLaunch(false) has been
        // stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH , true);
    }
}
