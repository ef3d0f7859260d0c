// Stand-in for the PhotoPicker library class me.iwf.photopicker.PhotoPickerActivity: not served by
// any registry; opened by the app through PhotoPickerIntent (AddReferDrawFragment,
// PersonalInfoFragment, RefundApplyFragment), which read the picked paths from "SELECTED_PHOTOS";
// NodePicSelectedFragment asks it, by the one-letter name r, whether GIFs are shown. Its views are
// built in code.
package me.iwf.photopicker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.MediaStoreHelper;

/**
 * Lets the user pick up to a number of the device's photos, folder by folder, or take a new one with
 * the camera. "Done" returns RESULT_OK with the picked paths, in the order picked, under
 * {@link #KEY_SELECTED_PHOTOS}; a new photo from the camera is returned at once with those picked
 * before it. Leaving any other way returns RESULT_CANCELED.
 */
public class PhotoPickerActivity extends FragmentActivity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int REQUEST_TAKE_PHOTO = 1;

    private int maxCount;
    private boolean showCamera;
    private boolean showGif;

    private final List<PhotoDirectory> directories = new ArrayList<>();
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int currentDirectory;
    private ImageCaptureManager captureManager;

    private TextView doneButton;
    private PhotoGridAdapter gridAdapter;
    private FolderAdapter folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT));
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        showGif = intent.getBooleanExtra(EXTRA_SHOW_GIF, false);
        captureManager = new ImageCaptureManager(this);
        setResult(RESULT_CANCELED);
        setContentView(buildViews());

        Bundle args = new Bundle();
        args.putBoolean(MediaStoreHelper.EXTRA_SHOW_GIF, showGif);
        MediaStoreHelper.a(this, args, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void a(List<PhotoDirectory> dirs) {
                directories.clear();
                directories.addAll(dirs);
                currentDirectory = 0;
                folderAdapter.notifyDataSetChanged();
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Whether GIF images are offered too.
     */
    public boolean r() {
        return showGif;
    }

    private View buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF2B2B2B);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(cancel);

        Spinner folders = new Spinner(this, Spinner.MODE_DROPDOWN);
        folderAdapter = new FolderAdapter();
        folders.setAdapter(folderAdapter);
        folders.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != currentDirectory) {
                    currentDirectory = position;
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                currentDirectory = 0;
                gridAdapter.notifyDataSetChanged();
            }
        });
        bar.addView(folders, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        doneButton = barButton("");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        bar.addView(doneButton);
        updateDoneButton();
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        gridAdapter = new PhotoGridAdapter();
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    takePhoto();
                } else {
                    toggle(photos().get(position - (showCamera ? 1 : 0)));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    final List<Photo> photos() {
        if (currentDirectory < directories.size()) {
            return directories.get(currentDirectory).e();
        }
        return new ArrayList<>();
    }

    /**
     * Picks or unpicks a photo. With room for one photo a new pick replaces the old one; otherwise
     * picks beyond the maximum are refused.
     */
    final void toggle(Photo photo) {
        String path = photo.a();
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (maxCount == 1) {
            selectedPaths.clear();
            selectedPaths.add(path);
        } else if (selectedPaths.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPaths.add(path);
        }
        updateDoneButton();
        gridAdapter.notifyDataSetChanged();
    }

    final void takePhoto() {
        if (selectedPaths.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivityForResult(captureManager.a(), REQUEST_TAKE_PHOTO);
        } catch (IOException | ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && captureManager.c() != null) {
            captureManager.b();
            selectedPaths.add(captureManager.c());
            returnSelection();
        }
    }

    final void returnSelection() {
        if (selectedPaths.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, new ArrayList<>(selectedPaths));
        setResult(RESULT_OK, result);
        finish();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
        doneButton.setEnabled(!selectedPaths.isEmpty());
        doneButton.setAlpha(selectedPaths.isEmpty() ? 0.5f : 1f);
    }

    private TextView barButton(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(14), 0, dp(14), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    final int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * The grid: a camera cell first when asked for, then the photos of the current folder, each
     * with a mark that shows whether it is picked.
     */
    private final class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos().size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : photos().get(position - (showCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (showCamera && position == 0) {
                if (convertView != null) {
                    return convertView;
                }
                SquareFrame cell = new SquareFrame(PhotoPickerActivity.this);
                cell.setBackgroundColor(0xFF444444);
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setTextColor(Color.WHITE);
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            SquareFrame cell = (SquareFrame) convertView;
            if (cell == null) {
                cell = new SquareFrame(PhotoPickerActivity.this);
                ImageView image = new ImageView(PhotoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PhotoPickerActivity.this);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
                markParams.setMargins(0, dp(4), dp(4), 0);
                cell.addView(mark, markParams);
            }
            Photo photo = (Photo) getItem(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            Glide.with(PhotoPickerActivity.this).load(photo.a()).centerCrop().into(image);
            int order = selectedPaths.indexOf(photo.a());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(dp(1), Color.WHITE);
            circle.setColor(order >= 0 ? 0xFFE24343 : 0x33000000);
            mark.setBackground(circle);
            mark.setText(order >= 0 ? String.valueOf(order + 1) : "");
            return cell;
        }
    }

    /**
     * The folders, each shown with its name and photo count.
     */
    private final class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return directories.size();
        }

        @Override
        public Object getItem(int position) {
            return directories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return folderRow(position, convertView, Color.WHITE);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return folderRow(position, convertView, Color.BLACK);
        }

        private View folderRow(int position, View convertView, int textColor) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(PhotoPickerActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(8), dp(4), dp(8), dp(4));
                ImageView cover = new ImageView(PhotoPickerActivity.this);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(dp(36), dp(36)));
                TextView name = new TextView(PhotoPickerActivity.this);
                name.setPadding(dp(8), 0, 0, 0);
                name.setSingleLine(true);
                row.addView(name);
            }
            PhotoDirectory directory = directories.get(position);
            ImageView cover = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            if (directory.getCoverPath() != null) {
                Glide.with(PhotoPickerActivity.this).load(directory.getCoverPath()).centerCrop().into(cover);
            } else {
                cover.setImageDrawable(null);
            }
            name.setTextColor(textColor);
            name.setText(directory.c() + " (" + directory.e().size() + ")");
            return row;
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    private static final class SquareFrame extends FrameLayout {

        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
