/*
 * A multi-purpose delegate whose integer kind, fixed at construction, decides how the untyped
 * target and state fields are read and which branch of each callback runs. Its groups of behaviour
 * are: a cross-process file lock and a persisted installation record on disk; a camera map and a
 * use-case attach map; forwarding of a wrapped camera session that stamps a tag bundle onto each
 * request; validation of an HTTP header list; propagation of subchannel connectivity state; and
 * handling of API responses for order, party, farmer and login screens. Methods cast the fields to
 * the types they expect without checking kind, so an instance must be built with the constructor
 * and kind that match the methods it will receive. Some methods change the fields as they run:
 * buildCaptureResult clears state, and getInstallationFile fills target lazily.
 */
package app.net;

import app.core.PreferenceStore;
import app.core.RequestSource;
import app.core.ResultListener;
import app.core.CameraSession;
import app.core.AttachStateBuilder;
import app.core.UseCaseDefinition;
import app.core.TagBundle;
import app.core.UseCaseAttachInfo;
import app.core.ResponseLogger;

import app.dialog.EmployeeDialogClickListener;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ErrorDialog;
import app.callback.CancelCallback;
import app.dialog.PlanActionCallback;

import app.ui2.EventDispatcher;
import app.ui2.DispatchListener;
import app.ui2.NewPartyDialog;

import app.util.StringUtils;
import app.util.ResultCallback;
import app.util.AppUtils;

import app.util2.ForwardingCallback;
import app.runner.CloseableSink;
import app.runner.ExecutorHolder;
import app.camera.config.CaptureConfigWrapper;
import app.capture.FrameMetadata;
import app.data.SharedState;
import app.order.ui.OrderFragment;
import app.order.ui.OrderEntryFragment;
import app.listener.FormUtils;
import app.adapter.HeaderBuilder;

import app.tasks.TaskHolder;
import app.request.RequestBody;
import app.installation.InstallationRecord;
import app.identity.InstallationIdentity;
import app.text.EditableFactory;
import app.text.TextWatcherAdapter;
import app.cameras.CameraSet;
import app.channel.pool.ManagedChannel;
import app.channel.pool.SubchannelPool;
import app.channel.pool.SubchannelRef;
import androidx.core.util.Preconditions;
import app.enums.UrlBuilder;
import app.function.Mapper;
import app.future.ErrorCallback;
import app.api.ApiClient;
import app.http.HeaderMap;
import app.log.Logger2;
import app.channel.Subchannel;
import app.channel.StateListener;
import app.channel.ConnectivityState;
import app.channel.SubchannelState;
import app.channel.SubchannelKey;
import app.channel.AddressKey;
import app.camera.CameraCaptureException;
import app.camera.CameraRepositoryException;
import app.camera.CameraRepositoryError;
import app.camera.CaptureRequest;
import app.camera.CaptureResult2;
import app.camera.IntentBuilder;

import androidx.lifecycle.MutableLiveData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.widget.EditText;

