// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import com.mitenia.aylasdk.error.PreconditionError;

/** SDK logging set-up. The stand-in writes no log file; it only checks the call is legal. */
public class AylaLog {
    public enum LogLevel { Debug, Error }

    private AylaLog() {
    }

    public static void initAylaLog(String sessionName, String fileName, LogLevel consoleLevel, LogLevel fileLevel)
            throws PreconditionError {
        check(sessionName, fileName);
    }

    public static void initAylaLog(String sessionName, String fileName, String logDirectory, String logTag)
            throws PreconditionError {
        check(sessionName, fileName);
    }

    private static void check(String sessionName, String fileName) throws PreconditionError {
        if (MiteNia.sharedInstance() == null) throw new PreconditionError("MiteNia.initialize must run before initAylaLog");
        if (sessionName == null || sessionName.isEmpty() || fileName == null || fileName.isEmpty()) {
            throw new PreconditionError("initAylaLog needs a session name and a file name");
        }
    }
}
