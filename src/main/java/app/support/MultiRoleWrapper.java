/*
 * Packs many unrelated roles into one class: an int kind fixed at construction plus two untyped
 * slots, primary and secondary, whose types depend on that kind. Each constructor fills the slots
 * for one role, and each method casts the slots to the types its role needs, so a method called on
 * an instance built for another role can fail with a ClassCastException or NullPointerException.
 * The roles include a grouped least-recently-used pool over a circular Node list and a key map
 * (kind 25), a sampled value kept in SharedPreferences (kind 12), a chain of stack-trace trimmers
 * (kind 21), a lazily built transport backend registry, ad consent callbacks, Glide load callbacks
 * and view checks for a layout manager. The pool methods share state: putEntry and getEntry keep
 * the key map and the list in step, and evictLeastRecent takes values from the tail end of that
 * same list.
 */
package app.support;

import analytics.PreferenceStore;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.O;
import androidx.recyclerview.widget.L_2;
import androidx.recyclerview.widget.n0_2;

import app.audio.PostedTask;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.dispatch.OriginKey;
import app.dispatch.SourceStep;
import app.dispatch.StepCallback;
import app.launch.ConsentFormHandler;
import app.launch.ConsentStatusMapping;
import androidx.navigation.ui.AppBarConfiguration;

import appset.IdProvider;

import async.ContinuationStep;
import async.Promise;
import async.PromiseSource;

import base.Entry;
import base.LeafEntry;
import base.TraceReducer;
import base.WrappedEntry;

import checks.Guard;

import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.collect.ImmutableList;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.Gi;
import com.google.android.gms.internal.ads.gw;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import kotlin.sequences.SequencesKt;

import androidx.core.graphics.Insets;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import com.bumptech.glide.load.Key;

import androidx.customview.widget.Openable;

import listeners.RequestListener;

import loading.LoadEntry;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController;

import com.bumptech.glide.load.data.DataFetcher;

import pool.Node;
import pool.PoolKey;

import registry.EntryIndex;

import remote.Fetcher;
import remote.FlagStep;

import server.ServerBase;
import server.TempFile;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import textwatch.EditWatcher;
import textwatch.WatcherFactory;

import trace.TraceTrimmer;

import tracking.DelayedTask;
import tracking.EventLogger;
import tracking.Flags;
import tracking.LogArg;
import tracking.ServiceHost;
import tracking.Trigger;
import tracking.TriggerScheduler;

/**
 * Each interface here is served by one role, and the slot casts it relies on must match the
 * constructor that built the instance.
 */
public final class MultiRoleWrapper implements IdProvider, ConsentInfoUpdateListener, DataSource.Factory, ContinuationStep, TraceTrimmer, Entry, DataFetcher.DataCallback {
   /**
    * Selects the role; the int constructor, toString and clearTempFiles switch on it, while the
    * other methods assume a role without checking it.
    */
   public final int kind;
   public Object primary;
   public Object secondary;
   public static MultiRoleWrapper sharedInstance;

   /**
    * Sets only kind and leaves both slots null, so the caller must fill them before calling any
    * method that reads them.
    */
   public MultiRoleWrapper(int kind, boolean unused) {
       this.kind = kind;
   }

