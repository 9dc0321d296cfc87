/*
 * Checks whether a pid and uid may use a permission. It first asks Context.checkPermission, and
 * then, when h_2.d yields a non-null value for the permission, checks the app-op mode for the
 * owning package. Two wrappers fill in either the caller's or this app's own pid, uid and package.
 * A third method runs a ContentResolver query with a CancellationSignal taken from a c_2 object.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.os.Process;

import e0.c_2;
import e0.j_2;

import java.util.Objects;

import app.util2.h_2;
import app.util2.i_2;

public final class PermissionChecker {

    public static int checkGservicesPermission(Context context) {
        // The package is passed only when the caller runs in this process; otherwise null makes
        // checkPermissionOp use the first package registered for the calling uid.
        String pkg = Binder.getCallingPid() == Process.myPid() ? context.getPackageName() : null;
        return checkPermissionOp(context, "com.google.android.providers.gsf.permission.READ_GSERVICES", Binder.getCallingPid(), Binder.getCallingUid(), pkg);
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
    public static int checkPermissionOp(Context context, String perm, int pid, int uid, String pkg) {
        int callerMode;
        int ownerMode;
        // -1 is PackageManager.PERMISSION_DENIED; without the permission, the app op is never
        // consulted.
        if (context.checkPermission(perm, pid, uid) == -1) {
            return -1;
        }
        String op2 = h_2.d(perm);
        // A null result here means the permission check alone decides, so the answer is granted.
        if (op2 == null) {
            return 0;
        }
        if (pkg == null) {
            // A uid can share several packages; only the first is used, and a uid with none counts
            // as denied.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            pkg = packages[0];
        }
        int callingUid = Process.myUid();
        String callingPkg = context.getPackageName();
        // When the uid and package are this app's own, on API 29 and above the mode is checked for
        // the calling uid; only if that is 0 is it checked again for uid with the package from
        // i_2.b, so both must be 0.
        if (callingUid == uid && Objects.equals(callingPkg, pkg)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = i_2.c(context);
                callerMode = i_2.a(appOpsManager, op2, Binder.getCallingUid(), pkg);
                if (callerMode == 0) {
                    ownerMode = i_2.a(appOpsManager, op2, uid, i_2.b(context));
                    callerMode = ownerMode;
                }
            } else {
                callerMode = h_2.c(h_2.a(context, AppOpsManager.class), op2, pkg);
            }
        } else {
            callerMode = h_2.c(h_2.a(context, AppOpsManager.class), op2, pkg);
        }
        // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode gives -2.
        if (callerMode != 0) {
            return -2;
        }
        return 0;
    }

    @Deprecated
    public static Cursor queryWithSignal(ContentResolver cr, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, c_2 isCanceled) {
        CancellationSignal cancellationSignal = null;
        if (isCanceled != null) {
            // The lock ensures each c_2 object gets its signal created only once; if its flag a is
            // already set, the new signal is cancelled before the query starts.
            synchronized (isCanceled) {
                if (isCanceled.c == null) {
                    CancellationSignal cs = new CancellationSignal();
                    isCanceled.c = cs;
                    if (isCanceled.a) {
                        cs.cancel();
                    }
                }
                cancellationSignal = isCanceled.c;
            }
        }
        try {
            return cr.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        } catch (Exception e) {
            // A cancellation is rethrown as j_2; any other exception passes through unchanged.
            if (e instanceof OperationCanceledException) {
                throw new j_2();
            }
            throw e;
        }
    }

    /**
     * Checks this app's own process, uid and package against the permission and its app op.
     */
    public static int checkOwnPermission(Context context, String perm) {
        return checkPermissionOp(context, perm, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
