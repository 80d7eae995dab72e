/*
 * Lists the device's JPEG and PNG images in a three-column grid and lets the user select and
 * delete them. initData binds the views and starts loadImagesAsync, which runs the MediaStore
 * query on an IO thread and delivers the list on the main thread. There the list is stored in the
 * shared PreviewHolder.files and wrapped in a new adapter by setupAdapter. Selection changes can
 * come from the adapter's listener, from the select-all button, or from a return from the preview
 * screen with result code 205. Each of these recomputes the select-all and delete button states
 * and then calls updateDeleteButton for the size label. Deleting asks the presenter for a confirm
 * dialog, and removeFiles drops entries from both the adapter and PreviewHolder.files.
 */
package com.module.qnli.tool.img;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.tool.adapter.ImageShowAdapter;
import com.module.qnli.tool.wechat.bean.FileEntity;

import app.common.NumberUtils;

import imagelist.ImagePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

public class ImageActivity extends BaseActivity<ImagePresenter> {

    public RecyclerView imageList;
    public ImageShowAdapter imageAdapter;
    public TextView deleteButton;
    public TextView selectAllButton;
    public ImageView backButton;
    public LinearLayout emptyView;
    /**
     * Handed to every adapter that setupAdapter creates.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Subscription from loadImagesAsync, released on completion, on error or in onDestroy.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.iiirrirj;
    }

    @Override
    public void initData() {
        imageList = findViewById(R.id.jj);
        deleteButton = findViewById(R.id.fgggj);
        backButton = findViewById(R.id.ffjrrig);
        selectAllButton = findViewById(R.id.giirjg);
        emptyView = findViewById(R.id.iigriri);

        // The delete button's selected state gates onDeleteClick, so a fresh screen with nothing
        // selected cannot open the delete dialog.
        deleteButton.setSelected(false);
        selectAllButton.setSelected(false);

        // The listeners below all check imageAdapter for null, so clicks made before the query
        // returns do nothing.
        loadImagesAsync(this);

        selectAllButton.setOnClickListener(this::onSelectAllClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
        backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Acts only when the delete button is in its selected state and an adapter exists. It gathers
     * the entries flagged as selected and passes their count, plus a callback holding them, to the
     * presenter's confirm dialog.
     */
    private void onDeleteClick(View view) {
        if (deleteButton.isSelected() && imageAdapter != null) {
            List<FileEntity> selectedFiles = new ArrayList<>();
            List<FileEntity> files = imageAdapter.getFiles();
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getIsSelect()) {
                    selectedFiles.add(imageAdapter.getFiles().get(i));
                }
            }
            presenter.showConfirmDialog(this,selectedFiles.size(), new DeleteConfirmCallback(this, selectedFiles));
        }
    }

    /**
     * Keeps the list of selected entries taken when delete was pressed. Confirming asks the
     * presenter to delete those files and then to notify with the current adapter; cancelling
     * leaves the selection as it is.
     */
    private static class DeleteConfirmCallback implements ImagePresenter.ConfirmCallback {
        private final ImageActivity activity;
        private final List<FileEntity> files;

        public DeleteConfirmCallback(ImageActivity activity, List<FileEntity> files) {
            this.activity = activity;
            this.files = files;
        }

        @Override
        public void onConfirm() {
            activity.presenter.deleteFiles(files);
            activity.presenter.notifyFilesDeleted(files, activity.imageAdapter);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Sums the string sizes of the selected entries through parseLongSafe. For example, selected
     * sizes "1024" and "2048" give 3072, and the label becomes "删除 " followed by formatSize(3072).
     * A sum of 0, whether from no selection or from zero sizes, shows the plain "删除".
     */
    public void updateDeleteButton() {
        if (imageAdapter == null) return;
        
        List<FileEntity> selectedFiles = new ArrayList<>();
        List<FileEntity> files = imageAdapter.getFiles();
        
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getIsSelect()) {
                selectedFiles.add(files.get(i));
            }
        }

        long totalSize = 0;
        for (int i = 0; i < selectedFiles.size(); i++) {
            totalSize += NumberUtils.parseLongSafe(selectedFiles.get(i).getSize());
        }

        deleteButton.setText(totalSize == 0 ? "删除" : "删除 " + PreviewHolder.formatSize( totalSize));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSelectAllClick(View view) {
        // Returning here means the adapter's selection is never changed while the RecyclerView is
        // in a layout pass.
        if (imageList.isComputingLayout()) return;
        
        // The delete button mirrors select-all, so selecting everything enables delete and
        // clearing everything disables it.
        selectAllButton.setSelected(!selectAllButton.isSelected());
        deleteButton.setSelected(selectAllButton.isSelected());
        
        if (imageAdapter != null) {
            imageAdapter.selectAll(selectAllButton.isSelected());
        }

        selectAllButton.setBackgroundResource(selectAllButton.isSelected() ? R.drawable.ji : R.drawable.fj);
        deleteButton.setBackgroundResource(selectAllButton.isSelected() ? R.drawable.grgrf : R.drawable.jjfriji);
        
        updateDeleteButton();
    }

    public void loadImagesAsync(Activity activity) {
        // The stream emits one list through loadImages, which calls only onNext. Unless loading
        // throws, the subscription therefore stays open until onDestroy.
        Observable<List<FileEntity>> observable = Observable.create(emitter -> loadImages(activity, emitter));
        // The query runs off the main thread, while the views are updated on the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FileEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ImageActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(List<FileEntity> files) {
                        // Flags are cleared before the list is published in PreviewHolder.files,
                        // where the preview screen also reads it.
                        for (FileEntity file : files) {
                            file.setIsSelect(false);
                        }
                        PreviewHolder.files = files;
                        setupAdapter();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }

    /**
     * Queries external images whose MIME type is image/jpeg or image/png, newest modified first.
     * Each row becomes a FileEntity built from its size, as a decimal string, and its DATA path. A
     * failed query or a null cursor still emits an empty list, which makes setupAdapter show the
     * empty view.
     */
    public static void loadImages(Activity activity, ObservableEmitter<List<FileEntity>> emitter) {
        List<FileEntity> allImages = new ArrayList<>();
        Uri tableURL = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DISPLAY_NAME};
        String selection = MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc";
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            cursor = contentResolver.query(tableURL, projection, selection, selectionArgs, sortOrder);
        } catch (Throwable e) {
            // 查询失败时返回空列表
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                allImages.add(new FileEntity(size + "", filePath));
            }
            cursor.close();
        }
        // Emitted on every path, including a failed query.
        emitter.onNext(allImages);
    }

    /**
     * Reads the list from PreviewHolder.files rather than from a parameter, and returns without
     * touching the views when it is null. Each call replaces the adapter and sets the empty view
     * and the grid to opposite visibility.
     */
    public void setupAdapter() {
        List<FileEntity> files = PreviewHolder.files;
        if (files == null) return;

        imageAdapter = new ImageShowAdapter(this, files, selectedPositions);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(imageAdapter);

        emptyView.setVisibility(files.size() == 0 ? View.VISIBLE : View.GONE);
        imageList.setVisibility(files.size() == 0 ? View.GONE : View.VISIBLE);

        imageAdapter.setOnSelectionChangedListener(new ImageShowAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<FileEntity> fileEntities, int position) {
                // For example, 3 of 5 entries selected turns select-all off and delete on. With an
                // empty list both counts are 0, so select-all shows as selected.
                int selectedCount = 0;

                for (int i = 0; i < fileEntities.size(); i++) {
                    if (fileEntities.get(i).getIsSelect()) {
                        selectedCount += 1;
                    }
                }

                selectAllButton.setSelected(selectedCount == fileEntities.size());
                selectAllButton.setBackgroundResource(selectedCount ==
                        fileEntities.size() ? R.drawable.ji : R.drawable.fj);

                deleteButton.setBackgroundResource(selectedCount == 0 ?
                        R.drawable.jjfriji : R.drawable.grgrf);

                deleteButton.setSelected(selectedCount != 0);

                updateDeleteButton();
            }
        });
    }

    /**
     * 205 is the result code that PreviewImageActivity.finishWithResult sets. The selection flags
     * are read from the entries of PreviewHolder.files as the preview screen left them. The
     * adapter gets a separate list holding those same entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 205) {
            List<FileEntity> files = new ArrayList<>();
            List<FileEntity> file = PreviewHolder.files;
            if (file == null) return;
            files.addAll(file);

            if (imageAdapter != null) {
                imageAdapter.replaceFiles(files);
            }

            int selectedCount = 0;
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getIsSelect()) {
                    selectedCount += 1;
                }
            }

            // The adapter refresh above is still done even if the buttons are not bound yet.
            if (deleteButton == null || selectAllButton == null) return;

            deleteButton.setBackgroundResource(selectedCount == 0 ?
                    R.drawable.jjfriji : R.drawable.grgrf);

            deleteButton.setSelected(selectedCount != 0);

            selectAllButton.setSelected(selectedCount == files.size());
            selectAllButton.setBackgroundResource(selectedCount ==
                    files.size() ? R.drawable.ji : R.drawable.fj);

            updateDeleteButton();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needed because the load stream normally never completes on its own.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Resets the delete button to unselected with its plain label. The entries are removed from
     * both the adapter and PreviewHolder.files so that the grid and the preview screen see the
     * same list. The empty view is then set from what remains.
     */
    public void removeFiles(List<FileEntity> files) {
        deleteButton.setSelected(false);
        deleteButton.setText("删除");
        imageAdapter.removeFiles(files);
        PreviewHolder.files.removeAll(files);

        emptyView.setVisibility(imageAdapter.getFiles().size() == 0 ? View.VISIBLE : View.GONE);
        imageList.setVisibility(imageAdapter.getFiles().size() == 0 ? View.GONE : View.VISIBLE);
    }
}