   /**
    * Pairs the codec's CryptoInfo with a new Pattern built with zero blocks to encrypt and zero to
    * skip.
    */
   public MultiRoleWrapper(MediaCodec.CryptoInfo cryptoInfo) {
       super();
       this.kind = 19;
       this.primary = cryptoInfo;
       this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

   /**
    * Any kind not listed here falls to the default branch, which puts the JVM temporary directory
    * in primary and an empty list in secondary, the layout clearTempFiles reads for kind 8.
    */
   public MultiRoleWrapper(int kind)
   {
       super();
       this.kind = kind;
       switch (kind) {
           case 14:
               this.primary = new AtomicInteger();
               this.secondary = new AtomicInteger();
               return;
           case 20:
               this.primary = new HashSet<>();
               return;
           case 23:
               this.primary = new O();
               this.secondary = new EntryIndex();
               // Runs only after both slots exist, because onRequestChanged writes into both of
               // them.
               this.onRequestChanged(Entry.ROOT);
               return;
           case 25:
               this.primary = new Node(null);
               this.secondary = new HashMap<>();
               return;
           case 26:
               this.primary = new SparseIntArray();
               this.secondary = new SparseIntArray();
               return;
           default:
               File tempDir = new File(System.getProperty("java.io.tmpdir"));
               this.primary = tempDir;
               // Creates the directory when it is missing, so later temporary files have a place
               // to go.
               if (!tempDir.exists()) {
                  tempDir.mkdirs();
               }

               this.secondary = new ArrayList<>();
       }
   }

   public MultiRoleWrapper(Context context, int kind)
   {
       super();
       this.kind = kind;
       switch (kind) {
           case 3:
               // secondary starts null so that getBackendFactory builds the backend map from this
               // context on its first call.
               this.secondary = null;
               this.primary = context;
               return;
           case 9:
               DefaultHttpDataSource.Factory holder = new DefaultHttpDataSource.Factory();
               // createDataSource reads these two slots: the application context in primary and
               // the HTTP factory in secondary.
               this.primary = context.getApplicationContext();
               this.secondary = holder;
               return;
           case 11:
               Guard.checkNotNull(context);
               Context applicationContext = context.getApplicationContext();
               Guard.checkNotNullWithMessage(applicationContext, "Application context can't be null");
               // Both slots hold the same checked application context.
               this.primary = applicationContext;
               this.secondary = applicationContext;
               return;
           default:
               // Any other kind starts a single-thread scheduler that runs DailyTask at once and
               // then every 86400 seconds (24 × 60 × 60), and keeps a separate single-thread
               // executor in secondary, which getTask submits to.
               ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
               this.secondary = Executors.newSingleThreadExecutor();
               this.primary = context;
               scheduler.scheduleAtFixedRate(new DailyTask(0, this), 0L, 24L * 60L * 60L, TimeUnit.SECONDS);
       }
   }

   /**
    * The fixed prefix "monitoring" becomes the stem of the ":start", ":count" and ":value" keys
    * that recordValue and resetCounter use; interval is only checked to be positive.
    */
   public MultiRoleWrapper(PreferenceStore store, long interval) {
      super();
      this.kind = 12;
      this.secondary = store;
      Guard.checkNotEmpty("monitoring");
      Guard.checkArgument(interval > 0L);
      this.primary = "monitoring";
   }

   /**
    * trimStackTrace tries these trimmers in array order and falls back to the TraceReducer built
    * here.
    */
   public MultiRoleWrapper(TraceTrimmer[] trimmers) {
      super();
      this.kind = 21;
      this.primary = trimmers;
      this.secondary = new TraceReducer(3);
   }

   /**
    * The first layout argument is not kept; only the Gi value and the second drawer layout are
    * stored.
    */
   public MultiRoleWrapper(DrawerLayout layout, Gi gi, DrawerLayout drawerLayout) {
       super();
       this.kind = 5;
       this.primary = gi;
       this.secondary = drawerLayout;
   }

   /**
    * The helper's a field starts at 0; findChildView and canScrollToView overwrite all its fields
    * before each check.
    */
   public MultiRoleWrapper(L_2 layoutManager) {
       super();
       this.kind = 27;
       this.primary = layoutManager;
       n0_2 PositionToRectTraverser = new n0_2();
       PositionToRectTraverser.a = 0;
       this.secondary = PositionToRectTraverser;
   }

   /**
    * Keeps the id set that containsDestination reads and the drawer owner; the fallback handler is
    * not stored.
    */
   public MultiRoleWrapper(HashSet set, Openable drawerOwner, AppBarConfiguration.OnNavigateUpListener fallbackHandler) {
       super();
       kind = 2;
       primary = set;
       secondary = drawerOwner;
   }

   /**
    * Attaches a new EditWatcher to the field and gives every field built this way the same shared
    * Editable factory.
    */
   public MultiRoleWrapper(EditText editText) {
       super();
       this.kind = 1;
       this.primary = editText;
       EditWatcher editTextWatcher = new EditWatcher(editText);
       this.secondary = editTextWatcher;
       editText.addTextChangedListener(editTextWatcher);
       if (WatcherFactory.instance == null) {
         synchronized (WatcherFactory.lock)
         {
           // The check is repeated under the lock, so a thread that waited on the lock reuses the
           // factory that another thread has just set.
           if (WatcherFactory.instance == null) {
             WatcherFactory factory = new WatcherFactory();

             try {
               // the watcher class is looked up once; platforms without it are ignored
               WatcherFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                   WatcherFactory.class.getClassLoader());
             } catch (Throwable ignored)
             {
             }

             WatcherFactory.instance = factory;
           }
         }
       }
       editText.setEditableFactory(WatcherFactory.instance);
   }

