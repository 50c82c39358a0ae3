/*
 * Four untyped slots take different types depending on the constructor, and each method casts them
 * to what its role needs, so a method only works on a holder built by the matching constructor.
 * Roles include a dependency-graph walk, Room insert and delete of WorkProgress rows, a char table
 * and node tree built from emoji metadata, a ProcessDetails builder, a Provider of TaskQueue, and
 * a MAX interstitial listener that fills an AdSlotHolder.
 */
package work.model;

import actions.ActivityAction;

import app.ads.AdSlotHolder;
import app.model.AdState;

import android.graphics.Typeface;
import android.util.Log;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.core.util.Preconditions;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.AdEventListener;
import app.ads2.AdManager;
import app.dispatch2.TaskQueue;
import app.dispatch2.WorkScheduler;

import javax.inject.Provider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import emoji.EmojiMetadata;
import emoji.MetadataNode;

import flat.MetadataList;
import flat.Table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executor;

import report.ProcessDetails;

import storage.EventStore;

import sync.Guard;

public final class InterstitialAdHolder implements MaxAdListener, Provider {
    public Object cache;

    public Object source;

    public Object helper;
    public Object secondaryHelper;

    /**
     * Only kind 2 fills the slots, setting up topologicalVisit's state: a pool of 10, a map in
     * cache from each node to its dependency list, a list and a set. Any other kind leaves all
     * four slots null.
     */
    public InterstitialAdHolder(int kind) {
        if (kind != 2) {
            return;
        }
        this.source = new Pools.SimplePool(10);
        this.cache = new SimpleArrayMap();
        this.helper = new ArrayList();
        this.secondaryHelper = new HashSet();
    }

    public InterstitialAdHolder(Object first, Object second, Object third, Object fourth) {
        this.source = first;
        this.cache = second;
        this.helper = third;
        this.secondaryHelper = fourth;
    }

    /**
     * Room setup: cache becomes the insertion adapter used by insertProgress, helper the per-spec
     * delete (kind 0) used by deleteByName, and secondaryHelper the delete-all statement (kind 1)
     * used by deleteAll.
     */
    public InterstitialAdHolder(RoomDatabase database) {
        this.source = database;
        this.cache = new EntityInsertAdapter(this, database, 4);
        this.helper = new WorkProgressDeleteQuery(database, 0);
        this.secondaryHelper = new WorkProgressDeleteQuery(database, 1);
    }

    public InterstitialAdHolder(Typeface typeface, MetadataList metadataList) {
        this.secondaryHelper = typeface;
        this.source = metadataList;
        this.helper = new MetadataNode(1024);
        Table table = (MetadataList) this.source;
        // Follows the offset stored at field 6 to a vector and reads its int length prefix; an
        // absent field (offset 0) gives a count of zero.
        int offset = table.fieldOffset(6);
        int count = 0;
        if (offset != 0) {
            int position = offset + table.position;
            count = table.buffer.getInt(table.buffer.getInt(position) + position);
        }
        // Two chars per entry leave room for a supplementary codepoint: Character.toChars writes a
        // surrogate pair at i*2 and i*2+1, or only i*2 for a BMP codepoint.
        this.cache = new char[count * 2];
        Table table2 = (MetadataList) this.source;
        int offset2 = table2.fieldOffset(6);
        int size = 0;
        if (offset2 != 0) {
            int position2 = offset2 + table2.position;
            size = table2.buffer.getInt(table2.buffer.getInt(position2) + position2);
        }
        for (int i = 0; i < size; i++) {
            EmojiMetadata metadata = new EmojiMetadata(this, i);
            Table entry = metadata.c();
            int codepointOffset = entry.fieldOffset(4);
            Character.toChars(codepointOffset != 0 ? entry.buffer.getInt(codepointOffset + entry.position) : 0, (char[]) this.cache, i * 2);
            // Requires metadata.b() to be positive, so the end index b() - 1 passed next is never
            // negative; otherwise an IllegalArgumentException stops construction.
            Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
            ((MetadataNode) this.helper).a(metadata, 0, metadata.b() - 1);
        }
    }

    public InterstitialAdHolder(AdManager manager, AdSlotHolder abstractAdEvent, MaxInterstitialAd maxInterstitialAd, AdEventListener adUnitEventHandler) {
        this.secondaryHelper = manager;
        this.source = abstractAdEvent;
        this.cache = maxInterstitialAd;
        this.helper = adUnitEventHandler;
    }

