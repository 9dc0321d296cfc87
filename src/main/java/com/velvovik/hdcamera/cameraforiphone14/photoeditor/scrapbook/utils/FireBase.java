/*
 * Fetches download URLs for the sticker images stored in Firebase Storage under
 * sticker/<category>, with one getter per category, and fetches one JSON template into app
 * storage. Each getter clears its category list and lists the folder. It then starts a
 * download-URL lookup for every file found. Once all lookups have settled, it completes the
 * returned CompletableFuture with a copy of the list and passes the list to
 * FirebaseUtils.INSTANCE.storeArrayListToFile under the category name. Glasses, heard, muscle,
 * other and text wait with Tasks.whenAllComplete, while cat, diadem, eye, cheek, emoji and giddy
 * bridge each lookup into a CompletableFuture and wait with allOf.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

public class FireBase {


    /**
     * One list per category. Each getter clears and refills only its own list, and the returned
     * future completes with a copy of it, so a later call leaves an earlier caller's list alone.
     */
    private static  ArrayList<String> arr_giddy_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_emoji_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_diadem_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_eye_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_cheek_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_cat_sticker = new ArrayList<>();

    private static  ArrayList<String> arr_glasses_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_heard_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_muscle_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_other_sticker = new ArrayList<>();
    private static  ArrayList<String> arr_text_sticker = new ArrayList<>();
    /**
     * Every getter overwrites storageReference, and only the glasses, heard, muscle, other and
     * text getters assign directoryRef. Each getter calls listAll right after assigning, so a
     * later getter changing these fields does not redirect a listing that has already started.
     */
    private static StorageReference storageReference,directoryRef;

    /**
     * Holds no state of its own. Only getEyeData and getCheekData are instance methods, so callers
     * need an instance for those two.
     */
    public FireBase() {
    }

    /**
     * Clearing first drops URLs left over from the previous glasses fetch before
     * collectGlassesItems refills the list. If listAll fails, the error is logged and the future
     * completes exceptionally, so neither the list nor the store call is touched for that fetch.
     */
    public static CompletableFuture<ArrayList<String>> getGlassesData(Context context) {
        arr_glasses_sticker.clear();
         FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        directoryRef = storageReference.child("sticker").child("glasses");
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        // Play services Task listeners added without an executor run on the main thread, so
        // collectGlassesItems and every add to the list happen there.
        directoryRef.listAll().addOnSuccessListener(listResult -> {
        collectGlassesItems(future,context, listResult);
        }).addOnFailureListener(e -> {
            Log.e("FirebaseUtils", "Error fetching glasses FavouriteData", e);
            future.completeExceptionally(e);
        });
        return future;
    }

    /**
     * The caller receives a copy taken at this moment. Because the future is completed before the
     * store call, the caller's result is already set if that call throws.
     */
    private static void completeGlasses(CompletableFuture<ArrayList<String>> future, Context context, Task<?> task) {
        future.complete(new ArrayList<>(arr_glasses_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_glasses_sticker, context, "glasses");
       }

    // Resolves the download URL of every item, then completes the future once all lookups have finished.
    static void collectGlassesItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<Task<Uri>> urlTasks = new ArrayList<>();

        // Only getItems is read, so subfolders returned as prefixes by listAll are not included.
        // For an empty folder urlTasks stays empty, whenAllComplete finishes at once, and the
        // future completes with an empty list.
        for (StorageReference item : listResult.getItems()) {
            Task<Uri> urlTask = item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        // URLs are appended in the order in which lookups succeed, which need not
                        // match the listing order.
                        arr_glasses_sticker.add(uri.toString());
                    })
                    .addOnFailureListener(e -> {
                    });

            // The task is kept whether or not it later fails, so a failed lookup still counts
            // toward whenAllComplete but adds nothing to the list.
            urlTasks.add(urlTask);
        }

          // whenAllComplete finishes even when some lookups fail. For example, with 3 files and
          // one failing lookup, the listener runs after all 3 have settled and the list holds 2
          // URLs.
          Tasks.whenAllComplete(urlTasks)
                .addOnCompleteListener(task -> {
                    completeGlasses(future,context, task);
                });
    }

    /**
     * Follows the same flow as getGlassesData for sticker/heard, except that a failed per-item
     * lookup is also logged.
     */
    public static CompletableFuture<ArrayList<String>> getHeardData(Context context) {
        arr_heard_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        directoryRef = storageReference.child("sticker").child("heard");
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        directoryRef.listAll().addOnSuccessListener(listResult -> {
            collectHeardItems(future,context, listResult);
        }).addOnFailureListener(e -> {
            Log.e("FirebaseUtils", "Error fetching heard FavouriteData", e);
            future.completeExceptionally(e);
        });
        return future;
    }


    /**
     * Reached only after every heard lookup has settled, so the copy holds every URL that
     * succeeded.
     */
    private static void completeHeard(CompletableFuture<ArrayList<String>> future, Context context, Task<?> task) {
        future.complete(new ArrayList<>(arr_heard_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_heard_sticker, context, "heard");
    }

    /**
     * Runs in each successful lookup's listener and appends to the shared heard list.
     */
    private static void addHeardUrl(Uri uri) {
        arr_heard_sticker.add(uri.toString());
        return ;
    }

    /**
     * Each lookup's success and failure listeners are attached before its task is collected, so no
     * result is missed between starting the lookup and waiting on it.
     */
    static void collectHeardItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<Task<Uri>> urlTasks = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            Task<Uri> urlTask = item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addHeardUrl(uri);
                    })
                    .addOnFailureListener(e -> {
                        Log.e("FirebaseUtils", "Error fetching URL", e);
                    });

            urlTasks.add(urlTask);
        }

        // Completes after all heard lookups have settled, whatever their outcome. The failed ones
        // were only logged and added nothing.
        Tasks.whenAllComplete(urlTasks)
                .addOnCompleteListener(task -> {
                   completeHeard(future,context, task);
                });
    }

    /**
     * A listAll failure is passed straight to future::completeExceptionally without being logged,
     * unlike the glasses and heard getters.
     */
    public static CompletableFuture<ArrayList<String>> getCatData(Context context) {
        arr_cat_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        storageReference.child("sticker").child("cat").listAll().addOnSuccessListener(listResult -> {
            collectCatItems(future,context, listResult);
        }).addOnFailureListener(future::completeExceptionally);
        return future;
    }


    /**
     * Runs inside thenRun on the thread that completed the last per-item future. When lookups
     * settle, that is the listener thread.
     */
    private static void completeCat(CompletableFuture<ArrayList<String>> future, Context context) {
        future.complete(new ArrayList<>(arr_cat_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_cat_sticker, context, "cat");
    }

    /**
     * The URL is added before the per-item future completes. By the time allOf fires, every
     * successful URL is therefore already in the list.
     */
    private static void addCatUrl(CompletableFuture<Void> catUrlFutures, Uri uri) {
        arr_cat_sticker.add(uri.toString());
        catUrlFutures.complete(null);

    }


    /**
     * Each lookup gets its own CompletableFuture, which completes with null on both success and
     * failure. allOf therefore never completes exceptionally and reaches completeCat once every
     * lookup has reported.
     */
    private static void collectCatItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<CompletableFuture<Void>> catUrlFutures = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            CompletableFuture<Void> catUrlFuture = new CompletableFuture<>();

            item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addCatUrl(catUrlFuture,uri);
                    })
                    .addOnFailureListener(e -> catUrlFuture.complete(null));

            // The per-item future is kept in creation order, but allOf waits for all of them
            // regardless of the order in which they finish.
            catUrlFutures.add(catUrlFuture);
        }

        // For an empty folder the array has zero elements and allOf is already complete, so
        // thenRun calls completeCat right away with an empty list.
        CompletableFuture.allOf(catUrlFutures.toArray(new CompletableFuture[0]))
                .thenRun(() -> {
                    completeCat(future,context);
                });
    }

    /**
     * Same flow as getCatData for sticker/diadem. A failed URL lookup is left out of the list.
     */
    public static CompletableFuture<ArrayList<String>> getDiademData(Context context) {
        arr_diadem_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        storageReference.child("sticker").child("diadem").listAll().addOnSuccessListener(listResult -> {
            collectDiademItems(future,context, listResult);
        }).addOnFailureListener(future::completeExceptionally);
        return future;
    }

    /**
     * Hands out a copy first and then passes the live diadem list to the store call under the key
     * "diadem".
     */
    private static void completeDiadem(CompletableFuture<ArrayList<String>> future, Context context) {
        future.complete(new ArrayList<>(arr_diadem_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_diadem_sticker, context, "diadem");
    }

    /**
     * The URL is appended before the per-item future completes, so the add is done before allOf
     * can fire.
     */
    private static void addDiademUrl(CompletableFuture<Void> diademUrlFutures, Uri uri) {
        arr_diadem_sticker.add(uri.toString());
        diademUrlFutures.complete(null);

    }

    /**
     * Same bridging as collectCatItems. Example: 4 files with 1 failed lookup give 4 completed
     * futures and 3 URLs in the list.
     */
    private static void collectDiademItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<CompletableFuture<Void>> diademUrlFutures = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            CompletableFuture<Void> diademUrlFuture = new CompletableFuture<>();

            item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addDiademUrl(diademUrlFuture,uri);
                    })
                    .addOnFailureListener(e -> diademUrlFuture.complete(null));

            diademUrlFutures.add(diademUrlFuture);
        }

        // An empty listing makes allOf complete immediately, and completeDiadem then runs with an
        // empty list.
        CompletableFuture.allOf(diademUrlFutures.toArray(new CompletableFuture[0]))
                .thenRun(() -> {
                    completeDiadem(future,context);
                });
    }

    /**
     * Must be called on an instance, unlike most getters; otherwise it follows the getCatData flow
     * for sticker/eye. A listAll failure completes the future exceptionally without logging.
     */
    public CompletableFuture<ArrayList<String>> getEyeData(Context context) {

        arr_eye_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        storageReference.child("sticker").child("eye").listAll().addOnSuccessListener(listResult -> {
            collectEyeItems(future,context, listResult);
        }).addOnFailureListener(future::completeExceptionally);
        return future;
    }

    /**
     * Completes the future with a copy, then stores the live eye list under "eye".
     */
    private static void completeEye(CompletableFuture<ArrayList<String>> future, Context context) {
        future.complete(new ArrayList<>(arr_eye_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_eye_sticker, context, "eye");

    }

    /**
     * Appends before completing the per-item future, which keeps the list complete when allOf
     * fires.
     */
    private static void addEyeUrl(CompletableFuture<Void> eyeUrlFutures, Uri uri) {
        arr_eye_sticker.add(uri.toString());
        eyeUrlFutures.complete(null);

    }

    /**
     * Same allOf bridging as collectCatItems. A failed lookup is left out of the list.
     */
    private static void collectEyeItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<CompletableFuture<Void>> eyeUrlFutures = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            CompletableFuture<Void> eyeUrlFuture = new CompletableFuture<>();

            item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addEyeUrl(eyeUrlFuture,uri);
                    })
                    .addOnFailureListener(e -> eyeUrlFuture.complete(null));

            eyeUrlFutures.add(eyeUrlFuture);
        }

        // Completes only after every per-item future has been completed, by either success or
        // failure.
        CompletableFuture.allOf(eyeUrlFutures.toArray(new CompletableFuture[0]))
                .thenRun(() -> {
                    completeEye(future,context);

                });

    }

    /**
     * Also an instance method, and it follows the getCatData flow for sticker/cheek. Clearing the
     * list first keeps URLs from an earlier cheek fetch out of this result.
     */
    public CompletableFuture<ArrayList<String>> getCheekData(Context context) {

        arr_cheek_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        storageReference.child("sticker").child("cheek").listAll().addOnSuccessListener(listResult -> {
            collectCheekItems(future,context, listResult);
        }).addOnFailureListener(future::completeExceptionally);
        return future;
    }

    /**
     * Builds one null-completing future per file, so a failed lookup lowers the URL count without
     * failing the result.
     */
    private static void collectCheekItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<CompletableFuture<Void>> cheekUrlFutures = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            CompletableFuture<Void> cheekUrlFuture = new CompletableFuture<>();

            item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addCheekUrl(cheekUrlFuture,uri);
                    })
                    .addOnFailureListener(e -> cheekUrlFuture.complete(null));

            cheekUrlFutures.add(cheekUrlFuture);
        }

        // For an empty folder completeCheek runs at once with an empty list.
        CompletableFuture.allOf(cheekUrlFutures.toArray(new CompletableFuture[0]))
                .thenRun(() -> {
                    completeCheek(future,context);
                });
    }


    /**
     * The future receives a snapshot, and the store call gets the live cheek list under "cheek".
     */
    private static void completeCheek(CompletableFuture<ArrayList<String>> future, Context context) {
        future.complete(new ArrayList<>(arr_cheek_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_cheek_sticker, context, "cheek");
    }

    /**
     * The add happens before the future completes, which allOf relies on to see the finished list.
     */
    private static void addCheekUrl(CompletableFuture<Void> cheekUrlFutures, Uri uri) {

        arr_cheek_sticker.add(uri.toString());
        cheekUrlFutures.complete(null);
    }



    /**
     * Static getter following the getCatData flow for sticker/emoji. A listing failure reaches the
     * caller only as an exceptional completion.
     */
    public static CompletableFuture<ArrayList<String>> getEmojiData(Context context) {
        arr_emoji_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        storageReference.child("sticker").child("emoji").listAll().addOnSuccessListener(listResult -> {
            collectEmojiItems(future,context, listResult);
        }).addOnFailureListener(future::completeExceptionally);
        return future;
    }

    /**
     * Copy to the caller first, then store under "emoji".
     */
    private static void completeEmoji(CompletableFuture<ArrayList<String>> future, Context context) {
        future.complete(new ArrayList<>(arr_emoji_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_emoji_sticker, context, "emoji");
    }

    /**
     * Appends, then signals this item as done so that allOf can count it.
     */
    private static void addEmojiUrl(CompletableFuture<Void> emojiUrlFutures, Uri uri) {
        arr_emoji_sticker.add(uri.toString());
        emojiUrlFutures.complete(null);
    }

    /**
     * Each emoji lookup is bridged to a future that completes on success or failure alike.
     */
    private static void collectEmojiItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<CompletableFuture<Void>> emojiUrlFutures = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            CompletableFuture<Void> emojiUrlFuture = new CompletableFuture<>();

            item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addEmojiUrl(emojiUrlFuture,uri);
                    })
                    .addOnFailureListener(e -> emojiUrlFuture.complete(null));

            emojiUrlFutures.add(emojiUrlFuture);
        }

        // An empty array lets thenRun fire immediately with an empty emoji list.
        CompletableFuture.allOf(emojiUrlFutures.toArray(new CompletableFuture[0]))
                .thenRun(() -> {
                    completeEmoji(future,context);
                });
    }
    
    /**
     * The clear runs first even though it shares a line with the storage declaration, so a
     * previous giddy result is dropped before listing starts. The flow matches getCatData for
     * sticker/giddy.
     */
    public static CompletableFuture<ArrayList<String>> getGiddyData(Context context) {
        arr_giddy_sticker.clear();        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        storageReference.child("sticker").child("giddy").listAll().addOnSuccessListener(listResult -> {
            collectGiddyItems(future,context, listResult);
        }).addOnFailureListener(future::completeExceptionally);
        return future;
    }

    /**
     * Appends before completing the per-item future, so the giddy list is full when allOf fires.
     */
    private static void addGiddyUrl(CompletableFuture<Void> giddyUrlFutures, Uri uri) {
        arr_giddy_sticker.add(uri.toString());
        giddyUrlFutures.complete(null);
    }

    /**
     * Same bridging as the other allOf collectors. A failed lookup completes its future with null
     * and adds nothing.
     */
    private static void collectGiddyItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<CompletableFuture<Void>> giddyUrlFutures = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            CompletableFuture<Void> giddyUrlFuture = new CompletableFuture<>();

            item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        addGiddyUrl(giddyUrlFuture, uri);
                    })
                    .addOnFailureListener(e -> giddyUrlFuture.complete(null));

            giddyUrlFutures.add(giddyUrlFuture);
        }

       // Waits for every giddy future, and completes immediately for an empty folder.
       CompletableFuture.allOf(giddyUrlFutures.toArray(new CompletableFuture[0]))
                .thenRun(() -> {
                    completeGiddy(future,context);
                });
    }

    /**
     * Completes with a copy, then stores the live list under "giddy".
     */
    private static void completeGiddy(CompletableFuture<ArrayList<String>> future, Context context) {
        future.complete(new ArrayList<>(arr_giddy_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_giddy_sticker, context, "giddy");
    }

    /**
     * Follows the getGlassesData flow for sticker/muscle, including logging a listAll failure
     * before the future completes exceptionally.
     */
    public static CompletableFuture<ArrayList<String>> getMuscleData(Context context) {
        arr_muscle_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        directoryRef = storageReference.child("sticker").child("muscle");
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        directoryRef.listAll().addOnSuccessListener(listResult -> {
            collectMuscleItems(future,context, listResult);
        }).addOnFailureListener(e -> {
            Log.e("FirebaseUtils", "Error fetching muscle FavouriteData", e);
            future.completeExceptionally(e);
        });
        return future;
    }


    /**
     * Per-item failures are logged, and the tasks are still collected so that whenAllComplete
     * waits for them.
     */
    static void collectMuscleItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<Task<Uri>> urlTasks = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            Task<Uri> urlTask = item.getDownloadUrl()
                    .addOnSuccessListener(uri -> {
                        arr_muscle_sticker.add(uri.toString());
                    })
                    .addOnFailureListener(e -> {
                        Log.e("FirebaseUtils", "Error fetching URL", e);
                    });

            urlTasks.add(urlTask);
        }

        // Runs after all muscle lookups have settled. For example, 5 files with 2 failures leave 3
        // URLs.
        Tasks.whenAllComplete(urlTasks)
                .addOnCompleteListener(task -> {
                    completeMuscle(future,context, task);
                });
    }

    /**
     * The copy goes to the caller before the live list is stored under "muscle".
     */
    private static void completeMuscle(CompletableFuture<ArrayList<String>> future, Context context, Task<?> task) {
        future.complete(new ArrayList<>(arr_muscle_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_muscle_sticker, context, "muscle");
    }

    /**
     * Follows the getGlassesData flow for sticker/other. A listing failure is logged and then
     * passed to the future.
     */
    public static CompletableFuture<ArrayList<String>> getOtherData(Context context) {
        arr_other_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        directoryRef = storageReference.child("sticker").child("other");
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        directoryRef.listAll().addOnSuccessListener(listResult -> {
            collectOtherItems(future,context, listResult);
        }).addOnFailureListener(e -> {
            Log.e("FirebaseUtils", "Error fetching other FavouriteData", e);
            future.completeExceptionally(e);
        });
        return future;
    }

    /**
     * No failure listener is attached, so a failed lookup is not logged, but whenAllComplete still
     * waits for its task.
     */
    private static void collectOtherItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<Task<Uri>> urlTasks = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            Task<Uri> urlTask = item.getDownloadUrl()
                    .addOnSuccessListener(FireBase::addOtherUrl);
            // Collected regardless of outcome; only successful lookups reach addOtherUrl.
            urlTasks.add(urlTask);
        }

        // Completes once every other lookup has settled, or immediately for an empty folder.
        Tasks.whenAllComplete(urlTasks)
                .addOnCompleteListener(task -> {
                    completeOther(future,context, task);
                });
    }

    /**
     * Used as a method reference for the success listener and appends to the shared other list.
     */
    private static void addOtherUrl(Uri uri) {
        arr_other_sticker.add(uri.toString());

    }

    /**
     * Completes with a copy, then stores the live list under "other".
     */
    private static void completeOther(CompletableFuture<ArrayList<String>> future, Context context, Task<?> task) {
        future.complete(new ArrayList<>(arr_other_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_other_sticker, context, "other");
    }

    /**
     * Follows the getGlassesData flow for sticker/text, with a listAll failure logged before
     * exceptional completion.
     */
    public static CompletableFuture<ArrayList<String>> getTextData(Context context) {
        arr_text_sticker.clear();
        FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        directoryRef = storageReference.child("sticker").child("text");
        CompletableFuture<ArrayList<String>> future = new CompletableFuture<>();

        directoryRef.listAll().addOnSuccessListener(listResult -> {
            collectTextItems(future,context, listResult);
        }).addOnFailureListener(e -> {
            Log.e("FirebaseUtils", "Error fetching text FavouriteData", e);
            future.completeExceptionally(e);
        });
        return future;
    }

    /**
     * Like collectOtherItems, it attaches only a success listener, so failed lookups are silent
     * but still awaited.
     */
    private static void collectTextItems(CompletableFuture<ArrayList<String>> future, Context context, ListResult listResult) {
        ArrayList<Task<Uri>> urlTasks = new ArrayList<>();

        for (StorageReference item : listResult.getItems()) {
            Task<Uri> urlTask = item.getDownloadUrl()
                    .addOnSuccessListener(FireBase::addTextUrl);
            urlTasks.add(urlTask);
        }

        // Finishes after all text lookups have settled, with the list holding only the URLs that
        // succeeded.
        Tasks.whenAllComplete(urlTasks)
                .addOnCompleteListener(task -> {
                    completeText(future,context, task);
                });

    }

    /**
     * Method-reference target that appends one text URL from a successful lookup.
     */
    private static void addTextUrl(Uri uri) {

        arr_text_sticker.add(uri.toString());
    }

    /**
     * The caller's copy is set before the live list is stored under "text".
     */
    private static void completeText(CompletableFuture<ArrayList<String>> future, Context context, Task<?> task) {
        future.complete(new ArrayList<>(arr_text_sticker));
        FirebaseUtils.INSTANCE.storeArrayListToFile(arr_text_sticker, context, "text");
    }

    /**
     * Downloads the object templates/template271.json into save_list.json in the app's files
     * directory. The method returns at once, and the outcome arrives only through the listeners.
     */
    public static void downloadFile(Context context){
        String STORAGE_REFERENCE_FOR_DOWNLOAD_TEMPLATE = "templates";
        String template_name = "template271.json";

        final StorageReference reference = FirebaseStorage.getInstance().getReference().child(STORAGE_REFERENCE_FOR_DOWNLOAD_TEMPLATE).child(template_name);

        // getFilesDir points to an app-private directory. mkdirs runs only if that directory is
        // missing, so getFile has a parent to write into.
        File directory = new File(context.getFilesDir().getPath());
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File localFile = new File(directory, "save_list.json");

        // The success listener is empty and a failure is only logged, so this method gives its
        // caller no signal of either outcome.
        reference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("firebase ",";local tem file not created  created "+ e.toString());
            }
        });
    }

}