   /**
    * General form: first goes to primary and second to secondary, matching the casts in methods
    * such as onConsentInfoUpdated (activity, NavController), onDataReady (LoadEntry, SourceStep)
    * and onRegisterTriggerFailed (Trigger, TriggerScheduler).
    */
   public MultiRoleWrapper(Object first, Object second, int i)
   {
       this.kind = i;
       this.primary = first;
       this.secondary = second;
   }

    /**
     * Same as the constructor above but with the arguments swapped: o goes to secondary and o1 to
     * primary; the boolean only selects this overload.
     */
    public MultiRoleWrapper(Object o, Object o1, int i, boolean t) {
        this.kind = i;
        this.secondary = o;
        this.primary = o1;
    }

   // Counts the rows needed to place the given number of items, perRow at a time.
   public static int getImageFrames(int count, int perRow) {

       // x counts the items in the current row and y the rows already filled; when x reaches
       // perRow the row closes and x goes back to 0.
       int x = 0, y = 0;
       for (int i = 0; i < count; i++) {
           x = x + 1;
           if (x == perRow) {
               x = 0;
               y = y + 1;
           } else if (x > perRow) {
               x = 1;
               y = y + 1;
           }
       }
       // Example: for count 5 and perRow 2 the loop ends with x = 1 and y = 2, and the partial
       // row makes 3. Count 0 returns 0 for any perRow of 1 or more.
       return x > 0 ? y + 1 : y;
   }

   /**
    * Visits positions from fromPosition toward toPosition, excluding toPosition itself, so equal
    * positions return null; each child's bounds and the layout manager's start and end are loaded
    * into the helper before its check runs.
    */
   public View findChildView(int fromPosition, int toPosition, int snapPreference,
                             int accessibilityHintPosition) {
      L_2 layoutManager = (L_2) this.primary;
      int start = layoutManager.e();
      int end = layoutManager.d();
      int next = toPosition > fromPosition ? 1 : -1;
      View accessibilityHintView = null;

       for (int i = fromPosition; i != toPosition; i += next) {
           View child = layoutManager.a(i);
           int childStart = layoutManager.c(child);
           int childEnd = layoutManager.b(child);
           n0_2 helper = (n0_2) this.secondary;
           helper.b = start;
           helper.c = end;
           helper.d = childStart;
           helper.e = childEnd;
           // A child that passes the snapPreference check is returned at once; a zero value skips
           // that check.
           if (snapPreference != 0) {
               helper.a = snapPreference;
               if (helper.a()) {
                   return child;
               }
           }

           // Kept only as a fallback: each passing child replaces the previous one, so the last
           // match in walking order is returned when no snap match is found.
           if (accessibilityHintPosition != 0) {
               helper.a = accessibilityHintPosition;
               if (helper.a()) {
                   accessibilityHintView = child;
               }
           }
       }

      return accessibilityHintView;
   }

   /**
    * Loads the same bounds as findChildView, but checks them against the fixed flag value 24579.
    */
   public boolean canScrollToView(View child) {
      L_2 layoutManager = (L_2)this.primary;
      int start = layoutManager.e();
      int end = layoutManager.d();
      int childStart = layoutManager.c(child);
      int childEnd = layoutManager.b(child);
      n0_2 PositionToRectTraverser = (n0_2) this.secondary;
      PositionToRectTraverser.b = start;
      PositionToRectTraverser.c = end;
      PositionToRectTraverser.d = childStart;
      PositionToRectTraverser.e = childEnd;
      PositionToRectTraverser.a = 24579;
      return PositionToRectTraverser.a();
   }

