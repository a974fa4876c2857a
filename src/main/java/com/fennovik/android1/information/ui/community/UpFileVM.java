/*
 * Uploads a video in parts through a multipart upload and reports the outcome through one
 * LiveDataWrap. upload attaches the observer and asks the API for an upload id. With that id, the
 * file is optionally compressed on an io thread and cut into part files. The parts are sent as a
 * first batch of up to six, and each later success starts one more part. When the number of
 * collected part tags reaches the part total, completeMultipartUpload is sent and the part files
 * are deleted. partSize is instance state that splitFile can double.
 */
package com.fennovik.android1.information.ui.community;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.google.gson.JsonObject;
import com.hw.videoprocessor.VideoProcessor;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.FileUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.bean.DepartFile;
import com.fennovik.android1.information.ui.community.bean.UpPartBean;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpFileVM extends BaseViewModel {

    private CommunityHttpApi api = new CommunityHttpApi();
    /**
     * The single result channel for the whole flow. Success carries the URL returned by
     * completion, and every failure path sends the upload_failed string.
     */
    private LiveDataWrap<String> uploadResult = new LiveDataWrap<>();
    /**
     * Starting part size of 5 MiB (5,242,880 bytes). splitFile doubles this field for large files
     * and never resets it, so a later split on the same instance starts from the doubled value.
     */
    private long partSize = 5 * 1024 * 1024L;

    public UpFileVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Parses the duration metadata, which is in milliseconds, as an int. Any failure returns 0,
     * including a missing key whose null makes parseInt throw. The retriever is released in
     * finally on both paths.
     */
    public int getVideoDuration(String filePath) {
        MediaMetadataRetriever tmpMMR = new MediaMetadataRetriever();
        try {
            tmpMMR.setDataSource(filePath);
            int duration = Integer.parseInt(tmpMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String videoWidth = tmpMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = tmpMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return duration;
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        finally {
            try {
                tmpMMR.release();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public File getMovieDir() {
        // Resolves the movie directory under the app directory and creates it if needed. mkdirs
        // returns false for an existing directory, and that result is not checked.
        File movie = new File(FileUtils.getAppDir(), "movie");
        movie.mkdirs();
        return movie;
    }

    /**
     * The observer is attached before any request starts, so it sees every later success or error.
     * isPress selects compression before splitting.
     */
    public void upload(String videoPathSource, boolean isPress, LifecycleOwner owner, LiveDataObserver<String> observer) {
        Logan.log("UpFileVM", "@@@up--->videoPathSource=" + videoPathSource);
        Logan.log("UpFileVM", "@@@up--->isPress=" + isPress);

        uploadResult.observe(owner, observer);
        initAndUpload(videoPathSource, isPress);
    }

    private void initAndUpload(String videoPathSource, boolean isPress) {
        // First step: only the file name is sent to obtain an upload id. Failure ends the flow
        // with the server's code and upload_failed, and success passes the id on.
        String fileName = FileUtils.getFileName(videoPathSource);
        onScopeStart(api.initMultipartUpload(fileName, new OnUICallback<String>() {
            @Override
            public void onUIFailed(int errCode, String errMsg) {
                uploadResult.setError(errCode, AppUtils.getString(R.string.upload_failed));
            }

            @Override
            public void onUISuccess(String upId) {
                Logan.log("UpFileVM", "@@@up--->upId=" + upId);
                startUploadWithId(upId, videoPathSource, isPress);
            }
        }));
    }

    /**
     * Always writes to the fixed path movie/_speed_video.mp4, so each call overwrites the previous
     * output. It returns that path, or null if the processor throws. The duration passed in is 0
     * when the metadata could not be read.
     */
    private String compressVideo(String videoPathSource) {
        int duration = getVideoDuration(videoPathSource);
        String videoPathPress = null;
        File movieDir = getMovieDir();
        File videoOutputSpeed = new File(movieDir, "_speed_video" + ".mp4");
        videoPathPress = videoOutputSpeed.getAbsolutePath();
        try {
            VideoProcessor.b(AppUtils.getContext())
                    .r(videoPathSource)
                    .s(videoPathPress)
                    .v(0)
                    .q(duration)
                    .u(1.0f)
                    .p(true)
                    .t();
            return videoPathPress;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("CheckResult")
    private void startUploadWithId(String upId, String videoPathSource, boolean isPress) {
        File videoSourceFile = new File(videoPathSource);
        // Both branches run compression and splitting on an io scheduler thread and end in
        // splitAndUpload. A null or empty compressed path falls back to the original file.
        if (isPress) {
            Observable.just(videoPathSource)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String videoSourcePath) throws Exception {
                            Logan.log("UpFileVM", "@@@up--->开始视频压缩");
                            String videoPathPress = compressVideo(videoSourcePath);
                            Logan.log("UpFileVM", "@@@up--->videoPathPress=" + videoPathPress);
                            if (!TextUtils.isEmpty(videoPathPress)) {
                                File videoPressFile = new File(videoPathPress);
                                splitAndUpload(upId, videoPressFile);
                            }
                            else {
                                //压缩失败就不压缩了
                                splitAndUpload(upId, videoSourceFile);
                            }
                        }
                    });
        }
        else {
            // Without compression the original file is split on an io thread.
            Schedulers.io().scheduleDirect(() -> splitAndUpload(upId, videoSourceFile));
        }
    }

    /**
     * Runs on an io thread. Any exception while splitting or building part requests is reported
     * with code -1 through postError.
     */
    private void splitAndUpload(String uploadId, File file) {
        try {
            Logan.log("UpFileVM", "@@@up--->开始文件分割");
            List<DepartFile> partList = splitFile(file);  // 分割文件，按照规定的大小进行分割
            // A zero-length file gives departCount 0, so the list is empty and the flow stops
            // without notifying the observer.
            if (partList == null || partList.size() <= 0) {
                return;
            }
            List<ObservableSource<UpPartBean>> sources = createPartSources(uploadId, partList);
            Logan.log("UpFileVM", "@@@up--->开始文上传");
            uploadInBatches(sources, uploadId, partList);
        }
        catch (Exception e) {
            e.printStackTrace();
            uploadResult.postError(-1, AppUtils.getString(R.string.upload_failed));
        }
    }

    /**
     * Builds one upload observable per non-null part, in part order. Each one gets its own
     * RetryWithFunction, so every part counts its three retries separately.
     */
    private List<ObservableSource<UpPartBean>> createPartSources(String uploadId, List<DepartFile> partList) {
        List<ObservableSource<UpPartBean>> sources = new ArrayList<>();
        for (DepartFile departFile : partList) {
            if (departFile != null) {
                // 对每个小块进行上传，生成对应的Observable
                sources.add(api.uploadPart(
                        departFile.getFile(),
                        departFile.getFile().length(),
                        null,
                        departFile.getPartNumber(),
                        uploadId).retryWhen(new RetryWithFunction(3))

                );
            }
        }
        return sources;
    }

    @SuppressLint("CheckResult")
    private void uploadInBatches(List<ObservableSource<UpPartBean>> sources, String uploadId, List<DepartFile> partList) {
        // tags is shared by every batch's consumer. totalBlock, the starting number of sources, is
        // the count that triggers completion.
        List<String> tags = new ArrayList<String>();
        int totalBlock = sources.size();
        uploadBatch(sources, tags, totalBlock, uploadId, partList, 6);
    }

    /**
     * Takes up to Count parts from the front of the shared sources list and subscribes to them
     * merged. Example with 10 parts: the first call sends 6 and leaves 4, the next four successes
     * each start one more, and the tenth success completes the upload.
     */
    private void uploadBatch(List<ObservableSource<UpPartBean>> sources, List<String> tags, int totalBlock, String uploadId, List<DepartFile> partList, int Count) {
        if (sources == null || sources.size() == 0) {
            return;
        }
        List<ObservableSource<UpPartBean>> upList = new ArrayList<>();

        int uploadCount = Count;
        // Clamp: when fewer sources remain than Count, all of them are taken, e.g. 2 left with
        // Count 6 sends 2.
        if (sources.size() <= uploadCount) {
            uploadCount = sources.size();
        }

        for (int i = 0; i < uploadCount; i++) {
            upList.add(sources.get(i));
        }
        Logan.log("UpFileVM", "@@@up--->totalBlock=" + totalBlock);
        Logan.log("UpFileVM", "@@@up--->count=" + uploadCount);
        if (upList.size() > 0) {
            // The taken parts are removed before subscribing, so a recursive call triggered by a
            // success never sends them again.
            sources.removeAll(upList);
            onScopeStart(Observable.merge(upList)//批次上传
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(SchedulersUtils.getScheduler())
                    .subscribe(new Consumer<UpPartBean>() {
                        @Override
                        public void accept(UpPartBean upPartBean) throws Exception {
                            // The lock keeps each success's tag append, size check and pull of the
                            // next part together, because these three steps touch lists shared
                            // across batches.
                            synchronized (tags) {
                                JsonObject object = new JsonObject();
                                // Each tag is a JSON string like {"partNumber":3,"etag":<etag>}.
                                // Tags are stored in completion order, not part order.
                                object.addProperty("partNumber", (upPartBean.getPartNumber()));
                                object.addProperty("etag", upPartBean.getEtag());
                                tags.add(object.toString());
                                Logan.log("UpFileVM", "@@@up--->tags.size=" + tags.size());
                                // 当所有块上传完成后，调用完成上传的方法
                                if (tags.size() == totalBlock) {
                                    // Completion depends only on the count: with totalBlock 10,
                                    // the tenth stored tag triggers it.
                                    completeUpload(tags, uploadId, partList);
                                } else if (tags.size() > 0 && sources.size() > 0) {
                                    // Otherwise each success starts exactly one more part, which
                                    // keeps the number in flight at the first batch size until
                                    // sources is empty.
                                    uploadBatch(sources, tags, totalBlock, uploadId, partList, 1);
                                }
                            }
                        }
                    },
                    new OnError() {
                        @Override
                        public void handleError(ErrorInfo errorInfo) throws Exception {
                            // Reached once a part's retries are used up. It reports upload_failed
                            // with -1, and tags collected so far stay in the shared list.
                            uploadResult.setError(-1, AppUtils.getString(R.string.upload_failed));
                            Logan.log("UpFileVM", "@@@up--->上传败，errCode=" + errorInfo.getErrorCode() + ", errMsg=" + errorInfo.getErrorMsg());
                        }
                    }
            ));
        }
    }

    /**
     * Computes the part count by ceiling division, e.g. a 12 MiB file with 5 MiB parts gives 2 + 1
     * = 3.
     */
    private List<DepartFile> splitFile(File file) throws FileNotFoundException {

        // 初始化一个用于存储分割后文件信息的列表
        List<DepartFile> departFiles = new ArrayList<DepartFile>();
        // 计算文件大小除以partSize的商，来确定需要分割成多少块
        long departCount = file.length() / partSize + (file.length() % partSize == 0 ? 0 : 1L);
        // Above 60 parts the size is doubled only once, so large files can still exceed 60. For
        // example, 400 MiB goes from 80 parts to 40, but 700 MiB still needs 70 parts of 10 MiB.
        long oncePartCount = 60;
        if (departCount > oncePartCount) {
            partSize = partSize * 2;//update partSize
            departCount = file.length() / partSize + (file.length() % partSize == 0 ? 0 : 1L);// 计算新的partCount
        }

        // When the size is not an exact multiple, the short tail is merged into the second-to-last
        // part. Example: 12 MiB at 5 MiB gives departCount 3 and leftSize 2 MiB. i=0 writes 5 MiB,
        // i=1 writes 7 MiB from offset 5 MiB, and i=2 breaks, leaving 2 parts.
        boolean flag = (file.length() % partSize == 0);// 检查文件大小是否能被partSize整除
        long leftSize = file.length() % partSize;// 计算最后一块文件的大小
        // One read handle is shared by every createPartFile call and closed in finally even if a
        // write throws. The exception still reaches splitAndUpload.
        RandomAccessFile accessFile = new RandomAccessFile(file, "r");// 创建一个RandomAccessFile对象，以只读模式打开文件
        try {
        int departFileIndex = 0;// 初始化分割文件的索引
        // departCount is 1 for any non-empty file up to partSize, including exactly partSize. That
        // single part covers the whole file from offset 0.
        if (departCount == 1) { // 只有一块，只上传一次
            File storeFile = FileUtils.createPartFile((departFileIndex * partSize), file, file.length(), "seperateFile" + departFileIndex, accessFile);
            DepartFile departFile = new DepartFile(storeFile, departFileIndex + 1);
            departFiles.add(departFile);// 将分割后的文件信息添加到列表
        }
        else {
            // i is a long, so i * partSize is computed in long and offsets past 2 GiB do not
            // overflow. Part numbers are 1-based and follow offset order.
            for (long i = 0; i < departCount; i++) {// 从第一块开始循环分割文件
                File storeFile;
                if (flag) {// 如果文件大小正好是partSize的整数倍
                    storeFile = FileUtils.createPartFile((i * partSize), file, partSize, "seperateFile" + departFileIndex, accessFile);
                    DepartFile departFile = new DepartFile(storeFile, departFileIndex + 1);
                    departFiles.add(departFile);// 将分割后的文件信息添加到列表
                }
                else {
                    if (i == (departCount - 1)) {// 循环到了最后一块
                        break;
                    }
                    else if (i == (departCount - 1 - 1)) {// 如果到了倒数第二块，这一块加上剩余的大小
                        storeFile = FileUtils.createPartFile((i * partSize), file, partSize + leftSize, "seperateFile" + departFileIndex, accessFile);
                        DepartFile departFile = new DepartFile(storeFile, departFileIndex + 1);
                        departFiles.add(departFile);// 将分割后的文件信息添加到列表
                    }
                    else {
                        storeFile = FileUtils.createPartFile((i * partSize), file, partSize, "seperateFile" + departFileIndex, accessFile);
                        DepartFile departFile = new DepartFile(storeFile, departFileIndex + 1);
                        departFiles.add(departFile);// 将分割后的文件信息添加到列表
                    }
                }
                departFileIndex++;// 更新分割文件的索引
            }
        }
        }
        finally {
            try {
                accessFile.close();// 关闭RandomAccessFile，释放资源
            }
            catch (IOException e) {
                e.printStackTrace();// 异常处理，打印异常栈
            }
        }
        return departFiles;// 即使在关闭时发生异常，也返回已经分割好的列表
    }

    /**
     * Sends the collected tags with the upload id, and success publishes the returned URL. The
     * part files are deleted right after the request is handed to onScopeStart, without waiting
     * for either callback.
     */
    @SuppressLint("CheckResult")
    private void completeUpload(List<String> tags, String uploadId, List<DepartFile> partList) {
        onScopeStart(api.completeMultipartUpload(tags, uploadId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String videoUrl) {
                Logan.log("UpFileVM", "@@@up--->上报完成成功，videoUrl=" + videoUrl);
                uploadResult.setSuccess(videoUrl);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                uploadResult.setError(-1, AppUtils.getString(R.string.upload_failed));
                Logan.log("UpFileVM", "@@@up--->上报完成失败，errCode=" + errCode + ", errMsg=" + errMsg);
            }
        }));

        // 删除分割的文件块
        if (partList != null) {
            for (DepartFile partItem : partList) {
                if (partItem.getFile().exists()) {
                    partItem.getFile().delete();
                }
            }
        }
    }

    /**
     * retryWhen handler. Each upstream error increments retryCount, and errors 1 to maxRetries
     * resubscribe after a 3 s timer. The next error is passed on, so with maxRetries 3 a part is
     * tried at most 4 times.
     */
    static class RetryWithFunction implements Function<Observable<? extends Throwable>, Observable<?>> {

        private int maxRetries;
        private int retryCount;

        public RetryWithFunction(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        private ObservableSource shouldRetry(Throwable throwable) throws Exception {
            retryCount++;
            if (retryCount <= maxRetries) {
                return Observable.timer(3000, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        }

        @Override
        public Observable<?> apply(@io.reactivex.annotations.NonNull Observable<? extends Throwable> observable) throws Exception {
            // The timer's emission is what makes retryWhen resubscribe, while Observable.error
            // ends the retries with the last failure.
            return observable.flatMap(e -> shouldRetry(e));
        }
    }
}