import com.employee.order.Add_Order_Activity_5;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.Farm_MoreInfo_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.LoginActivity;
import com.employee.tracker.WebView_Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared delegate whose behaviour is selected by {@link #kind}; the meaning of
 * {@link #target} and {@link #state} depends on that kind.
 */
public final class TaggedDelegate implements CloseableSink, CameraSession, OnCompleteListener, StateListener, ResultCallback, PlanActionCallback {
   /**
    * Chooses the branch in the multi-kind callbacks and the layout of the two fields. Kinds seen
    * here include 1, 3 and 5 (future callbacks), 9 (use-case attach map), 10 (file lock), 12
    * (request with headers), 14 (installation file), 17 (channel state), 19 (text watcher) and 20
    * to 27 (screen responses). The login handler is the default branch.
    */
   public final int kind;
   /**
    * Its meaning depends on kind. Examples are the HeaderMap read by addHeader, the LinkedHashMap
    * of attach info or cameras, the FileLock for kind 10, the InstallationIdentity for kind 14,
    * and the screen object for response kinds.
    */
   public Object state;
   /**
    * The partner of state. Examples are the wrapped CameraSession, the lock object that guards the
    * camera map, the FileChannel for kind 10, the lazily built installation File, and the string
    * or parameter map used by response handlers.
    */
   public Object target;

   /**
    * Kind 8 starts with a live-data holder and a HashMap, and kind 16 with two AtomicLong
    * counters. Any other kind gets a plain lock object as target and an empty LinkedHashMap as
    * state, which is the layout addCameras and snapshotValues synchronize on and fill.
    */
   public TaggedDelegate(int kind) {
      this.kind = kind;
      switch (kind) {
         case 8:
            this.target = new MutableLiveData();
            this.state = new HashMap();
            break;
         case 16:
            this.target = new AtomicLong();
            this.state = new AtomicLong();
            break;
         default:
            this.target = new Object();
            this.state = new LinkedHashMap();
            new HashSet();
            break;
      }
   }

   /**
    * Blocks in FileChannel.lock until this process holds an exclusive lock on the file. It returns
    * a kind-10 delegate holding the channel as target and the lock as state, which releaseLock
    * later undoes. On failure it releases whatever was obtained and returns null, so callers must
    * check for null before releasing.
    */
   public static TaggedDelegate acquireLock(Context context) {
      FileChannel channel = null;
      FileLock lock = null;
      try {
         // The file name is fixed and sits in the app's files directory, so every process of the
         // app contends on the same file.
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = new RandomAccessFile(file, "rw").getChannel();
         lock = channel.lock();
         return new TaggedDelegate(10, channel, lock);
      } catch (IOException | Error | OverlappingFileLockException error) {
         Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
         if (lock != null) {
            try {
               lock.release();
            } catch (IOException ignored) {
            }
         }
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }
         return null;
      }
   }

   /**
    * Under the target lock, maps each camera id to the camera returned by the set, so ids already
    * present are overwritten. A CameraRepositoryError is rethrown as the checked
    * CameraRepositoryException, and cameras added before the failing id stay in the map.
    */
   public void addCameras(CameraSet cameraSet) throws CameraRepositoryException {
      synchronized (this.target) {
         try {
            // Copying into a LinkedHashSet drops duplicate ids while keeping first-seen order. For
            // example, [a, b, a] is visited as a, b.
            for (String cameraId : new LinkedHashSet<String>(cameraSet.cameraIds)) {
               Logger2.debug("CameraRepository", "Added camera: " + cameraId);
               ((LinkedHashMap) this.state).put(cameraId, cameraSet.getCamera(cameraId));
            }
         } catch (CameraRepositoryError error) {
            throw new CameraRepositoryException(error);
         }
      }
   }

   @Override
   public void addListener(ResultListener listener, Executor executor) {
      // The listener is wrapped in an adapter that also refers to this delegate before it is
      // registered on the wrapped session with the same executor.
      ListenerAdapter adapter = new ListenerAdapter(0, this, listener);
      ((CameraSession) this.target).addListener(adapter, executor);
   }

   /**
    * Stores headers as a flat list that alternates name and value. The name must be non-empty, and
    * every character of both name and value must lie in 0x20..0x7E. A name already present,
    * compared case-insensitively, is replaced rather than duplicated.
    */
   public void addHeader(String name, String value) {
      HeaderMap headers = (HeaderMap) this.state;
      if (name.isEmpty()) {
         throw new IllegalArgumentException("name is empty");
      }
      int nameLength = name.length();
      for (int i = 0; i < nameLength; i++) {
         char ch = name.charAt(i);
         // Control characters such as tab (0x09) or newline (0x0a) are rejected, as is any
         // non-ASCII character. The message shows the code as, for example, 0x0a, together with
         // the index of that character.
         if (ch <= '\u001f' || ch >= '\u007f') {
            String message = String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s",
                  Integer.valueOf(ch), Integer.valueOf(i), name);
            throw new IllegalArgumentException(message);
         }
      }
      if (value == null) {
         throw new IllegalArgumentException("value == null");
      }
      int valueLength = value.length();
      for (int i = 0; i < valueLength; i++) {
         char ch = value.charAt(i);
         if (ch <= '\u001f' || ch >= '\u007f') {
            String message = String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s",
                  Integer.valueOf(ch), Integer.valueOf(i), value);
            throw new IllegalArgumentException(message);
         }
      }
      // Drop every earlier name/value pair with the same name before appending.
      ArrayList namesAndValues = headers.namesAndValues;
      // After a pair is removed at i, the step back by 2 and the loop's step forward by 2
      // re-examine the same index, which now holds the next name. Example: [Accept, a, accept, b]
      // with name "ACCEPT" removes both pairs, leaving an empty list before the append.
      for (int i = 0; i < namesAndValues.size(); i += 2) {
         if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
            namesAndValues.remove(i);
            namesAndValues.remove(i);
            i -= 2;
         }
      }
      namesAndValues.add(name);
      // Trimming happens after validation, so surrounding spaces pass the check but are not
      // stored. For example, " gzip " is stored as "gzip".
      namesAndValues.add(value.trim());
   }

   /**
    * Adds the definition of each attached entry, in the map's insertion order, and logs the
    * attached names. Target holds the camera id here, as set by the kind-9 constructor.
    */
   public AttachStateBuilder collectAttachState() {
      AttachStateBuilder builder = new AttachStateBuilder();
      ArrayList<String> names = new ArrayList<>();
      for (Map.Entry<String, UseCaseAttachInfo> entry : ((LinkedHashMap<String, UseCaseAttachInfo>) this.state).entrySet()) {
         UseCaseAttachInfo info = entry.getValue();
         if (info.attached) {
            builder.add(info.definition);
            names.add(entry.getKey());
         }
      }
      Logger2.debug("UseCaseAttachState", "All use case: " + names + " for camera: " + (String) this.target);
      return builder;
   }

   @Override
   public void close() {
      ((CameraSession) this.target).close();
   }

   /**
    * Takes the next request from the wrapped session and hands it to buildCaptureResult, which
    * attaches the pending tag. The same path is used by nextRequest.
    */
   @Override
   public CaptureRequest acquireRequest() {
      return this.buildCaptureResult(((CameraSession) this.target).acquireRequest());
   }

   /**
    * A null request passes through without consuming the pending state. Otherwise a pending
    * LoadingState must be present in state, or checkState throws IllegalStateException. The tag
    * key and the first tag value become a single-entry TagBundle, which is placed in frame
    * metadata with the request's timestamp and size.
    */
   public CaptureResult2 buildCaptureResult(CaptureRequest request) {
      if (request == null) {
         return null;
      }
      Preconditions.checkState((LoadingState) this.state != null, "Pending request should not be null");
      LoadingState pending = (LoadingState) this.state;
      // The tag value list must hold at least one element, and only element 0 is used.
      Pair pair = new Pair<>(pending.tagKey, pending.tagValues.get(0));
      TagBundle empty = TagBundle.EMPTY;
      ArrayMap map = new ArrayMap<>();
      map.put((String) pair.first, pair.second);
      TagBundle bundle = new TagBundle(map);
      // Clearing state makes each pending tag apply to one request only. A second non-null request
      // without a new pending state fails the check above.
      this.state = null;
      return new CaptureResult2(request, new Size(request.getWidth(), request.getHeight()),
            new CaptureConfigWrapper(new FrameMetadata(null, bundle, request.getInfo().getTimestamp())));
   }

   /**
    * This getter, like those that follow it, forwards to the wrapped session unchanged.
    */
   @Override
   public int getCount() {
      return ((CameraSession) this.target).getCount();
   }

   @Override
   public int getIndex() {
      return ((CameraSession) this.target).getIndex();
   }

   @Override
   public int getPriority() {
      return ((CameraSession) this.target).getPriority();
   }

   @Override
   public int getSize() {
      return ((CameraSession) this.target).getSize();
   }

   @Override
   public Surface getSurface() {
      return ((CameraSession) this.target).getSurface();
   }

   /**
    * Once a task completes, with any outcome, this removes its completion source from the holder's
    * pending collection. The removal is done under the holder's own lock so that it does not race
    * with other users of that collection.
    */
   @Override
   public void onComplete(Task task) {
      TaskHolder holder = (TaskHolder) this.target;
      TaskCompletionSource source = (TaskCompletionSource) this.state;
      synchronized (holder.lock) {
         holder.pending.remove(source);
      }
   }

   @Override
   public void onDismiss4() {
   }

   /**
    * Each kind hides its screen's loader if it is showing. Kinds 20 to 25 stop there. Kind 26
    * shows a Cancel/Retry dialog, and kind 27 shows a single OK dialog. The default treats state
    * as LoginActivity, shows a Cancel/Retry dialog and logs the failed authentication call.
    */
   @Override
   public void onError(int code, String message) {
      switch (this.kind) {
         case 20: {
            OrderFragment fragment = (OrderFragment) this.state;
            Dialog dialog = fragment.progressHelper;
            // The isShowing check means a loader that is already hidden, or was never created, is
            // left alone.
            if (dialog != null && dialog.isShowing()) {
               fragment.progressHelper.dismissLoader();
            }
            break;
         }
         case 21: {
            OrderEntryFragment fragment = (OrderEntryFragment) this.state;
            Dialog dialog = fragment.localDatabase;
            if (dialog != null && dialog.isShowing()) {
               fragment.localDatabase.dismissLoader();
            }
            break;
         }
         case 22: {
            Add_Order_Activity_5 activity = (Add_Order_Activity_5) this.state;
            Dialog dialog = activity.dialogHelper;
            if (dialog != null && dialog.isShowing()) {
               activity.dialogHelper.dismissLoader();
            }
            break;
         }
         case 24: {
            Add_Order_Activity activity = (Add_Order_Activity) this.state;
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismissLoader();
            }
            break;
         }
         case 25: {
            Add_Order_Activity_2 activity = (Add_Order_Activity_2) this.state;
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismissLoader();
            }
            break;
         }
         case 26: {
            NewPartyDialog partyDialog = (NewPartyDialog) this.state;
            Dialog dialog = partyDialog.apiHelper;
            if (dialog != null && dialog.isShowing()) {
               partyDialog.apiHelper.dismissLoader();
            }
            Activity activity = partyDialog.activity;
            // The retry listener keeps a reference to this delegate, so pressing Retry can reach
            // back into the same request context.
            DispatchListener listener = new DispatchListener(this, 28);
            new ErrorDialog(activity, code, message, "Cancel", "Retry", listener).show();
            break;
         }
         case 27: {
            Farmer_Activity activity = (Farmer_Activity) this.state;
            Dialog dialog = activity.api;
            if (dialog != null && dialog.isShowing()) {
               activity.api.dismissLoader();
            }
            CancelCallback callback = new CancelCallback(13);
            Farmer_Activity owner = (Farmer_Activity) this.state;
            // The empty negative label is passed so that only the OK button is offered.
            new ErrorDialog(owner, code, message, "", "OK", callback).show();
            break;
         }
         default: {
            EventDispatcher retry = new EventDispatcher(this, 1);
            LoginActivity activity = (LoginActivity) this.state;
            new ErrorDialog(activity, code, message, "Cancel", "Retry", retry).show();
            // The logged URL is the base URL configured for the app followed by the fixed
            // authentication path.
            String url = AppUtils.getBaseUrl(((LoginActivity) this.state).getApplicationContext())
                  + "WSRest/KCaller.svc/AuthenticateEmployee";
            // In the login branch, target holds the request parameter map, and its toString form
            // is logged as the parameters.
            String params = ((HashMap) this.target).toString();
            ((LoginActivity) this.state).logRequest(url, params, "", message, code);
            break;
         }
      }
   }

   /**
    * Kinds 1 and 3 clear a pending LoadingState only if it is still the one this delegate was
    * created for, compared by identity. This keeps a failure of an older request from clearing a
    * newer one. Kind 5 reports capture failures, and any other kind passes the error to an
    * ErrorCallback.
    */
   @Override
   public void onFailure(Throwable error) {
      switch (this.kind) {
         case 1: {
            IntentBuilder.check();
            CountryTaxLoader loader = (CountryTaxLoader) this.state;
            LoadingState current = (LoadingState) loader.pending;
            if ((LoadingState) this.target == current) {
               loader.pending = null;
            }
            break;
         }
         case 3: {
            IntentBuilder.check();
            // For kind 3, the owner is another TaggedDelegate whose target field holds its current
            // pending state.
            TaggedDelegate owner = (TaggedDelegate) this.state;
            LoadingState current = (LoadingState) owner.target;
            if ((LoadingState) this.target == current) {
               owner.target = null;
            }
            break;
         }
         case 5:
            // When the item sink is cancelled, nothing is reported and the request is not
            // completed.
            if (!((ItemSink) ((TaggedDelegate) this.target).state).cancelled) {
               ActionListener3 listener = (ActionListener3) this.state;
               // An existing CameraCaptureException is passed on as it is. Any other error is
               // wrapped with a fixed message, so the consumer always receives a
               // CameraCaptureException.
               if (error instanceof CameraCaptureException) {
                  AddItemListener itemListener = listener.callback;
                  CameraCaptureException exception = (CameraCaptureException) error;
                  IntentBuilder.check();
                  ((ConsumerHolder) itemListener.holder).consumer.accept(exception);
               } else {
                  AddItemListener itemListener = listener.callback;
                  CameraCaptureException exception = new CameraCaptureException("Failed to submit capture request", error);
                  IntentBuilder.check();
                  ((ConsumerHolder) itemListener.holder).consumer.accept(exception);
               }
               // The request is completed only after the consumer has been told of the failure.
               listener.request.complete();
            }
            break;
         default:
            ((ErrorCallback) this.target).setException(error);
            break;
      }
   }

   @Override
   public void onLater() {
   }

   /**
    * Kind 17 always records the latest state on the channel but forwards it to the listener only
    * while the channel is not shut down. The default branch handles a subchannel that belongs to a
    * pool.
    */
   @Override
   public void onStateChanged(SubchannelState info) {
      switch (this.kind) {
         case 17: {
            ManagedChannel channel = (ManagedChannel) this.state;
            channel.lastState = info;
            if (!channel.shutdown) {
               ((StateListener) this.target).onStateChanged(info);
            }
            break;
         }
         default: {
            SubchannelPool pool = (SubchannelPool) this.state;
            HashMap subchannels = pool.subchannels;
            Subchannel subchannel = (Subchannel) this.target;
            SubchannelKey key = subchannel.getKey();
            // Looks up the pool's subchannel for these addresses with empty attributes. If a
            // different subchannel, or none, is stored there, this one is stale and the update is
            // ignored.
            if (subchannels.get(new SubchannelKey(key.addresses, AddressKey.EMPTY)) == subchannel) {
               ConnectivityState current = info.state;
               ConnectivityState failure = ConnectivityState.TRANSIENT_FAILURE;
               ConnectivityState idle = ConnectivityState.IDLE;
               // On TRANSIENT_FAILURE or IDLE the pool's helper is asked to refresh, and an IDLE
               // subchannel is also told to connect again.
               if (current == failure || current == idle) {
                  pool.helper.refresh();
               }
               ConnectivityState newState = info.state;
               if (newState == idle) {
                  subchannel.connect();
               }
               SubchannelRef ref = SubchannelPool.stateRef(subchannel);
               // A failed subchannel keeps reporting failure until it is ready again.
               if (!((SubchannelState) ref.value).state.equals(failure)
                     || !newState.equals(ConnectivityState.CONNECTING) && !newState.equals(idle)) {
                  ref.value = info;
                  pool.update();
               }
            }
            break;
         }
      }
   }

   /**
    * Kinds 1 and 3 do nothing on success, and kind 5 completes its request. Any other kind expects
    * an ErrorCallback in target and a Mapper in state, and delivers the mapped result.
    */
   @Override
   public void onSuccess(Object result) {
      switch (this.kind) {
         case 1:
            break;
         case 3:
            break;
         case 5:
            ((ActionListener3) this.state).request.complete();
            break;
         default: {
            ErrorCallback callback = (ErrorCallback) this.target;
            try {
               // Anything the mapper throws, Errors included, completes the callback exceptionally
               // instead of reaching the caller.
               callback.set(((Mapper) this.state).map(result));
            } catch (Throwable error) {
               callback.setException(error);
            }
            break;
         }
      }
   }

   @Override
   public void pause() {
      ((CameraSession) this.target).pause();
   }

   /**
    * Undoes acquireLock by releasing the lock before closing its channel. An IOException is logged
    * and not rethrown.
    */
   public void releaseLock() {
      try {
         ((FileLock) this.state).release();
         ((FileChannel) this.target).close();
      } catch (IOException error) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", error);
      }
   }

   @Override
   public CaptureRequest nextRequest() {
      return this.buildCaptureResult(((CameraSession) this.target).nextRequest());
   }

   /**
    * Asks the HomeActivity in state to request the permissions stored in target. Request code 7 is
    * the value its permission result callback will receive.
    */
   @Override
   public void onRetry() {
      String[] permissions = (String[]) this.target;
      ((HomeActivity) this.state).requestPermissions(permissions, 7);
   }

   /**
    * Each response kind pairs a screen in state with a string in target. For the order kinds 20 to
    * 25, target is appended to a URL prefix taken from the screen.
    */
   @Override
   public void onSuccess2(String response) {
      switch (this.kind) {
         // Hides the loader, then on a successful response parses the data into a list of maps and
         // reads the first one. It opens the receipt page in WebView_Activity and finishes the
         // host activity. PDFNAME joins OrderNo and Sell_To; for example, A1 and B2 give A1_B2. An
         // empty list leaves the screen open with nothing started.
         case 20: {
            OrderFragment fragment = (OrderFragment) this.state;
            fragment.progressHelper.dismissLoader();
            if (AppUtils.isSuccess(response)) {
               String data = StringUtils.normalize(AppUtils.getData(response));
               Log.e("OrdersDetails", "=".concat(data));
               ArrayList list = AppUtils.parseMapList(data, "");
               if (list.size() > 0) {
                  HashMap map = (HashMap) list.get(0);
                  Log.e("OrderInfoDetails", "=" + map);
                  String shareText = StringUtils.asString(map.get("ShareText"));
                  String pdfName = StringUtils.asString(map.get("OrderNo")) + "_" + StringUtils.asString(map.get("Sell_To"));
                  Log.e("Map", "=" + map.toString());
                  // The page URL is the fragment's reportUrl followed by the target string.
                  String pageUrl = fragment.reportUrl + (String) this.target;
                  Intent intent = new Intent(fragment.requireActivity(), WebView_Activity.class);
                  intent.putExtra("PAGEURL", pageUrl);
                  intent.putExtra("TITLE", "Order Receipt");
                  intent.putExtra("ShareText", shareText);
                  intent.putExtra("PDFNAME", pdfName);
                  fragment.startActivity(intent);
                  // Finishing the hosting activity removes the order form from the back stack, so
                  // Back does not return to it.
                  fragment.requireActivity().finish();
               }
            }
            break;
         }
         // This branch is the same flow as kind 20 but uses OrderEntryFragment's loader, with its
         // fileName field as the URL prefix.
         case 21: {
            OrderEntryFragment fragment = (OrderEntryFragment) this.state;
            fragment.localDatabase.dismissLoader();
            if (AppUtils.isSuccess(response)) {
               String data = StringUtils.normalize(AppUtils.getData(response));
               Log.e("OrdersDetails", "=".concat(data));
               ArrayList list = AppUtils.parseMapList(data, "");
               if (list.size() > 0) {
                  HashMap map = (HashMap) list.get(0);
                  Log.e("OrderInfoDetails", "=" + map);
                  String shareText = StringUtils.asString(map.get("ShareText"));
                  String pdfName = StringUtils.asString(map.get("OrderNo")) + "_" + StringUtils.asString(map.get("Sell_To"));
                  Log.e("Map", "=" + map.toString());
                  String pageUrl = fragment.fileName + (String) this.target;
                  Intent intent = new Intent(fragment.requireActivity(), WebView_Activity.class);
                  intent.putExtra("PAGEURL", pageUrl);
                  intent.putExtra("TITLE", "Order Receipt");
                  intent.putExtra("ShareText", shareText);
                  intent.putExtra("PDFNAME", pdfName);
                  fragment.startActivity(intent);
                  fragment.requireActivity().finish();
               }
            }
            break;
         }
         // This branch is the same flow as kind 20 for Add_Order_Activity_5, with orderNote as the
         // URL prefix. The activity itself is finished.
         case 22: {
            Add_Order_Activity_5 activity = (Add_Order_Activity_5) this.state;
            activity.dialogHelper.dismissLoader();
            if (AppUtils.isSuccess(response)) {
               String data = StringUtils.normalize(AppUtils.getData(response));
               Log.e("OrdersDetails", "=".concat(data));
               ArrayList list = AppUtils.parseMapList(data, "");
               if (list.size() > 0) {
                  HashMap map = (HashMap) list.get(0);
                  Log.e("OrderInfoDetails", "=" + map);
                  String shareText = StringUtils.asString(map.get("ShareText"));
                  String pdfName = StringUtils.asString(map.get("OrderNo")) + "_" + StringUtils.asString(map.get("Sell_To"));
                  Log.e("Map", "=" + map.toString());
                  String pageUrl = activity.orderNote + (String) this.target;
                  Intent intent = new Intent(activity, WebView_Activity.class);
                  intent.putExtra("PAGEURL", pageUrl);
                  intent.putExtra("TITLE", "Order Receipt");
                  intent.putExtra("ShareText", shareText);
                  intent.putExtra("PDFNAME", pdfName);
                  activity.startActivity(intent);
                  activity.finish();
               }
            }
            break;
         }
         // This branch is the same flow as kind 20 for Add_Order_Activity, with its reportUrl as
         // the URL prefix.
         case 24: {
            Add_Order_Activity activity = (Add_Order_Activity) this.state;
            activity.progressDialog.dismissLoader();
            if (AppUtils.isSuccess(response)) {
               String data = StringUtils.normalize(AppUtils.getData(response));
               Log.e("OrdersDetails", "=".concat(data));
               ArrayList list = AppUtils.parseMapList(data, "");
               if (list.size() > 0) {
                  HashMap map = (HashMap) list.get(0);
                  Log.e("OrderInfoDetails", "=" + map);
                  String shareText = StringUtils.asString(map.get("ShareText"));
                  String pdfName = StringUtils.asString(map.get("OrderNo")) + "_" + StringUtils.asString(map.get("Sell_To"));
                  Log.e("Map", "=" + map.toString());
                  String pageUrl = activity.reportUrl + (String) this.target;
                  Intent intent = new Intent(activity, WebView_Activity.class);
                  intent.putExtra("PAGEURL", pageUrl);
                  intent.putExtra("TITLE", "Order Receipt");
                  intent.putExtra("ShareText", shareText);
                  intent.putExtra("PDFNAME", pdfName);
                  activity.startActivity(intent);
                  activity.finish();
               }
            }
            break;
         }
         // This branch is the same flow as kind 20 for Add_Order_Activity_2, with searchKeyword as
         // the URL prefix.
         case 25: {
            Add_Order_Activity_2 activity = (Add_Order_Activity_2) this.state;
            activity.progressDialog.dismissLoader();
            if (AppUtils.isSuccess(response)) {
               String data = StringUtils.normalize(AppUtils.getData(response));
               Log.e("OrdersDetails", "=".concat(data));
               ArrayList list = AppUtils.parseMapList(data, "");
               if (list.size() > 0) {
                  HashMap map = (HashMap) list.get(0);
                  Log.e("OrderInfoDetails", "=" + map);
                  String shareText = StringUtils.asString(map.get("ShareText"));
                  String pdfName = StringUtils.asString(map.get("OrderNo")) + "_" + StringUtils.asString(map.get("Sell_To"));
                  Log.e("Map", "=" + map.toString());
                  String pageUrl = activity.searchKeyword + (String) this.target;
                  Intent intent = new Intent(activity, WebView_Activity.class);
                  intent.putExtra("PAGEURL", pageUrl);
                  intent.putExtra("TITLE", "Order Receipt");
                  intent.putExtra("ShareText", shareText);
                  intent.putExtra("PDFNAME", pdfName);
                  activity.startActivity(intent);
                  activity.finish();
               }
            }
            break;
         }
         case 26: {
            NewPartyDialog partyDialog = (NewPartyDialog) this.state;
            // This call hides the loader, logs the response and returns the new party id. A value
            // above zero counts as success.
            int partyId = ResponseLogger.dismissAndLogResult(partyDialog.apiHelper, "=", response, "NewParty", response);
            // On success, the new dealer's id and the name held in target are passed to the
            // employee selection dialog's callback after both dialogs are dismissed. Otherwise the
            // server's message is shown as a toast.
            if (partyId > 0) {
               Context context = partyDialog.activity;
               AppUtils.showToast(1, context, context.getResources().getString(2131887248));
               partyDialog.dismiss();
               ForwardingCallback forwarding = partyDialog.dialogFactory;
               HashMap map = new HashMap<>();
               map.put("DealerID", partyId);
               map.put("DealerCompanyName", (String) this.target);
               // The click listener, and through it the selection dialog, are reached through the
               // forwarding callback's target.
               EmployeeDialogClickListener clickListener = (EmployeeDialogClickListener) forwarding.target;
               clickListener.dialog.dismiss();
               EmployeeSelectDialog selectDialog = clickListener.dialog;
               selectDialog.callback.onDetailsLoaded(map, selectDialog.userInfo);
            } else {
               String message = StringUtils.normalize(AppUtils.getMessage(response));
               AppUtils.showToast(1, partyDialog.activity, message);
            }
            break;
         }
         case 27: {
            ResponseLogger.log("=", response, "Result");
            Farmer_Activity activity = (Farmer_Activity) this.state;
            activity.api.dismissLoader();
            if (AppUtils.getResultCode(response) > 0
                  && (SharedState.items = AppUtils.parseArray(StringUtils.normalize(AppUtils.getData(response)))).size() > 0) {
               String agronomy = activity.getResources().getString(2131886313);
               // Target holds the label of the option the user chose. It is matched against string
               // resources to pick the next screen.
               String selection = (String) this.target;
               Intent intent;
               if (selection.equals(agronomy)) {
                  intent = new Intent(activity, Agronomy_Visit_Activity.class);
               } else if (selection.equals(activity.getResources().getString(2131886316))) {
                  intent = new Intent(activity, Farm_MoreInfo_Activity.class);
               } else if (selection.equals(activity.getResources().getString(2131886315))) {
                  intent = new Intent(activity, Farmer_Field_Inspection_Activity.class);
               } else {
                  if (!selection.equals(activity.getResources().getString(2131886318))) {
                     // A label that matches none of the four options starts nothing.
                     return;
                  }
                  intent = new Intent(activity, Farmer_PickingDrying_Activity.class);
               }
               activity.startActivity(intent);
            } else {
               AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886810));
            }
            break;
         }
         // Login response handling. The result code comes from the logger, and the user id comes
         // from CurrentUserID, which falls back to 0 if the field is missing or the JSON does not
         // parse. Both values must be above zero to continue.
         default: {
            int result = ResponseLogger.logResult("=", response, "sResult", response);
            int userId;
            try {
               JSONObject object = new JSONObject(response);
               if (object.has("CurrentUserID")) {
                  userId = object.getInt("CurrentUserID");
               } else {
                  userId = 0;
               }
            } catch (JSONException error) {
               error.printStackTrace();
               userId = 0;
            }
            LoginActivity activity = (LoginActivity) this.state;
            if (result > 0 && userId > 0) {
               // The shared preferences are opened in mode 0, which is private mode, and are also
               // kept in the static AppUtils.preferences.
               SharedPreferences.Editor editor = (AppUtils.preferences = activity.getApplicationContext()
                     .getSharedPreferences("Session", 0)).edit();
               editor.putInt("UID", userId);
               editor.apply();
               String token = StringUtils.normalize(AppUtils.getMessage(response));
               AppUtils.saveValue(activity.getApplicationContext(), token, "Token");
               AppUtils.saveValue(activity.getApplicationContext(), activity.username, "Username");
               AppUtils.saveValue(activity.getApplicationContext(), activity.password, "Password");
               HashMap map = new HashMap<>();
               map.put("Code", AppUtils.getValue(activity.getApplicationContext(), "Username"));
               map.put("Pwd", AppUtils.getValue(activity.getApplicationContext(), "Password"));
               // The profile request reads the username and password back from the values saved
               // just above, then sends a request whose response ApiClient handles. The loader
               // stays visible on this path.
               String body = AppUtils.buildRequest("MYEMPLOYEEPROFILE", map);
               HashMap headers = FormUtils.createHeaders("=", body, "BodyParameter", "AuthKey", "");
               new ApiRequest(activity.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, body,
                     new ApiClient(activity, headers, body, 9)).execute();
            } else {
               activity.progressDialog.dismissLoader();
               String message = StringUtils.normalize(AppUtils.getMessage(response));
               AppUtils.showToast(1, activity.getApplicationContext(), message);
               String url = AppUtils.getBaseUrl(activity.getApplicationContext()) + "WSRest/KCaller.svc/AuthenticateEmployee";
               String params = ((HashMap) this.target).toString();
               ((LoginActivity) this.state).logRequest(url, params, "", response, 200);
            }
            break;
         }
      }
   }

   /**
    * Collects the store of each attached use case, in insertion order. The result is a read-only
    * view of a fresh list, so later changes to the map do not affect it.
    */
   public Collection getActiveStreams() {
      ArrayList list = new ArrayList<>();
      for (Map.Entry<String, UseCaseAttachInfo> entry : ((LinkedHashMap<String, UseCaseAttachInfo>) this.state).entrySet()) {
         if (entry.getValue().attached) {
            list.add(entry.getValue().store);
         }
      }
      return Collections.unmodifiableCollection(list);
   }

   /**
    * Works the same way as getActiveStreams but collects each attached use case's definition.
    */
   public Collection getActiveUseCases() {
      ArrayList list = new ArrayList<>();
      for (Map.Entry<String, UseCaseAttachInfo> entry : ((LinkedHashMap<String, UseCaseAttachInfo>) this.state).entrySet()) {
         if (entry.getValue().attached) {
            list.add(entry.getValue().definition);
         }
      }
      return Collections.unmodifiableCollection(list);
   }

   /**
    * Double-checked lazy initialization under this object's monitor. The first call makes sure the
    * identity is active and builds PersistedInstallation.<key>.json in the files directory, and
    * later calls return the cached File.
    */
   public File getInstallationFile() {
      if ((File) this.target == null) {
         synchronized (this) {
            if ((File) this.target == null) {
               InstallationIdentity identity = (InstallationIdentity) this.state;
               identity.ensureActive();
               File filesDir = identity.context.getFilesDir();
               String name = "PersistedInstallation." + ((InstallationIdentity) this.state).getKey() + ".json";
               this.target = new File(filesDir, name);
            }
         }
      }
      return (File) this.target;
   }

   /**
    * Copies under the same lock that addCameras holds, so the snapshot never sees the map while it
    * is being changed. The LinkedHashSet keeps insertion order and drops duplicate values.
    */
   public LinkedHashSet snapshotValues() {
      synchronized (this.target) {
         return new LinkedHashSet<>(((LinkedHashMap) this.state).values());
      }
   }

   /**
    * Returns false for a name that has never been added, instead of failing on a missing entry.
    */
   public boolean isUseCaseAttached(String name) {
      LinkedHashMap attachInfo = (LinkedHashMap) this.state;
      if (!attachInfo.containsKey(name)) {
         return false;
      }
      return ((UseCaseAttachInfo) attachInfo.get(name)).attached;
   }

   /**
    * Reads the whole file in 16 KiB chunks into memory and parses it as JSON. A missing,
    * unreadable or malformed file becomes an empty object, so strings default to null, times to 0
    * and the status index to 0.
    */
   public InstallationRecord readInstallation() {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];
      JSONObject object;
      try {
         try (FileInputStream input = new FileInputStream(getInstallationFile())) {
            while (true) {
               int read = input.read(buffer, 0, 16384);
               // A negative count from read means the end of the stream, so only then is the
               // collected text parsed.
               if (read < 0) {
                  object = new JSONObject(output.toString());
                  break;
               }
               output.write(buffer, 0, read);
            }
         }
      } catch (IOException | JSONException error) {
         object = new JSONObject();
      }
      String fid = object.optString("Fid", null);
      int statusIndex = object.optInt("Status", 0);
      String authToken = object.optString("AuthToken", null);
      String refreshToken = object.optString("RefreshToken", null);
      long creationTime = object.optLong("TokenCreationEpochInSecs", 0L);
      long expiresIn = object.optLong("ExpiresInSecs", 0L);
      String fisError = object.optString("FisError", null);
      // The stored status index selects an entry of this array. An index outside the array throws
      // ArrayIndexOutOfBoundsException, and an entry of 0 throws the NullPointerException below.
      int status = UrlBuilder.values(5)[statusIndex];
      if (status == 0) {
         throw new NullPointerException("Null registrationStatus");
      }
      Long creation = creationTime;
      Long expires = expiresIn;
      String missing;
      if (status == 0) {
         missing = " registrationStatus";
      } else {
         missing = "";
      }
      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      }
      return new InstallationRecord(fid, status, authToken, refreshToken, expires, creation, fisError);
   }

   /**
    * Writes the record as JSON to a temporary file in the same directory and then renames it onto
    * the installation file. The file is therefore replaced by one rename rather than being
    * rewritten in place.
    */
   public void saveInstallation(InstallationRecord record) {
      try {
         JSONObject object = new JSONObject();
         object.put("Fid", record.fid);
         // The status is stored as an ordinal so that readInstallation can map it back by index.
         object.put("Status", UrlBuilder.ordinal(record.status));
         object.put("AuthToken", record.authToken);
         object.put("RefreshToken", record.refreshToken);
         object.put("TokenCreationEpochInSecs", record.tokenCreationEpochInSecs);
         object.put("ExpiresInSecs", record.expiresInSecs);
         object.put("FisError", record.fisError);
         InstallationIdentity identity = (InstallationIdentity) this.state;
         identity.ensureActive();
         File file = File.createTempFile("PersistedInstallation", "tmp", identity.context.getFilesDir());
         try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(object.toString().getBytes("UTF-8"));
         } catch (IOException writeError) {
            file.delete();
            throw writeError;
         }
         if (!file.renameTo(getInstallationFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException error) {
      }
   }

   /**
    * Only kind 12 has a custom form, which prints the request body held in target as the url.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 12:
            return "Request{url=" + (RequestBody) this.target + "}";
         default:
            return super.toString();
      }
   }

   /**
    * Replaces the definition and store of an existing use case while keeping its attached and
    * active flags. A name that is not already present is ignored rather than added.
    */
   public void updateUseCase(String name, UseCaseDefinition definition, PreferenceStore store) {
      LinkedHashMap attachInfo = (LinkedHashMap) this.state;
      if (!attachInfo.containsKey(name)) {
         return;
      }
      UseCaseAttachInfo info = new UseCaseAttachInfo(definition, store);
      UseCaseAttachInfo previous = (UseCaseAttachInfo) attachInfo.get(name);
      info.attached = previous.attached;
      info.active = previous.active;
      attachInfo.put(name, info);
   }

   /**
    * The general constructor takes target before state. The four-argument constructor at the end
    * of the class takes them in the opposite order.
    */
   public TaggedDelegate(int kind, Object target, Object state) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   /**
    * Only kind is set, so both fields remain null.
    */
   public TaggedDelegate(int kind, boolean flag) {
      this.kind = kind;
   }

   public TaggedDelegate(RequestSource source) {
      this.kind = 2;
      this.target = source;
   }

   /**
    * Target stays null until getInstallationFile creates the File.
    */
   public TaggedDelegate(InstallationIdentity identity) {
      this.kind = 14;
      this.state = identity;
   }

   /**
    * The layout used by the use-case attach methods: the camera id is kept for logging, and an
    * empty map holds attach info by use-case name.
    */
   public TaggedDelegate(String cameraId) {
      this.kind = 9;
      this.state = new LinkedHashMap();
      this.target = cameraId;
   }

   /**
    * The callback is the target that receives results, and the shared executor from ExecutorHolder
    * is kept in state.
    */
   public TaggedDelegate(ErrorCallback callback) {
      this.kind = 15;
      Object executor = ExecutorHolder.executor;
      this.target = callback;
      this.state = executor;
   }

   /**
    * Produces a kind-12 request that shares the other's request body and has a header builder
    * seeded from the other's headers.
    */
   public TaggedDelegate(TaggedDelegate other) {
      this.kind = 12;
      this.target = (RequestBody) other.target;
      HeaderMap headers = (HeaderMap) other.state;
      this.state = new HeaderBuilder(headers);
   }

   /**
    * Registers a watcher on the EditText and installs a single process-wide editable factory on
    * it. The factory is created once, under EditableFactory.LOCK, with a second null check inside
    * the lock.
    */
   public TaggedDelegate(EditText editText) {
      this.kind = 19;
      this.target = editText;
      TextWatcherAdapter watcher = new TextWatcherAdapter(editText);
      this.state = watcher;
      editText.addTextChangedListener(watcher);
      // Lazily creates the shared editable factory once.
      if (EditableFactory.instance == null) {
         Object lock = EditableFactory.LOCK;
         synchronized (lock) {
            if (EditableFactory.instance == null) {
               EditableFactory factory = new EditableFactory();
               try {
                  // Passing false loads the platform class without running its static
                  // initializers. If the lookup fails, the factory is still published, with no
                  // watcher class recorded.
                  EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                        EditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
               }
               EditableFactory.instance = factory;
            }
         }
      }
      editText.setEditableFactory(EditableFactory.instance);
   }

   /**
    * The argument order here is state, then target, then kind, which differs from the
    * three-argument constructor.
    */
   public TaggedDelegate(Object state, Object target, int kind, boolean flag) {
      this.kind = kind;
      this.state = state;
      this.target = target;
   }
}