  /**
   * Returns a new instance on each call, built through the no-argument constructor of the class
   * mapped to name; an unknown name, or any of the caught reflection failures after a warning log,
   * gives null.
   */
  public CctBackendFactory getBackendFactory(String name)
  {
    if (this.secondary == null)
      this.secondary = lookupBackends((Context)this.primary);
    String cctFactoryClassName = (String)((Map)this.secondary).get(name);
    if (cctFactoryClassName == null) {
      return null;
    }
    try
    {
      Class<?> clazz = Class.forName(cctFactoryClassName);
      return clazz.asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
    } catch (ClassNotFoundException e ) {
      Log.w("BackendRegistry", String.format("Class %s is not found.", new Object[] { cctFactoryClassName }), e);
    } catch (IllegalAccessException e ) {
      Log.w("BackendRegistry", String.format("Could not instantiate %s.", new Object[] { cctFactoryClassName }), e);
    } catch (InstantiationException e ) {
      Log.w("BackendRegistry", String.format("Could not instantiate %s.", new Object[] { cctFactoryClassName }), e);
    } catch (NoSuchMethodException e ) {
      Log.w("BackendRegistry", String.format("Could not instantiate %s", new Object[] { cctFactoryClassName }), e);
    } catch (InvocationTargetException e ) {
      Log.w("BackendRegistry", String.format("Could not instantiate %s", new Object[] { cctFactoryClassName }), e);
    }
    return null;
  }

