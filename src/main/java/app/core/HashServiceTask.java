/*
 * Opens or closes the platform's hash database on whatever thread runs it, chosen by mode. Mode 0
 * closes any handle left open, then stores a new writable database and only logs a failure; every
 * other mode closes and clears the handle with no catch, so an error there propagates out of run.
 */
package app.core;

import hash.HashDatabaseHelper;

import logging.Logger2;

public final class HashServiceTask implements Runnable
{
    public final AndroidPlatform platform;
    public final int mode;
    public HashServiceTask(final AndroidPlatform platform, final int mode) {
        this.mode = mode;
        this.platform = platform;
        
    }

    @Override
    public void run() {
        switch (this.mode) {
            default: {
                this.platform.hashDatabase.close();
                this.platform.hashDatabase.database = null;
                return;
            }
            case 0: {
                final HashDatabaseHelper hashDatabase = this.platform.hashDatabase;
                try {
                    if (hashDatabase.database != null) {
                        hashDatabase.close();
                        hashDatabase.database = null;
                    }
                    hashDatabase.database = hashDatabase.getWritableDatabase();
                }
                catch (Exception ex) {
                    Logger2.error("AndroidHashServicesProvider", "Failed to get the database", ex);
                }
                return;
            }
        }
    }
}
