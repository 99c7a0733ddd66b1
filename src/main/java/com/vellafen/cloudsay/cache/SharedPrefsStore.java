/*
 * Singleton wrapper over one private SharedPreferences file. init must run before getInstance,
 * which throws otherwise. putValue and getValue choose one of five typed SharedPreferences calls
 * from the runtime simple class name of the value or the default.
 */
package com.vellafen.cloudsay.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 只能保留基本类型
 */
public class SharedPrefsStore {

    private static final String PREFS_NAME = "im_simple_data";  // SharedPreferences的名称

    private static SharedPrefsStore instance = null;
    /**
     * Static and set by the private constructor, which runs only once because init creates the
     * instance only while it is null.
     */
    private static SharedPreferences prefs = null;

    private SharedPrefsStore(Context context){
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A later call with a different context is ignored, and the first file handle is kept.
     */
    public static synchronized void init(Context context){
        if(null == instance){
            instance = new SharedPrefsStore(context);
        }
    }

    public static SharedPrefsStore getInstance(){
        if(null == instance){
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    public void putValue(String key, Object object) {

        // A null object throws NullPointerException here. For example, Integer 5 gives "Integer"
        // and putInt. A type such as Double matches no branch, so commit writes no new value.
        String type = object.getClass().getSimpleName();

        SharedPreferences.Editor editor = prefs.edit();
        if("Integer".equals(type))      { editor.putInt(key, (Integer)object); }
        else if("Boolean".equals(type)) { editor.putBoolean(key, (Boolean)object); }
        else if("String".equals(type))  { editor.putString(key, (String)object); }
        else if("Float".equals(type))   { editor.putFloat(key, (Float)object); }
        else if("Long".equals(type))    { editor.putLong(key, (Long)object); }
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // dropped.
        editor.commit();

    }

    public Object getValue(String key, Object defaultObject){
        // The default's type picks the getter: getValue("k", 0) reads an int. A key stored under
        // another type makes SharedPreferences throw ClassCastException, and an unsupported
        // default type returns null.
        String type = defaultObject.getClass().getSimpleName();

        if ("Integer".equals(type)){
            return prefs.getInt(key, (Integer) defaultObject);
        }else if ("Boolean".equals(type)){
            return prefs.getBoolean(key, (Boolean) defaultObject);
        }else if ("String".equals(type)){
            return prefs.getString(key, (String) defaultObject);
        }else if ("Float".equals(type)){
            return prefs.getFloat(key, (Float) defaultObject);
        }else if ("Long".equals(type)){
            return prefs.getLong(key,(Long) defaultObject);
        }
        return null;
    }
}