   /**
   * Returns a map of backend name to backend class name from the metadata in the
   * TransportBackendDiscovery service info.
   */
  private static Map<String, String> lookupBackends(Context applicationContext)
  {
    Bundle metadata;
    try {
      PackageManager packageManager;
      if ((packageManager = applicationContext.getPackageManager()) == null) {
        Log.w("BackendRegistry", "Context has no PackageManager.");
        metadata = null;
      } else {
        ServiceInfo info = packageManager.getServiceInfo(new ComponentName(applicationContext,
          TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
        if (info == null) {
          Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
          metadata = null;
        } else {
          metadata = info.metaData;
        }
      }
    } catch (PackageManager.NameNotFoundException e1 ) {
      Log.w("BackendRegistry", "Application info not found.");
      metadata = null;
    }
    if (metadata == null) {
      Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
      return Collections.emptyMap();
    }
    HashMap<String, String> backends = new HashMap<>();
    // Only String values under keys that start with "backend:" are used; each name in the
    // comma-separated value maps to the key with its 8-character prefix removed, so key
    // backend:a.b.C with value x, y maps both x and y to a.b.C.
    for (String key : metadata.keySet()) {
      Object value = metadata.get(key);
      if (((value instanceof String)) && (key.startsWith("backend:")))
      {
        String[] names = ((String)value).split(",", -1);
        for (String part : names) {
          String name = part.trim();
          // Blank entries from doubled or trailing commas are skipped; a name listed under two
          // keys keeps whichever key is visited last.
          if (!name.isEmpty()) {
            backends.put(name, key.substring(8));
          }
        }
      }
    }
    return backends;
  }

  @Override
  public Promise loadBoolean(Object value)
  {
    Boolean flag = (Boolean) value;
    // The value must be a Boolean; the returned Promise is the one the Fetcher's queue gives back
    // for the queued FlagStep.
    return ((Fetcher)this.secondary).queue.enqueue(new FlagStep(this, flag, 0));
  }

  public void clearTempFiles()
  {
    // Only kind 8 holds temporary files; any other kind just drops both slot references.
    switch (kind)
     {
         default:
           this.primary = null;
           this.secondary = null;
           break;
     case 8:
     ArrayList<TempFile> tempFiles = (ArrayList<TempFile>)this.secondary;
     for (TempFile tempFile : tempFiles)
         {
         try {
             ServerBase.closeQuietly(tempFile.stream);
             File f = tempFile.file;
             if (!f.delete()) {
               // Throwing here sends a failed delete to the same warning log as any other failure,
               // and the loop goes on to the next file.
               throw new Exception("could not delete temporary file: " + f.getAbsolutePath());
             }
         } catch (Exception e1)
         {
             ServerBase.LOG.log(Level.WARNING, "could not delete file ", e1);
         }
     }
           // The list is emptied even when some files could not be deleted, so those entries are
           // not retried.
           tempFiles.clear();
   }

  }

   /**
    * Expects primary to be a SparseIntArray, as the kind 26 constructor sets it.
    */
   public void clearCounts() {
      ((SparseIntArray)this.primary).clear();
   }

   @Override
   public void onDataReady(Object data) {
      SourceStep step = (SourceStep) this.secondary;
      LoadEntry entry = (LoadEntry) this.primary;
      LoadEntry current = step.loadingEntry;
      // Results are ignored unless this entry is still the step's current loading entry (compared
      // by identity), so a superseded load cannot report.
      if (current != null && current == entry) {
         step = (SourceStep) this.secondary;
         entry = (LoadEntry) this.primary;
         DiskCacheStrategy cachePolicy = step.helper.cachePolicy;
         // Cacheable non-null data is parked on the step and the step is rescheduled; null or
         // non-cacheable data goes straight to onReady.
         if (data != null && cachePolicy.isDataCacheable(entry.fetcher.getDataSource())) {

            step.cachedData = data;
            step.callback.reschedule();
            return;

         }
         StepCallback callback = step.callback;
         Key sourceKey = entry.sourceKey;
         DataFetcher<?> fetcher = entry.fetcher;
         callback.onReady(sourceKey, data, fetcher, fetcher.getDataSource(), step.originalKey);
      }
   }

   @Override
   public DataSource createDataSource() {
      // Builds a fresh upstream source from the factory in secondary on every call and wraps it
      // with the context held in primary.
      DataSource source = ((DataSource.Factory)this.secondary).createDataSource();
       Context context = (Context) this.primary;
      return new DefaultDataSource(context, source);
   }

   @Override
   public void onLoadFailed(Exception error) {
      SourceStep step = (SourceStep) this.secondary;
      LoadEntry entry = (LoadEntry) this.primary;
      LoadEntry current = step.loadingEntry;
      // Uses the same identity check as onDataReady, so a failure from an entry that is no longer
      // loading is dropped.
      if (current != null && current == entry) {
         step = (SourceStep) this.secondary;
         entry = (LoadEntry) this.primary;
         StepCallback callback = step.callback;
         OriginKey originalKey = step.originalKey;
         DataFetcher<?> fetcher = entry.fetcher;
         callback.onFailed(originalKey, error, fetcher, fetcher.getDataSource());
      }
   }

   @Override
   public Promise getTask() {
       // Returns the promise without waiting: the gw task runs on the single-thread executor that
       // the context constructor's default branch stores in secondary.
       PromiseSource source = new PromiseSource();
       gw runnable = new gw(this, source, 1);
       ((ExecutorService)this.secondary).execute(runnable);
      return source.promise;
   }

  @Override
  public void onFailedToUpdateConsentInfo(String errorDescription)
    {
        MainHolderActivity activity = (MainHolderActivity)this.primary;
        // A failed consent lookup still loads the banner, by the same call the resolved statuses
        // use.
        MainHolderActivity.loadBannerAd(activity, activity, (NavController)this.secondary);
    }

  @Override
  public void onConsentInfoUpdated(ConsentStatus consentStatus) {
      if (consentStatus != null) {
          MainHolderActivity activity = (MainHolderActivity)this.primary;

          // The status ordinal is mapped through ConsentStatusMapping's table; mapped value 3 may
          // show a form, 2 records non-personalized and 1 personalized consent, and any other
          // value does nothing.
          switch(ConsentStatusMapping.$EnumSwitchMapping$0[consentStatus.ordinal()]) {
              case 3: {
                  Log.d("sm_tag", "Requesting Consent");
                  // Only when isRequestLocationInEeaOrUnknown() is true is the form built and shown; otherwise personalized
                  // consent is recorded and the banner loaded directly.
                  if(ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                      URL privacyUrl = null;
                      try {
                          privacyUrl = new URL("https://privacy-host.example/api/privacy?package_name=com.example.app");
                      } catch (MalformedURLException e) {
                          e.printStackTrace();
                      }
                      ConsentForm.Builder form = new ConsentForm.Builder(activity, privacyUrl);
                      ConsentFormHandler consentFormHandler = new ConsentFormHandler(activity, (NavController) this.secondary);
                      form.withListener(consentFormHandler);
                      form.withPersonalizedAdsOption();
                      form.withNonPersonalizedAdsOption();
                      // The form is stored on the activity and its load is started; this method
                      // does not show it.
                      activity.consentForm = form.build();
                      activity.consentForm.load();
                  } else {
                      ConsentInformation.getInstance(activity)
                              .setConsentStatus(ConsentStatus.PERSONALIZED);
                      MainHolderActivity.loadBannerAd(activity, activity, (NavController) this.secondary);
                  }
                  return;
              }
              case 2: {
                  Log.d("sm_tag", "Showing Non-Personalized ads");
                  ConsentInformation.getInstance(activity)
                          .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                  MainHolderActivity.loadBannerAd(activity, activity, (NavController) this.secondary);
                  return;
              }
              case 1: {
                  Log.d("sm_tag", "Showing Personalized ads");
                  ConsentInformation.getInstance(activity)
                          .setConsentStatus(ConsentStatus.PERSONALIZED);
                  MainHolderActivity.loadBannerAd(activity, activity, (NavController) this.secondary);
                  return;
              }
          }

      }
  }

   /**
    * Stores the current time with commit, so the result of the write is known; a failed write is
    * logged and raised as StorageException.
    */
   public static final void storeLastUsedTime(final Context context) throws StorageException {
       SharedPreferences preferences = getAppSetPreferences(context);
       long lastUsedTime = System.currentTimeMillis();
       if (!preferences.edit().putLong("app_set_id_last_used_time", lastUsedTime).commit()) {
           Log.e("AppSet", "Failed to store app set ID last used time for App " + context.getPackageName());
           throw new StorageException("Failed to store the app set ID last used time.");
       }
   }

   /**
    * Every app set value lives in this one private preferences file.
    */
   public static final SharedPreferences getAppSetPreferences(Context context) {
       return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
   }

   public void onRegisterTriggerFailed(Throwable error)  {
      TriggerScheduler scheduler = (TriggerScheduler) this.secondary;
      scheduler.checkOnWorker();
      scheduler.registering = false;

      ServiceHost host = (ServiceHost) scheduler.service;
      // Without the retry flag, pending triggers are reset and the error is logged, with no retry.
      if (!host.config.isEnabled((String) null, Flags.RETRY_FLAG)) {
          scheduler.resetTriggers();
          scheduler.logger().errorLog.logWithCause(error, "registerTriggerAsync failed with throwable");
          return;
      }
      scheduler.pendingTriggers().add((Trigger) this.primary);
      // Starting from a delay of 1, retries are scheduled after 1, 2, 4 and so on up to 64
      // seconds; the next failure finds 128, sets the delay back to 1 and schedules nothing, after
      // the trigger has been queued again.
      if (scheduler.retryDelaySeconds > 64) {
          // give up retrying for now and start over with the shortest delay
          scheduler.retryDelaySeconds = 1;
          EventLogger logger = scheduler.logger();
          LogArg appId = EventLogger.wrap(host.identity().appId());
          LogArg cause = EventLogger.wrap(error.toString());
          logger.warningLog.logPair(appId, cause, "registerTriggerAsync failed. May try later. App ID, throwable");
          return;
      }
      EventLogger logger = scheduler.logger();
      LogArg appId = EventLogger.wrap(host.identity().appId());
      LogArg delay = EventLogger.wrap(String.valueOf(scheduler.retryDelaySeconds));
      LogArg cause = EventLogger.wrap(error.toString());
      logger.warningLog.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, cause);
      int delayInSeconds = scheduler.retryDelaySeconds;
      // The retry task is created once and then reused for every later schedule.
      if (scheduler.retryTask == null) {
         scheduler.retryTask = new DelayedTask(scheduler, host, 0);
      }
      // The delay is kept in seconds and multiplied by 1000 here for the schedule call.
      scheduler.retryTask.schedule(delayInSeconds * 1000);
      // double the delay for the next attempt
      scheduler.retryDelaySeconds <<= 1;
   }

   /**
    * Walks from destination up through its parents; a matching id on a plain destination gives
    * true, while a matching graph counts only when destination is that graph's start destination,
    * otherwise the walk goes on to the graph's parents.
    */
   public boolean containsDestination(NavDestination destination) {
      Iterator iterator = SequencesKt.generateSequence(destination, NavDestination::getParent).iterator();
      while (iterator.hasNext()) {
         NavDestination it = (NavDestination) iterator.next();
         // primary holds destination ids. Each element generated from destination with
         // NavDestination::getParent is checked in order.
         if (!((Set) this.primary).contains(it.getId())) {
            continue;
         }
         if (!(it instanceof NavGraph)) {
            return true;
         }
         if (destination.getId() == NavGraph.findStartDestination((NavGraph) it).getId()) {
            return true;
         }
      }
      return false;
   }

   @Override
   public StackTraceElement[] trimStackTrace(StackTraceElement[] inputStackTrace)
  {
    // Traces of up to 1024 frames are returned unchanged, so no trimmer runs.
    if (inputStackTrace.length <= 1024) {
      return inputStackTrace;
    }
    TraceTrimmer[] trimmers = (TraceTrimmer[])this.primary;
    int count = trimmers.length;
    StackTraceElement[] stackTrace = inputStackTrace;
    // each trimmer works on the original trace until one gets it short enough
    for (int index = 0; index < count; index++)
    {
      TraceTrimmer trimmer = trimmers[index];
      if (stackTrace.length <= 1024) {
        break;
      }
      stackTrace = trimmer.trimStackTrace(inputStackTrace);
    }

    // When no trimmer got the trace under the limit, the last trimmer's result, or the input
    // itself when the array is empty, goes to the TraceReducer; for example, a 2000-frame trace
    // cut to 1500 and then to 900 returns the 900 frames without the reducer.
    if (stackTrace.length > 1024) {
    stackTrace = ((TraceReducer)this.secondary).trimStackTrace(stackTrace);
    }
    return stackTrace;
  }

  /**
   * Starts at the tail, head.prev, and moves toward the head, popping the most recently added
   * value of the first node that has one; returns null when every node is empty.
   */
  public Object evictLeastRecent() {
      Node head = (Node) this.primary;
      Node last = head.prev;
      while (!last.equals(head)) {
          int size;
          if (last.values != null) {
              size = last.values.size();
          } else {
              size = 0;
          }

          Object value = null;
          if (size > 0) {
              value = last.values.remove(size - 1);
          }

          if (value != null) {
              return value;
          }

          // set the next of the predecessor of the empty node
          last.prev.next = last.next;

          // set the predecessor of the next of the empty node
          last.next.prev = last.prev;

          ((HashMap) this.secondary).remove(last.key);
          ((PoolKey) last.key).release();
          // last.prev is still usable after unlinking because the removed node's own links are
          // left as they were.
          last = last.prev;
      }

      return null;
  }

  public void postResult(DecoderCounters result)
    {
        // the result's lock is taken once before it is handed to the handler
        synchronized (result)
        {
        }
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            // Nothing is posted when primary holds no handler.
            handler.post(new PostedTask(this, result, 1));
        }
    }

