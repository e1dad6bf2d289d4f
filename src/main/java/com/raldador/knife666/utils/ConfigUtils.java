/*
 * Keeps one SharedPreferences-backed store per file name and exposes typed get and set calls on
 * it. Stores are cached in a static map, so each file name is opened once per process. The
 * parameterless getConfig uses the app's package name as the file name. Every setter writes one
 * key and commits it immediately, and every getter returns the supplied default when the key is
 * absent.
 */
package com.raldador.knife666.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;

public class ConfigUtils
{
    /**
     * Cache of stores keyed by the upper-cased file name.
     */
    private static HashMap<String, ConfigUtils> S_CONFIGS = new HashMap<String, ConfigUtils>();

    public static ConfigUtils getConfig()
    {
        String app_package = AppActivity.getContext().getPackageName();
        return getConfig(app_package);
    }

    public static ConfigUtils getConfig(String _file)
    {
        // The cache key is upper-cased but the store opens the name as given, so
        // getConfig("Prefs") followed by getConfig("PREFS") returns the store for file Prefs both
        // times.
        String file = _file.toUpperCase();
        if (S_CONFIGS.containsKey(file))
        {
            return S_CONFIGS.get(file);
        }
        else
        {
            ConfigUtils config = new ConfigUtils(_file);
            S_CONFIGS.put(file, config);
            return config;
        }
    }

    private SharedPreferences m_File;
    public ConfigUtils(String file)
    {
        m_File = AppActivity.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void setProperty(String k, String v) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putString(k, v);
        // commit writes synchronously before returning; its boolean result is not checked here or
        // in the other setters.
        editor.commit();
    }

    public void setProperty(String k, boolean v) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putBoolean(k, v);
        editor.commit();
    }

    public void setProperty(String k, int v) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putInt(k, v);
        editor.commit();
    }

    public void setProperty(String k, long v) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putLong(k, v);
        editor.commit();
    }

    public void setProperty(String k, float v) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putFloat(k, v);
        editor.commit();
    }

    public String getPropertyAsString(String k, String value) {
        return m_File.getString(k, value);
    }

    public boolean getPropertyAsBool(String k, boolean value) {
        return m_File.getBoolean(k, value);
    }

    public int getPropertyAsInt(String k, int value) {
        return m_File.getInt(k, value);
    }

    public long getPropertyAsLong(String k, long value) {
        return m_File.getLong(k, value);
    }

    public float getPropertyAsFloat(String k, float value) {
        return m_File.getFloat(k, value);
    }
}
