/*
 * Forwards debug, error, info and warning messages to android.util.Log, but only while the static
 * switch is on. The Class overloads use the class's toString() text as the tag, so a class Foo in
 * package com.example is logged under "class com.example.Foo".
 */
package com.bramerel.effect.collection.utils;

import android.util.Log;

/**
 * Simple class for logging framework
 */

public class Logger {
    /**
     * One switch shared by every overload. Nothing here changes it, so all messages pass through
     * while it stays true.
     */
    private static boolean log = true;

    public static void d(String tag, String msg) {
        if (log) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (log) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (log) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (log) {
            Log.w(tag, msg);
        }
    }

    public static void d(Class<?> cls, String msg) {
        if (log) {
            Log.d(cls.toString(), msg);
        }
    }

    public static void i(Class<?> cls, String msg) {
        if (log) {
            Log.i(cls.toString(), msg);
        }
    }

    public static void w(Class<?> cls, String msg) {
        if (log) {
            Log.w(cls.toString(), msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        if (log) {
            Log.e(cls.toString(), msg);
        }
    }
}
