/*
 * A Runnable whose type tag selects one of ten jobs, with the three Object slots cast to whatever
 * that job needs. The jobs deliver a deferred value, launch a billing purchase flow, query
 * purchases, schedule a transport event, finish a view transition, start emoji metadata loading,
 * back up or restore files through Google Drive, and allocate a listen target. Drive jobs do
 * blocking network work on the calling thread and post their outcome back through the Activity's
 * UI thread. Any throwable that escapes a job leaves run unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * Multi-role Runnable with a type tag selecting which behavior to run. Fields
 * carry per-role data without needing subclasses.
 */
public final class DispatchTask implements Runnable {

    /**
     * Tags 0 to 9 each pick their own case; any value outside 0 to 8 runs the target allocation in
     * the default branch.
     */
    public final int type;
    /**
     * Slot roles depend on type; each case casts them in its own order, so a mismatched tag and
     * slots fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes type 3 and places scheduler, request and payload in the slots the scheduling case
     * reads.
     */
    public DispatchTask(EventScheduler eventScheduler, EventRequest eventRequest, ArgChecker argChecker, EventPayload eventPayload) {
        this(3, eventScheduler, eventRequest, eventPayload);
    }

    @Override
    public final void run() {
        // Checked exceptions from the callees leave run() unwrapped.
        try {
            switch (type) {
                case 0: {
                    DeferredCall call = (DeferredCall) first;
                    Object value = second;
                    Payload payload = (Payload) third;
                    // A cancelled call drops the value silently instead of delivering it.
                    if (!call.cancelled) {
                        call.target.deliver(value, payload);
                        return;
                    }
                    return;
                }
                case 1: {
                    String offerToken = (String) first;
                    ProductInfo productDetails = (ProductInfo) second;
                    BillingLauncher billing = (BillingLauncher) third;
                    ParamsBuilder paramsBuilder = new ParamsBuilder(3, false);
                    paramsBuilder.productInfo = productDetails;
                    // The product's one-time offer token, when present, becomes the default offer;
                    // a non-null offerToken argument below overrides it.
                    if (productDetails.oneTimeOffer() != null) {
                        productDetails.oneTimeOffer().getClass();
                        String oneTimePurchaseOfferId = productDetails.oneTimeOffer().offerToken;
                        if (oneTimePurchaseOfferId != null) {
                            paramsBuilder.offerToken = oneTimePurchaseOfferId;
                        }
                    }
                    ProductParams paramsObj;
                    if (offerToken != null) {
                        // A non-null but empty token is rejected, while a null token keeps
                        // whatever default was set.
                        if (TextUtils.isEmpty(offerToken)) {
                            ArgChecker.fail("offerToken can not be empty");
                            return;
                        }
                        paramsBuilder.offerToken = offerToken;
                        if (((ProductInfo) paramsBuilder.productInfo) == null) {
                            Checks.failMissing("ProductDetails is required for constructing ProductDetailsParams.");
                            return;
                        } else {
                            paramsObj = new ProductParams(paramsBuilder);
                        }
                    } else if (((ProductInfo) paramsBuilder.productInfo) == null) {
                        Checks.failMissing("ProductDetails is required for constructing ProductDetailsParams.");
                        return;
                    } else {
                        paramsObj = new ProductParams(paramsBuilder);
                    }
                    // The flow always carries a single product; the emptiness and null checks
                    // below run over that one-element list.
                    List paramsList = HashUtils.listOf(paramsObj);
                    ArrayList productDetailsParamsList = new ArrayList(paramsList);
                    if (productDetailsParamsList.isEmpty()) {
                        ArgChecker.fail("Details of the products must be provided.");
                        return;
                    }
                    Iterator it = productDetailsParamsList.iterator();
                    while (it.hasNext()) {
                        if (((ProductParams) it.next()) == null) {
                            ArgChecker.fail("ProductDetailsParams cannot be null.");
                            return;
                        }
                    }
                    FileEditor flowParams = new FileEditor(0);
                    // Set only when the first product's JSON holds a non-empty packageName value.
                    flowParams.packageNamePresent = !((ProductParams) productDetailsParamsList.get(0)).productInfo.json.optString("packageName").isEmpty();
                    boolean hasOldTokenOrId = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                    boolean noExternalTransactionId = TextUtils.isEmpty(null);
                    if (hasOldTokenOrId && !noExternalTransactionId) {
                        ArgChecker.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        return;
                    }
                    flowParams.updateParams = new ParamHolder(27);
                    flowParams.extraParams = new ArrayList();
                    flowParams.productParams = ListUtils.immutableCopy(productDetailsParamsList);
                    BillingClientWrapper client = billing.client;
                    client.getClass();
                    // Launches the purchase flow against the launcher's host with the assembled
                    // parameters.
                    client.launchFlow(billing.host, flowParams);
                    return;
                }
                case 2: {
                    String productType = (String) first;
                    BillingLauncher launcher = (BillingLauncher) second;
                    PurchasesListener listener = (PurchasesListener) third;
                    QueryParams queryParams = new QueryParams(2);
                    // Purchases of the given product type are queried and the result goes to the
                    // listener.
                    queryParams.productType = productType;
                    BillingClientWrapper client = launcher.client;
                    client.getClass();
                    client.queryPurchases(listener, queryParams);
                    return;
                }
                case 3: {
                    EventScheduler scheduler = (EventScheduler) first;
                    EventRequest callback = (EventRequest) second;
                    String tag = callback.backendName;
                    EventPayload payload = (EventPayload) third;
                    scheduler.getClass();
                    Logger logger = EventScheduler.LOGGER;
                    try {
                        // The backend is looked up by the name carried on the request.
                        TransportBackend acquire = scheduler.backends.find(tag);
                        // An unregistered backend only logs a warning; nothing is scheduled and
                        // run returns normally.
                        if (acquire == null) {
                            String msg = "Transport backend '" + tag + "' is not registered";
                            logger.warning(msg);
                            new IllegalArgumentException(msg);
                        } else {
                            // The backend may decorate the payload first; the decorated payload,
                            // not the original, is what gets scheduled.
                            EventPayload eventPayload = ((BackendImpl) acquire).decorate(payload);
                            // The actual scheduling runs as an IndexedTask of kind 1 inside the
                            // guard's critical section.
                            scheduler.guard.runCritical(new IndexedTask(1, scheduler, callback, eventPayload));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        return;
                    }
                }
                case 4: {
                    ViewGroup container = (ViewGroup) first;
                    View viewToAnimate = (View) second;
                    AnimationInfo animationInfo = (AnimationInfo) third;
                    container.getClass();
                    // The view transition is ended on the container before the effect is marked
                    // complete, so the operation sees a finished transition.
                    container.endViewTransition(viewToAnimate);
                    ((EffectOperation) animationInfo.operationHolder.operation).completeEffect(animationInfo);
                    return;
                }
                case 5: {
                    TypedHolder metadataRepo = (TypedHolder) first;
                    InitCallback initCallback = (InitCallback) second;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                    try {
                        Context context = (Context) metadataRepo.target;
                        // The config is built from the Context held by the holder; a null result
                        // means no font provider exists on this device.
                        EmojiConfig provider = TextStreamsKt.createConfig(context);
                        if (provider != null) {
                            FontLoader fontLoader = (FontLoader) (MetadataLoader) provider.loader;
                            // The executor is stored under the loader's lock before load is
                            // called, so loading picks up this executor.
                            synchronized (fontLoader.lock) {
                                fontLoader.executor = threadPoolExecutor;
                            }
                            ((MetadataLoader) provider.loader).load(new LoaderCallback(initCallback, threadPoolExecutor));
                            return;
                        }
                        // Thrown only to reach the local catch, which turns the missing provider
                        // into a failure callback.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } catch (Throwable t) {
                        // Any failure, including the missing provider, is reported to the callback
                        // and the executor is shut down since no load will use it.
                        initCallback.onFailed(t);
                        threadPoolExecutor.shutdown();
                        return;
                    }
                }
                case 6: {
                    DriveBackup proj = (DriveBackup) first;
                    Activity activity = proj.activity;
                    File redrawData = (File) second;
                    BackupListener imageLoader = (BackupListener) third;
                    try {
                        // The source is zipped into a fixed-name archive in the app cache
                        // directory before upload.
                        File zipOutput = new File(activity.getCacheDir(), "projImages.zip");
                        DriveBackup.zip(redrawData, zipOutput);
                        DriveClient driveService = proj.drive;
                        driveService.getClass();
                        FileListRequest listReq = new FileListRequest(driveService, "GET", "files", null, FileList.class);
                        listReq.prepare();
                        Iterable metadataList = ((FileList) listReq.execute()).getFiles();
                        metadataList.getClass();
                        // Walks the Drive file listing and keeps the first file whose name is
                        // exactly projImages.
                        Iterator it2 = metadataList.iterator();
                        Object found = null;
                        for (; it2.hasNext(); ) {
                            Object next = it2.next();
                            if (Checks2.areEqual(((com.google.api.services.drive.model.File) next).getName(), "projImages")) {
                                found = next;
                                break;
                            }
                        }
                        com.google.api.services.drive.model.File meta = (com.google.api.services.drive.model.File) found;
                        // The id of the matching file, or null when none exists, tells upload
                        // whether to target an existing file.
                        String existingFileId = meta != null ? meta.getId() : null;
                        boolean uploaded = proj.upload(zipOutput, "application/zip", "projImages", existingFileId);
                        // The local archive is removed once upload returns, whatever its outcome.
                        zipOutput.delete();
                        // The upload outcome reaches the listener on the UI thread through
                        // ResultRunnable kind 0.
                        activity.runOnUiThread(new ResultRunnable(0, imageLoader, uploaded));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // Any Exception, from zipping, listing or uploading, is reported to the
                        // listener through TaggedRunnable tag 18 instead.
                        activity.runOnUiThread(new TaggedRunnable(imageLoader, 18));
                        return;
                    }
                }
                case 7: {
                    File destDir = (File) first;
                    DriveBackup updater = (DriveBackup) second;
                    RestoreListener extractor = (RestoreListener) third;
                    // The Drive file searched for is named after the destination file's own name.
                    String zipName = ImageFileUtils.fileName(destDir);
                    DriveClient dService = updater.drive;
                    Activity activity = updater.activity;
                    try {
                        dService.getClass();
                        FileListRequest flagReq = new FileListRequest(dService, "GET", "files", null, FileList.class);
                        flagReq.prepare();
                        Iterable files = ((FileList) flagReq.execute()).getFiles();
                        String fileId = null;
                        // Linear scan over the listing as a List; the first exact name match wins
                        // and later duplicates are ignored.
                        for (int i = 0; i < ((List) files).size(); i++) {
                            if (Checks2.areEqual(((com.google.api.services.drive.model.File) ((List) files).get(i)).getName(), zipName)) {
                                fileId = ((com.google.api.services.drive.model.File) ((List) files).get(i)).getId();
                                break;
                            }
                        }
                        if (fileId != null) {
                            DriveClient fService = updater.drive;
                            fService.getClass();
                            DriveFiles files2 = new DriveFiles(fService);
                            FileGetRequest dGet = new FileGetRequest(files2, fileId);
                            dGet.set("media", "");
                            InputStream iStream = dGet.executeMedia().getContent();
                            // On a copy failure the stream is closed with the original throwable
                            // kept, then the throwable is rethrown to the outer catch.
                            try {
                                iStream.getClass();
                                FlagUtils.copyToFile(destDir, iStream);
                            } catch (Throwable t) {
                                CloseUtils.closeFinally(iStream, t);
                                throw t;
                            }
                            iStream.close();
                            // Result code 0 is posted after the download is written to destDir and
                            // the stream closed.
                            activity.runOnUiThread(new DownloadResultRunnable(extractor, 0));
                            return;
                        } else {
                            // Code 1 means no Drive file matched the name, and nothing is written.
                            activity.runOnUiThread(new DownloadResultRunnable(extractor, 1));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new DownloadResultRunnable(extractor, 2));
                        return;
                    }
                }
                case 8: {
                    DriveBackup projFile = (DriveBackup) first;
                    Activity act = projFile.activity;
                    File extractTo = (File) second;
                    ImagesRestoreListener listener = (ImagesRestoreListener) third;
                    try {
                        DriveClient oService = projFile.drive;
                        oService.getClass();
                        FileListRequest sReq = new FileListRequest(oService, "GET", "files", null, FileList.class);
                        sReq.prepare();
                        Iterable tItems = ((FileList) sReq.execute()).getFiles();
                        tItems.getClass();
                        Iterator it3 = tItems.iterator();
                        Object target = null;
                        for (; it3.hasNext(); ) {
                            Object nextItem = it3.next();
                            if (Checks2.areEqual(((com.google.api.services.drive.model.File) nextItem).getName(), "projImages")) {
                                target = nextItem;
                                break;
                            }
                        }
                        com.google.api.services.drive.model.File mMeta = (com.google.api.services.drive.model.File) target;
                        String imagesId = null;
                        if (mMeta != null) {
                            imagesId = mMeta.getId();
                        }
                        // Here code 0 means no projImages file exists, unlike the download case
                        // above, where 0 means success.
                        if (imagesId == null) {
                            act.runOnUiThread(new RestoreImagesRunnable(listener, 0));
                            return;
                        }
                        StringBuilder sb = new StringBuilder("projImages");
                        sb.append(".zip");
                        // The download is staged in the cache under projImages.zip, the same name
                        // the backup case uses.
                        File zipFile = new File(act.getCacheDir(), sb.toString());
                        DriveClient sService = projFile.drive;
                        sService.getClass();
                        DriveFiles sTrans = new DriveFiles(sService);
                        FileGetRequest mDownload = new FileGetRequest(sTrans, imagesId);
                        mDownload.set("media", "");
                        InputStream sDownload = mDownload.executeMedia().getContent();
                        try {
                            sDownload.getClass();
                            FlagUtils.copyToFile(zipFile, sDownload);
                        } catch (Throwable t) {
                            CloseUtils.closeFinally(sDownload, t);
                            throw t;
                        }
                        sDownload.close();
                        // The archive is unpacked into extractTo only after the stream is fully
                        // copied and closed, then the staging file is deleted.
                        DriveBackup.unzip(zipFile, extractTo);
                        zipFile.delete();
                        // Code 1 reports a completed restore; code 2 below covers any Exception
                        // during listing, download or unzip.
                        act.runOnUiThread(new RestoreImagesRunnable(listener, 1));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        act.runOnUiThread(new RestoreImagesRunnable(listener, 2));
                        return;
                    }
                }
                case 9: {
                    File gDbId = (File) first;
                    DriveBackup dbProj = (DriveBackup) second;
                    MultiHandler gDbWrapper = (MultiHandler) third;
                    Activity act = dbProj.activity;
                    try {
                        // The database is uploaded under its own local file name, so the listing
                        // search matches earlier uploads of the same file.
                        String gDbImg = ImageFileUtils.fileName(gDbId);
                        DriveClient gFileService = dbProj.drive;
                        gFileService.getClass();
                        FileListRequest dbGet = new FileListRequest(gFileService, "GET", "files", null, FileList.class);
                        dbGet.prepare();
                        Iterable dbMetas = ((FileList) dbGet.execute()).getFiles();
                        String dbNetId = null;
                        for (int i = 0; i < ((List) dbMetas).size(); i++) {
                            if (Checks2.areEqual(((com.google.api.services.drive.model.File) ((List) dbMetas).get(i)).getName(), gDbImg)) {
                                dbNetId = ((com.google.api.services.drive.model.File) ((List) dbMetas).get(i)).getId();
                                break;
                            }
                        }
                        // Passing the matched id, or null, lets upload reuse the existing Drive
                        // file; the database MIME type is fixed.
                        boolean dbOk = dbProj.upload(gDbId, "application/x-sqlite3", gDbImg, dbNetId);
                        act.runOnUiThread(new ResultRunnable(1, gDbWrapper, dbOk));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures post ResultRunnable kind 1 with false, the same shape as a
                        // failed upload.
                        act.runOnUiThread(new ResultRunnable(1, gDbWrapper, false));
                        return;
                    }
                }
                default: {
                    QueryStore connector = (QueryStore) first;
                    AllocationResult qResult = (AllocationResult) second;
                    QueryTarget callback = (QueryTarget) third;
                    TargetIdGenerator cInner = (TargetIdGenerator) connector.idGenerator;
                    int cCount = cInner.nextId;
                    // Ids advance by 2, so every id from one generator keeps the starting parity:
                    // nextId 4 hands out 4 and leaves 6.
                    cInner.nextId = cCount + 2;
                    qResult.targetId = cCount;
                    // The entry records the current sequence number from the persistence layer and
                    // is tagged for listening.
                    TargetEntry xrEntry = new TargetEntry(callback, qResult.targetId, ((PersistenceLayer) connector.persistence).sequenceTracker().currentSequence(), TargetPurpose.LISTEN);
                    qResult.targetData = xrEntry;
                    TargetStore qQueue = (TargetStore) connector.targetCache;
                    qQueue.add(xrEntry);
                    int xrVal = xrEntry.targetId;
                    // The store's high-water marks only rise: a new id or sequence number replaces
                    // them only when strictly larger.
                    if (xrVal > qQueue.highestTargetId) {
                        qQueue.highestTargetId = xrVal;
                    }
                    long xrTime = xrEntry.sequenceNumber;
                    if (xrTime > qQueue.highestSequenceNumber) {
                        qQueue.highestSequenceNumber = xrTime;
                    }
                    qQueue.targetCount += 1;
                    // Metadata is saved after the count and marks change, so the stored totals
                    // include this entry.
                    qQueue.saveMetadata();
                }
            }
        } catch (Throwable t) {
            // run cannot declare checked exceptions, so they are rethrown as-is rather than
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails; the RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }

}