   public void notifyListenersFailed(Exception e1, boolean loadedFromTransportIndex) {
       // Drops whatever secondary held before notifying.
       this.secondary = null;
       HashSet listeners = (HashSet) this.primary;
       // The set is copied before it is cleared, so each current listener is called once, and a
       // listener added during a callback lands in the emptied set, not in this round.
       ImmutableList snapshot = ImmutableList.copyOf(listeners);
       listeners.clear();
       UnmodifiableListIterator iterator = snapshot.listIterator(0);
      while(iterator.hasNext()) {
          RequestListener requestListener = (RequestListener)iterator.next();
          // Passes code 1 when the load came from the transport index and 3 otherwise, together
          // with the error.
          requestListener.onResult(loadedFromTransportIndex ? 1 : 3, e1);
      }

   }

  public void putEntry(PoolKey key, Object value)
  {
    // Finds or creates the group for key, then pushes value onto that group's list; getEntry and
    // evictLeastRecent both take the last added value.
    Node entry = (Node)((HashMap) this.secondary).get(key);
    if (entry == null)
    {
      entry = new Node(key);
      entry.next = entry;
      entry.prev = entry;

      // link the new node in just before the head, as the last one
      Node head = (Node) this.primary;
      entry.prev = head.prev;
      entry.next = head;
      head.prev = entry;
      // entry.prev is head's old prev by now, so this makes the old tail point forward to the new
      // node, which becomes the new tail.
      entry.prev.next = entry;
      ((HashMap) this.secondary).put(key, entry);
    } else {
      // The map keeps the key object it first received, so the caller's equal key is released.
      key.release();
    }
    if (entry.values == null) {
      entry.values = new ArrayList<>();
    }
    entry.values.add(value);
  }

