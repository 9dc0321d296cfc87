/*
 * Completion listener that receives the finished Task whether it succeeded or failed. It passes
 * the task, with the stored future and context, to FireBase.completeOther for type 0 or
 * FireBase.completeMuscle for any other type.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CompletableFuture;

// Forwards a finished task to the FireBase handler selected by type.
public final class TaskCompleteHandler implements OnCompleteListener {
	public final int type;
	public final CompletableFuture future;
	public final Context context;

	public TaskCompleteHandler(CompletableFuture future, Context context, int type) {
		this.type = type;
		this.future = future;
		this.context = context;
	}

	@Override
	public final void onComplete(Task task) {
		int type = this.type;
		Context context = this.context;
		CompletableFuture future = this.future;
		// No success check happens here; the task goes to the handler as received.
		switch(type) {
		case 0:
			FireBase.completeOther(future, context, task);
			break;
		default:
			FireBase.completeMuscle(future, context, task);
		}

	}
}
