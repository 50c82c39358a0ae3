/*
 * Four untyped slots take different types depending on the constructor, and each method casts them
 * to what its role needs, so a method only works on a holder built the matching way. One setup
 * presents a framework ActionMode.Callback as an appcompat one, reusing a wrapper per mode and per
 * menu. Another feeds QueuedTasks one at a time to a single-thread executor, and another reads and
 * writes SystemIdInfo rows through Room. Others hold four WorkManager constraint trackers, build
 * BinaryImage and OsInfo reports with required-field checks, or act as a Provider of
 * DeviceScheduler.
 */
package work.model;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import app.dispatch2.DeviceScheduler;
import app.dispatch2.SchedulerConfig;
import app.uiqueue.QueuedTask;

import elementio.ElementHolder;

import elements.Element;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import report.BinaryImage;
import report.OsInfo;

import kotlin.jvm.internal.Intrinsics;

import storage.EventStore;

import time.Clock;

import typeinfo.TypeScanner;

public final class WorkBundleHolder implements androidx.appcompat.view.ActionMode.Callback, Provider {
    public Object callback;
    public Object context;
    public Object pendingItems;
    public Object menuCache;

    /**
     * Kind 10 builds a serial task queue: pendingItems holds waiting tasks, menuCache the running
     * one (null when idle), and context a ThreadPoolExecutor with one thread and a one-second
     * keep-alive, fed by the LinkedBlockingQueue also kept in callback. Kinds 8 and 9 set nothing;
     * any other kind creates three pools of 256 and a 32-slot SolverVariable array.
     */
    public WorkBundleHolder(int kind) {
        switch (kind) {
            case 8:
                return;
            case 9:
                return;
            case 10:
                this.pendingItems = new ArrayDeque();
                this.menuCache = null;
                LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
                this.callback = linkedBlockingQueue;
                this.context = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, linkedBlockingQueue);
                return;
            default:
                this.callback = new Pools.SimplePool(256);
                this.context = new Pools.SimplePool(256);
                this.pendingItems = new Pools.SimplePool(256);
                this.menuCache = new SolverVariable[32];
                return;
        }
    }

    public WorkBundleHolder(Object first, Object second, Object third, Object fourth) {
        this.callback = first;
        this.context = second;
        this.pendingItems = third;
        this.menuCache = fourth;
    }

    /**
     * Room setup: context is the insertion adapter used by insertSystemIdInfo, and callback is the
     * database that every query here runs against.
     */
    public WorkBundleHolder(RoomDatabase database) {
        this.callback = database;
        this.context = new EntityInsertAdapter(this, database, 2);
        this.pendingItems = new SystemIdStatement(this, database, 0);
        this.menuCache = new SystemIdStatement(this, database, 1);
    }

    public WorkBundleHolder(Context context, TaskExecutor config) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each tracker is built on the application context, so the holder keeps no reference to
        // the possibly shorter-lived context passed in.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        BatteryChargingTracker firstTracker = new BatteryChargingTracker(applicationContext, config);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        BatteryNotLowTracker secondTracker = new BatteryNotLowTracker(applicationContext2, config);
        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        String tag = Logger.tagWithPrefix("NetworkStateTracker");
        NetworkStateTracker monitor = new NetworkStateTracker(applicationContext3, config);
        Context applicationContext4 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext4, "context.applicationContext");
        this.callback = firstTracker;
        this.context = secondTracker;
        this.pendingItems = monitor;
        this.menuCache = new StorageNotLowTracker(applicationContext4, config);
    }

    /**
     * Adapter setup: callback is the framework callback being wrapped, pendingItems caches one
     * ActionModeWrapper per mode, and menuCache holds one menu wrapper per menu.
     */
    public WorkBundleHolder(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
        this.pendingItems = new ArrayList();
        this.menuCache = new SimpleArrayMap();
    }

    public WorkBundleHolder(Element element, StringBuilder builder) {
        Class<?> cls = element.getClass();
        // Here menuCache is a single-element list holding the element's runtime class, and
        // pendingItems holds the scan of that class.
        this.menuCache = Arrays.asList(new Type[]{cls});
        this.pendingItems = TypeScanner.scan(cls, true);
        this.context = builder;
        this.callback = new ElementHolder(element);
    }

    @Override // ActionMode.Callback
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) this.callback).onDestroyActionMode(getCallbackWrapper(mode));
    }

    @Override // ActionMode.Callback
    public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem menuItem) {
        // Menu items are not cached like menus: each click wraps the item anew, and the item must
        // implement SupportMenuItem or the cast fails.
        return ((ActionMode.Callback) this.callback).onActionItemClicked(getCallbackWrapper(mode), new MenuItemWrapperICS((Context) this.context, (SupportMenuItem) menuItem));
    }

    @Override // ActionMode.Callback
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        return ((ActionMode.Callback) this.callback).onCreateActionMode(getCallbackWrapper(mode), getMenuWrapper(menu));
    }

    @Override // ActionMode.Callback
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        return ((ActionMode.Callback) this.callback).onPrepareActionMode(getCallbackWrapper(mode), getMenuWrapper(menu));
    }

    /**
     * Points the task's queue back at this holder, appends the task, and starts the head only when
     * no task is running. Enqueuing A on an idle holder starts A at once; B, enqueued while A
     * runs, waits in the deque.
     */
    public final void enqueueTask(QueuedTask queuedTask) {
        queuedTask.queue = this;
        ((ArrayDeque) this.pendingItems).add(queuedTask);
        if (((QueuedTask) this.menuCache) == null) {
            AsyncTask asyncTask = (QueuedTask) ((ArrayDeque) this.pendingItems).poll();
            this.menuCache = asyncTask;
            if (asyncTask != null) {
                // executeOnExecutor uses the single-thread pool in context, so started tasks never
                // run in parallel.
                asyncTask.executeOnExecutor((ThreadPoolExecutor) this.context, new Void[0]);
            }
        }
    }

    /**
     * baseAddress, size and name are required, while the fourth slot may be null. With callback
     * and pendingItems null it throws "Missing required properties: baseAddress name".
     */
    public final BinaryImage buildNativeLibraryInfo() {
        String str = "";
        if (((Long) this.callback) == null) {
            str = " baseAddress";
        }
        if (((Long) this.context) == null) {
            str = str.concat(" size");
        }
        if (((String) this.pendingItems) == null) {
            str = str.concat(" name");
        }
        if (str.isEmpty()) {
            return new BinaryImage((Long) this.callback, (Long) this.context, (String) this.pendingItems, (String) this.menuCache);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * All four values are required here; each missing one adds its name to the exception message
     * in slot order.
     */
    public final OsInfo buildPlatformInfo() {
        String str = "";
        if (((Integer) this.callback) == null) {
            str = " platform";
        }
        if (((String) this.context) == null) {
            str = str.concat(" version");
        }
        if (((String) this.pendingItems) == null) {
            str = str.concat(" buildVersion");
        }
        if (((Boolean) this.menuCache) == null) {
            str = str.concat(" jailbroken");
        }
        if (str.isEmpty()) {
            return new OsInfo((Integer) this.callback, (String) this.context, (String) this.pendingItems, (Boolean) this.menuCache);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Each call pulls fresh values from the providers and builds a new DeviceScheduler from the
     * context, event store and scheduler config.
     */
    @Override // Provider
    public final Object get() {
        Context context = (Context) ((Provider) this.callback).get();
        EventStore eventStore = (EventStore) ((Provider) this.context).get();
        SchedulerConfig schedulerConfig = (SchedulerConfig) ((Provider) this.pendingItems).get();
        Clock clock = (Clock) ((Provider) this.menuCache).get();
        return new DeviceScheduler(context, eventStore, schedulerConfig);
    }

    /**
     * Finds the wrapper for a mode by identity with a linear scan, skipping null entries. An
     * unknown mode gets a new wrapper appended, so the list grows by one per distinct mode.
     */
    public final ActionModeWrapper getCallbackWrapper(androidx.appcompat.view.ActionMode mode) {
        int size = ((ArrayList) this.pendingItems).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.pendingItems).get(i);
            if (wrapper != null && wrapper.wrapped == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper newWrapper = new ActionModeWrapper((Context) this.context, mode);
        ((ArrayList) this.pendingItems).add(newWrapper);
        return newWrapper;
    }

    /**
     * The first lookup for a menu wraps it, which requires the menu to implement SupportMenu, and
     * stores the wrapper; later lookups return that same wrapper.
     */
    public final Menu getMenuWrapper(Menu menuModel) {
        Menu menu = (Menu) ((SimpleArrayMap) this.menuCache).get(menuModel);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) this.context, (SupportMenu) menuModel);
            ((SimpleArrayMap) this.menuCache).put(menuModel, menu);
        }
        return menu;
    }

    /**
     * Looks up the row for one spec and generation: ("abc", 2) binds "abc" to the first parameter
     * and 2 to the second. Returns the first row, or null when none matches, and must run off the
     * main thread.
     */
    public final SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String workSpecId = id.workSpecId;
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        query.bindLong(2, id.generation);
        ((RoomDatabase) this.callback).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) this.callback, query, false);
        SystemIdInfo systemIdInfo;
        try {
            int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            systemIdInfo = null;
            if (cursor.moveToFirst()) {
                String specId = !cursor.isNull(workSpecIdIndex) ? cursor.getString(workSpecIdIndex) : null;
                int generation = cursor.getInt(generationIndex);
                int systemId = cursor.getInt(systemIdIndex);
                systemIdInfo = new SystemIdInfo(specId, generation, systemId);
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when a column lookup throws.
            cursor.close();
            query.release();
        }
        return systemIdInfo;
    }

    /**
     * Inserts one row through the adapter in context inside a transaction. If insert throws, the
     * success mark is skipped and endTransaction rolls the insert back.
     */
    public final void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        ((RoomDatabase) this.callback).assertNotMainThread();
        ((RoomDatabase) this.callback).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.context).insert(systemIdInfo);
            ((RoomDatabase) this.callback).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.callback).endTransaction();
        }
    }
}
