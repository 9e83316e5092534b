/*
 * Handles a still-capture request that carries exactly one capture config. It reads two integer
 * options from that config, j defaulting to 100 and i to 0. It then runs a TakePictureTask on the
 * camera pipeline held by the uploader's FormDialog. The result is a ResultFuture over a
 * one-element list. When no pipeline is held, that element is an already-failed future, so the
 * caller sees the failure through the returned future rather than as a thrown exception.
 */
package app.capture;

import A.MultipartUploader;

import B.AsyncTask;
import B.ItemSink;
import B.ProductDialog;

import B2.ThrowableUtil;

import E.ErrorFuture;
import E.FutureUtils;
import E.ResultFuture;

import com.google.common.util.concurrent.ListenableFuture;

import J.CameraPipeline;
import J.TakePictureTask;

import J2.ExecutorProvider;

import x4.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImageCaptureController extends AsyncTask {
    public final MultipartUploader controller;

    public ImageCaptureController(ItemSink itemSink, MultipartUploader uploader) {
        super(itemSink, 0);
        this.controller = uploader;
    }

    @Override
    public ListenableFuture takePicture(ArrayList arrayList, int i, int i2) {
        ListenableFuture future;
        // Any list size other than 1 fails this check before any option is read.
        Preconditions.c("Only support one capture config.", arrayList.size() == 1);
        Integer num = (Integer) ((ProductDialog) arrayList.get(0)).b.U(ProductDialog.j, Integer.valueOf(100));
        Objects.requireNonNull(num);
        final int intValue = num;
        Integer num2 = (Integer) ((ProductDialog) arrayList.get(0)).b.U(ProductDialog.i, Integer.valueOf(0));
        Objects.requireNonNull(num2);
        final int intValue1 = num2;
        // The pipeline holder is looked up on every call, so a pipeline set after construction is
        // used by the next capture.
        ApiClient pipelineHolder = ((FormDialog) this.controller.b).o;
        if (pipelineHolder != null) {
            CameraPipeline imagePipeline = (CameraPipeline) pipelineHolder.b;
            future = FutureUtils.d(ThrowableUtil.wrap(new TakePictureTask(imagePipeline, intValue, intValue1)));
        } else {
            future = new ErrorFuture(new Exception("Failed to take picture: pipeline is not ready."), 1);
        }
        List futures = Collections.singletonList(future);
        // The single task future, or the failed one, is wrapped so callers always get one combined
        // future back.
        return new ResultFuture(new ArrayList(futures), true, ExecutorProvider.j());
    }
}