    /**
     * Each null slot appends its property name. With source "app" and cache and helper null it
     * throws "Missing required properties: pid importance"; only when all four slots are set is
     * ProcessDetails built.
     */
    public final ProcessDetails buildProcessInfo() {
        String str = "";
        if (((String) this.source) == null) {
            str = " processName";
        }
        if (((Integer) this.cache) == null) {
            str = str.concat(" pid");
        }
        if (((Integer) this.helper) == null) {
            str = str.concat(" importance");
        }
        if (((Boolean) this.secondaryHelper) == null) {
            str = str.concat(" defaultProcess");
        }
        if (str.isEmpty()) {
            return new ProcessDetails((String) this.source, (Integer) this.cache, (Integer) this.helper, (Boolean) this.secondaryHelper);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Must run off the main thread. Binds value, or SQL NULL when value is null, to parameter 1,
     * then runs the delete in a transaction. The finally block ends the transaction, rolling back
     * if the success mark was not reached, and hands the statement back for reuse.
     */
    public final void deleteByName(String value) {
        ((RoomDatabase) this.source).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.helper).acquire();
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        ((RoomDatabase) this.source).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.source).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.source).endTransaction();
            ((SharedSQLiteStatement) this.helper).release(statement);
        }
    }

    /**
     * Follows the same pattern as deleteByName, using the unparameterized statement in
     * secondaryHelper, which removes every WorkProgress row.
     */
    public final void deleteAll() {
        ((RoomDatabase) this.source).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.secondaryHelper).acquire();
        ((RoomDatabase) this.source).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.source).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.source).endTransaction();
            ((SharedSQLiteStatement) this.secondaryHelper).release(statement);
        }
    }

    /**
     * Depth-first post-order walk: arrayList collects finished nodes, each one after all its
     * dependencies from the cache map, while hashSet holds the nodes on the current path. With A
     * -> [B] and B -> [A], visiting A puts A on the path and visits B, which meets A again and
     * throws.
     */
    public final void topologicalVisit(Object node, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(node)) {
            return;
        }
        if (hashSet.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(node);
        ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.cache).get(node);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                topologicalVisit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Leaving the path after the children lets a node reached by two separate branches return
        // early through arrayList instead of being taken for a cycle.
        hashSet.remove(node);
        arrayList.add(node);
    }

    /**
     * Inserts one row through the adapter in cache inside a transaction; like the deletes, it must
     * run off the main thread.
     */
    public final void insertProgress(WorkProgress workProgress) {
        ((RoomDatabase) this.source).assertNotMainThread();
        ((RoomDatabase) this.source).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.cache).insert(workProgress);
            ((RoomDatabase) this.source).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.source).endTransaction();
        }
    }

    /**
     * Each call reads all four providers and builds a new TaskQueue, so the four-argument
     * constructor must have been given Providers.
     */
    @Override // Provider
    public final Object get() {
        Executor executor = (Executor) ((Provider) this.source).get();
        EventStore eventStore = (EventStore) ((Provider) this.cache).get();
        WorkScheduler workScheduler = (WorkScheduler) ((Provider) this.helper).get();
        Guard guard = (Guard) ((Provider) this.secondaryHelper).get();
        return new TaskQueue(executor, eventStore, workScheduler, guard);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd maxAd) {
        ((ActivityAction) this.helper).getClass();
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        ((ActivityAction) this.helper).getClass();
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd maxAd) {
        ((ActivityAction) this.helper).getClass();
    }

    /**
     * A failed load is reported to the handler as a dismissal.
     */
    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ((ActivityAction) this.helper).onAdDismissed();
    }

    /**
     * Stores the loaded interstitial in the ad slot and marks it AD_LOADED before notifying the
     * handler, so the handler sees a ready slot.
     */
    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd ad) {
        Log.d("GamAd", "Max onInterstitialLoad: ");
        Object obj = this.source;
        AdSlotHolder abstractAdEvent = (AdSlotHolder) obj;
        abstractAdEvent.maxInterstitialAd = (MaxInterstitialAd) this.cache;
        abstractAdEvent.status = AdState.AD_LOADED;
        ((ActivityAction) this.helper).onInterstitialLoaded((AdSlotHolder) obj);
    }
}