  public Object getEntry(PoolKey key)
  {
    // Finds or creates the node for key and moves it to the front, just after the head, so
    // recently used groups are evicted last; returns the group's most recently added value, or
    // null.
    Node entry = (Node) ((HashMap)this.secondary).get(key);
    if (entry == null) {
      entry = new Node(key);
      ((HashMap) this.secondary).put(key, entry);
    } else {
      key.release();
    }
    // Unlinks the node from its current place before reinserting it after the head.
    entry.prev.next = entry.next;
    entry.next.prev = entry.prev;

    // move the node right behind the head
    entry.prev = (Node) this.primary;
    // Reads head.next before the two writes below change it.
    entry.next = entry.prev.next;
    entry.next.prev = entry;
    entry.prev.next = entry;

    int size;
    if (entry.values != null) {
      size = entry.values.size();
    } else {
      size = 0;
    }
    Object o;
    if (size > 0) {
      o = entry.values.remove(size - 1);
    } else {
      o = null;
    }
    return o;
  }

    @Override
    public String toString()
    {
        // Kind 22 prints the two Insets as lower and upper bounds, kind 25 lists each group from
        // front to tail as {key:count}, and any other kind uses Object.toString.
        switch (this.kind) {
            case 22:
                return new StringBuilder("Bounds{lower=").append((Insets)this.primary).append(" upper=").append((Insets) this.secondary).append("}").toString();
            default:
                return super.toString();
            case 25:
                StringBuilder sb2 = new StringBuilder("GroupedLinkedMap( ");
                Node head = (Node)this.primary;
                boolean hasAtLeastOneItem = false;
                for (Node cur = head.next; !cur.equals(head); cur = cur.next) {
                    hasAtLeastOneItem = true;
                    sb2.append('{').append(cur.key).append(':');
                    int size;
                    if (cur.values != null) {
                        size = cur.values.size();
                    } else {
                        size = 0;
                    }
                    sb2.append(size);
                    sb2.append("}, ");
                }

                if (hasAtLeastOneItem) {
                    // Drops the trailing ", " after the last group; groups a with 2 values and b
                    // with none give GroupedLinkedMap( {a:2}, {b:0} ), while an empty map gives
                    // GroupedLinkedMap(  ).
                    sb2.delete(sb2.length() - 2, sb2.length());
                }

                return sb2.append(" )").toString();
        }
    }

