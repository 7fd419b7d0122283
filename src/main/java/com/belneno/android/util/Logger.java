/*
 * Thin wrapper over android.util.Log that binds a tag at creation. The tag is a class's simple
 * name or a given string. Instances come only from the getLogger factories because the constructor
 * is private.
 */
package com.belneno.android.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public class Logger {

	private static final int MAX_LOG_STRING_LENGTH = 4000;
	/**
	 * The "Belneno" initialiser is always overwritten by the constructor, so a null debugTag
	 * leaves the tag null.
	 */
	@Nullable
    private String			 mTag		 			= "Belneno";
    private boolean 		 mShouldDebug 			= true;

    /**
     * The given tag replaces the "Belneno" default; getLogger(String) can make it null.
     */
    private Logger(@Nullable String debugTag) {
        mTag = debugTag;
    }

    public static Logger getLogger(@NonNull Class clz){
        return new Logger(clz.getSimpleName());
    }

    /**
     * Uses the runtime class, so a logger created from a subclass instance is tagged with the
     * subclass name.
     */
    public static Logger getLogger(@NonNull Object obj){
        return new Logger(obj.getClass().getSimpleName());
    }

    public static Logger getLogger(@Nullable String debugTag){
        return new Logger(debugTag);
    }
	
	/**
	 * A null throwable is ignored; otherwise the throwable's message becomes the log text
	 * alongside its stack trace.
	 */
	public void e(@Nullable Throwable t) {
        if (t != null) {
            Log.e(mTag, t.getMessage(), t);
        }
	}
	
	public void e(@Nullable String s, @Nullable Throwable t) {
        Log.e(mTag, s, t);
	}

	/**
	 * Null messages are dropped, matching w(String) and i(String), since Log rejects a null
	 * message.
	 */
	public void e(@Nullable String msg) {
        if (msg != null){
            Log.e(mTag, msg);
        }
	}
	
	public void w(@Nullable String msg) {
        if (msg != null) {
            Log.w(mTag, msg);
        }
	}
	
	public void w(@Nullable Throwable t) {
		Log.w(mTag, t);
	}
	
	public void w(@Nullable String s, @Nullable Throwable t) {
        Log.w(mTag, s, t);
	}

	public void d(@Nullable String msg) {
        if (msg != null) {
            d(mTag, msg);
        }
	}
	
	public void d(@Nullable String tag, @Nullable String msg) {
	}
	
	public void d(@Nullable String msg, @Nullable Throwable t) {
	}
	
	public void i(@Nullable String msg) {
        if (msg != null){
		    Log.i(mTag, msg);
        }
	}
	
	public void wtf(@Nullable String msg) {
	}
	
	public void wtf(@Nullable Throwable t) {
	}
	
	public void wtf(@Nullable String msg, @Nullable Throwable t) {
	}
	
	public void logLongString(@Nullable String longString) {
	}

    public void setDebugEnabled(boolean enabled){
        mShouldDebug = enabled;
    }
}