   public void recordValue(String value) {
      // A missing start time means no reset has happened yet, so the state is reset before the
      // first value is counted.
      if (((PreferenceStore) this.secondary).preferences.getLong((String)this.primary + ":start", 0L) == 0L) {
         this.resetCounter();
      }

      if (value == null) {
         // null is stored as an empty string.
         value = "";
      }

      synchronized(this){
         long count = ((PreferenceStore) this.secondary).preferences.getLong((String)this.primary + ":count", 0L);
         // The first value after a reset is always kept, and the count becomes 1.
         if (count <= 0L) {
            SharedPreferences.Editor editor = ((PreferenceStore) this.secondary).preferences.edit();
            editor.putString((String)this.primary + ":value", value);
            editor.putLong((String)this.primary + ":count", 1L);
            editor.apply();
         } else {
            // Masking the sign bit leaves a value from 0 to Long.MAX_VALUE; with count 2, newCount
            // is 3 and the threshold is MAX_VALUE / 3, so the third value replaces the stored one
            // roughly a third of the time, leaving each of the three about equally likely to be
            // kept.
            long random = UUID.randomUUID().getMostSignificantBits();
            long newCount = count + 1L;
            long threshold = Long.MAX_VALUE / newCount;
            SharedPreferences.Editor editor = ((PreferenceStore) this.secondary).preferences.edit();
            // keep the new value with a chance of one in newCount
            if ((random & Long.MAX_VALUE) < threshold) {
               editor.putString((String)this.primary + ":value", value);
            }

            editor.putLong((String)this.primary + ":count", newCount);
            editor.apply();
         }
      }
   }

   /**
    * Removes count and value and stamps start with the current time, using commit where
    * recordValue uses apply.
    */
   public void resetCounter() {
      PreferenceStore store = (PreferenceStore)this.secondary;
      long now = System.currentTimeMillis();
      SharedPreferences.Editor editor = store.preferences.edit();
      String prefix = (String)this.primary;
      editor.remove(prefix + ":count");
      editor.remove(prefix + ":value");
      editor.putLong(prefix + ":start", now);
      editor.commit();
   }

   public void onRequestChanged(com.bumptech.glide.d_2 request) {
      ((O)this.primary).h(request);
      // After the call on primary, a leaf is added to the index directly and a wrapped entry by
      // its content; any other type is not added to the index.
      if (request instanceof LeafEntry) {
         ((EntryIndex)this.secondary).addLeaf((LeafEntry)request);
      } else if (request instanceof WrappedEntry) {
         ((EntryIndex)this.secondary).addContent(((WrappedEntry)request).content);
      }

   }

}
